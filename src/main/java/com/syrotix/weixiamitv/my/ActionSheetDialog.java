/*
 * Builds a bottom-anchored action sheet: a dimmed full-screen overlay with a vertical column of
 * item buttons and one closing button stacked on top of it, all inside a dialog window with a
 * transparent background. Colors, drawables and sizes start as ActionSheetStyle defaults, and the
 * constructor overrides them from the theme's ActionSheet attributes. Callers chain setSheetTitle,
 * enableOutsideCancel, addButtons and setItemClickListener, then call showSheet. The title must be
 * set before addButtons, because addButtons copies it into the closing button. The overlay and
 * every button report to onClick, which dismisses the sheet and passes the tapped item's position
 * to the listener.
 */
package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syrotix.weixiamitv.R;

import java.util.Arrays;
import java.util.List;

public final class ActionSheetDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private boolean cancelOnOutside;
    /**
     * True while the sheet is off screen. showSheet shows the sheet only when this is true and
     * then clears it, and onClick sets it again after dismissing, so showing and dismissing
     * alternate.
     */
    private boolean notShown;
    private String title;
    private View overlayView;
    private LinearLayout sheetLayout;
    /**
     * List view over the last array given to addButtons; it is read only during that call.
     */
    private List items;
    private View rootView;
    private ActionSheetStyle style;
    private ActionSheetItemListener itemListener;

    public ActionSheetDialog(Context context) {
        // Starts from a full-screen light theme with no title bar; the window background is made
        // fully transparent at the end of the constructor.
        super(context, android.R.style.Theme_Light_NoTitleBar);
        title = "";
        notShown = true;
        this.context = context;
        InputMethodManager mgr = (InputMethodManager)
                this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard of the currently focused view before the sheet is built. The
        // cast means the context must be an Activity whenever an input method is active.
        if (mgr.isActive()) {
            View view = ((Activity)this.context).getCurrentFocus();
            if (view != null) {
                mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Defaults come first; each theme attribute below replaces a default only when the theme
        // actually defines it.
        ActionSheetStyle actionSheetStyle = new ActionSheetStyle(this, this.context);
        // The indices 0 to 11 used below are positions in the ActionSheet styleable array, so
        // reordering that array would remap every read.
        TypedArray a = this.context.getTheme().obtainStyledAttributes(null,
                R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);
        // A null drawable means the attribute is absent, so the ColorDrawable default from
        // ActionSheetStyle stays.
        Drawable drawable = a.getDrawable(0);
        if (drawable != null) {
            actionSheetStyle.backgroundDrawable = drawable;
        }
        drawable = a.getDrawable(1);
        if (drawable != null) {
            actionSheetStyle.cancelButtonBackground = drawable;
        }
        drawable = a.getDrawable(2);
        if (drawable != null) {
            actionSheetStyle.topButtonBackground = drawable;
        }
        drawable = a.getDrawable(3);
        if (drawable != null) {
            actionSheetStyle.middleButtonBackground = drawable;
        }
        drawable = a.getDrawable(4);
        if (drawable != null) {
            actionSheetStyle.bottomButtonBackground = drawable;
        }
        drawable = a.getDrawable(5);
        if (drawable != null) {
            actionSheetStyle.singleButtonBackground = drawable;
        }
        // Passing the current value as the fallback keeps the default color when the attribute is
        // missing.
        actionSheetStyle.titleColor = a.getColor(6, actionSheetStyle.titleColor);
        actionSheetStyle.buttonTextColor = a.getColor(7, actionSheetStyle.buttonTextColor);
        // getDimension returns a float in pixels, and the cast truncates it, so 20.7 px becomes
        // 20.
        actionSheetStyle.sheetPadding = (int) a.getDimension(8, actionSheetStyle.sheetPadding);
        actionSheetStyle.buttonSpacing = (int) a.getDimension(9, actionSheetStyle.buttonSpacing);
        actionSheetStyle.cancelMargin = (int) a.getDimension(10, actionSheetStyle.cancelMargin);
        // getDimensionPixelSize rounds to whole pixels; the fallback is the default size truncated
        // to an int.
        actionSheetStyle.buttonTextSize = a.getDimensionPixelSize(11, (int)
                actionSheetStyle.buttonTextSize);
        // The TypedArray is recycled here and must not be read afterwards; every value has already
        // been copied into the style.
        a.recycle();
        style = actionSheetStyle;
        // The frame fills the window. The overlay is added first and the sheet second, so the
        // sheet is drawn above the overlay.
        FrameLayout frameLayout = new FrameLayout(this.context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        frameLayout.setLayoutParams(layoutParams);
        overlayView = new View(this.context);
        overlayView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An alpha of 136 out of 255 gives black at about 53 percent opacity.
        overlayView.setBackgroundColor(Color.argb(136, 0, 0, 0));
        // Id 10 lets onClick tell overlay taps from buttons, so it must never match a button id,
        // which are 100 and up.
        overlayView.setId(10);
        overlayView.setOnClickListener(this);
        sheetLayout = new LinearLayout(this.context);
        FrameLayout.LayoutParams sheetParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sheetParams.gravity = Gravity.BOTTOM;
        sheetLayout.setLayoutParams(sheetParams);
        sheetLayout.setOrientation(LinearLayout.VERTICAL);
        frameLayout.addView(overlayView);
        frameLayout.addView(sheetLayout);
        rootView = frameLayout;
        // Fades the overlay in from fully transparent over 300 ms.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300L);
        overlayView.startAnimation(animation);
        // The Y offset runs from 1.0 to 0.0 of the sheet's own height, so the sheet slides up from
        // just below its resting place.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300L);
        sheetLayout.startAnimation(animation);
        // Bottom gravity, together with an alpha-0 ColorDrawable as the window background, leaves
        // only the overlay's dim visible behind the sheet.
        getWindow().setGravity(Gravity.BOTTOM);
        drawable = new ColorDrawable();
        drawable.setAlpha(0);
        getWindow().setBackgroundDrawable(drawable);
    }

    /**
     * Full width and wrap-content height, shared by the item buttons and the closing button.
     */
    private static LinearLayout.LayoutParams createButtonParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Calling this again while the sheet is up does nothing. After onClick dismisses the sheet,
     * the same rootView can be shown again.
     */
    public final void showSheet() {
        if (notShown) {
            this.show();
            getWindow().setContentView(rootView);
            notShown = false;
        }
    }

    /**
     * This only stores the text. addButtons reads it when it creates the closing button, so later
     * calls do not change a button that already exists.
     */
    public final ActionSheetDialog setSheetTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Without this flag, onClick ignores overlay taps. Once set, it stays set for this dialog.
     */
    public final ActionSheetDialog enableOutsideCancel() {
        cancelOnOutside = true;
        return this;
    }

    // Item buttons get ids from 101 upwards; the closing button (showing the title) gets id 100.
    public final ActionSheetDialog addButtons(String... itemArray) {
        // A null or empty array returns immediately: no buttons, no closing button and no sheet
        // padding or background are added.
        if (itemArray != null) {
            if (itemArray.length != 0) {
                LinearLayout.LayoutParams buttonParams;
                Drawable drawable;
                Button childButton;
                // Each call appends to sheetLayout. A second call adds another full set of
                // buttons, whose ids restart at 101, plus another closing button.
                this.items = Arrays.asList(itemArray);
                // Always true here, because the array was already checked to be non-empty.
                if (this.items != null && this.items.size() > 0) {
                    for (int i = 0; i < this.items.size(); i++) {
                        Button button = new Button(this.context);
                        button.setId(i + 100 + 1);
                        button.setOnClickListener(this);
                        // The array is rebuilt on every pass only to read its length, which always
                        // equals items.size().
                        String[] strArray = (String[]) this.items.toArray(new String[
                                this.items.size()]);
                        // Backgrounds follow the item count. One item gets the single background.
                        // Two items get top and bottom. For three or more, the first gets top, the
                        // last gets bottom and the rest get the middle background; with 4 items
                        // that is top, middle, middle, bottom.
                        if (strArray.length == 1) {
                            drawable = this.style.singleButtonBackground;
                        } else if (strArray.length == 2) {
                            drawable = null;
                            switch (i) {
                                case 0:
                                    drawable = this.style.topButtonBackground;
                                    break;
                                case 1:
                                    drawable = this.style.bottomButtonBackground;
                                    break;
                                default:
                                    break;
                            }
                        } else if (strArray.length > 2) {
                            drawable = i == 0 ? this.style.topButtonBackground
                                    : i == strArray.length - 1 ? this.style.bottomButtonBackground
                                    : this.style.getButtonBackground();
                        } else {
                            drawable = null;
                        }
                        // A null drawable leaves the button with no background.
                        button.setBackgroundDrawable(drawable);
                        button.setText((CharSequence) this.items.get(i));
                        button.setTextColor(this.style.buttonTextColor);
                        // Unit 0 is pixels, which matches buttonTextSize because it is already
                        // converted to pixels.
                        button.setTextSize(0, this.style.buttonTextSize);
                        // The first button sits flush at the top of the sheet; each later one is
                        // separated by buttonSpacing.
                        if (i > 0) {
                            buttonParams = createButtonParams();
                            buttonParams.topMargin = this.style.buttonSpacing;
                            this.sheetLayout.addView(button, buttonParams);
                        } else {
                            this.sheetLayout.addView(button);
                        }
                    }
                }
                // The closing button goes after all items, separated by the larger cancelMargin.
                // It has bold text in titleColor and uses the cancel background.
                childButton = new Button(this.context);
                childButton.getPaint().setFakeBoldText(true);
                childButton.setTextSize(0, this.style.buttonTextSize);
                childButton.setId(100);
                childButton.setBackgroundDrawable(this.style.cancelButtonBackground);
                childButton.setText(this.title);
                childButton.setTextColor(this.style.titleColor);
                childButton.setOnClickListener(this);
                buttonParams = createButtonParams();
                buttonParams.topMargin = this.style.cancelMargin;
                this.sheetLayout.addView(childButton, buttonParams);
                // The sheet background and equal padding on all four sides are applied only when
                // at least one item was added.
                this.sheetLayout.setBackgroundDrawable(this.style.backgroundDrawable);
                this.sheetLayout.setPadding(this.style.sheetPadding, this.style.sheetPadding,
                        this.style.sheetPadding, this.style.sheetPadding);
            }
        }
        return this;
    }

    /**
     * The listener can stay null; onClick checks for null before notifying.
     */
    public final ActionSheetDialog setItemClickListener(ActionSheetItemListener listener) {
        itemListener = listener;
        return this;
    }

    /**
     * Handles the overlay and all buttons. It does the exit animation and the state reset first,
     * then tells the listener which item was tapped.
     */
    @Override
    public final void onClick(View view) {
        // A tap on the dimmed overlay (id 10) only closes the sheet when outside cancel is enabled.
        if (view.getId() != 10 || cancelOnOutside) {
            // Only a visible sheet is dismissed and animated out, and notShown is set back so
            // showSheet can show it again.
            if (!notShown) {
                this.dismiss();

                // The reverse of the entry slide: from the resting place down by the sheet's own
                // height. fillAfter holds the final offset instead of snapping back.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1F);
                translateAnimation.setDuration(300L);
                translateAnimation.setFillAfter(true);
                sheetLayout.startAnimation(translateAnimation);

                // Fades the overlay out over the same 300 ms; fillAfter keeps it transparent at
                // the end.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
                alphaAnimation.setDuration(300L);
                alphaAnimation.setFillAfter(true);
                overlayView.startAnimation(alphaAnimation);

                this.notShown = true;
            }
            // Only item buttons notify the listener, with position equal to id minus 101. For
            // example, the third item has id 103 and reports position 2. The closing button (100)
            // and the overlay (10) never notify.
            if (view.getId() != 100 && view.getId() != 10
                    && this.itemListener != null) {
                this.itemListener.onItemClick(view.getId() - 100 - 1);
            }
        }
    }
}
