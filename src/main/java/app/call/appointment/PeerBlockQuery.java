/*
 * Asks the server for the block relation between the member and callController.peerId on a
 * background thread, then acts on the answer. runInBackground sends the response data as a string,
 * or null when the request did not succeed. onResult parses it as JSON and stores blockRelation in
 * callController.peerBlockRelation. A value of 0 posts code 98787 to the supplied handler, and any
 * other value opens BlockDialogActivity for the peer.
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

public class PeerBlockQuery extends BackgroundTask {
    public final CallController callController;
    public final Handler handler;



    public PeerBlockQuery(CallController callController, Handler handler) {
        this.callController = callController;
        this.handler = handler;
    }

    @Override
    public void runInBackground(final Subscriber subscriber) throws Throwable {
        RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult balance = remote.getBlockedMember(callController.peerId);
        // Set only when balance.success is true; the subscriber gets the value either way.
        String v = null;
        if (balance.success) {
            v = balance.data.toString();
        }
        subscriber.onNext(v);
    }

    @Override
    public void onResult(final Object o) {
        String request = (String) o;
        try {
            JSONObject obj = new JSONObject(request);
            // Stored on the controller before the branch, so peerBlockRelation holds the latest
            // relation whichever path follows.
            callController.peerBlockRelation = obj.getInt("blockRelation");
            if (callController.peerBlockRelation == 0) {
                handler.sendEmptyMessage(98787);
            }
            else {
                // The relation goes in as a string extra, e.g. 1 becomes "1", next to the peer id;
                // the activity opens it as a new screen.
                Intent intent = new Intent(callController.activity, BlockDialogActivity.class).putExtra("type", "" + callController.peerBlockRelation).putExtra("id", callController.peerId);
                callController.activity.startActivity(intent);
            }
        }
        catch (JSONException exc) {
            exc.printStackTrace();
        }
    }
}
