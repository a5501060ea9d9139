/*
 * Checks for a block on behalf of TopicActivity. The background step asks RemoteApi for the block
 * state of the given id and passes on the response data as text, or null when the request failed.
 * The result step reads blockRelation: 0 sends message 98787 to the given Handler, and any other
 * value opens BlockDialogActivity.
 */
package app.topic.list;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.top.BlockDialogActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TopicBlockCheck extends BackgroundTask {

    public final TopicActivity activity;
    public final Handler handler;
    /**
     * Passed to getBlockedMember and put in the dialog as id. TopicChatClickListener fills it with
     * the topic's userId.
     */
    public final String topicId;

    public TopicBlockCheck(TopicActivity activity, String topicId, Handler handler) {
        this.activity = activity;
        this.topicId = topicId;
        this.handler = handler;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getBlockedMember(topicId);
        subscriber.onNext(httpResult.success?httpResult.data.toString():null);
    }

    @Override
    public void onResult(Object resultRaw) {
        String result = (String) resultRaw;

        try {
            JSONObject jsonObject = new JSONObject(result);
            Log.e("____________",jsonObject.toString()+"_______"+topicId);
            int blockRelation = jsonObject.getInt("blockRelation");

            if (blockRelation == 0) {
                handler.sendEmptyMessage(98787);
            } else {
                // blockRelation is passed as a string, so 2 becomes "2".
                activity.startActivity(new Intent(activity,BlockDialogActivity.class)
                        .putExtra("type",blockRelation+"")
                .putExtra("id",topicId));
            }
        } catch (JSONException e) {
            // Without an integer blockRelation, nothing further happens.
            e.printStackTrace();
        }
    }
}
