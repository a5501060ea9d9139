/*
 * Opens TopicActivity for a row map with type "fmr", copying its nickname, avatar and id into
 * extras of the same names before the owning adapter's activity starts it.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import java.util.HashMap;

public class OpenTopicClickListener implements View.OnClickListener {
	public final DynamicListAdapter owner;
	public final HashMap data;

	public OpenTopicClickListener(DynamicListAdapter owner, HashMap data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, TopicActivity.class);
		// ReadAloudTopicClickListener opens the same screen with "readAloud", so this extra is
		// what differs between the two.
		intent.putExtra("type", "fmr");

		AppHelper.putMapValueInIntent(data, "nickname", intent, "nickname");
		AppHelper.putMapValueInIntent(data, "avatar", intent, "avatar");
		AppHelper.putMapValueInIntent(data, "id", intent, "id");

		owner.activity.startActivity(intent);
	}
}
