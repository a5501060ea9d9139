/*
 * Looks up the block relation between the member and the controller's currentPeer on a background
 * thread, then acts on the answer. runInBackground sends the response data as a string to the
 * subscriber. onResult parses that string as JSON and reads blockRelation. A relation of 0 posts
 * code 98787 to the given handler; any other value opens BlockDialogActivity.
 */
package app.call.appointment;

import android.content.Intent;
import android.os.Handler;

import com.garvira.fennodex.presentation.view.activity.top.BlockDialogActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BlockStatusQuery extends BackgroundTask {
    public final LessonCallController api;
    public final Handler handler;



    public BlockStatusQuery(LessonCallController api, Handler handler) {
        this.api = api;
        this.handler = handler;
    }

    @Override
    public void runInBackground(final Subscriber subscriber) throws Throwable{
        RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult balance = remote.getBlockedMember(api.currentPeer);
        // Holds null unless the request succeeded, and is sent on either way.
        String v = null;
        if (balance.success)
            v = balance.data.toString();
        subscriber.onNext(v);
    }

    @Override
    public void onResult(final Object o) {
        String request = (String) o;
        try {
            JSONObject obj = new JSONObject(request);
            // The relation is written to api.pendingCode before the branch, so the controller
            // keeps it whichever way the branch goes.
            api.pendingCode = obj.getInt("blockRelation");
            if (api.pendingCode == 0) {
                handler.sendEmptyMessage(98787);
            }
            else {
                // The extras carry the relation as a string and the peer id, e.g. relation 2 is
                // sent as type "2".
                Intent intent = new Intent(api.activity, BlockDialogActivity.class).putExtra("type", "" + api.pendingCode).putExtra("id", api.currentPeer);
                api.activity.startActivity(intent);
            }
        }
        catch (JSONException exc) {
            exc.printStackTrace();
        }
    }
}
