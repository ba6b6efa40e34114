// Stand-in for Baidu Mobile Statistics: no statistics server here; every event and setting is recorded to the log (tag StatService).
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";

    public static void onEvent(Context context, String eventId, String label, int count) {
        Log.i(TAG, "event " + eventId + " " + label + " x" + count);
    }

    /**
     * The save flag is ignored here, while Baidu Mobile Statistics uses it to keep the channel for
     * later launches.
     */
    public static void setAppChannel(Context context, String channel, boolean save) {
        Log.i(TAG, "channel " + channel);
    }

    public static void setSessionTimeOut(int seconds) {
        Log.i(TAG, "session timeout " + seconds + " s");
    }

    public static void setLogSenderDelayed(int seconds) {
        Log.i(TAG, "send delay " + seconds + " s");
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval, boolean wifiOnly) {
        Log.i(TAG, "send " + strategy + " " + interval + (wifiOnly ? " wifi only" : ""));
    }

    public static void setDebugOn(boolean on) {
        Log.i(TAG, "debug " + on);
    }
}
