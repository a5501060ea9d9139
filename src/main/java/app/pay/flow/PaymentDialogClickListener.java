package app.pay.flow;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.TopupActivity;

/**
 * Forwards the click, along with the clicked view, to the activity's showMenuPopup.
 */
public class PaymentDialogClickListener implements View.OnClickListener {
	public final TopupActivity activity;

	public PaymentDialogClickListener(TopupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showMenuPopup(view);
	}
}
