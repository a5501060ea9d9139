/*
 * Submits a withdrawal with the account name, account number and bank code through createWithdraw.
 * On the main thread, onResult first restores the screen's controls. It then either toasts success
 * and finishes, or re-allows submission and shows the response data as a toast.
 */
package app.pay.flow;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.PalPayActivity;
import com.garvira.fennodex.presentation.view.activity.pay.WithdrawalActivity;

import rx.Subscriber;

public class WithdrawalSubmitTask extends BackgroundTask {

    public final PalPayActivity activity;
    public final String accountName;
    public final String accountNumber;
    public final String bankCode;

    public WithdrawalSubmitTask(PalPayActivity activity, String accountName, String accountNumber, String bankCode) {
        this.activity = activity;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.bankCode = bankCode;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createWithdraw(
                accountName, accountNumber, bankCode));
    }

    @Override
    public void onResult(Object result) {
        HttpResult response = (HttpResult) result;
        // Closing the progress dialog and re-enabling the confirm button happen for both outcomes.
        activity.dismissProgressDialog();
        activity.butt_sure.setEnabled(true);
        if (response.success) {
            AppUtils2.showLongToastText(activity.getString(R.string.submitsuccess));
            activity.finish();
            // The static WithdrawalActivity.finishOnResume flag is cleared only on success, after
            // this screen finishes.
            WithdrawalActivity.finishOnResume = false;
        } else {
            // canSubmit is set back to true only on failure, because on success the screen closes.
            activity.canSubmit = true;
            AppUtils2.showLongToastText(response.data.toString());
        }
    }

}
