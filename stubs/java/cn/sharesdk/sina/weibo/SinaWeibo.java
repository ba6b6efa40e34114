// Stand-in for ShareSDK's Sina Weibo platform: its name, under which ShareSDK.getPlatform hands it out.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
