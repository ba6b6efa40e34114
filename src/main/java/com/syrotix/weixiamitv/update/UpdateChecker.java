/*
 * Sets up the statistics and update-check services and reacts to the check result. init, called
 * once with a context, sets the channel and log-sending strategy. checkUpdate prepares a fresh
 * UpdateDialog for the given activity and starts the check with this as callback.
 * checkUpdateResponse shows a toast when the app is already up to date, or opens the dialog with
 * the download URL and note when a newer version exists; other states are ignored.
 */
package com.syrotix.weixiamitv.update;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.baidu.kirin.CheckUpdateListener;
import com.baidu.kirin.PostChoiceListener;
import com.baidu.kirin.StatUpdateAgent;
import com.baidu.kirin.objects.KirinCheckState;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.R;

import java.util.HashMap;

import org.json.JSONObject;

public final class UpdateChecker implements CheckUpdateListener, PostChoiceListener {

    private static Context appContext;
    private static String channel = "GOOGLE PLAY";
    private UpdateDialog dialog;
    private static UpdateChecker instance;

    /**
     * Lazily creates the shared instance on first call and returns the same one afterwards.
     */
    public static UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
            return instance;
        } else {
            return instance;
        }
    }

    public static void init(Context context) {

        // checkUpdateResponse uses appContext for its toast, so init must run before any check
        // returns ALREADY_UP_TO_DATE.
        appContext = context;
        StatService.setAppChannel(context, channel, true);
        StatService.setSessionTimeOut(30); //每次间隔30秒以上即为两次
        StatService.setLogSenderDelayed(0);//延迟间隔
        StatService.setSendLogStrategy(appContext, SendStrategyEnum.SET_TIME_INTERVAL, 1, false);//每隔一个小时发送一次log日志
        StatService.setDebugOn(false);
    }

    /** 检查更新: the update dialog, if a newer version is found, shows on this activity. */
    public final void checkUpdate(Activity activity) {
        // Each call replaces the dialog, so a later response shows on the most recent activity
        // passed in.
        dialog = new UpdateDialog();
        dialog.context = activity;
        dialog.listener = this;
        // The file lands at the external storage root plus /download/weixiamitv.apk, the path
        // DownloadThread writes to.
        dialog.dirPath = Environment.getExternalStorageDirectory().getPath() + "/download";
        dialog.fileName = "weixiamitv.apk";
        StatUpdateAgent.checkUpdate(activity, true, this);
    }

    @Override
    public final void checkUpdateResponse(KirinCheckState state, HashMap map) {

        if (state == KirinCheckState.ALREADY_UP_TO_DATE) {
            Toast.makeText(appContext, appContext.getResources().getString(
                    R.string.string_update_already_the_latest), Toast.LENGTH_SHORT).show();
        } else if (state == KirinCheckState.NEWER_VERSION_FOUND) {
            map.get("updatetype");
            String note = (String) map.get("note");
            map.get("time");
            String appurl = (String) map.get("appurl");
            map.get("appname");
            map.get("version");
            map.get("buildid");
            map.get("attach");
            // dialog is only set by checkUpdate, so this relies on checkUpdate having run first.
            dialog.showDialog(appurl, note);
        }
    }

    @Override
    public final void postUpdateChoiceResponse(JSONObject response) {

    }
}
