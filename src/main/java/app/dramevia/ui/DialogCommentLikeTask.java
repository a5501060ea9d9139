/*
 * Sends a like for one video comment from LanguageSDialogCommndActivity. runInBackground emits the
 * likeVideoComment result for commentKey. onResult reacts only to failure, toasting the returned
 * data as text.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class DialogCommentLikeTask extends BackgroundTask {

    public final LanguageSDialogCommndActivity activity;
    public final String commentKey;

    public DialogCommentLikeTask(LanguageSDialogCommndActivity activity, String commentKey) {
        this.activity = activity;
        this.commentKey = commentKey;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).likeVideoComment(commentKey));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // Success updates no view and reloads nothing here.
        if (!httpResult.success) {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }

}
