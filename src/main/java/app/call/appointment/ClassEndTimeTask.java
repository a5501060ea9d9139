/*
 * Looks up an appointment's detail by id, reads its "end" timestamp, and starts a CourseEndTimer
 * thread for the call controller. AppointmentReadyTask starts this task once the first appointment
 * has begun. runInBackground emits the body text, or null on failure. onResult passes this task
 * and the end time to the timer, which reaches the controller through this task's activity field.
 */
package app.call.appointment;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ClassEndTimeTask extends BackgroundTask {

    public final CallController activity;
    public final String courseId;

    public ClassEndTimeTask(CallController activity, String id) {
        this.activity = activity;
        this.courseId = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getAppointmentDetail(courseId);

        String value;
        if (httpResult.success) {
            value = httpResult.data.toString();
        } else {
            value = null;
        }

        subscriber.onNext(value);
    }

    @Override
    public void onResult(Object output) {
        String response = (String) output;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-numeric "end" lands in the catch. No timer starts then, so this
            // path never clears voiceMode.
            long endTime = jsonObject.getLong("end");
            new CourseEndTimer(this, endTime).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
