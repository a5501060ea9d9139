/*
 * Checks the phone-binding state off the UI thread and reports back through the handler.
 * runInBackground passes the whole HttpResult on, and onResult either opens the fragment's
 * bind-phone dialog or sends message 100. Only an unbound account whose forceBind equals "1"
 * reaches the dialog. A failed call, a bound account, any other forceBind value and malformed JSON
 * each send 100, so the handler sees exactly one outcome per check.
 */
package app.teacher.profile;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class BindStatusSubscriber extends BackgroundTask {
    public final ProfileFragment fragment;
    public final Handler handler;

    public BindStatusSubscriber(ProfileFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getBindedMobileInfo());
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult)data;
        if (result.success) {
            try {
                JSONObject json2 = new JSONObject(result.data.toString());
                boolean isBinded = json2.getBoolean("is_binded");
                if (!isBinded) {
                    String isForce = json2.getString("forceBind");
                    if (isForce.equals("1")) {
                        // The parsed JSON is handed to the dialog together with the handler, which
                        // leaves reporting in this case to the dialog.
                        fragment.showBindPhoneDialog(handler, json2);
                    } else {
                        handler.sendEmptyMessage(100);
                    }
                } else {
                    handler.sendEmptyMessage(100);
                }
            } catch (JSONException je) {
                je.printStackTrace();
                handler.sendEmptyMessage(100);
            }
        } else {
            handler.sendEmptyMessage(100);
        }
    }
}
