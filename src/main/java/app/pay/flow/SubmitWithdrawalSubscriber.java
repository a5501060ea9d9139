/*
 * Submits a withdrawal of amount to payee at account through createWithdraw, then updates the
 * TreasurePayActivity that started it. onResult first dismisses the progress dialog and enables
 * the submit button again, whatever the outcome. On success it shows the submit-success toast,
 * finishes the activity and sets WithdrawalActivity.finishOnResume to false. On failure it sets
 * submitAllowed back to true and shows the reply data as a toast.
 */
package app.pay.flow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.TreasurePayActivity;
import com.garvira.fennodex.presentation.view.activity.pay.WithdrawalActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class SubmitWithdrawalSubscriber extends BackgroundTask<HttpResult> {

    public final TreasurePayActivity activity;
    public final String payee;
    public  final String amount;
    public  final String account;

    public SubmitWithdrawalSubscriber(TreasurePayActivity activity, String payee, String amount, String account) {
        this.activity = activity;
        this.payee = payee;
        this.amount = amount;
        this.account = account;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subsr) throws Throwable {
        RemoteApi remoteApi= InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult output=remoteApi.createWithdraw(payee,amount,account);
        subsr.onNext(output);
    }

    @Override
    public void onResult(HttpResult output) {
        activity.dismissProgressDialog();
        activity.submitView.setEnabled(true);//提交按钮可以点击
        if (output.success) {
            AppUtils2.showLongToastText(activity.getString(R.string.submitsuccess));
            activity.finish();
            WithdrawalActivity.finishOnResume = false;
        } else {
            // This lets the user submit again after a failed attempt. On success the flag is left
            // unchanged because the activity is finishing.
            activity.submitAllowed = true;
            AppUtils2.showLongToastText(output.data.toString());
        }


    }
}
