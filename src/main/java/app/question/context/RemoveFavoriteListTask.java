/*
 * Removes the favorite identified by text through RemoteApi. On success it shows the Unsaved toast
 * and sets "isFavorite" to false on the moreItems row at position.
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

public class RemoveFavoriteListTask extends BackgroundTask {

    public final QuestionContextActivity activity;
    public final String text;
    /**
     * Holds the row index as a decimal string. It must still be a valid index when the result
     * arrives; for example, "2" updates moreItems.get(2).
     */
    public final String position;

    public RemoveFavoriteListTask(QuestionContextActivity activity, String text, String position) {
        this.text = text;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        s.onNext(InstanceRegistry.get(RemoteApi.class).removeFavorite(text));
    }

    @Override
    public void onResult(Object result) {
        if (((HttpResult) result).success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            int i = Integer.parseInt(position);
            // The adapter is not notified here, so the row shows the change when it is next drawn.
            activity.moreItems.get(i).put("isFavorite", false);
        }
    }
}
