/*
 * Highlights the amount field while it has focus. Gaining focus clears the screen's highlights and
 * turns it green; losing focus turns it gray.
 */
package app.pay.flow;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.TopupActivity;

public class TopupFocusChangeListener implements View.OnFocusChangeListener {
	public final TopupActivity activity;

	public TopupFocusChangeListener(TopupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			TopupActivity.resetBackgroundsOf(activity);
			activity.amountEdit.setBackgroundResource(R.drawable.green_text_bg);
		} else {
			// Losing focus only changes this field, and the other backgrounds stay as they are.
			activity.amountEdit.setBackgroundResource(R.drawable.gray_text_bg);
		}
	}
}
