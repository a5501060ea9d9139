/*
 * Checks a new phone number together with the account password, then starts the activity's code
 * countdown or shows the server's error as a long toast. runInBackground reduces the HttpResult to
 * an error string, null on success. onResult branches on that null.
 */
package app.account.action.task;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ModifyPhoneActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import java.util.HashMap;

import rx.Subscriber;

public class ValidatePhoneTask extends BackgroundTask {
    public final ModifyPhoneActivity activity;
    public final String phone;
    public final String password;

    public ValidatePhoneTask(ModifyPhoneActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult;
        // Holds the same RemoteApi instance lock as ChangePasswordTask, so those two requests
        // never run at the same time.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(AccountApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("pwd", password);
            httpResult = api.submit("/member/phone/validation.json", params);
        }
        String errMsg = null;
        if (!httpResult.success) {
            // data is cast to String, so on failure it must be a String or null; any other type
            // throws ClassCastException in the background.
            errMsg = (String) httpResult.data;
        }
        subscriber.onNext(errMsg);
    }

    @Override
    public void onResult(Object object) {
        String errMsg = (String) object;
        if (errMsg != null) {
            // The error text is shown as a long toast and the screen stays open, so the user can
            // try again.
            AppUtils2.showLongToastCharSequence(errMsg);
        } else {
            activity.codeCountDown.start();
        }
    }
}
