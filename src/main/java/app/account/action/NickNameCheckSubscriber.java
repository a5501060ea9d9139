/*
 * Checks a new nickname with the server and either saves it or shows why it was refused.
 * runInBackground emits the whole HttpResult. On success, onResult reads a JSON object whose valid
 * flag decides the path. If valid is true, it starts NickNameSaveSubscriber with the same
 * nickname. If false, it sends the reason text to the activity's handler: reasonCn when the app
 * language is "zh", reasonEn otherwise. A failed request sends the response data text to the same
 * handler.
 */
package app.account.action;

import android.os.Message;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditNameActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class NickNameCheckSubscriber extends BackgroundTask {
    public final EditNameActivity activity;
    public final String nickname;

    public NickNameCheckSubscriber(EditNameActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).checkNickname(this.nickname);
        subscriber.onNext(r);
    }

    @Override
    public void onResult(Object result) {
        HttpResult r = (HttpResult) result;
        if (r.success) {
            try {
                JSONObject jo = new JSONObject(r.data.toString());
                if (jo.getBoolean("valid")) {
                    new NickNameSaveSubscriber(activity, nickname).execute();
                } else {
                    if (Application.getLanguage().equals("zh")) {
                        // obtainMessage takes a Message already targeted at this handler, and only
                        // obj is filled.
                        Message msg = activity.handler.obtainMessage();
                        msg.obj = jo.getString("reasonCn");
                        activity.handler.sendMessage(msg);
                    } else {
                        Message msg = activity.handler.obtainMessage();
                        msg.obj = jo.getString("reasonEn");
                        activity.handler.sendMessage(msg);
                    }
                }
            } catch (JSONException e) {
                // A reply missing valid or the needed reason field ends here, so nothing is shown
                // or saved.
                e.printStackTrace();
            }
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.obj = r.data.toString();
            activity.handler.sendMessage(msg);
        }
    }
}
