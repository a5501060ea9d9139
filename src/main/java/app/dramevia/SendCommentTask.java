/*
 * Background task that posts a new comment for the fragment's contestId. On success it clears and
 * hides the input, then reloads the comment page and the contest detail.
 */
package app.dramevia;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class SendCommentTask extends BackgroundTask {
    public final DrameViaCommentFragment fragment;
    public final String content;
    public final View view;

    public SendCommentTask(DrameViaCommentFragment fragment, String content, View view) {
        this.fragment = fragment;
        this.content = content;
        this.view = view;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createVideoComment(fragment.contestId, content));
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        // canSubmit is reset before the success check, so input is accepted again after failures
        // too.
        fragment.canSubmit = true;
        if (result.success) {
            // 清空输入框
            fragment.frament_connts.setText("");
            AppUtils2.hideKeyboard(fragment.frament_connts);
            // A later tap on the cleared input reopens the keyboard through InputClickListener,
            // which reaches the field through this task.
            fragment.frament_connts.setOnClickListener(new InputClickListener(this));

            fragment.loadPage();
            fragment.loadContestDetail(view);
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
