/*
 * Shows or hides the home screen's appointment notice based on the first upcoming appointment, and
 * records that appointment's id under "appointmentReadyStartNotification" in the "user_info"
 * preferences while the notice is visible. runInBackground emits the response text, or null when
 * the call fails. onResult parses it as a JSON array and compares the first entry's "begin"
 * timestamp, in milliseconds, with the current time. Whenever the notice is hidden, the stored id
 * is set to an empty string, so the preference and the notice's visibility stay in step.
 */
package app.home.dynamic;

import android.util.Log;
import android.view.View;

import com.garvira.fennodex.R;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.ListRefreshBinding2;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import rx.Subscriber;

public class AppointmentNoticeTask extends BackgroundTask {
    public final NewHomePresenter host;

    public AppointmentNoticeTask(NewHomePresenter host) {
        this.host = host;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getUpcomingAppointments();
        String results = null;
        if (result.success) {
            results = result.data.toString();
        }
        subscriber.onNext(results);
    }

    @Override
    public void onResult(Object object) {
        String results = (String) object;
        try {
            // Null or empty text, including the null from a failed request, hides the notice and
            // clears the stored id.
            if (!StringUtils.isNotEmpty(results)) {
                new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                host.activity.getBinding().appointmentNotice.setVisibility(View.GONE);
            } else {
                JSONArray array = new JSONArray(results);
                int length = array.length();
                if (length > 0) {
                    // Only the first element of the array is read; any later appointments have no
                    // effect on the notice.
                    JSONObject jsonObject = array.getJSONObject(0);
                    String begin = jsonObject.getString("begin");
                    Date current = new Date();
                    // For example, a begin ten minutes ahead gives a timeBetween of 600000, which
                    // falls through to the "about to begin" branch.
                    long timeBetween = Long.parseLong(begin) - current.getTime();
                    Log.e("____jsonObject_____", "" + timeBetween);

                    //预约上课时间
                    if (timeBetween > 28200000L) {
                        // 开课时间还没到
                        host.activity.getBinding().appointmentNotice.setVisibility(View.GONE);
                        new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                    } else if (timeBetween < (long) 0) {
                        // 已开始上课，30分钟内显示正在上课
                        if (timeBetween > -1 * 30 * 60 * 1000) {
                            host.activity.getBinding().appointmentNotice.setText(R.string.ALessoninProgress);
                            host.activity.getBinding().appointmentNotice.setVisibility(View.VISIBLE);
                            new PrefsStore("user_info").put("appointmentReadyStartNotification" , jsonObject.getString("id"));
                        } else {
                            //上课时间大于半个小时，隐藏通知
                            host.activity.getBinding().appointmentNotice.setVisibility(View.GONE);
                            new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                        }
                    } else {
                        // Reached when timeBetween is between 0 and 28200000 inclusive, which
                        // covers the exact start time as well.
                        host.activity.getBinding().appointmentNotice.setText(R.string.Aclassisabouttobegin);
                        host.activity.getBinding().appointmentNotice.setVisibility(View.VISIBLE);
                        new PrefsStore("user_info").put("appointmentReadyStartNotification" , jsonObject.getString("id"));
                    }
                } else {
                    new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                    host.activity.getBinding().appointmentNotice.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // JSON errors are only printed, and the notice keeps whatever state it had when
            // parsing stopped.
            e.printStackTrace();
        }
    }
}
