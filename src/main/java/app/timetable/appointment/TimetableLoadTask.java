/*
 * Fetches a timetable and sorts its appointments into the activity's per-day columns for the next
 * five dates, then redraws the table. runInBackground passes on the response data as a string, or
 * null on failure. onResult clears every list in the static UserTableActivity.allColumns. Then,
 * for each date key, it adds each appointment whose begin falls on that day to the column with the
 * same index. A JSONException anywhere stops the run before initTimeTable is called.
 */
package app.timetable.appointment;

import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.StringUtils;

public class TimetableLoadTask extends BackgroundTask {
    public final UserTimetablePresenter presenter;
    public final String timetableId;

    public TimetableLoadTask(UserTimetablePresenter presenter, String timetableId) {
        this.presenter = presenter;
        this.timetableId = timetableId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult<String> result = remoteApi.getTimetable(timetableId);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String result1 = (String) result;
        try {
            JSONObject json = new JSONObject(result1);
            JSONArray arr = json.getJSONArray("timetableAppointments");
            List<String> dateKeys = DateUtils.getNextFiveDates();
            // Clearing first keeps a reload from stacking entries on top of old ones; allColumns
            // is static, so every user of it sees the change.
            for (int d = 0; d < UserTableActivity.allColumns.size(); d++) UserTableActivity.allColumns.get(d).clear();
            for (int d = 0; d < dateKeys.size(); d++) {
                // Every appointment is parsed again for each date, so the work is dates times
                // appointments. Each column keeps the server's order.
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject ob = arr.getJSONObject(i);

                    HashMap<String, Object> info = new HashMap<String, Object>();
                    info.put("status", ob.getString("status"));
                    info.put("end", ob.getString("end"));
                    String begin = ob.getString("begin");

                    info.put("appointments", ob.getString("appointments"));
                    info.put("begin", begin);
                    // Matches only when formatDay produces the same text as the keys from
                    // getNextFiveDates. For example, an appointment beginning on the third key's
                    // day lands in column 2.
                    if (StringUtils.formatDay(begin).equals(dateKeys.get(d))) {
                        try {
                            // If allColumns has fewer lists than there are date keys, appointments
                            // for the extra dates are dropped without notice.
                            UserTableActivity.allColumns.get(d).add(info);
                        } catch (IndexOutOfBoundsException e) {
                        }
                    }
                }
            }


            presenter.activity.initTimeTable();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
