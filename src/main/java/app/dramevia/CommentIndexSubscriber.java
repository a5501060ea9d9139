/*
 * Looks up the position of one second-level comment and passes it to the owning fragment.
 * runInBackground asks RemoteApi.getSecondLevelCommentCard for the owner's commentId and
 * secondClassCommentId. onResponse casts its argument to HttpResult and parses the data text as
 * JSON. On success it posts commentIndex to owner.messageHandler; on failure it shows the data as
 * a long toast.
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

public class CommentIndexSubscriber extends BackgroundTask {
    public final DrameViaCommentFragment owner;

    public CommentIndexSubscriber(DrameViaCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getSecondLevelCommentCard(owner.commentId, owner.secondClassCommentId));
    }

    @Override
    public void onResponse(Object obj) {
        HttpResult httpResult = (HttpResult) obj;
        if (httpResult.success) {
            try {
                JSONObject jsonResponse = new JSONObject(httpResult.data.toString());
                // A missing commentIndex key or a negative value sends no message. For example,
                // commentIndex 3 yields one message with arg1 set to 3.
                if(jsonResponse.has("commentIndex")){
                    int index = jsonResponse.getInt("commentIndex");
                    if (index >= 0) {
                        Message message = owner.messageHandler.obtainMessage();
                        message.what = 4456;
                        message.arg1 = index;
                        owner.messageHandler.sendMessage(message);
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
