/*
 * Holds the drawables, colors and pixel sizes that ActionSheetDialog applies to its sheet and
 * buttons. The constructor fills defaults: a transparent sheet background, opaque white button
 * backgrounds, opaque blue text, and spacing and text sizes given in dp and converted to pixels
 * for the current display. The dialog then overwrites fields directly from theme attributes, which
 * is why they are package-private.
 */
package com.syrotix.weixiamitv.my;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

import com.syrotix.weixiamitv.R;

final class ActionSheetStyle {

    final ActionSheetDialog dialog;
    Drawable backgroundDrawable;
    Drawable cancelButtonBackground;
    Drawable topButtonBackground;
    Drawable middleButtonBackground;
    Drawable bottomButtonBackground;
    Drawable singleButtonBackground;
    int titleColor;
    int buttonTextColor;
    int sheetPadding;
    int buttonSpacing;
    int cancelMargin;
    float buttonTextSize;
    private Context context;

    public ActionSheetStyle(ActionSheetDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
        this.backgroundDrawable = new ColorDrawable(0x00000000);
        this.cancelButtonBackground = new ColorDrawable(0xffffffff);
        // One drawable instance is shared by the top, middle, bottom and single slots until the
        // theme replaces any of them.
        final Drawable drawable = new ColorDrawable(0xffffffff);
        this.topButtonBackground = drawable;
        this.middleButtonBackground = drawable;
        this.bottomButtonBackground = drawable;
        this.singleButtonBackground = drawable;
        // 0xff0000ff is ARGB for opaque blue; the title and the button text start with the same
        // color.
        this.titleColor = 0xff0000ff;
        this.buttonTextColor = 0xff0000ff;
        this.sheetPadding = this.dpToPx(20);
        this.buttonSpacing = this.dpToPx(2);
        this.cancelMargin = this.dpToPx(10);
        this.buttonTextSize = this.dpToPx(16);
    }

    /**
     * Unit 1 is dip, and the result is truncated. For example, 20 dp on a display with density 1.5
     * gives 30 px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(1, dp, this.context.getResources().getDisplayMetrics());
    }

    /**
     * When the middle background is a StateListDrawable, index 3 is read from the theme again on
     * each call and stored back. Any other drawable is returned unchanged.
     */
    public final Drawable getButtonBackground() {
        if (this.middleButtonBackground instanceof StateListDrawable) {
            TypedArray a = this.context.getTheme().obtainStyledAttributes(null,
                    R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);
            this.middleButtonBackground = a.getDrawable(3);
            a.recycle();
        }
        return this.middleButtonBackground;
    }
}
