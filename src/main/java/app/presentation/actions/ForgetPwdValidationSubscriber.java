/*
 * Resends the verification code from the validation screen. It reads the account from the view
 * model and the activity's cityCode, and calls addAccountVerification in the background. Only an
 * error message is emitted, or null on success.
 */
package app.presentation.actions;

import com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdValidationActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class ForgetPwdValidationSubscriber extends BackgroundTask {
    public final ForgetPwdValidationActivity activity;

    public ForgetPwdValidationSubscriber(ForgetPwdValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        final String account = activity.getViewModel().stringHolder.get();
        final String cityCode = activity.cityCode;
        final HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).addAccountVerification(account, cityCode);
        final String errorMsg = !result.success ? result.data.toString() : null;
        subscriber.onNext(errorMsg);
    }

    @Override
    public void onResult(Object obj) {
        String msg = (String) obj;
        // A null message means success and starts the activity's countdown timer; any text is
        // shown as a toast instead.
        if (msg != null) {
            activity.showToast(msg);
        } else {
            activity.countDownTimer.start();
        }
    }
}
