/*
 * Looks up an appointment's detail by id, reads its "end" timestamp, and starts an EndTimeWatcher
 * thread for the lesson controller. runInBackground emits the body text, or null on failure.
 * onResult passes this task and the end time to the watcher, which reaches the controller through
 * this task's activity field.
 */
package app.call.appointment;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CallEndTimeTask extends BackgroundTask {

    public final LessonCallController activity;
    public final String courseId;

    public CallEndTimeTask(LessonCallController activity, String id) {
        this.activity = activity;
        this.courseId = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getAppointmentDetail(courseId);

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
        try {
            JSONObject jsonObject = new JSONObject(response);
            // "end" is compared directly with Date.getTime() by the watcher, so it must be in
            // milliseconds. A missing key lands in the catch, and then no watcher starts.
            long endTime = jsonObject.getLong("end");
            new EndTimeWatcher(this, endTime).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
