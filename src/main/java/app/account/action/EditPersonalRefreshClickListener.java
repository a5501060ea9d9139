/*
 * Click handler that only forwards the click to the activity's confirmDiscard method. Whatever
 * confirmation follows is decided there, not here.
 */
package app.account.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditPersonalinformationActivity;

public class EditPersonalRefreshClickListener implements View.OnClickListener {
    public final EditPersonalinformationActivity activity;

    public EditPersonalRefreshClickListener(EditPersonalinformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDiscard();
    }
}
