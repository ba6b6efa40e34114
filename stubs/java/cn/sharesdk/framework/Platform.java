// Stand-in for ShareSDK's platform: sign-in is not rebuilt; showUser signs in a stand-in account of the platform and answers the listener.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(Context context, String name) {
        this.name = name;
        this.db = new PlatformDb(context.getSharedPreferences("ShareSDK_" + name, 0));
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** True while an account is signed in. */
    public boolean isValid() {
        return db.getUserId() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** No platform client is installed to sign in through, so the choice changes nothing. */
    public void SSOSetting(boolean disabled) {
    }

    /** Signs in the platform's stand-in account when none is, and answers with its user info (account null: the signed-in user). */
    public void showUser(String account) {
        if (!isValid()) {
            db.store.edit().putString("userid", name + "_user").putString("username", name + "用户").commit();
        }
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }
}
