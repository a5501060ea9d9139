/*
 * Sends a password change to the server off the main thread and reacts on the screen that started
 * it. runInBackground posts the old and new password as oPwd and nPwd and emits the HttpResult;
 * onResult casts its argument back to HttpResult. On success it shows a toast and closes the
 * activity, otherwise it shows the server's message in the view model's alert.
 */
package app.account.action.task;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ChangePasswordActivity;

import java.util.HashMap;

import rx.Subscriber;

public class ChangePasswordTask extends BackgroundTask {
    public final ChangePasswordActivity activity;
    public final String oldPassword;
    public final String newPassword;

    public ChangePasswordTask(ChangePasswordActivity activity, String oldPassword, String newPassword) {
        this.activity = activity;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult;
        // The request runs while holding the lock of the registered RemoteApi instance, so it
        // cannot overlap other code locking that same object, such as ValidatePhoneTask.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(AccountApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("oPwd", oldPassword);
            params.put("nPwd", newPassword);
            httpResult = api.submit("/member/pwd/update.json", params);
        }
        subscriber.onNext(httpResult);
    }

    @Override
    public void onResult(Object object) {
        HttpResult httpResult = (HttpResult)object;
        if (httpResult.success) {
            AppUtils2.showLongToastRes(R.string.Modifythesuccess);
            activity.finish();
        } else {
            // On failure data holds the text to show; toString is called on it, so data must be
            // non-null here.
            activity.getViewModel().showAlert(httpResult.data.toString());
        }
    }
}
