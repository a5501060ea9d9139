/*
 * Posts an answer text under the current teaching video and refreshes the detail screen on
 * success. runInBackground reads the video id from the presenter's videoData, so a detail load
 * must have filled videoData first.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;

import rx.Subscriber;

public class TeacherVideoCommentSendTask extends BackgroundTask {
    public final TeacherVideoPresenter owner;
    public final String content;

    public TeacherVideoCommentSendTask(TeacherVideoPresenter teacherVideoPresenter, String string) {
        owner = teacherVideoPresenter;
        content = string;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createTeachingVideoAnswer(owner.videoData.getString("id"), content));
    }

    @Override
    public void onResult(Object object) {
        HttpResult<String> result = (HttpResult<String>) object;
        // On success the keyboard is hidden, the input is cleared and loadDetail runs again, which
        // also restarts the comment load; on failure the typed text stays in the box.
        if (result.success) {
            try {
                AppUtils2.hideKeyboard(owner.activity.getBinding().commentEdit);
                owner.activity.getBinding().commentEdit.setText("");
                owner.loadDetail(owner.videoData.getString("id"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }
}
