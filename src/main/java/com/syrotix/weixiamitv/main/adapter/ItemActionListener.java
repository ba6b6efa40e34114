package com.syrotix.weixiamitv.main.adapter;

public interface ItemActionListener {
	public void onItemAction(final int faction, final int fresid,
                             final String flivedevid, final String fliveSubtitle, final boolean automatical);
}
