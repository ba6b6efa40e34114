/*
 * Shows one live stream full screen. onCreate reads the device id and server address from the
 * launching Intent and fills the player container with a Decoder view sized to the whole display.
 * It then gives each arrow button its own FullScreenClickListener and starts playerTask on a new
 * thread. Fields are package-visible or public, so they are open to the helper objects that
 * receive this activity. Back or Home stops the decoder and closes the screen.
 */
package com.syrotix.weixiamitv.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrivex.api.Decoder;
import com.syrotix.weixiamitv.R;

public class FullScreenActivity extends Activity {
    /**
     * Both come from the Intent extras "livedevid" and "serverIp", and stay null if the launcher
     * left them out.
     */
    String liveDevId;
    String serverIp;
    //用来播放视频的控件
    private LinearLayout videoContainer;
    private ImageView leftButton;
    private ImageView rightButton;
    private TextView statusText;
    //底部使用的固定屏幕大小
    int defaultSize = 554;
    //全屏正在使用的分辨率
    public int screenWidth = 0;
    /**
     * Filled from the default display's metrics in onCreate; both are 0 until then.
     */
    public int screenHeight = 0;
    //视频宽和高
    public int videoWidth = 640;
    /**
     * Default stream size of 640 by 480 pixels; onCreate does not change it.
     */
    public int videoHeight = 480;
    //解码使用的控件
    Decoder decoder = null;
    /**
     * 将播放视频设置成单独的线程
     */
    Runnable playerTask = new DelayedPlayerStart(this);

    static {
        // Loads the native library named "API" once, when the class is first initialized, so it is
        // loaded before onCreate creates the Decoder.
        System.loadLibrary("API");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen);

        Intent intent = getIntent();
        liveDevId = intent.getStringExtra("livedevid");
        serverIp = intent.getStringExtra("serverIp");

        videoContainer = (LinearLayout) findViewById(R.id.player);
        leftButton = (ImageView) findViewById(R.id.leftBtn);
        rightButton = (ImageView) findViewById(R.id.rightBtn);
        statusText = (TextView) findViewById(R.id.status);
        //获取当前手机的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics give the display's pixel size, for example 1920 by 1080, and that becomes
        // the decoder's size below.
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        decoder = new Decoder(this);
        // The decoder gets the whole screen's size rather than the container's, and it is sized
        // before addView.
        decoder.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
        videoContainer.addView(decoder);

        // Each button gets a separate listener instance built from this activity.
        leftButton.setOnClickListener(new FullScreenClickListener(this));
        rightButton.setOnClickListener(new FullScreenClickListener(this));

        /**
         * 这个线程启动后并不能保证播放立即开始
         */
        new Thread(playerTask).start();
    }

    /**
     * 监听用户单击的物理按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Back or Home is handled here. The decoder is stopped before
        // finish, and the event is consumed by returning true.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            decoder.stop();
            Intent i = new Intent();
            i.setClass(FullScreenActivity.this, ZZTVDetailActivity.class);
            finish();
            return true;
        }
        // Other keys are passed on to the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }
}
