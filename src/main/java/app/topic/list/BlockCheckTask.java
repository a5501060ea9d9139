/*
 * Asks the server about the block relation with a member and either lets the caller go on or opens
 * a block dialog. runInBackground passes the text of hr.data on success and null on failure.
 * onResult parses that text; when blockRelation is 0 it posts 98787 to the callback Handler, and
 * otherwise it starts BlockDialogActivity with the relation and the member id.
 */
package app.topic.list;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.top.BlockDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class BlockCheckTask extends BackgroundTask {
    public final ThumbListFragment fragment;
    public final String id;
    public final Handler callback;

    public BlockCheckTask(ThumbListFragment fragment, String id, Handler callback) {
        this.fragment = fragment;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult hr = api.getBlockedMember(id);
        // A failed request reaches onResult as null rather than as the HttpResult.
        String json = hr.success ? hr.data.toString() : null;
        subscriber.onNext(json);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        try {
            JSONObject object = new JSONObject(json);
            Log.e("____________", object.toString() + "_______" + id);
            int blockRelation = object.getInt("blockRelation");
            // 0 means neither side has blocked the other
            if (blockRelation == 0) {
                callback.sendEmptyMessage(98787);
            } else {
                // The relation goes out as a string, e.g. blockRelation 2 becomes the "type" extra
                // "2". The callback gets no message in this branch, so the caller's follow-up does
                // not run.
                fragment.startActivity(new Intent(fragment.getActivity(), BlockDialogActivity.class)
                        .putExtra("type", "" + blockRelation)
                        .putExtra("id", id));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
