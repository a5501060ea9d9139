/*
 * Loads course details for the booking screen's courseId in the background and fills in the course
 * name and cover image. runInBackground emits the data text only on success and null otherwise.
 * onResult parses that JSON and writes into two views found by id on the activity.
 */
package app.timetab.tasks;

import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import rx.Subscriber;

public class LoadCourseInfoTask extends BackgroundTask {

    public final BookingOrderActivity activity;

    public LoadCourseInfoTask(BookingOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi client = InstanceRegistry.getInstance(RemoteApi.class);

        HttpResult result = client.getCourseDetails(activity.courseId);

        String response = null;

        if (result.success) {
            response = result.data.toString();
        }

        subscriber.onNext(response);

    }

    @Override
    public void onResult(Object result) {

        String result2 = (String)result;

        // hasText guards both the null from a failed request and an empty payload, so nothing is
        // parsed or shown in either case.
        if (StringUtils.hasText(result2)) {

            // Logs the raw payload through the error log channel whenever it is non-empty.
            AppLog.logError("_____ifStringNULL______",result2);
            try {

                JSONObject jsonObject = new JSONObject(result2);

                JSONObject jsonObject2 = jsonObject.getJSONObject("extendMap");

                // The cover image sits two levels down, in extendMap.courseCoverObj, while
                // courseName is read from the top-level object.
                JSONObject json = jsonObject2.getJSONObject("courseCoverObj");

                ((TextView) activity.findViewById(R.id.fasdfasdfsdfdsf)).setText(jsonObject.getString("courseName"));
                // The name is set before courseImg is read. If courseImg is missing, the name
                // stays shown and the image view is left unchanged, because the JSONException is
                // caught below.
                String imageUrl = MediaFiles.toImageUrlSafe(json.getString("courseImg"));
                Glide.with(activity).load(imageUrl).into((ImageView) activity.findViewById(R.id.fasdfefsdfsdfsdfds));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

}
