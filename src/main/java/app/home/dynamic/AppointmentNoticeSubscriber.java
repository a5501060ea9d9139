/*
 * Fetches the upcoming appointments off the main thread and decides whether the home screen's
 * titleView banner shows a "class about to begin" notice, a "lesson in progress" notice or
 * nothing. runInBackground passes the response data on as a string, or null when the request
 * failed. onResult reads the first entry's begin time and compares it with the current time. Each
 * branch that finishes sets the banner's visibility and also writes
 * appointmentReadyStartNotification in the user_info preferences: the first appointment's id when
 * a notice is shown, an empty string when it is hidden.
 */
package app.home.dynamic;

import android.util.Log;
import android.view.View;

import com.garvira.fennodex.R;

import java.util.Date;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AppointmentNoticeSubscriber extends BackgroundTask {

    /**
     * Presenter whose activity owns the titleView banner that onResult updates.
     */
    public final NewdynamicPresenter owner;

    public AppointmentNoticeSubscriber(NewdynamicPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getUpcomingAppointments();
        // A failed request is passed on as null rather than as an error, so onResult handles it
        // like an empty list.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String data = (String) result;
        try {
            if (!StringUtils.isNotEmpty(data)) {
                new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                owner.activity.getBinding().titleView.setVisibility(View.GONE);
            } else {
                JSONArray jsonArray = new JSONArray(data);
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String begin = jsonObject.getString("begin");
                    Date date = new Date();
                    // Positive means the appointment is still ahead. begin must be a millisecond
                    // count comparable with Date.getTime(); a non-numeric value raises
                    // NumberFormatException, which the JSONException catch below does not handle.
                    long intervale = Long.parseLong(begin) - date.getTime();
                    Log.e("____jsonObject_____", intervale + "");
                    // The threshold is 25,200,000 ms (7 h) plus 3,000,000 ms (50 min), which is
                    // 28,200,000 ms. Example: a start 8 hours ahead gives 28,800,000, so the
                    // banner is hidden; a start 2 hours ahead gives 7,200,000 and reaches the
                    // "about to begin" branch.
                    if (intervale > (1000 * 60 * 60 * 7) + (1000 * 60 * 50)) {
                        // more than 7 h 50 min ahead: hidden
                        owner.activity.getBinding().titleView.setVisibility(View.GONE);
                        new PrefsStore("user_info")
                                .put("appointmentReadyStartNotification", "");
                    } else {
                        // A negative interval means the start has passed. Only the first 30
                        // minutes after it (down to -1,800,000 ms) count as in progress: -600,000
                        // shows the notice, -2,400,000 hides it.
                        if (intervale < 0) {
                            //負30分鐘之後的不顯示
                            if (intervale > (1000 * 60 * 30) * (-1)) {
                                owner.activity.getBinding().titleView.setText(R.string.ALessoninProgress);
                                owner.activity.getBinding().titleView.setVisibility(View.VISIBLE);
                                new PrefsStore("user_info")
                                        .put("appointmentReadyStartNotification", jsonArray.getJSONObject(0).getString("id"));
                            } else {
                                owner.activity.getBinding().titleView.setVisibility(View.GONE);
                                new PrefsStore("user_info")
                                        .put("appointmentReadyStartNotification", "");
                            }
                        } else {
                            // Covers 0 up to the 7 h 50 min threshold, including exactly 0.
                            owner.activity.getBinding().titleView.setText(R.string.Aclassisabouttobegin);
                            owner.activity.getBinding().titleView.setVisibility(View.VISIBLE);
                            new PrefsStore("user_info")
                                    .put("appointmentReadyStartNotification", jsonArray.getJSONObject(0).getString("id"));
                        }
                    }
                } else {
                    // An empty array is handled the same way as missing data.
                    new PrefsStore("user_info")
                            .put("appointmentReadyStartNotification", "");
                    owner.activity.getBinding().titleView.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing begin or id key leaves the banner and the stored id as
            // they were.
            e.printStackTrace();
        }
    }

}
