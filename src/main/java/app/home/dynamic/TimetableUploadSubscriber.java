/*
 * Posts the day map built by TimetableDateSubscriber to the timetable upload endpoint. The map is
 * URL-encoded as dateJson and sent with today's zero time from AccountApi. The presenter argument
 * is not kept, and onResult does nothing with the response.
 */
package app.home.dynamic;

import java.net.URLEncoder;
import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

import rx.Subscriber;

public class TimetableUploadSubscriber extends BackgroundTask {

    public final String payload;

    public TimetableUploadSubscriber(HomePresenter presenter, String payload) {
        this.payload = payload;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        AccountApi accountApi = ApiManager.getInstance().getApi(AccountApi.class);
        HashMap<String, Object> args = new HashMap<>();
        // The one-argument URLEncoder.encode uses the platform's default charset.
        args.put("dateJson", URLEncoder.encode(payload));
        args.put("time0WithZone", accountApi.getTodayZeroTime());
        subscriber.onNext(accountApi.postResult("common/timetable_date_upload.json", args));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult)result;
    }

}
