/*
 * Saves a favorite for a notice id and category through RemoteApi.createFavorite. On success it
 * shows the Saved toast and sets activity.isFavorite to true. On failure it does nothing, leaving
 * isFavorite unchanged and showing no message.
 */
package app.dramevia.ui;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

/**
 * Background task to save notice/favorite.
 */
public class SaveNoticeTask extends BackgroundTask {

    private final NoticeLSDetailActivity activity;
    private final String noticeId;
    private final String category;

    public SaveNoticeTask(NoticeLSDetailActivity activity, String noticeId, String category) {
        this.activity = activity;
        this.noticeId = noticeId;
        this.category = category;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createFavorite(noticeId, category));
    }

    @Override
    public void onResult(Object result) {
        HttpResult result2 = (HttpResult) result;
        if (result2.success) {
            AppUtils2.showLongToast(R.string.Saved);
            // This task only ever sets isFavorite to true and never sets it back to false.
            activity.isFavorite = true;
        }
    }
}
