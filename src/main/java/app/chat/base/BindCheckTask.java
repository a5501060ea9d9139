/*
 * Checks whether the member is bound. It asks the remote API for bind info by id. When the reply
 * says not bound, onResult opens Bind1Activity from the helper's activity; when the call fails, it
 * toasts the reply text.
 */
package app.chat.base;

import android.content.Intent;
import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.My.bind.Bind1Activity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BindCheckTask extends BackgroundTask {

    /**
     * Supplies the activity used as the context for launching the bind screen.
     */
    public final MainStartupHelper helper;
    public final String bindedId;


    @Override
    public void runInBackground(Subscriber sub2) throws Throwable {

        // Passes the raw HttpResult to the subscriber, and onResult casts its argument back to
        // HttpResult.
        sub2.onNext(InstanceRegistry.getInstance(RemoteApi.class)
                .getBindedInfoById(bindedId));

    }

    public BindCheckTask(MainStartupHelper helper, String bindedId) {
        this.helper = helper;
        this.bindedId = bindedId;

    }


    @Override
    public void onResult(Object data) {
        HttpResult httpResult = (HttpResult) data;
        Log.e("_____asdsadsadsadasd__", httpResult.data.toString());

        if (httpResult.success) {
            try {
                JSONObject jb = new JSONObject(httpResult.data.toString());
                // If the reply has no isBinded key, getBoolean throws JSONException, so nothing is
                // launched and only the stack trace is printed.
                if (!jb.getBoolean("isBinded")) {
                    helper.activity.startActivity(new Intent(helper.activity, Bind1Activity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());

        }

    }


}
