// Stand-in for the camera SDK's device entry, as the device centre (Center) lists it.
package com.alrivex.api;

public class MenuInfo {
    public String deviceSn;
    public String relayIp;
    public int relayPort;
    public String menuName;
}
