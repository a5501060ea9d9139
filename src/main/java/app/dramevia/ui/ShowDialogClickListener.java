/*
 * Forwards a click to LSDetailActivity.showMorePopup, passing the clicked view as its argument.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

/**
 * Click listener that shows the detail dialog.
 */
public class ShowDialogClickListener implements View.OnClickListener {

    private final LSDetailActivity activity;

    public ShowDialogClickListener(LSDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMorePopup(v);
    }
}
