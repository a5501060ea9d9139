/*
 * Closes the invitation screen when the view this listener is attached to is clicked, by calling
 * finish on the activity passed to the constructor.
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;

public class InvitationCloseClickListener2 implements View.OnClickListener {
    public final InvitationTandlationActivity activity;

    public InvitationCloseClickListener2(InvitationTandlationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
