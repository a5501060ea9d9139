package app.user.bindphone;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhonePasswordActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ThirdPartyApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import rx.Subscriber;

/**
 * Binds the checked phone or email, with the new login password, to the third-party account the
 * user signed in with ("id" and "token"); then the login is stored and the main screen opens.
 */
public class OpenIdBindSubscriber extends BackgroundTask {

    public final BindPhonePasswordActivity activity;
    public final String password;

    public OpenIdBindSubscriber(BindPhonePasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        String url = "phone".equals(activity.phoneType) ? "/member/third/phone/update.json" : "/member/third/email/update.json";
        String code = activity.getIntent().getStringExtra("messcode");
        HttpResult result = ApiManager.getInstance().getApi(ThirdPartyApi.class)
                .postResult(url, AppHelper.createTwoEntryMap("code", code, "pwd", password));
        if (result.success) {
            InstanceRegistry.getInstance(RemoteApi.class).saveLoginState(activity.userId, activity.token);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object obj) {
        HttpResult result = (HttpResult) obj;
        if (result.success) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("type", "LoginActivity");
            activity.startActivity(intent);
        } else {
            activity.showErrorDialog(result.data.toString());
        }
    }
}
