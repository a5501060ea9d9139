/*
 * Asks the server whether the member has an email bound, then either posts a message to the
 * NoticeAdapter's handler or opens Bind2Activity with type "email". runInBackground sends the
 * request with an empty parameter map while holding a lock on the registry's RemoteApi instance,
 * and passes the HttpResult to the subscriber. onResult then parses that result's data as JSON and
 * picks one of the two outcomes.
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

public class CheckBindedEmailCallback extends BackgroundTask {
    public final NoticeAdapter outer;

    public CheckBindedEmailCallback(NoticeAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result;
        // The lock object is the shared RemoteApi instance, so this request runs one at a time
        // with any other code that synchronizes on that same object.
        synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            UserApi api = ApiManager.getInstance().getApi(UserApi.class);
            HashMap<String, Object> params = new HashMap<>();
            result = api.postResult("/member/binded_email.json", params);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult<String> last = ((HttpResult<String>) data);
        // A failed result does nothing, and so does a JSONException from bad JSON or a missing
        // isBinded_Email key; that case only prints the stack trace, and no message is sent and no
        // screen opens.
        if (last.success) {
            try {
                JSONObject jsonResponse = new JSONObject(last.data.toString());
                boolean isSuccess = jsonResponse.getBoolean("isBinded_Email");
                if (isSuccess) {
                    // obtainMessage returns a Message already targeted at outer.handler, and the
                    // handler decides what code 2453 does with the string placed in obj.
                    Message message = outer.handler.obtainMessage();
                    message.obj = outer.context.getString(R.string.aboudsdsfdsfsdt);
                    message.what = 2453;
                    outer.handler.sendMessage(message);
                } else {
                    Intent intent = new Intent(outer.context,
                            Bind2Activity.class);
                    intent.putExtra("type", "email");
                    outer.context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
