/*
 * Fetches upcoming appointments and uses the first one's begin time to decide whether the
 * binding's nameText banner shows a lesson-starting or lesson-in-progress message. While a banner
 * shows, that appointment's id is stored under appointmentReadyStartNotification in the user_info
 * PrefsStore. Otherwise the banner is hidden and the stored value is set to an empty string. A
 * failed request becomes null in runInBackground, and onResult treats it the same as an empty
 * list.
 */
package app.home.dynamic;

import android.util.Log;
import android.view.View;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.UserProfileBinding;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class AppointmentNotifySubscriber extends BackgroundTask {
    public final HomePresenter owner;

    public AppointmentNotifySubscriber(HomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getUpcomingAppointments();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object object) {
        String result = (String) object;
        try {
            if (!StringUtils.isNotEmpty(result)){
                new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                owner.activity.getBinding().nameText.setVisibility(View.GONE);
                return;
            }
            JSONArray jsonArray = new JSONArray(result);
            if (jsonArray.length()>0) {
                String begin = jsonArray.getJSONObject(0).getString("begin");
                Date date = new Date();
                // gap is begin minus the current time in milliseconds, so begin must be in epoch
                // milliseconds. A positive gap means the lesson has not started yet.
                long gap = Long.parseLong(begin) - date.getTime();

                Log.e("____jsonObject_____", gap + "");
                // 28,200,000 ms is 470 minutes. A lesson starting further away than that hides the
                // banner and clears the stored id.
                if (gap > 28200000L) {
                    owner.activity.getBinding().nameText.setVisibility(View.GONE);
                    new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                } else {
                    // A negative gap means the lesson has already begun. Down to -1,800,000 ms (30
                    // minutes) it counts as in progress. For example, a start 10 minutes ago gives
                    // a gap of -600,000, which shows the in-progress text and stores the id.
                    if (gap < 0) {
                        if (gap > -1800000) {
                            owner.activity.getBinding().nameText.setText(R.string.ALessoninProgress);
                            owner.activity.getBinding().nameText.setVisibility(View.VISIBLE);
                            new PrefsStore("user_info").put("appointmentReadyStartNotification", jsonArray.getJSONObject(0).getString("id"));
                        } else {
                            owner.activity.getBinding().nameText.setVisibility(View.GONE);
                            new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                        }
                    } else {
                        // A gap from 0 up to 470 minutes lands here. For example, a start in 10
                        // minutes (gap 600,000) shows the about-to-begin text.
                        owner.activity.getBinding().nameText.setText(R.string.Aclassisabouttobegin);
                        owner.activity.getBinding().nameText.setVisibility(View.VISIBLE);
                        new PrefsStore("user_info").put("appointmentReadyStartNotification", jsonArray.getJSONObject(0).getString("id"));
                    }
                }
            }else {
                new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                owner.activity.getBinding().nameText.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A JSON error leaves both the banner and the stored id as they were.
            e.printStackTrace();
        }
    }
}
