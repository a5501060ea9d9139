/*
 * Posts a comment under the detail fragment's contestId in the background. On success it clears
 * the input, hides the keyboard and reloads both the comment list and the video detail. On failure
 * it shows the server's data as a long toast.
 */
package app.dramevia;

import android.view.View;
import android.widget.EditText;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;

import rx.Subscriber;

/**
 * 留言板留言接口
 */
public class DetailSendCommentTask extends BackgroundTask {

    public final DrameViaDetailFragment fragment;
    public final String comment;
    public final View rootView;

    public DetailSendCommentTask(DrameViaDetailFragment fragment, String comment, View rootView) {
        this.fragment = fragment;
        this.comment = comment;
        this.rootView = rootView;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The id sent is the fragment's contestId field, read when the task runs.
        HttpResult resultSet = InstanceRegistry.getInstance(RemoteApi.class).createVideoComment(fragment.contestId, comment);
        subscriber.onNext(resultSet);
    }

    @Override
    public void onSuccess(Object result) {
        HttpResult resultSet = (HttpResult) result;
        if (resultSet.success) {
            ((EditText) rootView.findViewById(R.id.frament_edit)).setText("");
            // The keyboard is hidden for the same EditText that was just cleared.
            AppUtils2.hideKeyboard(((EditText) rootView.findViewById(R.id.frament_edit)));

            // Comments are reloaded first, then the video detail for the same root view.
            fragment.loadComments();
            fragment.loadVideoDetail(rootView);

        } else {
            AppUtils2.showLongToastText(resultSet.data.toString());
        }
    }
}
