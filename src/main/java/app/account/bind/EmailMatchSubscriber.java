/*
 * Sends the verification code for an email bind to the match endpoint. On success it opens
 * Bind4Activity with the bind type, the code and the activity's context value; on failure it shows
 * the server's message as a toast.
 */
package app.account.bind;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.My.bind.Bind3Activity;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind4Activity;

import app.api.model.HttpResult;
import app.api.service.FmreadApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import java.util.HashMap;

import rx.Subscriber;

public class EmailMatchSubscriber extends BackgroundTask {

    public final Bind3Activity activity;
    public final String code;

    public EmailMatchSubscriber(Bind3Activity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpApi api = ApiManager.getInstance().create(FmreadApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        subscriber.onNext(api.request("/member/third/email/match.json", params));
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            Intent intent = new Intent(activity, Bind4Activity.class);

            intent.putExtra("type", activity.bindType);
            intent.putExtra("context", code);
            intent.putExtra("phone", activity.context);
            activity.startActivity(intent);
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
