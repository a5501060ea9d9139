/*
 * Click handler that closes the DrameViaCommenListActivity it was built with by calling finish on
 * it, whichever view was clicked.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommenListActivity;

public class CommentCloseClickListener implements View.OnClickListener {

    public final DrameViaCommenListActivity activity;

    public CommentCloseClickListener(DrameViaCommenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
