/*
 * Opens TopicActivity with type "readAloud", copying the item's id, nickname and avatar from its
 * JSON into extras of the same names.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadAloudTopicClickListener implements View.OnClickListener {
	public final MatchCardAdapter owner;
	public final JSONObject item;

	public ReadAloudTopicClickListener(MatchCardAdapter owner, JSONObject item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.context, TopicActivity.class);
		// A missing key stops the copying at that field, yet the screen still opens with whichever
		// extras were set before it.
		try {
			intent.putExtra("id", item.getString("id").toString());
			intent.putExtra("nickname", item.getString("nickname").toString());
			intent.putExtra("avatar", item.getString("avatar").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		intent.putExtra("type", "readAloud");
		owner.context.startActivity(intent);
	}
}
