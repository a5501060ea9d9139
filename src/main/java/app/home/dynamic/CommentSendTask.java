/*
 * Posts a new answer for the current teaching video and, on success, refreshes the parent screen.
 * The background step sends the video id and the text. The result step hides the keyboard, empties
 * the input and reloads the detail. It then resets paging to page 1 and fetches that page again.
 */
package app.home.dynamic;

import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class CommentSendTask extends BackgroundTask {
    public final CommentAnswerTask parent;
    public final String content;
    
    public CommentSendTask(CommentAnswerTask parent, String content) {
        this.parent = parent;
        this.content = content;
    }
    
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).createTeachingVideoAnswer(parent.videoDetail.getString("id"),
                content);
        s.onNext(r);
    }
    
    @Override
    public void onResult(Object data) {
        HttpResult r = (HttpResult) data;
        if (r.success) {
            try {
                AppUtils2.hideKeyboard(parent.activity.getBinding().commentInput);
                parent.activity.getBinding().commentInput.setText("");
                parent.loadDetail(parent.videoDetail.getString("id"), parent.activity.mediaId);
                // pageNo is reset before loadAnswerPage so the fresh list starts at the first
                // page, e.g. "1" with the current pageSize.
                parent.pageNo = 1;
                parent.loadAnswerPage("" + parent.pageNo, "" + parent.pageSize);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    
        }
    }
}
