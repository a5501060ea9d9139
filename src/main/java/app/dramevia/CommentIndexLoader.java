/*
 * Asks the server, on a background thread, where a second-level comment sits in its parent
 * comment's list, and hands that position to the owning detail fragment's UI handler.
 * runInBackground emits the RemoteApi result through the subscriber, and onResult receives it
 * afterwards. On success it posts message 4456 with the index in arg1; on failure it shows the
 * response data as a long toast.
 */
package app.dramevia;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class CommentIndexLoader extends BackgroundTask {

    public final DrameViaDetailFragment owner;

    public CommentIndexLoader(DrameViaDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.getSecondLevelCommentCard(owner.commentId, owner.secondClassCommentId));
    }

    @Override
    public void onResult(Object result) {

        HttpResult httpResult = (HttpResult) result;

        if (httpResult.success) {

            try {
                // The data is turned back into text and parsed again, so any JSON form of it
                // works; a parse error is only printed and no message is sent.
                JSONObject resultData = new JSONObject(httpResult.data.toString());

                if (resultData.has("commentIndex")) {
                    int index = resultData.getInt("commentIndex");
                    // A negative index posts no message.
                    if (index >= 0) {
                        Message msg = owner.uiHandler.obtainMessage();
                        msg.what = 4456;
                        msg.arg1 = index;
                        owner.uiHandler.sendMessage(msg);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
