/*
 * Plain holder of public string fields describing one live item.
 */
package com.syrotix.weixiamitv.live;

public final class LiveInfo
{
    public String title;
    public String description;
    public String url;
    public String author;
    public String image;
}
