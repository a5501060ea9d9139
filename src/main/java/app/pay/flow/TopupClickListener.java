/*
 * Marks the amount field as selected when a view is clicked, by clearing the top-up screen's
 * highlights and giving the field the green background.
 */
package app.pay.flow;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.TopupActivity;

public class TopupClickListener implements View.OnClickListener {
	public final TopupActivity activity;

	public TopupClickListener(TopupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The reset runs first, so the green set next is the background that stays.
		TopupActivity.resetBackgroundsOf(activity);
		activity.amountEdit.setBackgroundResource(
				R.drawable.green_text_bg);

	}
}
