package app.user.bindphone;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhoneActivity;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BingPhoneActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Sends a verification code to the email being bound, then goes on to code entry with the
 * third-party extras this screen was given.
 */
public class BindEmailSubscriber extends BackgroundTask {

    public final BindPhoneActivity activity;
    public final String email;

    public BindEmailSubscriber(BindPhoneActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).queryMemberList(null, email, ""));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            Intent intent = activity.getIntent();
            intent.setClass(activity, BingPhoneActivity.class);
            intent.putExtra("phonetype", "email");
            intent.putExtra("type", activity.bindType);
            intent.putExtra("context", email);
            activity.startActivity(intent);
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
