/*
 * Does the same block-relation check as CheckBlockRelationForCommentTask, but for
 * ThumbLikesFragment. The task fetches getBlockedMember for memberId, parses blockRelation, and
 * then takes one of two paths. A value of 0 sends message 98787 to the supplied handler, which
 * decides whether to open the chat. Any other value starts BlockDialogActivity with the relation
 * as "type" and the member as "id".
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

public class CheckBlockRelationForLikeTask extends BackgroundTask<String> {

    public final String memberId;
    public final ThumbLikesFragment fragment;
    public final Handler handler;

    public CheckBlockRelationForLikeTask(ThumbLikesFragment fragment, String memberId, Handler handler) {
        this.fragment = fragment;
        this.memberId = memberId;
        this.handler = handler;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getBlockedMember(memberId);
        // A failed call emits null instead of the data string.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(String s) {
        try {
            JSONObject object = new JSONObject(s);
            Log.e("____________", object.toString() + "_______" + memberId);
            // A missing or non-integer blockRelation throws JSONException; that is only printed
            // below, so nothing is shown.
            int type = object.getInt("blockRelation");
            if (type == 0) {
                handler.sendEmptyMessage(98787);
            } else {
                fragment.startActivity(new Intent(fragment.getActivity(), BlockDialogActivity.class).putExtra("type", "" + type).putExtra("id", memberId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
