/*
 * Opens the translation composer from HotTransActivity with no extras, so no language pair is
 * preset.
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.activity.hot.HotTransActivity;

public class TransComposeClickListener implements View.OnClickListener {
	public final HotTransActivity item;

	public TransComposeClickListener(HotTransActivity item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.startActivity(new Intent(item,SendTandlation_Activity.class));
	}
}
