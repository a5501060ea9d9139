/*
 * Dismiss listener for an EditIconsActivity dialog. onDismiss has an empty body, so dismissing the
 * dialog it is attached to runs nothing here.
 */
package app.teacher.profile;

import android.content.DialogInterface;

import com.garvira.fennodex.presentation.view.activity.teacher.EditIconsActivity;

public class EditIconsOnDismissListener implements DialogInterface.OnDismissListener {
    public final EditIconsActivity activity;

    public EditIconsOnDismissListener(EditIconsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss( DialogInterface dialog ) {

    }
}
