/*
 * Handles a tap on a tag search result. It hides the keyboard, reads the JSONObject at the tapped
 * position in array, returns its topicText and id as the "lable_name" and "lable_id" extras with
 * result code 1199, and finishes the activity held by the TagSearchTask.
 */
package app.my.work.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.fennodex.core.AppUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelItemClickListener implements AdapterView.OnItemClickListener {

    public final TagSearchTask parent;
    public final JSONArray array;

    public LabelItemClickListener(TagSearchTask parent, JSONArray array) {
        this.parent = parent;
        this.array = array;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        try{
            AppUtils2.hideKeyboardFromView(this.parent.activity.searchInput);
            JSONObject jsonObject =array.getJSONObject(position);
            Intent intent = new Intent();
            intent.putExtra("lable_name",jsonObject.getString("topicText").toString());
            intent.putExtra("lable_id",jsonObject.getString("id").toString());
            this.parent.activity.setResult(1199, intent);
            this.parent.activity.finish();

        }catch (JSONException e){
            // On a JSONException the trace is printed, and the activity stays open with no result
            // set.
            e.printStackTrace();
        }
    }
}
