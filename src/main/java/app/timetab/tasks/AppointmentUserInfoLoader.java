/*
 * Loads the details of the activity's course off the main thread and, on the result, fills
 * AppointmentUserActivity's course name, cover image and language fields. It then calls initViews,
 * starts TeachingInfoLoader for the activity's userId and calls setupTips, so the profile load
 * sees courseLangId already set.
 */
package app.timetab.tasks;

import android.widget.ImageView;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * 用户预约信息
 */
public class AppointmentUserInfoLoader extends BackgroundTask {

    public final AppointmentUserActivity activity;

    public AppointmentUserInfoLoader(AppointmentUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // get course info
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getCourseDetails(activity.courseId);
        // A failed request is passed on as null, which onResult treats like an empty body and
        // skips entirely.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String result = (String) data;
        if (StringUtils.isNotEmpty(result)) {
            AppLog.logError("_____ifStringNULL______", result);
            try {
                // Any missing key throws JSONException and aborts the rest of this block, so
                // initViews, the profile load and setupTips are skipped too.
                JSONObject courseObject = new JSONObject(result);
                activity.courseLangId = courseObject.getString("languageId");
                JSONObject jsonObject = courseObject.getJSONObject("extendMap");
                activity.courseLangName = jsonObject.getString("languageName");
                JSONObject cobj = jsonObject
                        .getJSONObject("courseCoverObj");
                TextView textView = (TextView) activity
                        .findViewById(R.id.fasdfasdfsdfdsf);
                textView.setText(courseObject.getString("courseName"));
                String imageUrl = MediaFiles.toImageUrlSafe(cobj
                        .getString("courseImg"));
                // fetch cover image
                Glide.with(activity).load(imageUrl).into((ImageView) activity
                        .findViewById(R.id.fasdfefsdfsdfsdfds));
                // courseLangId is stored before the profile load starts just below, because
                // TeachingInfoLoader matches each teaching language against it.
                activity.initViews();
                // start ----- get personal profile
                new TeachingInfoLoader(activity, activity.userId).start2();
                activity.setupTips();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
