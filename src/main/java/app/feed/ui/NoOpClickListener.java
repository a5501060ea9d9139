/*
 * Click listener whose onClick does nothing, so a tap on its view has no effect.
 */
package app.feed.ui;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
	public NoOpClickListener(DrameViaResultsAdapter owner) {
	}

	@Override
	public void onClick(View v) {
		// No operation
	}
}
