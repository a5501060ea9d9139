/*
 * Click handler that opens DynamicDetailedActivity for one item, passing the item's "id" string as
 * the "id" extra. If the JSON item has no "id", the exception is printed and nothing opens.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicOpenListener implements View.OnClickListener {
    public final DynamicDetailPresenter outer;
    public final JSONObject item;

    public DynamicOpenListener(DynamicDetailPresenter dynamicItemHolder, JSONObject item) {
        outer = dynamicItemHolder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            outer.activity.startActivity(new Intent(outer.activity, DynamicDetailedActivity.class).putExtra("id", item.getString("id")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
