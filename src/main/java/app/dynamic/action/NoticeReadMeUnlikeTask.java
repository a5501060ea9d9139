/*
 * Calls unlikeFmRead for one read item off the main thread on behalf of
 * NoticeReadMeContextActivity. Nothing is passed to the subscriber and onResult is not overridden,
 * so the screen is not changed here.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;
import rx.Subscriber;

public class NoticeReadMeUnlikeTask extends BackgroundTask<String> {
    public final NoticeReadMeContextActivity activity;
    public final String dynamicId;

    public NoticeReadMeUnlikeTask(NoticeReadMeContextActivity activity, String dynamicId) {
        this.activity = activity;
        this.dynamicId = dynamicId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeFmRead(dynamicId);

    }
}
