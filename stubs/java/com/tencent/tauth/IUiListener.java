// Stand-in for the Tencent QQ SDK: the listener that a sign-in or an API call answers through.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
