/*
 * Runnable that detaches holder.targetView from its parent when run. The parent must be a non-null
 * ViewGroup at that moment, or the cast or call throws.
 */
package com.syrotix.weixiamitv.vedio;

import android.view.ViewGroup;

final class ViewRemover implements Runnable {

    final DrawThread holder;

    ViewRemover(DrawThread holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ((ViewGroup) this.holder.targetView.getParent()).removeView(this.holder.targetView);
    }
}
