/*
 * Reads the radio status and sets owner.showRadio: it becomes false only when radioStatus is
 * exactly "off" and true for any other value. A failed request or a JSON error leaves showRadio
 * unchanged.
 */
package app.home.dynamic;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class NewdynamicRadioStatusSubscriber extends BackgroundTask {
    public final NewdynamicPresenter owner;

    public NewdynamicRadioStatusSubscriber(NewdynamicPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getRadioStatus();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {
            try {
                JSONObject json = new JSONObject(result.data.toString());
                // The comparison is case-sensitive, so "OFF" would set showRadio to true.
                if (json.getString("radioStatus").equals("off")) owner.showRadio = false;
                else owner.showRadio = true;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
