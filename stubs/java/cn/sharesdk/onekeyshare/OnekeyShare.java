// Stand-in for ShareSDK's OnekeyShare: sharing is not rebuilt; show() opens a plain share sheet with what it was given.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

public class OnekeyShare {
    private String title, titleUrl, text, url, comment, site, siteUrl;

    /** No platform client is installed here, so there is no single sign-on to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** The sheet shows the title, the text, the link (the url, else the title's), the comment and the site. */
    public void show(Context context) {
        String message = text + "\n" + (url != null ? url : titleUrl) + "\n" + comment + "\n" + site + " " + siteUrl;
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton("取消", null).show();
    }
}
