/*
 * Posts a comment for the static MatchDetailContextActivity.practiceId on a background thread and
 * handles the reply on the result callback. SendCommentClickListener disables the send button
 * before starting this task, and onResult enables it again whatever the outcome. On success the
 * input is cleared, the keyboard hidden and the comments reloaded. On failure the server's data
 * text is shown as a long toast.
 */
package app.dynamic.feed;

import android.view.View;

import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;

import rx.Subscriber;

public class CommentSendTask extends BackgroundTask {

    public final MatchDetailContextActivity activity;
    public final String content;

    public CommentSendTask(MatchDetailContextActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber in) throws Throwable{
        HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
        // The whole HttpResult is emitted, not just its data, so onResult can branch on success.
        in.onNext(api.request("/readAloud/practice/comment/create.json",
                AppHelper.createTwoEntryMap("id", MatchDetailContextActivity.practiceId, "content", content)));
    }

    @Override
    public void onResult(Object result) {
        HttpResult commentResult = (HttpResult) result;
        final View dynamicSendsView = activity.findViewById(R.id.dynamic_sends);
        dynamicSendsView.setEnabled(true);

        if (commentResult.success) {
            activity.inputEdit.setText("");
            AppUtils2.hideKeyboardFromView(activity.inputEdit);
            activity.loadComments();
        } else {
            AppUtils2.showLongToastText(commentResult.data.toString());
        }
    }
}
