/*
 * Loads the timetable and sorts its appointments into per-day lists on the select-time screen.
 * runInBackground calls RemoteApi.getTimetable, logs the data and emits it, or null on failure.
 * onResult empties every list in activity.dayLists and puts each appointment into the list whose
 * index matches its begin date among DateUtils.getNextFiveDates. It then calls setupTimeTable to
 * redraw.
 */
package app.invitation.presenter;

import android.annotation.TargetApi;
import android.os.Build;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TimetableParseTask extends BackgroundTask {


    public final SelectTimePresenter presenter;

    public TimetableParseTask(SelectTimePresenter selectTimePresenter) {
        this.presenter = selectTimePresenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTimetable("");
        AppLog.logError("_____getMsg_________", result.data.toString());
        subscriber.onNext(result.success ? result.data.toString() : null);
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onResult(Object msg) {

        String msgTemp = (String) msg;
        try {
            // The body and its timetableAppointments array are read before any list is cleared. A
            // body missing that array therefore leaves the day lists and the table as they were.
            JSONObject j = new JSONObject(msgTemp);
            JSONArray timetableAppointments222 = j.getJSONArray("timetableAppointments");

            List<String> nextFiveDates = DateUtils.getNextFiveDates();

            for (int i = 0; i < presenter.activity.dayLists.size(); i++) {
                List<HashMap<String, Object>> da = presenter.activity.dayLists.get(i);
                da.clear();
            }

            //遍历数据：
            for (int i = 0; i < nextFiveDates.size(); i++) {
                for (int k = 0; k < timetableAppointments222.length(); k++) {
                    JSONObject jsonObject = timetableAppointments222.getJSONObject(k);

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("status", jsonObject.getString("status"));
                    map.put("end", jsonObject.getString("end"));

                    String begin = jsonObject.getString("begin");
                    String appointments = jsonObject.getString("appointments");
                    map.put("appointments", appointments);
                    map.put("begin", begin);
                    if (StringUtils.getDatePart(begin).equals(nextFiveDates.get(i))) {
                        List<HashMap<String, Object>> da = presenter.activity.dayLists.get(i);
                        da.add(map);
                    }
                }
            }

            // Reached only when parsing finishes. A failure partway through leaves the lists
            // partly filled and the table not redrawn.
            presenter.activity.setupTimeTable();

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
