/*
 * Takes a response string, decodes it with ResponseDecoder and, when the JSON has a msg field,
 * makes that message the single item in the video view and the fallback barrage text that handler
 * code 145 uses.
 */
package com.syrotix.weixiamitv.main;

import java.util.ArrayList;

import org.json.JSONObject;

import com.syrotix.weixiamitv.net.callback.ResponseCallback;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.util.Logger;
import lib.codec.text.ResponseDecoder;

final class MessageResponseCallback
    implements ResponseCallback {

    final YCSPVideoActivity activity;

    MessageResponseCallback(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    @Override
    public final void onResponse(String s) {
        Logger.error((new StringBuilder("message=")).append(s).toString());
        if (s != null && !s.equals("")) {
            try {
                // The decoded text goes to UTF-8 bytes and back into a String with the platform
                // default charset.
                String decoded = new String(ResponseDecoder.decode(s).getBytes("UTF-8"));
                JSONObject jsonobject = new JSONObject(decoded.toString());
                // If msg is missing, getString throws; that, like any decode or parse error, is
                // only printed and leaves relatedList unchanged.
                if (decoded.contains("msg") && jsonobject.getString("msg") != null) {
                    String s1 = jsonobject.getString("msg");
                    activity.relatedList = new ArrayList();
                    activity.relatedList.add(s1);
                    activity.videoView.setItems(activity.relatedList);
                    AppGlobals.danmuText = s1;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
