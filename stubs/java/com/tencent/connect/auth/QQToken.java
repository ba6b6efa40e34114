// Stand-in for the Tencent QQ SDK: the session of one app id (open id, access token, expiry).
package com.tencent.connect.auth;

public class QQToken {
    public final String appId;
    public String openId;
    public String accessToken;
    /** Epoch ms. */
    public long expiresAt;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
