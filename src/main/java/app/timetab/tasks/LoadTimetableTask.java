/*
 * Loads the timetable for a server time and keeps only the appointments that start later than the
 * server's current time and fall on one computed day. The filtered list goes into the static
 * TimeTablePresenter.selectedDayAppointments before MyTimeTableLoader starts, so the loader can
 * read it.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeModelTableActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.timetable.appointment.TimeTablePresenter;
import rx.Subscriber;

public class LoadTimetableTask extends BackgroundTask {

    public final MyTimeModelTableActivity activity;
    public final String serverTime;

    public LoadTimetableTask(MyTimeModelTableActivity activity, String serverTime) {
        this.activity = activity;
        this.serverTime = serverTime;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi client = InstanceRegistry.getInstance(RemoteApi.class);

        HttpResult result = client.getTimetable(serverTime);

        String response = null;

        if (result.success) {
            response = result.data.toString();
        }

        subscriber.onNext(response);

    }

    @Override
    public void onResult(Object result) {

        String result2 = (String)result;

        try {
            JSONObject jsonObject = new JSONObject(result2);

            // serCurTime is the server's "now" and is compared with each appointment's begin value
            // below.
            long mCurrentCounter = jsonObject.getLong("serCurTime");
            JSONArray serverData = jsonObject.getJSONArray("timetableAppointments");

            ArrayList<JSONObject> list = new ArrayList<>();

            String dateToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

            //下标为 1 的部分是月份
            String subStr = dateToday.split("-")[1];

            if (subStr.startsWith("0")) {
                subStr = subStr.replace("0", "");
            }


            String day = "";
            String date = "";

            // Each pass calls StringUtils.addDays with today and 5. day keeps the value from the
            // pass where i is 2.
            for (int i=0; i<20; i++) {
                date = StringUtils.addDays(dateToday, 5);
                if (i == 2) {
                    day = date;
                }
            }


            for (int i=0; i<serverData.length(); i++) {

                JSONObject item = serverData.getJSONObject(i);

                long begin = item.getLong("begin");

                // Only future entries pass. With serCurTime 1000, a begin of 1500 is kept and a
                // begin of 900 is dropped.
                if (begin > mCurrentCounter) {

                    String dateToday2 = StringUtils.toDateString(item.getString("begin"));

                    // The begin value, converted with toDateString, must equal day exactly as a
                    // string for the item to be listed.
                    if (dateToday2.equals(day)) {

                        list.add(item);

                    }

                }

            }

            // The field is replaced, not appended to, so it always holds only this run's matches.
            TimeTablePresenter.selectedDayAppointments = list;

            // The loader starts only after the list is stored. A JSONException anywhere above
            // skips both steps.
            new MyTimeTableLoader(activity).execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
