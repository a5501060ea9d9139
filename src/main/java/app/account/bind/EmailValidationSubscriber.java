/*
 * Checks an email address with the validation endpoint and, if the server accepts it, moves to
 * Bind3Activity with the bind type and the address. The address is normalized both for the request
 * and for the extra passed on.
 */
package app.account.bind;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.My.bind.Bind2Activity;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind3Activity;

import app.api.model.HttpResult;
import app.api.service.FmreadApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import java.util.HashMap;

import rx.Subscriber;

public class EmailValidationSubscriber extends BackgroundTask {

    public final Bind2Activity activity;
    public final String email;

    public EmailValidationSubscriber(Bind2Activity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Normalizing before sending means the server sees the same form of the address that
        // onResult forwards as "context".
        String normalized = StringUtils.normalize(email);
        HttpApi api = ApiManager.getInstance().create(FmreadApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", normalized);
        subscriber.onNext(api.request("/member/third/email/validation.json", params));
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            Intent intent = new Intent(activity, Bind3Activity.class);

            intent.putExtra("type", activity.bindType);
            intent.putExtra("context", StringUtils.normalize(email));
            activity.startActivity(intent);
        } else {
            // On failure the server's data text is shown as the toast and the user stays on
            // Bind2Activity.
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
