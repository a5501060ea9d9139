/*
 * Asks the server which contacts the account is bound to and, if a phone or an email is bound,
 * opens Delete1Activity. runInBackground fetches the status; onResult parses data as a JSON object
 * and picks the branch.
 */
package app.account.action.task;

import android.content.Intent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.Delete1Activity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.DeleteAccountActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CheckAccountBindingTask extends BackgroundTask {
    public final DeleteAccountActivity activity;

    public CheckAccountBindingTask(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getBindedStatus();
        subscriber.onNext(httpResult);
    }

    @Override
    public void onResult(Object object) {
        HttpResult httpResult = (HttpResult) object;
        if (httpResult.success) {
            try {
                JSONObject obj = new JSONObject(httpResult.data.toString());
                // Phone is tested first, but both branches start the same screen with the same
                // extra. The order only matters because a missing binded_phone key throws
                // JSONException before binded_email is read.
                if (obj.getBoolean("binded_phone")) {
                    final Intent intent = new Intent(activity, Delete1Activity.class);
                    // The whole status object travels as a string under the extra key "context".
                    intent.putExtra("context", obj.toString());
                    activity.startActivity(intent);
                } else if (obj.getBoolean("binded_email")) {
                    final Intent intent = new Intent(activity, Delete1Activity.class);
                    intent.putExtra("context", obj.toString());
                    activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
