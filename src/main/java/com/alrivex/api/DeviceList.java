/*
 * Logs in to a center server with credentials from the launching intent, then lists its devices
 * and opens Client for the one tapped. onCreate creates and inits a Center, then connects and
 * checks the user on a background thread. The result code is posted to MyHandler, which handles it
 * on the UI thread. Code 0 loads the device list and fills the ListView; codes 1 and 2 are only
 * logged. If Connect fails, no message is sent and the list stays empty.
 */
package com.alrivex.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrotix.weixiamitv.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceList extends Activity {

    static {
        // Loads the native library once, when the class is initialised and before onCreate runs.
        System.loadLibrary("API");
    }

    private static final String TAG = "DeviceList";
    Center myCenter = null;
    MyHandler myHandler = null;

    String centerIp = null;
    int centerPort = 0;
    String userName = null;
    String passWord = null;
    ListView myListView = null;
    /**
     * A raw list whose elements are cast to MenuInfo. It stays null until login succeeds, so
     * getData and the click listener only work after code 0 arrives.
     */
    ArrayList devices = null;

    class MyHandler extends Handler {

        public void handleMessage(Message msg) {
            // The message's what field is the CheckUser result. Non-zero codes other than 1 and 2
            // are ignored.
            if(msg.what != 0) {
                if(msg.what == 1) {
                    Log.i(TAG, "密码错误！");
                }

                if(msg.what == 2)
                {
                    Log.i(TAG, "用户名不存在！");
                }
            }else{

                // Runs on the UI thread because MyHandler was created in onCreate on the main
                // thread, so it may touch myListView.
                devices = myCenter.GetDeviceList();
                myListView.setAdapter(new ArrayAdapter(DeviceList.this, android.R.layout.simple_expandable_list_item_1, getData()));
                myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                  public void onItemClick(AdapterView parent, View v, int position, long id){

                                                      // position indexes devices directly because getData
                                                      // builds the adapter's rows in the same order.
                                                      MenuInfo info = (MenuInfo) devices.get(position);
                                                      String strDeviceSN = info.deviceSn;
                                                      String strRelayIp = info.relayIp;
                                                      int iRelayPort = info.relayPort;

                                                      Log.i("size", "size:" + 2);
                                                      int iWidth = myCenter.GetWidth(2);
                                                      int iHeight = myCenter.GetHeight(2);

                                                      // The size sent to Client is fixed at 704 by 576.
                                                      int iWidth1 = 704;
                                                      int iHeight1 = 576;

                                                      Intent i = new Intent(DeviceList.this, Client.class);
                                                      Bundle bundle = new Bundle();
                                                      bundle.putString("devicesn", strDeviceSN);
                                                      bundle.putString("relayip", strRelayIp);
                                                      bundle.putInt("videowidth", iWidth1);
                                                      bundle.putInt("videoheight", iHeight1);
                                                      i.putExtras(bundle);
                                                      // If a Client activity is already in the task, the
                                                      // activities above it are cleared instead of
                                                      // stacking another copy.
                                                      i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                      startActivity(i);

                                                  }
                                              }
                );
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.devicelist);

        myListView = (ListView)findViewById(R.id.ListView02);

        // getExtras returns null when the intent has no extras, so the launcher must supply
        // centerip, centerport, username and password.
        Bundle bundle = getIntent().getExtras();
        centerIp = bundle.getString("centerip");
        centerPort = bundle.getInt("centerport");
        userName = bundle.getString("username");
        passWord = bundle.getString("password");

        myCenter = new Center();
        myCenter.init();
        myHandler = new MyHandler();
        new Thread()
        {
            public void run() {
                int result = -1;

                // Only a return of 0 from Connect counts as connected; any other value skips
                // CheckUser and sends nothing.
                if(myCenter.Connect(centerIp, centerPort) == 0) {
                    result = myCenter.CheckUser(userName, passWord);
                    myHandler.sendEmptyMessage(result);

                 }
            }
        }.start();
    }

    /**
     * Maps each MenuInfo in devices to its menuName, keeping the order. devices must be non-null,
     * which holds only after GetDeviceList.
     */
    final List getData() {

        List list = new ArrayList();
        for(int i=0; i<devices.size(); i++)
        {
            list.add(((MenuInfo)devices.get(i)).menuName);

        }
        return list;
    }

}
