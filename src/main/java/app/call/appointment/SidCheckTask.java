/*
 * The second step of the slide setup that CourseSlidesTask starts. It fetches the appointment
 * detail and compares its "sid" with the sid from Application.instance2. On a match, isInCall goes
 * false and the screen shows only cameraIcon. Otherwise, isInCall goes true and a
 * CoursePagerAdapter over the controller's messageArray fills the pager. SlidePageListener then
 * reports page changes to the controller through this task.
 */
package app.call.appointment;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.CallBinding2;
import app.feed.ui.CoursePagerAdapter;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.Application;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class SidCheckTask extends BackgroundTask {

    public final LessonCallController activity;
    public final String userId;

    public SidCheckTask(LessonCallController activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // userId here is the appointment id passed in by CourseSlidesTask.
        HttpResult httpResult = remoteApi.getAppointmentDetail(userId);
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
            // A missing "sid" or a body that cannot be parsed lands in the catch, leaving isInCall
            // and every view as they were.
            JSONObject jsonObject = new JSONObject(response);
            String sid = jsonObject.getString("sid");
            // The slides pager is only shown when the appointment belongs to someone else
            if (sid.equals(Application.instance2.getSid())) {
                activity.isInCall = false;
                // INVISIBLE keeps the space of the flash and more icons in the layout, while the
                // pager is removed entirely with GONE.
                activity.activity.getBinding().flashIcon.setVisibility(View.INVISIBLE);
                activity.activity.getBinding().moreIcon.setVisibility(View.INVISIBLE);
                activity.activity.getBinding().pager.setVisibility(View.GONE);
                activity.activity.getBinding().cameraIcon.setVisibility(View.VISIBLE);
            } else {
                activity.isInCall = true;
                activity.activity.getBinding().cameraIcon.setVisibility(View.GONE);
                activity.activity.getBinding().flashIcon.setVisibility(View.VISIBLE);
                activity.activity.getBinding().moreIcon.setVisibility(View.VISIBLE);
                // The adapter reads messageArray as CourseSlidesTask left it, which is why this
                // task is started only after that assignment.
                CoursePagerAdapter adapter = new CoursePagerAdapter(activity.messageArray, activity.activity, activity.activity.messageHandler);
                activity.activity.getBinding().pager.setAdapter(adapter);
                // The listener holds this task, and through its activity field each page change
                // reaches the same controller.
                activity.activity.getBinding().pager.setOnPageChangeListener(new SlidePageListener(this));
                activity.activity.getBinding().pager.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
