package app.feed.ui;

import android.view.View;

/**
 * Consumes clicks without acting. The owner argument is not kept.
 */
public class NoOpClickListener implements View.OnClickListener {
	public NoOpClickListener(DrameViaAdapter2 owner) {
	}

	@Override
	public void onClick(View v) {
		// No operation
	}
}
