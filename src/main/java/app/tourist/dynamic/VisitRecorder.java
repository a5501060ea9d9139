/*
 * Reports a guest visit in the background, sending the device id and the stored latitude and
 * longitude to the visits endpoint. onResult ignores the reply and calls onVisitRecorded, an empty
 * hook that a subclass can override.
 */
package app.tourist.dynamic;

import app.helper.AppHelper;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.DynamicApi;
import app.media.files.AppUtil;
import app.media.files.BackgroundTask;

import java.util.HashMap;

import rx.Subscriber;

public class VisitRecorder extends BackgroundTask {

    public VisitRecorder(TouristHomeListLoader activity) {

    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        String lat = AppHelper.buildSdkString("user_location", "lat", "");
        String lon = AppHelper.buildSdkString("user_location", "lon", "");
        // Concatenating with "" makes the device id a string, and a null id becomes the text
        // "null".
        String deviceId = "" + AppUtil.getDeviceId();
        HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
        HashMap<String, String> params = AppHelper.createTwoEntryMap("deviceId", deviceId, "longitude", lon);
        params.put("latitude", lat);
        subscriber.onNext(api.request("/guest/visit/add.json", params));
    }

    @Override
    public void onResult(Object result) {
        onVisitRecorded();
    }

    public void onVisitRecorded() {

    }


}
