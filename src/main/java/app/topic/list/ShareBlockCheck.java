/*
 * Checks for a block between the current member and a member tapped in ShareListFragment. The
 * background step passes on the response data as text, or null when the request failed. The result
 * step reads blockRelation: 0 sends message 98787 to the given Handler, and any other value opens
 * BlockDialogActivity from the fragment.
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

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ShareBlockCheck extends BackgroundTask {

    public final ShareListFragment fragment;
    /**
     * Supplied by ShareListFragment; its case 98787 prepares the chat and opens it.
     */
    public final Handler handler;
    public final String memberId;

    public ShareBlockCheck(ShareListFragment fragment, String memberId, Handler handler) {
        this.fragment = fragment;
        this.memberId = memberId;
        this.handler = handler;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getBlockedMember(memberId);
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
                // The intent uses the fragment's host activity as its context. blockRelation
                // travels as a string, so 3 becomes "3".
                fragment.startActivity(new Intent(fragment.getActivity(),BlockDialogActivity.class)
                        .putExtra("type",blockRelation+"")
                        .putExtra("id",memberId));
            }
        } catch (JSONException e) {
            // Without an integer blockRelation, nothing further happens.
            e.printStackTrace();
        }
    }
}
