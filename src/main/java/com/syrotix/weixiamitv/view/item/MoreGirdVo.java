/*
 * Record of six strings for one grid entry; nothing changes after construction, and the
 * no-argument constructor makes all six empty.
 */
package com.syrotix.weixiamitv.view.item;

public final class MoreGirdVo {
    private String title;
    private String resid;
    private String resname;
    private String resdesc;
    private String preimgurl;
    private String preimgwh;

    public MoreGirdVo() {
        this.title = "";
        this.resid = "";
        this.resname = "";
        this.resdesc = "";
        this.preimgurl = "";
        this.preimgwh = "";
    }

    /**
     * Arguments are stored as given, null included; resdesc and preimgwh have no getter and show
     * only through toString.
     */
    public MoreGirdVo(String title, String resid, String resname, String resdesc, String preimgurl, String preimgwh) {
        this.title = title;
        this.resid = resid;
        this.resname = resname;
        this.resdesc = resdesc;
        this.preimgurl = preimgurl;
        this.preimgwh = preimgwh;
    }

    public final String getTitle() {
        return title;
    }

    public final String getResid() {
        return resid;
    }

    public final String getResname() {
        return resname;
    }

    public final String getPreimgurl() {
        return preimgurl;
    }

    @Override
    public final String toString() {
        // Concatenation writes any null field as the word null.
        return "MoreGirdVo [title=" + title + ", resid=" + resid + ", resname="
                + resname + ", resdesc=" + resdesc + ", preimgurl=" + preimgurl
                + ", preimgwh=" + preimgwh + "]";
    }

}
