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
        // Keys on arg1, not what: 3 closes the screen after the toast, 4 (a failed upload) keeps
        // the form open.
        switch (message.arg1) {
            case 3:
	            activity.showToast("上传成功,等待审核！");
	            activity.finish();
	            break;
            case 4:
	            activity.showToast("上传失败");
	            break;
        }
    }
}
