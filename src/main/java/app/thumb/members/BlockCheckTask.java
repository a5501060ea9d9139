/*
 * Checks the block relation for one member before acting on them. runInBackground fetches it with
 * getBlockedMember and emits the response data as a string, and onResult reads its blockRelation
 * field. A relation of 0 sends message 98787 to the given handler. Any other value opens
 * BlockDialogActivity for that member instead.
 */
package app.thumb.members;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.top.BlockDialogActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BlockCheckTask extends BackgroundTask {

    public final ThumbListFragment fragment;
    public final String memberId;
    public final Handler resultHandler;

    public BlockCheckTask(ThumbListFragment fragment, String memberId, Handler resultHandler) {
        this.fragment = fragment;
        this.memberId = memberId;
        this.resultHandler = resultHandler;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = api.getBlockedMember(memberId);
        // A failed request emits null instead of the data string.
        subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String body = (String) data;
        try {
            JSONObject jsonObject = new JSONObject(body);

            Log.e("____________", jsonObject.toString() + "_______" + memberId);

            // A missing or non-integer blockRelation throws a JSONException, which is only
            // printed, so neither the handler nor the dialog is reached.
            int blockRelation = jsonObject.getInt("blockRelation");
            if (blockRelation == 0) {
                resultHandler.sendEmptyMessage(98787);
            } else {
                // The relation is passed as a string: a value of 2 travels as the "type" extra
                // "2", with the member id as "id".
                fragment.startActivity(new Intent(
                        fragment.getActivity(), BlockDialogActivity.class
                ).putExtra("type", "" + blockRelation)
                        .putExtra("id", memberId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
