/*
 * Removes the favorite identified by text through RemoteApi. On success it shows the Unsaved toast
 * and sets "isFavorite" to false on the notice activity's questionJson.
 */
package app.question.context;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;

import rx.Subscriber;

public class RemoveFavoriteNoticeTask extends BackgroundTask {

    public final NoticeQuestionContextActivity activity;
    public final String text;

    public RemoveFavoriteNoticeTask(NoticeQuestionContextActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        s.onNext(InstanceRegistry.get(RemoteApi.class).removeFavorite(text));
    }

    @Override
    public void onResult(Object result) {

        // A failed reply changes nothing and shows no toast.
        if (((HttpResult) result).success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            try {
                // Unlike the list variant, this updates the single question's JSON, so later reads
                // of "isFavorite" from it see false. questionJson must be non-null by this point.
                activity.questionJson.put("isFavorite", false);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }
}
