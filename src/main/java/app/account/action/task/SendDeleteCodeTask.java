/*
 * Asks the server to send an account-deletion code to the phone or email chosen by accountType. On
 * success it opens Delete2Activity with the destination passed as the "context" extra. A failed
 * request leaves the screen unchanged.
 */
package app.account.action.task;

import android.content.Intent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.Delete1Activity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.Delete2Activity;

import java.util.HashMap;

import rx.Subscriber;

public class SendDeleteCodeTask extends BackgroundTask {
    public final Delete1Activity activity;
    public final String accountType;

    public SendDeleteCodeTask(Delete1Activity activity, String accountType) {
        this.activity = activity;
        this.accountType = accountType;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getService(AccountApi.class);
        HashMap<String, Object> params = new HashMap<>();
        // accountType is sent as given; onResult treats exactly "phone" as a phone and any other
        // value as an email.
        params.put("accountType", accountType);
        subscriber.onNext(api.request("/member/deleteAccountSendVerifyCode.json", params));
    }

    @Override
    public void onResult(Object object) {
        HttpResult httpResult = (HttpResult) object;
        if (httpResult.success) {
            Intent intent = new Intent(activity, Delete2Activity.class);
            // equals is called on accountType, so it must not be null.
            if (accountType.equals("phone")) {
                // Joins the country code, a plus sign and the number; for example, code 86 and
                // phone 1234 give "86+1234".
                intent.putExtra("context", activity.countryCode + "+" + activity.phone);
            } else {
                intent.putExtra("context", activity.email);
            }
            activity.startActivity(intent);
        }
    }
}
