package app.main.ui;

import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;

import app.helper.AppHelper;
import app.fennodex.core.AppLog;
import app.push.token.ThirdPushTokenManager;

import java.util.List;

/**
 * Only onSetPushTime and onRegister react. Every other callback is left empty, so those events
 * are ignored.
 */
public class OppoPushCallback implements com.coloros.mcssdk.callback.PushCallback {
    public final WelcomeActivity activity;

    public OppoPushCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onGetAliases(int i, List list) {
    }

    @Override
    public void onSetPushTime(int i, String str) {
        AppHelper.logErrorMessage("___腾讯云OPPO推送初始化____onSetPushTime_", str, "____OPPO______");
    }

    @Override
    public void onSetAliases(int i, List list) {
    }

    @Override
    public void onGetPushStatus(int i, int i2) {
    }

    @Override
    public void onGetNotificationStatus(int i, int i2) {
    }

    @Override
    public void onUnsetAliases(int i, List list) {
    }

    @Override
    public void onGetTags(int i, List list) {
    }

    @Override
    public void onSetTags(int i, List list) {
    }

    @Override
    public void onUnRegister(int i) {
    }

    @Override
    public void onUnsetTags(int i, List list) {
    }

    /**
     * Receives the push token, logs it, stores it on the shared ThirdPushTokenManager and then uploads
     * it. The token is stored first so the upload runs with this value.
     */
    @Override
    public void onRegister(int i, String str) {
        AppLog.logError("____OPPO______", "___腾讯云OPPO推送初始化____成功_" + str);
        StringBuilder sb = new StringBuilder();
        sb.append("____________OPPO的___");
        sb.append(str);
        Log.e("_______ThirdPushTokenMgr______________", sb.toString());
        ThirdPushTokenManager pushTokenManager = ThirdPushTokenManager.Holder.INSTANCE;
        pushTokenManager.thirdPushToken = str;
        pushTokenManager.commit();
    }

    @Override
    public void onGetUserAccounts(int i, List<com.coloros.mcssdk.mode.SubscribeResult> list) {
    }

    @Override
    public void onSetUserAccounts(int i, List<com.coloros.mcssdk.mode.SubscribeResult> list) {
    }

    @Override
    public void onUnsetUserAccounts(int i, List list) {
    }
}
