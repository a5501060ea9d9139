package app.fennodex.main.push;

import com.alibaba.sdk.android.push.CommonCallback;

import app.fennodex.core.AppLog;

/**
 * Logs whether binding the member account to the push service worked.
 */
public class PushBindCallback implements CommonCallback {

    @Override
    public void onSuccess(String response) {
        AppLog.logInfo("PushBindCallback", response);
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        AppLog.logError("PushBindCallback", errorCode + " " + errorMessage);
    }
}
