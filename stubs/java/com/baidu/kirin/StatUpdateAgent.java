// Stand-in for Baidu's kirin update agent: no update server here; it compares the app's version code with the latest release it is given.
package com.baidu.kirin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.kirin.objects.KirinCheckState;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatUpdateAgent {

    /**
     * The latest release, under the keys of the answer (updatetype, note, time, appurl, appname,
     * version, buildid, attach); buildid is its version code. Empty: no release is known.
     */
    public static final HashMap<String, String> latest = new HashMap<String, String>();

    /** Answers on the main thread: NEWER_VERSION_FOUND with the release when its buildid is above the app's version code. */
    public static void checkUpdate(Context context, boolean manual, final CheckUpdateListener listener) {
        final HashMap<String, String> release = new HashMap<String, String>(latest);
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        String build = release.get("buildid");
        final boolean newer = build != null && Integer.parseInt(build) > installed;
        Log.i("StatUpdateAgent", "check: installed " + installed + ", latest " + build);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.checkUpdateResponse(newer ? KirinCheckState.NEWER_VERSION_FOUND
                        : KirinCheckState.ALREADY_UP_TO_DATE, newer ? release : new HashMap<String, String>());
            }
        });
    }

    /** Records the user's answer to the prompt (KirinConfig) and hands it back to the listener. */
    public static void postUserChoice(Context context, int choice, PostChoiceListener listener) {
        Log.i("StatUpdateAgent", "user choice " + choice);
        if (listener == null) {
            return;
        }
        try {
            listener.postUpdateChoiceResponse(new JSONObject().put("choice", choice));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
