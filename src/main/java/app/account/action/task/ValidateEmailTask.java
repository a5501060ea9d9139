/*
 * Checks a new email together with the account password, then starts the activity's code countdown
 * or shows the server's error in a dialog. runInBackground reduces the HttpResult to an error
 * string, null on success. onResult branches on that null.
 */
package app.account.action.task;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ModifyEmailActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.util.HashMap;

import rx.Subscriber;

public class ValidateEmailTask extends BackgroundTask {
    public final ModifyEmailActivity activity;
    public final String email;
    public final String password;

    public ValidateEmailTask(ModifyEmailActivity activity, String email, String password) {
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getService(AccountApi.class);
        HashMap<String, Object> params = new HashMap<>();
        // Only the email goes through StringUtils.normalize; the password is sent unchanged.
        params.put("email", StringUtils.normalize(email));
        params.put("pwd", password);
        HttpResult httpResult = api.submit("/member/email/validation.json", params);

        String errMsg = null;
        if (!httpResult.success) {
            // data is turned into text with toString here, while ValidatePhoneTask casts it
            // instead.
            errMsg = httpResult.data.toString();
        }
        subscriber.onNext(errMsg);
    }

    @Override
    public void onResult(Object object) {
        String errMsg = (String) object;
        if (errMsg != null) {
            // A non-null string always means failure; its text is shown as is.
            activity.showDialog(errMsg);
        } else {
            activity.codeCountDown.start();
        }
    }
}
