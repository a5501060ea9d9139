/*
 * Deletes an essay revision by id, then has the activity reload its comments. runInBackground
 * emits null whatever deleteArticleRevise returns, so onResult uses no result value. An exception
 * from the call leaves runInBackground, which is declared to throw Throwable.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class EssayDeleteTask extends BackgroundTask {
    public final EssayContextActivity activity;
    public final String essayId;

    public EssayDeleteTask(EssayContextActivity activity, String essayId) {
        this.activity = activity;
        this.essayId = essayId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.deleteArticleRevise(essayId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object object) {
        activity.loadComments();
    }
}
