/*
 * Fetches the server's timetable date list, has the home presenter turn it into an ordered map,
 * and pairs each of its keys with the start of a local day in epoch seconds. The first key gets
 * today, the next tomorrow, and so on. The resulting JSON object is handed to
 * TimetableUploadSubscriber, which onResult starts.
 */
package app.home.dynamic;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.fennodex.core.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TimetableDateSubscriber extends BackgroundTask {

    public final HomePresenter owner;

    public TimetableDateSubscriber(HomePresenter presenter) {
        owner = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        AccountApi accountApi = ApiManager.getInstance().getApi(AccountApi.class);
        subscriber.onNext(accountApi.postResult("common/timetable_date_list.json", new HashMap<>()));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult)result;
        try {
            JSONArray valueSet = new JSONArray(httpResult.data.toString());
            // The LinkedHashMap keeps buildEmptyDateMap's insertion order, and that order decides
            // which key gets which day.
            LinkedHashMap<String, Object> empty = owner.buildEmptyDateMap(valueSet);
            int index = 0;
            HashMap<String, String> map2 = new HashMap<>();
            for (Map.Entry<String, Object> set : empty.entrySet()) {
                String entryKey = set.getKey();
                // The current time is read again for each entry, so a run that crosses midnight
                // shifts the remaining keys by one day.
                ZonedDateTime zonedDateTime = ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault());
                // Midnight in the device time zone, plus index days. Example: at index 2, a run at
                // 15:00 gives midnight two days later.
                ZonedDateTime newTime = zonedDateTime.truncatedTo(ChronoUnit.DAYS).plusDays(index);
                long timeInMillis = Date.from(newTime.toInstant()).getTime();
                // Milliseconds divided by 1000, stored as a decimal string of seconds.
                map2.put(entryKey, timeInMillis / 1000 + "");
                index++;
            }
            AppLog.logError("_______toString____", map2.toString());
            new TimetableUploadSubscriber(owner, new JSONObject(map2).toString()).start2();
        } catch (JSONException e) {
            // If parsing fails, no upload is started.
            e.printStackTrace();
        }
    }

}
