// Stand-in for MobTech's SMSSDK: no SMS service here; a request for a verification code is recorded to the log.
package cn.smssdk;

import android.util.Log;

public class SMSSDK {

    public static void getVerificationCode(String country, String phone) {
        Log.i("SMSSDK", "verification code requested for +" + country + " " + phone);
    }
}
