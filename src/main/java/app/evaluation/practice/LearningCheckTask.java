/*
 * Asks the server whether the member's account is bound and opens the matching screen.
 * runInBackground emits the getBindedInfo HttpResult, and onResult parses its data as a JSON
 * object and reads isBinded. A bound account goes to LearningActivity; any other goes to
 * Bind1Activity.
 */
package app.evaluation.practice;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.LearningActivity;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind1Activity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.LearninglanguageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LearningCheckTask extends BackgroundTask {

    public final LearninglanguageActivity activity;

    public LearningCheckTask(LearninglanguageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        sub.onNext(InstanceRegistry.get(RemoteApi.class).getBindedInfo());
    }

    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        if (result.success) {
            try {
                JSONObject data = new JSONObject(result.data.toString());
                // getBoolean throws if the key is missing or not boolean-like, and in that case no
                // screen is started.
                boolean isBinded = data.getBoolean("isBinded");
                if (isBinded) {
                    activity.startActivity(new Intent(activity, LearningActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, Bind1Activity.class));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // On failure the server's data text is toasted and the user stays on the current
            // screen.
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
