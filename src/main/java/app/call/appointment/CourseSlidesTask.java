/*
 * Loads the lesson's course details, shows the first slide image and a "1/N" counter, and then
 * starts SidCheckTask with the appointment id. onResult stores the "extendMap.courseSlidesObj"
 * array in the controller's messageArray, which SidCheckTask later hands to CoursePagerAdapter.
 * SidCheckTask starts on every path, including an empty response and a parse failure, so
 * messageArray may then still hold an earlier value or none.
 */
package app.call.appointment;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.CallBinding2;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CourseSlidesTask extends BackgroundTask {

    public final LessonCallController activity;

    public CourseSlidesTask(LessonCallController activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // The request is keyed by the course id, and SidCheckTask below receives the appointment id.
        HttpResult httpResult = remoteApi.getCourseDetails(activity.activity.courseId);

        String response;
        if (httpResult.success) {
            response = httpResult.data.toString();
        } else {
            response = null;
        }

        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object output) {
        String response = (String) output;

        if (StringUtils.isNotEmpty(response)) {
            AppLog.logError("_____ifStringNULL______", response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject jsonObject2 = jsonObject.getJSONObject("extendMap");
                activity.messageArray = jsonObject2.getJSONArray("courseSlidesObj");
                // Only the first slide's "courseImg" is used here. An empty array throws at
                // getJSONObject(0) and skips the counter, even though messageArray has already
                // been set.
                String urls2s = activity.messageArray.getJSONObject(0).getString("courseImg");
                // Glide loads the image into cameraIcon, taking the request's lifecycle from the
                // screen's context.
                Glide.with(activity.activity).load(MediaFiles.toImageUrlSafe(urls2s)).into(activity.activity.getBinding().cameraIcon);

                // The counter always starts at 1. With three slides it reads "1/3".
                activity.activity.getBinding().timeText.setText("1/" + activity.messageArray.length());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // This runs outside the response check, so the sid lookup happens whether or not the
        // slides loaded.
        new SidCheckTask(activity, activity.activity.appointmentId).start2();
    }
}
