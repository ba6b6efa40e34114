/*
 * Mutable holder for four cached list strings, each with its own cache flag, plus a position
 * string and paging values kept as strings. Strings start empty, flags start false, the start
 * position starts at "0" and the batch length at "10"; no call order is required.
 */
package com.syrotix.weixiamitv.view.item;

public final class CacheListVo {
    private String list2Str = "";
    private String list3Str = "";
    private String list4Str = "";
    private String list5Str = "";

    /**
     * Flags 2 and 5 can only be switched on, through enableIscache2 and enableIscache5, while
     * flags 3 and 4 have setters that can also clear them; once on, flags 2 and 5 stay on for the
     * life of the object.
     */
    private boolean iscache2 = false;
    private boolean iscache3 = false;
    private boolean iscache4 = false;
    private boolean iscache5 = false;

    private String posStr = "";

    private String dataStartPosition = "0";
    /**
     * No setter exists, so getOnceLength returns "10" on every instance.
     */
    private String onceLength = "10";

    public final String getPosStr() {
        return posStr;
    }

    public final void setPosStr(String str) {
        this.posStr = str;
    }

    public final String getList2Str() {
        return list2Str;
    }

    public final void setList2Str(String str) {
        this.list2Str = str;
    }

    public final String getList3Str() {
        return list3Str;
    }

    public final void setList3Str(String str) {
        this.list3Str = str;
    }

    public final String getList4Str() {
        return list4Str;
    }

    public final void setList4Str(String str) {
        this.list4Str = str;
    }

	public final boolean isIscache2() {
		return iscache2;
	}

	public final void enableIscache2() {
		this.iscache2 = true;
	}

	public final boolean isIscache3() {
		return iscache3;
	}

	public final void setIscache3(boolean iscache3) {
		this.iscache3 = iscache3;
	}

	public final boolean isIscache4() {
		return iscache4;
	}

	public final void setIscache4(boolean iscache4) {
		this.iscache4 = iscache4;
	}

	public final String getDataStartPosition() {
		return dataStartPosition;
	}

	public final void setDataStartPosition(String dataStartPosition) {
		this.dataStartPosition = dataStartPosition;
	}

	public final String getOnceLength() {
		return onceLength;
	}

	public final String getList5Str() {
		return list5Str;
	}

	public final void setList5Str(String list5Str) {
		this.list5Str = list5Str;
	}

	public final boolean isIscache5() {
		return iscache5;
	}

	public final void enableIscache5() {
		this.iscache5 = true;
	}

	@Override
	public final String toString() {
		// Concatenation prints any null that a setter stored as the word null.
		return "CacheListVo [list2Str=" + list2Str + ", list3Str=" + list3Str
				+ ", list4Str=" + list4Str + ", list5Str=" + list5Str
				+ ", iscache2=" + iscache2 + ", iscache3=" + iscache3
				+ ", iscache4=" + iscache4 + ", iscache5=" + iscache5
				+ ", posStr=" + posStr + ", dataStartPosition="
				+ dataStartPosition + ", onceLength=" + onceLength + "]";
	}

}
