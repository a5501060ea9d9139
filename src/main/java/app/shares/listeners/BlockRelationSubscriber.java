/*
 * Fetches the block relation for one user off the UI thread and acts on it in onResult.
 * runInBackground forwards the response data as a string, or null when the call fails, and
 * onResult parses it. The relation value picks either a handler message or the block dialog. Both
 * branches then rewrite the activity's items list at the activity's current selectedIndex, so that
 * index must be set before the result arrives.
 */
package app.shares.listeners;

import android.content.Intent;
import android.os.Handler;

import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;
import com.garvira.fennodex.presentation.view.activity.top.BlockDialogActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Checks the block relation with userId. Relation 0 sends message 98787; any other value opens
 * BlockDialogActivity with that code. Either way the flag at selectedIndex is recorded.
 */
public class BlockRelationSubscriber extends BackgroundTask {
    public final SharingChannelsActivity activity;
    public final String userId;
    public final Handler handler;

    public BlockRelationSubscriber(SharingChannelsActivity activity, String userId, Handler handler) {
        this.activity = activity;
        this.userId = userId;
        this.handler = handler;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The call runs synchronously on the background thread, and only the success data is
        // forwarded, so onResult sees either the JSON text or null.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getBlockedMember(userId);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String resString = (String)data;
        try {
            JSONObject jsonObject7 = new JSONObject(resString);
            // getInt throws JSONException when the key is missing. The outer catch logs it, and
            // neither the handler nor items is touched.
            int blockRelation = jsonObject7.getInt("blockRelation");
            try {
                if (blockRelation == 0) {
                    handler.sendEmptyMessage(98787);
                    // Replaces the entry at selectedIndex: the old flag is removed if the list is
                    // not empty, then false is inserted at the same index.
                    if (activity.items.size()>0) {
                        activity.items.remove(activity.selectedIndex);
                    }
                    activity.items.add(activity.selectedIndex,false);

                } else {
                    Intent intent =  new Intent(activity, BlockDialogActivity.class);
                    // The relation is passed on as a string extra, so relation 2 becomes type "2",
                    // together with the user id.
                    intent.putExtra("type",""+blockRelation);
                    intent.putExtra("id",userId);
                    activity.startActivity(intent);
                    if (activity.items.size()>0) {
                        activity.items.remove(activity.selectedIndex);
                    }
                    activity.items.add(activity.selectedIndex,true);

                }
            } catch (NullPointerException ignored) {
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
