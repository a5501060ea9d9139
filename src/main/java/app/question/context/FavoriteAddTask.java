/*
 * Background task that asks the remote API to create a favorite from the two strings. On success
 * it shows the Saved toast and marks the matching row in the activity's moreItems as a favorite.
 */
package app.question.context;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class FavoriteAddTask extends BackgroundTask {

    public final QuestionContextActivity activity;
    public final String text;
    public final String text1;
    /**
     * Holds the row index as a decimal string, for example "3", which is parsed only in onResult;
     * a non-numeric value throws NumberFormatException there.
     */
    public final String position;

    public FavoriteAddTask(QuestionContextActivity activity, String text, String text1, String position) {
        this.activity = activity;
        this.text = text;
        this.text1 = text1;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        s.onNext(InstanceRegistry.get(RemoteApi.class).createFavorite(text, text1));
    }

    @Override
    public void onResult(Object result) {
        if (((HttpResult) result).success) {
            AppUtils2.showLongToast(R.string.Saved);
            int i = Integer.parseInt(position);
            // Only the row map changes and the adapter is not notified here, so the list row shows
            // the new state when it is next drawn.
            activity.moreItems.get(i).put("isFavorite", true);
        }
    }
}
