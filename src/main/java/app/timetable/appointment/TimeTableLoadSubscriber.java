/*
 * The background step emits the response body, or null on failure. onResult parses the body into
 * the static MyTimeTableActivity.dayLists, which it shares with that activity, and then calls
 * setupTable on the helper's activity. The lists are refilled in place, so any code holding them
 * sees the new slots.
 */
package app.timetable.appointment;

import android.annotation.TargetApi;
import android.os.Build;

import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeTableActivity;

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
import app.fennodex.core.AppLog;

/**
 * Loads the viewer's timetable, sorts its slots into MyTimeTableActivity.dayLists with one
 * list per upcoming date, then rebuilds the table.
 */
public class TimeTableLoadSubscriber extends BackgroundTask {
    public final MyTimeTableHelper helper;

    public TimeTableLoadSubscriber(MyTimeTableHelper helper) {
        this.helper = helper;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTimetable("");
        // The body is logged before success is checked, so result.data must be non-null even for a
        // failed request.
        AppLog.logError("_____getMsg_________", result.data.toString());
        String msg = result.success ? result.data.toString() : null;
        s.onNext(msg);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onResult(Object r) {
        String msg = (String) r;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            JSONArray timetableAppointments = jsonObject.getJSONArray("timetableAppointments");
            List<String> next5Dates = DateUtils.getNextFiveDates();
            // Every existing day list is emptied first. A reload therefore replaces the slots
            // instead of adding to them, and a day with no slot ends up empty.
            for (int c = 0; c < MyTimeTableActivity.dayLists.size(); c++) {
                MyTimeTableActivity.dayLists.get(c).clear();
            }
            String status;
            String end;
            String begin;
            HashMap<String, Object> acississList;
            // List i pairs with date i, so dayLists needs at least as many lists as there are
            // dates. Every slot is checked against every date, for example 5 dates × 40 slots =
            // 200 checks.
            for (int i = 0; i < next5Dates.size(); i++) {
                for (int j = 0; j < timetableAppointments.length(); j++) {
                    JSONObject bB = timetableAppointments.getJSONObject(j);
                    // Each pass builds a fresh map holding status, begin, end and the appointments
                    // array as raw JSON text from getString.
                    acississList = new HashMap<String, Object>();
                    status = bB.getString("status");
                    end = bB.getString("end");
                    begin = bB.getString("begin");
                    String appointments = bB.getString("appointments");

                    acississList.put("status", status);
                    acississList.put("end", end);
                    acississList.put("appointments", appointments);
                    acississList.put("begin", begin);
                    // A slot is kept only where toDayKey(begin) equals date i. A slot keyed to the
                    // third date lands in dayLists.get(2); one that matches no date in the list is
                    // dropped.
                    String beginDate = StringUtils.toDayKey(begin);
                    if (beginDate.equals(next5Dates.get(i))) {
                        MyTimeTableActivity.dayLists.get(i).add(acississList);
                    }
                }
            }
            // setupTable runs only after all lists are filled. A JSONException skips it and leaves
            // the lists cleared or partly filled.
            helper.activity.setupTable();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
