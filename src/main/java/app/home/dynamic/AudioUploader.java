package app.home.dynamic;

import android.icu.text.SimpleDateFormat;

import java.util.Date;
import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

/**
 * Posts the base string, the local time and the zone value to "common/tupload.json", then starts
 * TimetableDateSubscriber.
 */
public class AudioUploader extends BackgroundTask {

    public final HomePresenter dataSource;
    public final String baseName;

    public AudioUploader(HomePresenter dataSource, String osTime) {
        this.dataSource = dataSource;
        this.baseName = osTime;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        AccountApi accountApi = ApiManager.getInstance().getApi(AccountApi.class);
        HashMap map = AppHelper.createSingleEntryMap("base", baseName);
        Date date = new Date();
        // Local time to the second in the device's default zone, on a 24-hour clock because of HH.
        map.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
        map.put("time0WithZone", accountApi.getTodayZeroTime());
        subscriber.onNext(accountApi.postResult("common/tupload.json", map));
    }

    @Override
    public void onResult(Object value) {
        HttpResult body = (HttpResult) value;
        // TimetableDateSubscriber starts whatever the response was, because the result is never inspected.
        new TimetableDateSubscriber(dataSource).start2();
    }
}
