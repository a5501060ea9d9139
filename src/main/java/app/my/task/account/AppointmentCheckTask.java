/*
 * Runs the second account-deletion check. From the JSON it returns, it either stops the user with
 * a lesson dialog or moves on to Delete1CheckTask. SetPresenter's confirm dialog starts this task,
 * and the dialog type passed here decides where the lesson dialog's button navigates.
 */
package app.my.task.account;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AppointmentCheckTask extends BackgroundTask<HttpResult> {
    public final SetPresenter presenter;

    public AppointmentCheckTask(SetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).deleteAccountStep2());
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        HttpResult httpResult2 = httpResult;
        if (httpResult2.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult2.data.toString());
                // The flags are checked in a fixed order and the first true one wins, mapping to
                // type "1", "2" or "3". A later key is read only when every earlier one is false.
                // A missing key throws JSONException, which is logged and ends the flow without a
                // dialog.
                if (jsonObject.getBoolean("haveAppointmentRequest")) {
                    this.presenter.showLessonDialog(jsonObject.getString("haveAppointmentTips1"), "1");
                } else if (jsonObject.getBoolean("haveLessonProccess")) {
                    this.presenter.showLessonDialog(jsonObject.getString("haveLessonTips1"), "2");
                } else if (jsonObject.getBoolean("haveWithdrawCashRequest")) {
                    this.presenter.showLessonDialog(jsonObject.getString("haveWithdrawCashRequestTips1"), "3");
                } else {
                    new Delete1CheckTask(this.presenter).execute();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
