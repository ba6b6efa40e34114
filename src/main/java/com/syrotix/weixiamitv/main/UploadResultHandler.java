package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;

final class UploadResultHandler extends Handler {

	final YCSPPerformerActivity activity;

	UploadResultHandler(YCSPPerformerActivity host) {
        activity = host;
    }

    @Override
    public final void handleMessage(Message message) {
        // Keys on arg1, not what; only 3 acts, and it closes the screen after the toast.
        switch (message.arg1) {
            case 3:
	            activity.showToast("上传成功,等待审核！");
	            activity.finish();
	            break;
        }
    }
}
