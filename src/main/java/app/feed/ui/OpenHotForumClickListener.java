/*
 * Starts HotFrmActivity from the owning adapter's activity with no extras, so that screen is told
 * nothing about the tapped row.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.hot.HotFrmActivity;

public class OpenHotForumClickListener implements View.OnClickListener {
	public final ReadMeFeedAdapter owner;

	public OpenHotForumClickListener(ReadMeFeedAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.activity, HotFrmActivity.class);
		owner.activity.startActivity(intent);
	}
}
