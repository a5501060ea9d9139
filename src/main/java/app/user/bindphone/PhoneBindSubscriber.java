package app.user.bindphone;

import com.garvira.fennodex.presentation.view.activity.My.bindphone.BingPhoneActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Sends the verification code to the phone being bound again.
 */
public class PhoneBindSubscriber extends BackgroundTask {

    public final BingPhoneActivity activity;
    public final String phone;

    public PhoneBindSubscriber(BingPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).queryMemberList(phone, null, activity.cityCode));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (!httpResult.success) {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
