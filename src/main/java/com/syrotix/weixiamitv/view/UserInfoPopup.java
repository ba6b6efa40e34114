/*
 * Shows a person's details in a popup. The constructor inflates the user_info layout and finds its
 * text and avatar views, and initPopup creates the PopupWindow and records offsets. bindUserInfo
 * fills the texts, sizes the window, starts the photo load and schedules a delayed message, and
 * showAt places the window. bindUserInfo and showAt use the popup that only initPopup creates, so
 * initPopup must come first. postMessage is how DelayedMessageThread gets back to the handler's
 * thread.
 */
package com.syrotix.weixiamitv.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.adapter.ImageLoadHelper;
import com.syrotix.weixiamitv.my.CircleImageView;
import com.syrotix.weixiamitv.view.item.UserInfo;

public final class UserInfoPopup {
    UserInfo userInfo;
    CircleImageView avatarView;
    Context context;
    ImageView photoView;
    private View contentView;
    private Handler handler;
    private PopupWindow popup;
    private TextView typeView;
    private TextView birthDateView;
    private TextView introView;
    private TextView nameView;
    private TextView birthplaceView;
    private int offsetX;
    /**
     * Vertical position that showAt passes to showAtLocation.
     */
    private int offsetY;


    public UserInfoPopup(Context context2) {
        // Created in the constructor, so it binds to the constructing thread's looper, and
        // messages from DelayedMessageThread are handled there.
        handler = new UserInfoHandler(this);
        context = context2;
        contentView = LayoutInflater.from(context2).inflate(R.layout.user_info, null);
        avatarView = (CircleImageView) contentView.findViewById(R.id.avatar_frame);
        nameView = (TextView) contentView.findViewById(R.id.info_name);
        birthplaceView = (TextView) contentView.findViewById(R.id.info_birthplace);
        typeView = (TextView) contentView.findViewById(R.id.info_type);
        birthDateView = (TextView) contentView.findViewById(R.id.info_birth_date);
        introView = (TextView) contentView.findViewById(R.id.info_intro);
        // Built in code rather than found in contentView; bindUserInfo loads the photo into it.
        photoView = new ImageView(context);
    }

    public final void initPopup(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // Each call makes a new window; its height comes from the dropdown dimension until
        // bindUserInfo replaces it.
        popup = new PopupWindow(contentView, -2, context.getResources().getDimensionPixelSize(R.dimen.dropdown_popup_height));
        popup.setBackgroundDrawable(new BitmapDrawable());
    }

    public final void bindUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        nameView.setText(userInfo.getName());
        // Each text after the name is a fixed label prefix followed by the value.
        birthplaceView.setText("出生地:" + userInfo.getBirthplace());
        typeView.setText("类型:" + userInfo.getType());
        birthDateView.setText("出身年月:" + userInfo.getBirthDate());
        introView.setText("个人简介:" + userInfo.getIntro());
        // Height is ten user-info rows, e.g. rows of 30px give 300px.
        popup.setHeight(10 * context.getResources().getDimensionPixelSize(R.dimen.userinfo_item_height));
        popup.setWidth(4000);
        ImageLoadHelper.loadImage(userInfo.getImageUrl(), photoView);
        // Each bind starts its own thread, which posts an empty message half a second later.
        new DelayedMessageThread(this).start();
    }

    public final void postMessage(String content) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.obj = content;
        msg.what = 122;
        // Safe to call from the worker thread; handling happens on the handler's own thread.
        handler.sendMessage(msg);
    }

    public final void showAt(View anchorView) {
        try {
            int x = context.getResources().getDimensionPixelSize(R.dimen.tv_dropdown_x);
            // x comes from a dimension resource rather than offsetX; y is the offset given to
            // initPopup.
            popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, offsetY);
            // Focus and outside touch are changed after showing, so update() is needed to apply
            // them to the window already on screen.
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.update();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
