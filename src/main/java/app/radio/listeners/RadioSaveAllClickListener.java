/*
 * Saves the user's ordering of the saved radios. On click it collects each item's id in the order
 * of activity.items and hands that list to RadioCollectionModifyTask to post.
 */
package app.radio.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.radio.RadioSavePXActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RadioSaveAllClickListener implements View.OnClickListener {
    private final RadioSavePXActivity activity;

    public RadioSaveAllClickListener(RadioSavePXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<String> ids=new ArrayList<>();
        for(int i=0;i<activity.items.size();i++){
            try {
                String id = activity.items.get(i).getString("id");
                ids.add(id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Nothing is sent when no id was collected, for example with an empty list.
        if(ids.size()>0){
            new RadioCollectionModifyTask(activity, ids).execute();
        }
    }
}
