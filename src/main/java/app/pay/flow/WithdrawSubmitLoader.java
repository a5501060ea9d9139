/*
 * Submits a withdrawal with the given account name, number and bank, then updates
 * WeChawithdrawalActivity from the result. On success the screen closes and
 * WithdrawalActivity.finishOnResume is cleared. On failure the screen stays open and submission is
 * allowed again.
 */
package app.pay.flow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.WeChawithdrawalActivity;
import com.garvira.fennodex.presentation.view.activity.pay.WithdrawalActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class WithdrawSubmitLoader extends BackgroundTask {

    public final WeChawithdrawalActivity activity;
    /**
     * The account details are fixed at construction and sent unchanged in runInBackground.
     */
    public final String accountName;
    public final String accountNumber;
    public final String bankName;

    public WithdrawSubmitLoader(WeChawithdrawalActivity activity, String accountName, String accountNumber, String bankName) {
        this.activity = activity;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.bankName = bankName;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createWithdraw(accountName, accountNumber, bankName));
    }

    @Override
    public void handleResult(Object value) {
        HttpResult result = (HttpResult) value;
        // The progress dialog and button are restored before branching, so both outcomes leave the
        // form usable.
        activity.dismissProgressDialog();
        activity.submitButton.setEnabled(true);
        if (result.success) {
            AppUtils2.showLongToastText(activity.getString(R.string.submitsuccess));
            activity.finish();
            WithdrawalActivity.finishOnResume = false;
        } else {

            // This reopens submission so the user can retry after the server message is shown.
            activity.canSubmit=true;
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
