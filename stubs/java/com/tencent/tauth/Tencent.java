// Stand-in for the Tencent QQ SDK's session: QQ sign-in is not rebuilt; login signs in one stand-in account, and the session is kept in the app's preferences.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final String OPENID = "QQSTANDIN0001";
    private static final long EXPIRES_IN = 7776000;

    private final SharedPreferences session;
    private final QQToken token;

    private Tencent(String appId, Context context) {
        session = context.getSharedPreferences("tencent_" + appId, 0);
        token = new QQToken(appId);
        token.openId = session.getString("openid", null);
        token.accessToken = session.getString("access_token", null);
        token.expiresAt = session.getLong("expires_at", 0);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.accessToken != null && System.currentTimeMillis() < token.expiresAt;
    }

    /** Answers on the main thread, as after QQ's sign-in screen: {ret: 0, openid, access_token, expires_in} for the stand-in account. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer;
        try {
            answer = new JSONObject().put("ret", 0).put("openid", OPENID)
                    .put("access_token", UUID.randomUUID().toString().replace("-", ""))
                    .put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(answer);
            }
        });
        return 0;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
        session.edit().putString("openid", openId).commit();
    }

    /** expiresIn: seconds from now. */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        token.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        session.edit().putString("access_token", accessToken).putLong("expires_at", token.expiresAt).commit();
    }

    public void logout(Context context) {
        token.openId = null;
        token.accessToken = null;
        token.expiresAt = 0;
        session.edit().clear().commit();
    }

    /** The stand-in's login opens no screen, so no activity result is its to handle. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** See onActivityResultData: there is no sign-in screen whose result would come back. */
    public static void handleResultData(Intent data, IUiListener listener) {
    }
}
