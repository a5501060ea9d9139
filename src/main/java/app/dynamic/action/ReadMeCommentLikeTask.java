/*
 * Background task that sends a like through RemoteApi.likeFmFollow for the given string;
 * runInBackground emits no value to the subscriber.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;

import rx.Subscriber;

public class ReadMeCommentLikeTask extends BackgroundTask<String> {
    public ReadMeCommentLikeTask(ReadMeComments readMeComments, String str) {
        this.comments = readMeComments;
        this.text = str;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        // The RemoteApi instance is fetched from InstanceRegistry on each run rather than held by
        // the task.
        InstanceRegistry.getInstance(RemoteApi.class).likeFmFollow(this.text);
    }
    
    final ReadMeComments comments;
    final String text;
}
