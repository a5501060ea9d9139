/*
 * Updates a tutor's timetable entry for a lesson and then closes the time-selection screen with
 * the chosen range. runInBackground calls updateTimetable with "0" as its third argument and emits
 * an empty string. onResult ignores that value and hands off to
 * SelectTimeTabActivity.finishWithTimeRange.
 */
package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectTimeTabActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class SelectTimeSubscriber extends BackgroundTask<String> {
    public final SelectTimeTabActivity activity;
    public final String tutorId;
    public final String lessonId;

    public SelectTimeSubscriber(SelectTimeTabActivity activity,
                                String tutorId, String lessonId) {
        this.activity = activity;
        this.tutorId = tutorId;
        this.lessonId = lessonId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // The return value of updateTimetable is not examined. Any call that returns without
        // throwing goes on to onNext and the hand-off.
        api.updateTimetable(tutorId, lessonId, "0");
        subscriber.onNext("");
    }

    @Override
    public void onResult(String value) {
        SelectTimeTabActivity.finishWithTimeRange(activity, tutorId, lessonId);
    }
}
