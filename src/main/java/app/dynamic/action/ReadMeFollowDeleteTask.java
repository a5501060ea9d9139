/*
 * Removes a follow-up entry by id and text on the server. On the result callback it marks
 * ReadMeContextActivity for refresh and closes the comments screen.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class ReadMeFollowDeleteTask extends BackgroundTask<String> {
    public final ReadMeComments comments;
    public final String id;
    public final String text;

    public ReadMeFollowDeleteTask(ReadMeComments comments, String id, String text) {
        this.comments = comments;
        this.id = id;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).deleteFmFollow(id,text);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(String result) {
        // The static flag is set before finish so the screen underneath reloads when it returns.
        ReadMeContextActivity.needRefresh=true;
        comments.finish();
    }
}
