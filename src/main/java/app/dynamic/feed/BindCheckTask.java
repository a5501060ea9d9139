/*
 * Fetches the account's bound-mobile info through RemoteApi in the background and then decides
 * whether the feed must show a bind-phone dialog. runInBackground emits the HttpResult, and
 * onResult parses its data as JSON. Only an unbound account whose forceBind is "1" reaches
 * callback.showBindPhoneDialog. A failed request, a bound account, a bind that is not forced, or a
 * JSONException each send empty message 100 to the handler instead.
 */
package app.dynamic.feed;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class BindCheckTask extends BackgroundTask {

    public final DynamicFeedFragment callback;
    public final Handler handler;

    public BindCheckTask(DynamicFeedFragment callback, Handler handler) {

        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {

        sub.onNext(InstanceRegistry.getInstance(RemoteApi.class).getBindedMobileInfo());
    }

    @Override
    public void onResult(Object tag) {

        HttpResult result = (HttpResult) tag;
        if (result.success) {
            try {

                JSONObject jsonObject = new JSONObject(result.data.toString());
                if (!jsonObject.getBoolean("is_binded")) {
                    if (jsonObject.getString("forceBind").equals("1"))
                        callback.showBindPhoneDialog(handler, jsonObject);
                    else
                        handler.sendEmptyMessage(100);
                } else
                    handler.sendEmptyMessage(100);

            } catch (JSONException e) {
                e.printStackTrace();
                // A missing is_binded or forceBind key throws JSONException, which falls back to
                // message 100 so the handler is still signalled.
                handler.sendEmptyMessage(100);
            }
        } else
            handler.sendEmptyMessage(100);
    }
}
