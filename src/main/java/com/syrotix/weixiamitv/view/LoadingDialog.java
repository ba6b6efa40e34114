/*
 * Modal loading dialog that shows the loadingview layout with a progress bar. showLoading and
 * hideDialog are thin show and dismiss wrappers, and touching outside never closes it.
 */
package com.syrotix.weixiamitv.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.syrotix.weixiamitv.R;

public final class LoadingDialog extends Dialog {
    Context context = null;
    ProgressBar progressBar;
    LinearLayout container;

    @SuppressWarnings("deprecation")
    public LoadingDialog(Context context2) {
        super(context2, R.style.Dialog_NoTitle);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(1);
        setContentView(R.layout.loadingview);
        context = context2;
        setCanceledOnTouchOutside(false);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        container = (LinearLayout) findViewById(R.id.loading_container);
    }

    public final void showLoading() {
        show();
    }

    /**
     * Dismisses only while showing, so calling this twice, or before showLoading, does nothing.
     */
    public final void hideDialog() {
        if (isShowing()) dismiss();
    }
}
