/*
 * Asks the server whether the current member has a bound phone and acts on the answer.
 * runInBackground posts "/member/binded_phone.json" with no parameters through the UserApi service
 * and emits the HttpResult. onResult then parses its data as JSON. When isBinded_Phone is true, a
 * string resource goes to the owning NoticeAdapter's handler as code 2453. Otherwise Bind2Activity
 * starts with type "phone".
 */
package app.feed.ui;

import android.content.Intent;
import android.os.Message;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind2Activity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.UserApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

public class BindPhoneTask extends BackgroundTask {
    private final NoticeAdapter owner;

    public BindPhoneTask(NoticeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result;
        // The request runs while holding the lock of the shared RemoteApi instance, so it cannot
        // overlap other code that locks the same object.
        synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            HttpApi api = ApiManager.getInstance().getService(UserApi.class);
            result = api.request("/member/binded_phone.json", new HashMap<>());
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        // A failed result is ignored, with no message and no activity; a data parse error is only
        // logged.
        if (result.success) {

            try {
                if (new JSONObject(result.data.toString()).getBoolean("isBinded_Phone")) {
                    Message message = owner.handler.obtainMessage();
                    message.obj = owner.context.getString(com.garvira.fennodex.R.string.abouddsdssdsfdsfsdt);
                    message.what = 2453;
                    owner.handler.sendMessage(message);
                } else {
                    Intent intent = new Intent(owner.context, Bind2Activity.class);
                    intent.putExtra("type", "phone");
                    owner.context.startActivity(intent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
