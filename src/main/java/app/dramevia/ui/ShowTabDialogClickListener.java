/*
 * Forwards a click to the tab activity's showMyDrameViaPopup, passing the clicked view along.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;

public class ShowTabDialogClickListener implements View.OnClickListener {
    public final DrameViaTabActivity activity;

    public ShowTabDialogClickListener(DrameViaTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMyDrameViaPopup(v);
    }
}
