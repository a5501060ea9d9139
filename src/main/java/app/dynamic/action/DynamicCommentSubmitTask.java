/*
 * Posts a comment on a dynamic with the api's createDynamicComment and then resets the comment
 * box. runInBackground emits the response data as a String, or null when the request did not
 * succeed. onResult ignores that value and runs the same reset in both cases: it allows submitting
 * again, clears the text, starts DynamicDetailLoadTask, hides the keyboard and re-enables the send
 * button.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDialogCommndActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class DynamicCommentSubmitTask extends BackgroundTask {
    public final DynamicDialogCommndActivity activity;
    public final String dynamicId;
    public final String content;

    public DynamicCommentSubmitTask(DynamicDialogCommndActivity activity, String dynamicId, String content) {
        this.activity = activity;
        this.dynamicId = dynamicId;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.createDynamicComment(dynamicId, content);
        String data = null;
        // data stays null on an unsuccessful result, so nothing from a failed response is passed
        // on.
        if (result.success) {
            data = result.data.toString();
        }
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object object) {
        activity.canSubmit = true;
        activity.editText.setText("");
        // The detail is fetched again through a new DynamicDetailLoadTask instead of adding the
        // comment locally.
        new DynamicDetailLoadTask(activity).start2();
        AppUtils2.hideKeyboardFromView(activity.editText);
        activity.sendButton.setEnabled(true);
    }
}
