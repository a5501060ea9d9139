/*
 * Fetches the radio status and stores it in the host presenter's enabled flag: "off" sets it to
 * false, and any other string sets it to true. A failed call or unparsable data leaves the flag as
 * it was.
 */
package app.home.dynamic;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class RadioStatusTask extends BackgroundTask {
    public final HomePresenter host;

    public RadioStatusTask(HomePresenter presenter) {
        host = presenter;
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
                JSONObject jsonObject = new JSONObject(result.data.toString());
                // The comparison is exact, so "OFF" or "Off" count as enabled.
                if (jsonObject.getString("radioStatus").equals("off")) {
                    host.enabled = false;
                } else {
                    host.enabled = true;
                }
            } catch (JSONException j) {
                j.printStackTrace();
            }
        }
    }
}
