/*
 * Fetches a user's timetable in the background and rebuilds one card per day in the activity's
 * screening layout. runInBackground returns the response data as a string, or null on failure.
 * onResult walks view.beginDates, labels each day, and filters that day's open future slots into a
 * grid wired to AppointmentItemClickListener. Only cards that have slots are shown. The progress
 * dialog is closed both on a null result and after parsing.
 */
package app.timetable.appointment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyGridView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.NewUserTimeTabBinding;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TimetableLoader extends BackgroundTask {
    public final NewUserTimeTableHelper view;
    public final String userId;

    public TimetableLoader(NewUserTimeTableHelper view, String userId) {
        this.view = view;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult response = InstanceRegistry.getInstance(RemoteApi.class).getTimetable(userId);
        subscriber.onNext(response.success ? response.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String timetableJsonString = (String) result;
        // A failed fetch leaves the cards already shown in place and only closes the progress
        // dialog.
        if (timetableJsonString == null) {
            view.activity.dismissProgressDialog();
            return;
        }
        try {
            JSONObject jsonTemp = new JSONObject(timetableJsonString);
            // serCurTime is the server's clock; the slot filter below checks it alongside the
            // device clock.
            long serCurTime = jsonTemp.getLong("serCurTime");
            JSONArray timetableArray = jsonTemp.getJSONArray("timetableAppointments");
            // Both are cleared before the loop, so a reload does not stack duplicate day cards.
            view.dayViews.clear();
            view.activity.getBinding().screeningLayout.removeAllViews();
            for (int l = 0; l < view.beginDates.size(); l++) {
                final String todayString = view.beginDates.get(l);
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                String nowString = dateFormat2.format(new Date());
                Date date = null;
                String dateIndicator = null;
                // Each beginDates entry is compared as a "yyyy-MM-dd" string with the device's
                // current date, so whether a day is labelled Today or Tomorrow follows the local
                // clock.
                if (nowString.equals(todayString)) {
                    try {
                        date = dateFormat2.parse(todayString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    dateIndicator = view.activity.getString(R.string.Today) + " " + StringUtils.formatWeekday(date);
                } else {
                    String tomorrow = StringUtils.addDays(nowString, 1);
                    try {
                        date = dateFormat2.parse(todayString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (tomorrow.equals(todayString)) {
                        dateIndicator = view.activity.getString(R.string.Tomorrow) + " " + StringUtils.formatWeekday(date);
                    } else {
                        // Splitting a "yyyy-MM-dd" string on "-" puts the month at index 1 and the
                        // day at index 2; these are formatted and followed by the weekday.
                        dateIndicator = StringUtils.formatMonthDay(todayString.split("-")[1], todayString.split("-")[2]) + StringUtils.formatWeekday(date);
                    }
                }
                View dayView = LayoutInflater.from(view.activity).inflate(R.layout.new_time_table_item_layout, null);
                // Only a "0" in the first position is removed; any later zeros in the label stay.
                if (dateIndicator.startsWith("0")) {
                    dateIndicator = dateIndicator.replaceFirst("0", "");
                }
                ((TextView) dayView.findViewById(R.id.time_table_item_title)).setText(dateIndicator);
                ((TextView) dayView.findViewById(R.id.time_table_item_title)).setTag(R.string.about, todayString);
                long curDate = new Date().getTime();
                List list = new ArrayList();
                // Keep open slots of this day that start in the future
                for (int m = 0; m < timetableArray.length(); m++) {
                    JSONObject jsonObject = timetableArray.getJSONObject(m);
                    long begin = jsonObject.getLong("begin");
                    long needTime = (begin - curDate);
                    // A slot is kept only when all four tests pass: it begins after serCurTime, it
                    // begins more than view.appointmentId ms after the device time, its begin maps
                    // to this day's date string, and its status is 0. For example, a slot 5000 ms
                    // ahead gives needTime 5000, which must exceed view.appointmentId.
                    if (begin > serCurTime && needTime > view.appointmentId &&
                            StringUtils.toDateString(jsonObject.getString("begin")).equals(todayString) &&
                            jsonObject.getInt("status") == 0) {
                        list.add(jsonObject);
                    }
                }

                GridView gv = (MyGridView) dayView.findViewById(R.id.asdfsdfdsf);
                if (list.size() > 0) {
                    gv.setAdapter(view.new SlotGridAdapter(list));
                    dayView.findViewById(R.id.fasdfasgfdgsdgsdg).setVisibility(android.view.View.VISIBLE);
                    gv.setVisibility(android.view.View.VISIBLE);
                } else {
                    // A day with no kept slots is recorded in view.endDates, and its card is
                    // neither shown nor added to dayViews.
                    view.endDates.add(todayString);
                    dayView.findViewById(R.id.fasdfasgfdgsdgsdg).setVisibility(android.view.View.GONE);
                    gv.setVisibility(android.view.View.GONE);
                }

                // The listener gets the same list as the adapter, so grid positions index it
                // directly.
                gv.setOnItemClickListener(new AppointmentItemClickListener(this, list));
                if (list.size() > 0) {
                    view.dayViews.add(dayView);
                    view.activity.getBinding().screeningLayout.addView(dayView);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The catch above falls through to this line, so the dialog also closes when the response
        // is malformed.
        view.activity.dismissProgressDialog();
    }
}
