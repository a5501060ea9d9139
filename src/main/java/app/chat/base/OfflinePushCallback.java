/*
 * Receives the result of an IM SDK value request. On success it turns offline push on by applying
 * a new TIMOfflinePushSettings with only enabled set to true, then logs it; on error it does
 * nothing.
 */
package app.chat.base;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMValueCallBack;

import app.fennodex.core.AppLog;

public class OfflinePushCallback implements TIMValueCallBack {

    public OfflinePushCallback(MainStartupHelper mainStartupHelper) {

    }

    @Override
    public void onError(int errid, String errmsg) {

    }

    @Override
    public void onSuccess(Object data) {
        TIMOfflinePushSettings settings = (TIMOfflinePushSettings) data;
        enableOfflinePush();

    }

    public void enableOfflinePush() {
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(true);
        TIMManager.getInstance().setOfflinePushSettings(settings);

        AppLog.logError("______云通讯成功开启离线功能推送功能_____", "________");

    }
}
