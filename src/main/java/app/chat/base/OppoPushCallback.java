/*
 * Receives callbacks from the OPPO push SDK. The registration callback logs the token it is given,
 * stores it as the third-party push token in the shared ThirdPushTokenManager instance and commits
 * it. onSetPushTime only logs the string the SDK reports.
 */
package app.chat.base;

import android.util.Log;

import app.helper.AppHelper;
import app.push.token.ThirdPushTokenManager;
import app.fennodex.core.AppLog;

import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;

import java.util.List;

/**
 * Only onSetPushTime and onRegister do anything; every other callback here is an empty no-op.
 */
public class OppoPushCallback implements PushCallback {

    public OppoPushCallback(MainStartupHelper helper) {

    }

    @Override
    public void onGetAliases(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onSetPushTime(int i, String s) {
        // Logs the string reported for the push-time request under an OPPO tag; the int result
        // code is not logged.
        AppHelper.logErrorMessage("___腾讯云OPPO推送初始化____onSetPushTime_", s, "____OPPO______");

    }

    @Override
    public void onSetAliases(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onGetPushStatus(int i, int i1) {

    }

    @Override
    public void onGetNotificationStatus(int i, int i1) {

    }

    @Override
    public void onUnsetAliases(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onGetTags(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onSetTags(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onUnRegister(int i) {

    }

    @Override
    public void onUnsetTags(int i, List<SubscribeResult> list) {

    }

    //获取token
    @Override
    public void onRegister(int i, String s) {

        // The token is written to both AppLog and the Android log, each tagged as OPPO.
        AppLog.logError("____OPPO______", "___腾讯云OPPO推送初始化____成功" + "_" + s);
        Log.e("_______ThirdPushTokenMgr______________", "____________OPPO的" + "___" + s);

        // The token is assigned before commit so that commit sees this value. A later call to
        // onRegister overwrites it.
        ThirdPushTokenManager tokenManager = ThirdPushTokenManager.Holder.INSTANCE;
        tokenManager.thirdPushToken = s;
        tokenManager.commit();

    }

    @Override
    public void onGetUserAccounts(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onSetUserAccounts(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onUnsetUserAccounts(int i, List<SubscribeResult> list) {

    }
}
