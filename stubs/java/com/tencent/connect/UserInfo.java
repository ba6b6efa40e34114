// Stand-in for the Tencent QQ SDK's user info call: QQ's servers are not rebuilt; a signed-in session gets the stand-in account's nickname.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private static final String NICKNAME = "QQ用户";

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Answers on the main thread, as after a request: {ret: 0, nickname} while the session holds an open id and a live access token. */
    public void getUserInfo(final IUiListener listener) {
        final boolean signedIn = token.openId != null && token.accessToken != null
                && System.currentTimeMillis() < token.expiresAt;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!signedIn) {
                    listener.onError(new UiError(100030, "not signed in", null));
                    return;
                }
                try {
                    listener.onComplete(new JSONObject().put("ret", 0).put("nickname", NICKNAME));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
