/*
 * Callback for the Tencent IM profile update made by LoadProfileTask. Success is only logged and
 * errors are ignored; the owner argument is not stored.
 */
package app.teacher.profile2;

import com.tencent.imsdk.TIMCallBack;

import app.fennodex.core.AppLog;

public class ImUpdateCallback implements TIMCallBack {

    public ImUpdateCallback(final LoadProfileTask owner) {
    }

    @Override
    public void onSuccess() {
        AppLog.logError("__________更新腾讯云数据成功__________", "________onSuccess______");
    }

    @Override
    public void onError(int code, String desc) {
    }
}
