/*
 * Loads the teacher configuration limits, copies its current_teach_lang array into
 * activity.myItems in place of the old entries, then refreshes the tutoring list. On success, it
 * hides the no-tutoring-languages notice and both Others views whatever the array holds, even when
 * it is empty. On failure, it shows result.data as a long toast. The progress dialog is closed
 * first in both cases.
 */
package app.invitation.task;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class LoadCurrentLangsTask extends BackgroundTask {
    public final SelectLearnLanActivity activity;
    public LoadCurrentLangsTask(SelectLearnLanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult)data;
        activity.dismissProgressDialog();
        if(result.success) {
            try {
                JSONObject json = new JSONObject(result.data.toString());
                JSONArray users = json.getJSONArray("current_teach_lang");
                // Cleared only after the reply and its array have parsed, so a JSON error leaves
                // myItems and the views unchanged and only prints the stack trace.
                activity.myItems.clear();
                if(users.length()>0) {
                    for(int i=0;i<users.length();i++){
                        activity.myItems.add(users.getJSONObject(i));
                    }
                }
                activity.findViewById(R.id.Youhavenotutoringlanguagesyet).setVisibility(View.GONE);
                activity.findViewById(R.id.Others).setVisibility(View.GONE);
                activity.findViewById(R.id.Others_view).setVisibility(View.GONE);
                activity.myAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
