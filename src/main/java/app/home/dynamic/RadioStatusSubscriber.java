/*
 * Fetches the radio status and stores in NewHomePresenter.isFirstLoad whether it is on. The flag
 * becomes false only for the exact string "off" and true for any other value. A failed request or
 * a missing radioStatus key leaves the flag unchanged.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class RadioStatusSubscriber extends BackgroundTask {

    public final NewHomePresenter owner;

    public RadioStatusSubscriber(NewHomePresenter presenter) {
        owner = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getRadioStatus());
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult)result;
        if (httpResult.success){
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                // The comparison is case-sensitive, so "OFF" sets the flag to true.
                if (jsonObject.getString("radioStatus").equals("off")){
                    owner.isFirstLoad = false;
                }else {
                    owner.isFirstLoad = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
