package com.syrotix.weixiamitv.live;

public final class ShareConfig
{
    /**
     * Public and mutable, so any holder of the object can replace this share page address.
     */
    public String shareUrl = "http://share.example:11000/res/h5/share/share.html";
}
