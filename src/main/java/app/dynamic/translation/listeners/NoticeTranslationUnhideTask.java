/*
 * Background task that asks the server to release the hidden state of a notice translation post.
 * runInBackground calls RemoteApi.releasePostHide with the content string and emits the
 * HttpResult. On success, onResult clears the activity's hidden flag and shows a long toast. A
 * failed result changes nothing and shows no message.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class NoticeTranslationUnhideTask extends BackgroundTask {

    public final NoticeTranslationContextActivity activity;
    public final String content;

    public NoticeTranslationUnhideTask(NoticeTranslationContextActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).releasePostHide(content));
    }

    @Override
    public void onResult(Object result){
        // The cast is unchecked, so runInBackground must always emit an HttpResult.
        if (((HttpResult) result).success) {
            activity.hidden = false;
            AppUtils2.showLongToast(R.string.deleteok);
        }
    }
}
