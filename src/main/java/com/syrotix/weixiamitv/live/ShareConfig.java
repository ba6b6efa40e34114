/*
 * Holds the share page URL, built by ServerConfig.url from a fixed path.
 */
package com.syrotix.weixiamitv.live;

import com.syrotix.weixiamitv.net.ServerConfig;

public final class ShareConfig
{
    public String shareUrl = ServerConfig.url("/res/h5/share/share.html");
}
