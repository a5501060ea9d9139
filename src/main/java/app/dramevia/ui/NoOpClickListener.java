/*
 * Click listener whose onClick does nothing; attaching it gives a view a click handler with no
 * effect.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;

public class NoOpClickListener implements View.OnClickListener {
    public final DrameViaTabActivity activity;

    public NoOpClickListener(DrameViaTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
