package com.alrivex.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Plays the stream of the device that DeviceList opens: its serial ("devicesn") through its relay
 * ("relayip"), at the size given ("videowidth", "videoheight").
 */
public class Client extends Activity {

    static {
        System.loadLibrary("API");
    }

    /** The relay's stream port. */
    int port = 554;
    Decoder decoder = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        decoder = new Decoder(this);
        setContentView(decoder);
        decoder.start(bundle.getString("relayip"), port, bundle.getString("devicesn"),
                bundle.getInt("videowidth"), bundle.getInt("videoheight"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            decoder.stop();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
