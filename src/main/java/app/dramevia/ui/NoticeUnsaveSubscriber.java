/*
 * Removes one notice from favorites on a background thread. When the server reports success, it
 * tells the user and clears the activity's isFavorite flag. runInBackground emits the result of
 * RemoteApi.removeFavorite to the subscriber, and onResult receives that emitted object through
 * the BackgroundTask base class.
 */
package app.dramevia.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;

import rx.Subscriber;

public class NoticeUnsaveSubscriber extends BackgroundTask
{
    /* ===========================================================================================
     * Instance Field(s)
     * =========================================================================================== */
    public final NoticeLSDetailActivity activity;
    public final String noticeId;

    /* ===========================================================================================
     * Constructor(s)
     * =========================================================================================== */
    public NoticeUnsaveSubscriber(NoticeLSDetailActivity activity, String noticeId)
    {
        this.activity = activity;
        // The notice id goes straight into removeFavorite with no check.
        this.noticeId = noticeId;
    }

    /* ===========================================================================================
     * Override(s)
     * =========================================================================================== */
    @Override
    public void runInBackground(Subscriber subscriber)
            throws Throwable
    {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).removeFavorite
                (noticeId));
    }

    @Override
    public void onResult(Object object)
    {
        HttpResult result = (HttpResult) object;
        // On failure nothing is shown and isFavorite keeps its value, so the activity still treats
        // the notice as saved.
        if (result.success)
        {
            AppUtils2.showLongToast(R.string.Unsaved);
            activity.isFavorite = false;
        }
    }
}
