/*
 * Reads the timetable for userType and records in UserPriceListActivity the first future booked
 * slot it finds. runInBackground emits the reply data on success, or null on failure. onResult
 * walks "timetableAppointments" starting at the half-hour slot that matches the current local
 * time. In each slot it looks for entries with status "3" whose "begin" is later than now. With a
 * non-empty userType a match fills myAppointmentId and userAppointmentTime; otherwise it fills
 * userAppointmentId and myAppointmentTime.
 */
package app.pay.flow;

import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TimetableSubscriber extends  BackgroundTask<String> {
    public final UserPriceListActivity activity;

    public final String userType;

    public TimetableSubscriber(UserPriceListActivity activity, String userType) {
        this.activity = activity;
        this.userType = userType;
    }
    @Override
    public void runInBackground(Subscriber<? super String> subsr) throws Throwable {
        RemoteApi remoteApi= InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult output=remoteApi.getTimetable(userType);
        if(output.success){
            String appt=output.data.toString();
            subsr.onNext(appt);
        } else
            subsr.onNext(null);
    }

    @Override
    public void onResult(String output) {
        final String appoint=output;
        // Malformed data or a missing key throws a JSONException, which ends the whole search. Any
        // values already stored on the activity stay.
        try {
            //解析timetableAppointments
            JSONObject data=new JSONObject(appoint);
            JSONArray appointments=data.getJSONArray("timetableAppointments");
            Date nowTime = new Date();
            // The current local time is formatted as HH:mm and split into hour and minute to pick
            // the starting slot.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            String nowText = "" + simpleDateFormat.format(nowTime);
            String hours = nowText.split(":")[0];
            String minute = nowText.split(":")[1];
            int hoursInt = Integer.parseInt(hours);
            int minuteInt = Integer.parseInt(minute);
            //筛选出合适的时间
            int index = 0;
            // Slots are counted in half hours from midnight: index is hour * 2, plus 1 from minute
            // 30 onward. Example: 14:45 gives 14 * 2 + 1 = 29, and 00:10 gives 0.
            if (hoursInt > 0) {//用当前时间的  小时*2
                index = hoursInt * 2;
            }
            if (minuteInt >= 30) {
                index = index + 1;
            }
            // Slots before index are skipped. If the array has index entries or fewer, the loop
            // does nothing.
            for (int i = index; i < appointments.length(); i++) {
                JSONObject timeAppointment = appointments.getJSONObject(i);
                // A slot's "appointments" is a string holding a JSON array. Text of 10 characters
                // or fewer, such as "[]", counts as holding no appointments.
                if (timeAppointment.getString("appointments").length() > 10) {
                    if (StringUtils.isNotEmpty(userType))
                    {
                        // A stored time shorter than 2 characters counts as not yet found. Once a
                        // slot sets the time, later slots are skipped, but inside the same slot
                        // each matching entry overwrites the one before.
                        if (activity.userAppointmentTime.length() <2) {
                            JSONArray user_arrays = new JSONArray(timeAppointment.getString("appointments"));
                            for (int a = 0; a < user_arrays.length(); a++) {
                                JSONObject objects = user_arrays.getJSONObject(a);
                                if (objects.getString("status").equals("3")) {
                                    // "begin" must parse as a long in epoch milliseconds to be
                                    // compared with System.currentTimeMillis.
                                    if (Long.parseLong(timeAppointment.getString("begin")) > System.currentTimeMillis()) {//时间要大于现在
                                        // With a userType, the entry's id is stored as
                                        // myAppointmentId and the slot's begin as
                                        // userAppointmentTime.
                                        activity.myAppointmentId = objects.getString("id");
                                        activity.userAppointmentTime = timeAppointment.getString("begin");
                                        AppLog.logError("_____________用户的预约时间_________________", activity.userAppointmentTime + "_____________uer_begin_______________");
                                    }
                                }
                            }
                        }
                    } else {
                        // Without a userType, the same search fills userAppointmentId and
                        // myAppointmentTime, and myAppointmentTime is the guard.
                        if (activity.myAppointmentTime.length() <2) {
                            JSONArray my_arrays = new JSONArray(timeAppointment.getString("appointments"));
                            for (int a = 0; a < my_arrays.length(); a++) {
                                JSONObject objects = my_arrays.getJSONObject(a);
                                if (objects.getString("status").equals("3")) {
                                    if (Long.parseLong(timeAppointment.getString("begin")) > System.currentTimeMillis()) {//时间要大于现在
                                        activity.userAppointmentId = objects.getString("id");
                                        activity.myAppointmentTime = timeAppointment.getString("begin");
                                        AppLog.logError("_____________用户的预约时间________我的________", activity.myAppointmentTime + "_____________my_begin_______________");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
