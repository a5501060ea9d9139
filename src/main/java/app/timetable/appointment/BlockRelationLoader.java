/*
 * Looks up the block relation with one user off the main thread and routes the outcome.
 * runInBackground fetches the relation through RemoteApi and passes on the data as a string, or
 * null when the call reports failure. onResult then reads the integer "blockRelation" and either
 * signals the given handler or opens the block dialog for that user.
 */
package app.timetable.appointment;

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

public class BlockRelationLoader extends BackgroundTask {
    public final NewUserTimeTableHelper view;
    public final String userId;
    public final Handler handler;

    public BlockRelationLoader(NewUserTimeTableHelper view, String userId, Handler handler) {
        this.view = view;
        this.userId = userId;
        this.handler = handler;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getBlockedMember(userId);
        // The payload is turned into a string here so that onResult can parse it again as a
        // JSONObject.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String response = (String) result;
        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.e("____________", jsonObject.toString() + "_______" + userId);
            int blockRelation = jsonObject.getInt("blockRelation");
            // A zero relation only posts message 98787 to the caller's handler. Any other value
            // opens the dialog with that value as the "type" extra, along with the user id and a
            // fixed tag.
            if (blockRelation == 0) {
                handler.sendEmptyMessage(98787);
            } else {
                view.activity.startActivity(new Intent(view.activity, BlockDialogActivity.class).putExtra("type", blockRelation + "").putExtra("id", userId).putExtra("tag", "UserTableActivity"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
