/*
 * Posts the user's comment on an essay as a revision of type "comment" and then refreshes the
 * essay screen. runInBackground emits an empty string only after the create call returns, and
 * onResult responds to it.
 */
package app.tourist.essay;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NewCorrectingActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.essay.TouristEssayContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class CommentSubmitTask extends BackgroundTask
{
    public final TouristEssayContextActivity activity;
    public final String comment;

    public CommentSubmitTask(TouristEssayContextActivity act, String comment)
    {
        activity = act;
        this.comment = comment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable
    {
        String essayId = activity.essayId;
        InstanceRegistry.getInstance(RemoteApi.class).createArticleRevise(essayId, comment, "comment");
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object obj)
    {
        // The send button is enabled again, pageNo is reset to 1 and the static
        // NewCorrectingActivity.enabled flag is cleared, all before both reloads run; the keyboard
        // is hidden last.
        activity.findViewById(R.id.dynamic_sends).setEnabled(true);
        activity.pageNo = 1;
        NewCorrectingActivity.enabled = false;

        activity.loadRevisionCards();
        activity.loadEssayDetail();
        AppUtils2.hideKeyboardFromView(activity.commentInput);
    }
}
