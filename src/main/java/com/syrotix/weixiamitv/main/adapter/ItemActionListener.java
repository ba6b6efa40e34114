/*
 * Callback that reports an action on one row by its position, the clicked view id and related ids.
 */
package com.syrotix.weixiamitv.main.adapter;

public interface ItemActionListener {
	public void onItemAction(final int position, final int viewId,
                             final String commentId, final String userId, final boolean review);
}
