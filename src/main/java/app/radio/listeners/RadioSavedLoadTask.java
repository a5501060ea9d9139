/*
 * Loads the saved radios for the ordering screen. The background step fetches the collection card
 * and passes on the data's string form. onSuccess parses its datas array into activity.items, sets
 * visibility by item count, and then attaches the adapter.
 */
package app.radio.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.radio.RadioSavePXActivity;

import app.api.RemoteApi;
import app.api.InstanceRegistry;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class RadioSavedLoadTask extends BackgroundTask<String> {
    private final RadioSavePXActivity activity;

    public RadioSavedLoadTask(RadioSavePXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result=InstanceRegistry.getInstance(RemoteApi.class).getRadioCollectionCard("1","1000000");
        subscriber.onNext(result.success?result.data.toString():null);
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject data = new JSONObject(s);
            // Items are cleared before the loop so a reload replaces the old entries rather than
            // adding to them.
            activity.items.clear();
            JSONArray datas=data.getJSONArray("datas");
            for(int i=0;i<datas.length(); i++){
                JSONObject item=datas.getJSONObject(i);
                activity.items.add(item);
            }
            // With no items, the empty hint replaces the list and the save title bar is hidden.
            if(activity.items.size()==0){
                activity.findViewById(R.id.radio_vate_tips).setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
                activity.findViewById(R.id.title_layout_save).setVisibility(View.GONE);
            }else {
                // The save title bar is shown only for two or more items. With exactly one item,
                // its visibility is left as it was.
                if (activity.items.size() > 1) {
                    activity.findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
                }
                activity.findViewById(R.id.radio_vate_tips).setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
            }
            // The adapter is attached on both paths so the recycler binds the rebuilt items.
            activity.recyclerView.setAdapter(activity.adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The raw response is logged after parsing, including when parsing failed.
        AppHelper.logErrorMessage("_______",s,"__________onNext____");
    }
}
