package app.user.bindphone;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhonePasswordActivity;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BingPhoneActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.fennodex.core.AppUtils2;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Checks the code that was sent to the phone or email; a valid one leads to setting the login
 * password, with every extra so far and the code as "messcode".
 */
public class MessageCodeSubscriber extends BackgroundTask {

    public final BingPhoneActivity activity;
    public final String code;

    public MessageCodeSubscriber(BingPhoneActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).checkValidCode(code).success);
    }

    @Override
    public void onResult(Object valid) {
        if ((Boolean) valid) {
            Intent intent = activity.getIntent();
            intent.setClass(activity, BindPhonePasswordActivity.class);
            intent.putExtra("messcode", code);
            activity.startActivity(intent);
        } else {
            AppUtils2.showLongToastRes(R.string.tip_invalid_code);
        }
    }
}
