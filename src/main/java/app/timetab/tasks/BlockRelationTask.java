/*
 * Asks the server for the block relation with a member and acts on it in the user table screen.
 * The background step emits the response data text on success or null on failure, and onResult
 * parses it as JSON and reads blockRelation. Status 0 is passed to the activity's Handler as
 * message 98787. Any other status opens BlockDialogActivity with the status, the member id and the
 * caller tag.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;
import com.garvira.fennodex.presentation.view.activity.top.BlockDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class BlockRelationTask extends BackgroundTask {

    final UserTableActivity activity;
    final String id;
    final Handler handler;

    public BlockRelationTask(UserTableActivity activity, String id, Handler handler) {
        this.activity = activity;
        this.id = id;
        this.handler = handler;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getBlockedMember(id);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String s = (String) result;
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Logs the parsed response together with the member id at error level.
            Log.e("____________", jsonObject.toString() + "_______" + id);
            int status = jsonObject.getInt("blockRelation");
            if (status == 0) {
                handler.sendEmptyMessage(98787);
            } else {
                // The status travels as a string extra under "type", for example 2 becomes "2".
                activity.startActivity(new Intent(activity, BlockDialogActivity.class)
                        .putExtra("type", status + "").putExtra("id", id)
                        .putExtra("tag", "UserTableActivity"));
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing blockRelation key ends here, with no handler message and
            // no dialog.
            e.printStackTrace();
        }
    }
}
