package com.syrotix.weixiamitv.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 122 comes half a second after bindUserInfo started loading the photo: the photo loaded
 * by then goes into the round avatar.
 */
final class UserInfoHandler extends Handler {
    final UserInfoPopup popup;

    UserInfoHandler(UserInfoPopup userInfoPopup) {
        popup = userInfoPopup;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 122) popup.avatarView.setImageDrawable(popup.photoView.getDrawable());
    }
}
