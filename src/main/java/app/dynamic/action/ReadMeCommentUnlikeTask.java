/*
 * Background task that removes a like through RemoteApi.unlikeFmFollow for the given string, the
 * counterpart of ReadMeCommentLikeTask; it emits no value to its subscriber.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;

import rx.Subscriber;

public class ReadMeCommentUnlikeTask extends BackgroundTask<String> {
    public ReadMeCommentUnlikeTask(ReadMeComments readMeComments, String str) {
        this.comments = readMeComments;
        this.content = str;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        // Any exception from the call propagates out of runInBackground, which declares Throwable.
        InstanceRegistry.getInstance(RemoteApi.class).unlikeFmFollow(this.content);
    }
    
    final ReadMeComments comments;
    final String content;
}
