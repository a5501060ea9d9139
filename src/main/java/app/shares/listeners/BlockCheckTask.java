/*
 * Checks the block relation with a chosen friend before sharing goes on. The background step
 * fetches the blocked-member record for userId, and onSuccess reads its blockRelation. A value of
 * 0 is reported to the caller's handler as message 98787. Any other value opens
 * BlockDialogActivity with the relation and the user id as extras.
 */
package app.shares.listeners;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.shares.ChoosefriendActivity;
import com.garvira.fennodex.presentation.view.activity.top.BlockDialogActivity;

import app.api.RemoteApi;
import app.api.InstanceRegistry;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BlockCheckTask extends BackgroundTask<String> {
    private final ChoosefriendActivity activity;
    private final String userId;
    private final Handler handler;

    public BlockCheckTask(ChoosefriendActivity activity, String userId, Handler handler) {
        this.activity = activity;
        this.userId = userId;
        this.handler=handler;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result=InstanceRegistry.getInstance(RemoteApi.class).getBlockedMember(userId);
        subscriber.onNext(result.success?result.data.toString():null);
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject item = new JSONObject(s);
            Log.e("____________",item.toString()+"_______"+userId);
            // The int becomes a string for the "0" test and the type extra; for example, a
            // relation of 2 becomes "2" and opens the dialog.
            String temStus =  item.getInt("blockRelation")+"";
            if(temStus.equals("0")){
                handler.sendEmptyMessage(98787);
            }else{
                activity.startActivity(new Intent(activity, BlockDialogActivity.class)
                        .putExtra("type", temStus)
                        .putExtra("id",userId));
            }
        } catch (JSONException e) {
            // An unparsable response or a missing blockRelation ends here, so neither the message
            // nor the dialog follows.
            e.printStackTrace();
        }
    }

}
