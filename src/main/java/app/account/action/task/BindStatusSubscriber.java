/*
 * Asks the remote API for the account's bind info and routes the user from the settings screen. A
 * bound account goes to the change-password screen and an unbound one goes to the first bind step.
 * runInBackground emits the whole HttpResult, and onResult reads its success flag and its data.
 */
package app.account.action.task;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ChangePasswordActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.SetActivity;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind1Activity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BindStatusSubscriber extends BackgroundTask {

    public final SetActivity activity;

    public BindStatusSubscriber(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The full result is passed on, not just its data, because onResult needs the success flag
        // to choose between navigating and showing the server's message.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getBindedInfo();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            try {
                // data is turned back into text with toString and parsed as a JSON object; a
                // missing or non-boolean isBinded throws, is only logged, and no screen opens.
                JSONObject jb = new JSONObject(result.data.toString());
                boolean isBinded = jb.getBoolean("isBinded");

                if (isBinded) {
                    CommonUtils.startActivityWithExtras(activity, ChangePasswordActivity.class, null, false);
                } else {
                    activity.startActivity(new Intent(activity, Bind1Activity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
