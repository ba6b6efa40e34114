// Stand-in for ShareSDK: sign-in and share services are not rebuilt here; this hands out the platforms.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public final class ShareSDK {

    public static void initSDK(Context context) {
        Log.i("ShareSDK", "init " + context.getPackageName());
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(context, name);
    }
}
