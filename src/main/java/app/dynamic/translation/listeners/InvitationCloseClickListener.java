package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;

/**
 * {@link android.view.View.OnClickListener} that finishes {@link InvitationTandlationActivity}.
 */
public class InvitationCloseClickListener implements View.OnClickListener {

    private final InvitationTandlationActivity activity;

    /**
     * @param activity reference to the parent {@link InvitationTandlationActivity}
     */
    public InvitationCloseClickListener(InvitationTandlationActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // The activity finishes directly, with no result set and no confirmation step.
        activity.finish();
    }
}
