/*
 * Deletes the account with a verification code, then tears down local session state and returns to
 * the welcome screen. runInBackground sends the code and emits the HttpResult. On success onResult
 * calls the remove and logout endpoints and marks stored logins inactive. It then clears cookies,
 * the badge, IM login, push binding, audio playback and floating windows, and finally starts
 * WelcomeActivity in a fresh task. On failure the screen stays with an invalid-code dialog.
 */
package app.account.action.task;

import android.content.Intent;
import android.webkit.CookieManager;

import app.util.CommonUtils;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;
import app.api.service.ThirdPartyApi;
import app.media.files.App;
import app.media.files.AppUtil;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import app.service.holder.PlayServiceHolder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.base.model.PLogin;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.Delete2Activity;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;
import com.garvira.fennodex.presentation.view.activity.radio.RadioListActivity;
import com.garvira.fennodex.util.play.PlayService;

import java.sql.SQLException;
import java.util.HashMap;

import lib.badge.BadgeCounter;
import rx.Subscriber;

public class DeleteAccountTask extends BackgroundTask {
    public final Delete2Activity activity;
    public final String verifyCode;

    public DeleteAccountTask(Delete2Activity activity, String verifyCode) {
        this.activity = activity;
        this.verifyCode = verifyCode;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getService(AccountApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("verifyCode", verifyCode);
        // The raw HttpResult is emitted; onResult casts it back.
        subscriber.onNext(api.request("/member/deleteAccount.json", params));
    }

    @Override
    public void onResult(Object object) {
        HttpResult httpResult = (HttpResult) object;
        if (httpResult.success) {
            // Clears the launcher badge count.
            BadgeCounter.setCount(Application.instance2, 0);
            // Remove and logout share one try block, so if the remove call throws, logout is
            // skipped. Either failure is only logged, and local cleanup still runs.
            try {
                HttpApi removeApi = ApiManager.getInstance().getService(ThirdPartyApi.class);
                removeApi.submit("/member/account/remove.json", new HashMap<>());
                HttpApi logoutApi = ApiManager.getInstance().getService(ThirdPartyApi.class);
                logoutApi.submit("/member/loginout.json", new HashMap<>());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The update builder has no where clause, so the active column becomes 0 on every
            // PLogin row. A SQL failure is logged and cleanup continues.
            UpdateBuilder updateBuilder = Repositories.baseRepository().dao(PLogin.class).updateBuilder();
            try {
                updateBuilder.updateColumnValue("active", 0);
                updateBuilder.update();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            CookieManager cookieManager = CookieManager.getInstance();
            // Clears the WebView cookie store.
            cookieManager.removeAllCookie();
            App.instance.initServices();
            App.instance.initServices();
            BadgeCounter.setCount(Application.instance2, 0);
            AppUtils2.logoutIm();
            CommonUtils.unbindPushAccount();
            //停音频
            PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
            // The holder's service reference may be null, so it is checked. stopService below also
            // stops the service through the activity.
            if (playService != null) {
                playService.stop();
                playService.stopSelf();
            }
            activity.stopService(new Intent(activity, PlayService.class));
            // Static radio state is reset: no current item, and position -1.
            RadioListActivity.currentItem = null;
            RadioListActivity.currentPosition = -1;
            //停悬浮框
            CommonUtils.sendPopupMessage();
            CommonUtils.removePreviewPopup(activity);
            Intent showIntent = new Intent(activity, FloatWindowService.class);
            activity.stopService(showIntent);
            AppUtil.flushCookies();
            //返回欢迎界面
            Intent welcomeIntent = new Intent(activity, WelcomeActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot return
            // to the screens of the deleted account.
            welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(welcomeIntent);
        } else {
            // Any unsuccessful result, whatever its cause, is reported as an invalid verification
            // code.
            activity.showKnowDialog(activity.getString(R.string.cerification_code_invalid));
        }
    }
}
