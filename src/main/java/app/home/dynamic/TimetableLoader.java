package app.home.dynamic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.timetable.appointment.TimeTablePresenter;

import rx.Subscriber;

/**
 * Fetches the timetable for one appointment id, stores the parsed date map in the static
 * TimeTablePresenter.dayMap, then starts an AudioUploader.
 */
public class TimetableLoader extends BackgroundTask {

    public final HomePresenter dataSource;
    public final String key;

    public TimetableLoader(HomePresenter dataSource, String appointmentId) {
        this.dataSource = dataSource;
        this.key = appointmentId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult body = api.getTimetable(key);
        // A failed call emits null instead of the payload, so onResult has to handle a missing
        // string.
        subscriber.onNext(body.success ? body.data.toString() : null);
    }

    @Override
    public void onResult(Object value) {
        String json = (String) value;
        // Parse errors are only printed, and dayMap then keeps whatever it held before.
        try {
            JSONObject top = new JSONObject(json);
            JSONArray arr = top.getJSONArray("timetableAppointments");
            TimeTablePresenter.dayMap = dataSource.buildDateMap(arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The upload starts whether or not the timetable could be parsed.
        String time = dataSource.todayMillisString();
        new AudioUploader(dataSource, AppHelper.concatStrings(time, "")).start2();
    }
}
