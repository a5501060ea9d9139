/*
 * Fetches one user's course details and opens the appointment screen with them. runInBackground
 * asks the remote API using targetUserId and the activity's userId, then hands the whole
 * HttpResult to the subscriber. onResult receives that result, stops if the call failed, and
 * parses the data as JSON. It then builds an Intent from the JSON and from the activity's
 * userName, userId, beginTime and endTime. Those activity fields must hold their values before
 * onResult runs.
 */
package app.course;

import android.content.Intent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKClistActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AppointmentOpenTask extends BackgroundTask {
    /**
     * Screen that supplies the ids, name and time range, and that starts the next screen.
     */
    public final TeacherKClistActivity activity;
    /**
     * User whose course details are requested.
     */
    public final String targetUserId;

    public AppointmentOpenTask(TeacherKClistActivity activity2, String targetUserId2) {
        this.activity = activity2;
        this.targetUserId = targetUserId2;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult response = InstanceRegistry.getInstance(RemoteApi.class)
                .getUserCourseDetails(this.targetUserId, this.activity.userId);
        if (response.success) {
            response.data.toString();
        }
        // The result is forwarded even on failure; onResult does the success check.
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object responseObject) {
        HttpResult response = (HttpResult) responseObject;
        if (!response.success) {
            return;
        }

        String jsonStr = response.data.toString();
        if (StringUtils.isNotEmpty(jsonStr)) {
            AppLog.logError("_____ifStringNULL______", jsonStr);
            try {
                JSONObject objdata = new JSONObject(jsonStr);
                // getJSONObject throws JSONException when extendMap or teachThisLang is missing,
                // so no screen opens in that case.
                JSONObject etra = objdata.getJSONObject("extendMap");
                Intent intent = new Intent(this.activity, AppointmentUserActivity.class);
                intent.putExtra("ptype", "1");
                intent.putExtra("kechengid", objdata.getString("id"));
                // teachThisLang supplies both the price here and the langName read below.
                JSONObject jsonObject = etra.getJSONObject("teachThisLang");
                intent.putExtra("name", this.activity.userName);
                intent.putExtra("languageId", objdata.getString("languageId"));
                intent.putExtra("language", etra.getJSONObject("teachThisLang").getString("langName"));
                intent.putExtra("user_id", this.activity.userId);
                // Both user_id and id carry the activity's userId.
                intent.putExtra("id", this.activity.userId);
                intent.putExtra("fee", jsonObject.getString("price"));
                intent.putExtra("begin", this.activity.beginTime);
                intent.putExtra("end", this.activity.endTime);
                intent.putExtra("status", "");
                // sid is the current session id taken from the application instance.
                intent.putExtra("sid", Application.instance2.getSessionId());
                intent.putExtra("yid", "");
                this.activity.startActivity(intent);
            } catch (JSONException e) {
                // Malformed JSON or a missing key ends here: the error is only printed and no
                // screen is opened.
                e.printStackTrace();
            }
        }
    }
}
