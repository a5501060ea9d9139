/*
 * Removes a friend through RemoteApi in runInBackground, then emits a null result. onResult
 * ignores that value and signals the owning grid adapter's handler with an empty message whose
 * what is 323.
 */
package app.feed.ui;

import app.media.files.BackgroundTask;
import app.api.InstanceRegistry;
import app.api.RemoteApi;

import rx.Subscriber;

public class UnfriendStudentTask extends BackgroundTask<String> {
    public final StudentGridAdapter owner;
    public final String postId;
    public UnfriendStudentTask(StudentGridAdapter owner, String postId){
        super();
        this.owner=owner;
        this.postId=postId;
    }
    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry. getInstance(RemoteApi.class).removeFriend(postId);
        subscriber.onNext(null);
    }
    @Override
    public void onResult(String item)
    {
        owner. handler.sendEmptyMessage(323);
    }
}
