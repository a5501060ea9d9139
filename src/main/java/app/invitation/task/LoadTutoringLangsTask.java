/*
 * Loads the list from getLangTeachList with an empty argument into activity.myItems, shows or
 * hides the no-tutoring-languages notice by whether the list is empty, and refreshes the adapter.
 * It then chains LoadAvailableLangsTask, so the other languages are filtered against the myItems
 * just filled. That chain runs only after a successful reply that parses as an array. A failed
 * call shows result.data as a long toast instead.
 */
package app.invitation.task;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class LoadTutoringLangsTask extends BackgroundTask {
    public final SelectLearnLanActivity activity;
    public LoadTutoringLangsTask(SelectLearnLanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getLangTeachList("");
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult)data;
        if(result.success) {
            try {
                JSONArray users = new JSONArray(result.data.toString());
                activity.myItems.clear();
                if(users.length()>0) {
                    for(int i=0;i<users.length();i++){
                        activity.myItems.add(users.getJSONObject(i));
                    }
                }
                // An empty reply such as [] leaves myItems empty and makes the notice visible; one
                // or more entries hide it.
                if(activity.myItems.size()>0){
                    activity.findViewById(R.id.Youhavenotutoringlanguagesyet).setVisibility(View.GONE);
                }else{
                    activity.findViewById(R.id.Youhavenotutoringlanguagesyet).setVisibility(View.VISIBLE);
                }
                activity.myAdapter.notifyDataSetChanged();
                //load the other available langs
                new LoadAvailableLangsTask(activity).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
