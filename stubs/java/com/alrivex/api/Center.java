// Stand-in for the camera SDK's device centre client: the centre (a server that commands devices) is not rebuilt; this one answers from the address, account and devices it is given.
package com.alrivex.api;

import android.util.Log;

import java.util.ArrayList;

public class Center {
    /** The centre as given: its address and port, its one account, and the devices it serves. */
    public static String address, user, password;
    public static int port;
    public static final ArrayList<MenuInfo> devices = new ArrayList<MenuInfo>();
    /** Each PTZ command sent: "deviceSn command arg1 arg2 text arg3". */
    public static final ArrayList<String> ptzCommands = new ArrayList<String>();

    /** Width and height of the stream sizes by index: QCIF, CIF, D1. */
    private static final int[][] SIZES = {{176, 144}, {352, 288}, {704, 576}};

    private boolean connected;

    public void init() {
        connected = false;
    }

    /** 0 when ip and port are the centre's, else -1. */
    public int Connect(String ip, int port) {
        connected = ip != null && ip.equals(address) && port == Center.port;
        return connected ? 0 : -1;
    }

    /** 0: signed in; 1: wrong password; 2: no such user; -1: not connected. */
    public int CheckUser(String user, String password) {
        if (!connected) {
            return -1;
        }
        if (user == null || !user.equals(Center.user)) {
            return 2;
        }
        return password != null && password.equals(Center.password) ? 0 : 1;
    }

    public ArrayList GetDeviceList() {
        return connected ? new ArrayList<MenuInfo>(devices) : new ArrayList<MenuInfo>();
    }

    public int GetWidth(int size) {
        return size >= 0 && size < SIZES.length ? SIZES[size][0] : 0;
    }

    public int GetHeight(int size) {
        return size >= 0 && size < SIZES.length ? SIZES[size][1] : 0;
    }

    /** Records the command for the device; -1 when not connected. */
    public int PTZOption(String deviceSn, int command, int arg1, int arg2, String text, int arg3) {
        if (!connected) {
            return -1;
        }
        String sent = deviceSn + " " + command + " " + arg1 + " " + arg2 + " " + text + " " + arg3;
        ptzCommands.add(sent);
        Log.i("Center", "PTZ " + sent);
        return 0;
    }
}
