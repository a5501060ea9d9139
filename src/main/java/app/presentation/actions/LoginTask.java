/*
 * Logs a user in off the main thread and routes the UI on the outcome. runInBackground holds a
 * lock on the shared RemoteApi instance while it calls the account login API, then a second
 * account request, stores a new active login row and registers the device. It emits one
 * HttpResult. onResult takes that result and either opens the main screen with a cleared task
 * stack or shows a ban or error message.
 */
package app.presentation.actions;

import android.content.Intent;
import android.util.Log;

import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.base.model.PLogin;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import account.login.LoginPresenter;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.App;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import rx.Subscriber;

public class LoginTask extends BackgroundTask {
    public final LoginActivity activity;

    public LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        LoginPresenter loginPresenter = this.activity.getViewModel();
        // account and pwd must be put into the inherited attributes map before execute(). They are
        // read as Strings and passed unchanged to login.
        String account = (String) attributes.get("account");
        String pwd = (String) attributes.get("pwd");
        JSONObject jsonObject = null;
        HttpResult result = null;
        String memberId = null;
        String token = null;
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String areaCode = loginPresenter.activity.areaCode;
        // Locking the registry's RemoteApi instance makes this sequence wait on, and block, any
        // other code that synchronizes on the same object.
        synchronized (remoteApi) {
            // 调用登录接口
            try {
                result = ApiManager.getInstance().getApi(AccountApi.class).login(account, pwd, areaCode);
            } catch (Exception e) {
                e.printStackTrace();
                // If the login call throws, the error is logged and rethrown, so no result is
                // emitted and none of the steps below run.
                throw e;
            }
            if (result.success) {
                try {
                    jsonObject = new JSONObject(result.data.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                memberId = jsonObject.optString("id");
                token = jsonObject.optString("token");
                try {
                    HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
                    // result is overwritten here. Once login succeeds, the HttpResult emitted at
                    // the end, and judged by onResult, is this second request's result, not the
                    // login's.
                    result = api.postResult("/tencent_im/account/get.json", new HashMap<>());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result.success) {
                    Log.e("_____login_______", "______0_____" + result.success + "__OK___");
                } else {
                    Log.e("_____login_______", "______0_____" + result.success + "__NO___" + result.data.toString());
                }

                if (result.success) {
                    Log.e("_____login_______", "______0____123_" + result.success);

                    // Every stored row is set inactive, so the row created below is the only active one.
                    App.instance.deactivateLogins();
                    Log.e("_____login_______", "______0___1__" + result.success);
                    PLogin login = new PLogin();

                    login.setMemberId(memberId);
                    login.setActive(1);
                    login.setToken(token);
                    Log.e("_____login_______", "______0___2__" + result.success);

                    try {

                        JSONObject dataObject = new JSONObject(result.data.toString());
                        // The VoIP credentials come from this second response, from its memberId
                        // and userSig, not from the login's id.
                        login.setVoipAccount(dataObject.getString("memberId"));
                        login.setVoipPwd(dataObject.getString("userSig"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("_____login_______", "______0___3__" + result.success);

                    login.setAppKey("");
                    // The login token is stored twice, as token and as appToken, while appKey is
                    // always empty.
                    login.setAppToken(token);
                    login.setCreateTime(new Date());
                    try {
                        // A SQLException is only logged. The task then goes on to device
                        // authorization and can still emit a successful result with no row saved
                        // after the deactivation above.
                        Repositories.baseRepository().dao(PLogin.class).create(login);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    Log.e("_____login_______", "______0___5__" + result.success);
                }
                Log.e("_____login_______", "______1_____" + result.success);
                PrefsStore prefsStore = new PrefsStore(null);
                String lagg = (prefsStore.get2("language", "")).toString();
                Log.e("_____login_______", "______2_____" + result.success);
                // Device authorization runs whenever login succeeded, even when the second request
                // failed. It gets the saved language or an empty string, and its failures are only
                // logged.
                if (StringUtils.isNotEmpty(lagg)) {
                    try {
                        remoteApi.authDevice(lagg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        remoteApi.authDevice("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult res = (HttpResult) result;
        Log.e("_____login_______", AppHelper.newBuilderFrom("_____3______").append(res.success).toString());
        if (res.success) {
            Intent intent = new Intent(activity, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK discards the existing back stack, so pressing back
            // from the main screen does not return to login.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("type", "LoginActivity");
            activity.startActivity(intent);
        } else {
            //弹出错误信息
            String content = res.data.toString();
            // In the ban case, errorCode is formatted by StringUtils.formatDate and appended as
            // the date to the localized ban sentence.
            if (res.message.equals("ban_reason_login_show")) {
                String traceId = res.errorCode;
                content = activity.getString(R.string.DuetoyourinappropriatebehaviorinTalkeeryouarenotallowedtoogintill) + " " + StringUtils.formatDate(traceId);
                activity.showAlertDialog(content);
            } else {
                // Code 0001014 uses traceId as the date instead. If its formatted value is empty,
                // no message is shown at all.
                if (res.message.toString().equals("0001014")) {
                    String traceId = StringUtils.formatDate((res.traceId).toString());
                    if (StringUtils.isNotEmpty(traceId)) {
                        activity.showAlertDialog(activity.getString(R.string.DuetoyourinappropriatebehaviorinTalkeeryouarenotallowedtoogintill) + " " + traceId);
                    }
                } else {
                    // Any other failure shows the response data text through the presenter's
                    // alert.
                    activity.getViewModel().showAlert(content);
                }
            }
        }
    }
}
