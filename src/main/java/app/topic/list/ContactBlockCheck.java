/*
 * Checks for a block between the current member and a contact picked in SelectContactActivity
 * before the picker goes on. The background step asks RemoteApi for the block state of memberId.
 * It passes on the response data as text, or null when the request failed. The result step reads
 * blockRelation from that text: 0 sends message 98787 to the caller's Handler, and any other value
 * opens BlockDialogActivity.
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
import com.garvira.fennodex.presentation.view.activity.top.SelectContactActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ContactBlockCheck extends BackgroundTask {

    public final SelectContactActivity activity;
    /**
     * Receives message 98787 when blockRelation is 0; the caller decides what happens next.
     */
    public final Handler handler;
    public final String memberId;

    public ContactBlockCheck(SelectContactActivity activity, String memberId, Handler handler) {
        this.activity = activity;
        this.memberId = memberId;
        this.handler = handler;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getBlockedMember(memberId);
        // Only the data part goes on, as a string, so onResult has to parse it as JSON again.
        subscriber.onNext(httpResult.success?httpResult.data.toString():null);
    }

    @Override
    public void onResult(Object resultRaw) {
        String result = (String) resultRaw;

        try {
            JSONObject jsonObject = new JSONObject(result);
            Log.e("____________",jsonObject.toString()+"_______"+memberId);
            int blockRelation = jsonObject.getInt("blockRelation");

            if (blockRelation == 0) {
                handler.sendEmptyMessage(98787);
            } else {
                // blockRelation is passed as a string, so 2 becomes "2", along with the member id.
                activity.startActivity(new Intent(activity,BlockDialogActivity.class)
                        .putExtra("type",blockRelation+"")
                        .putExtra("id",memberId));
            }
        } catch (JSONException e) {
            // A response without an integer blockRelation stops here, and neither the handler nor
            // the dialog runs.
            e.printStackTrace();
        }
    }
}
