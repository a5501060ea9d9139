/*
 * Click listener that opens LSDetailActivity for one result item, passing the item's "id" field as
 * an extra and starting it from the owning adapter's context.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

    public class OpenDrameViaClickListener implements View.OnClickListener {
        public final JSONObject json;
        public final DrameViaResultsAdapter owner;

        public OpenDrameViaClickListener(DrameViaResultsAdapter h, JSONObject jSONObject) {
            this.owner = h;
            this.json = jSONObject;
        }

        public void onClick(View v) {
            Intent intent = new Intent(owner.context, LSDetailActivity.class);
            // If the JSON has no id, the error is printed and the activity still starts, with no
            // id extra.
            try {
                intent.putExtra("id", json.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            owner.context.startActivity(intent);
        }
    }
