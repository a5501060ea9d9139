/*
 * Checks whether the account has open matters that block deletion. It shows a tip dialog for the
 * first blocker found, or continues to DeleteAccountActivity.confirmDeleteLikers when there is
 * none. Failed results are ignored.
 */
package app.account.action.task;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.DeleteAccountActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CheckAccountDeletableTask extends BackgroundTask {
    public final DeleteAccountActivity activity;

    public CheckAccountDeletableTask(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).deleteAccountStep2();
        subscriber.onNext(httpResult);
    }

    @Override
    public void onResult(Object object) {
        HttpResult httpResult = (HttpResult) object;
        if (httpResult.success) {
            try {
                JSONObject obj = new JSONObject(httpResult.data.toString());
                // Flags are checked in a fixed order (appointment, lesson, withdrawal) and only
                // the first true one is shown, tagged "1", "2" or "3". For example, if the lesson
                // and withdrawal flags are both true, the lesson tip appears with "2".
                if (obj.getBoolean("haveAppointmentRequest")) {
                    activity.showDeleteSuccessDialog(obj.getString("haveAppointmentTips1"), "1");
                } else if (obj.getBoolean("haveLessonProccess")) {
                    activity.showDeleteSuccessDialog(obj.getString("haveLessonTips1"), "2");
                } else if (obj.getBoolean("haveWithdrawCashRequest")) {
                    activity.showDeleteSuccessDialog(obj.getString("haveWithdrawCashRequestTips1"), "3");
                } else {
                    // Reached only when all three flags are false.
                    DeleteAccountActivity.confirmDeleteLikers(activity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
