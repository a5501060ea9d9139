/*
 * Passes a tapped result's id, subject and avatar from its JSON to the adapter's
 * openShareActivity, with an empty context and the fixed type dramevia.
 */
package app.feed.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DrameViaClickListener
 *
 */
public class DrameViaClickListener implements View.OnClickListener {
	
	private final JSONObject item;
	
	private final DrameViaResultsAdapter adapter;
	
	public DrameViaClickListener(DrameViaResultsAdapter adapter, JSONObject item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View view) {
      try {
          adapter.openShareActivity(item.getString("id").toString(), item.getString("subject"), "", "dramevia", item.getString("avatar"));
      } catch (JSONException e) {
          // If any of the three fields is missing, no share screen opens.
          e.printStackTrace();
      }
  }

}
