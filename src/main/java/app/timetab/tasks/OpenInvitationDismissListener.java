/*
 * Click handler that dismisses its PopupWindow on OpeninvitationActivity, with the same behavior
 * as OpenInvitationCloseListener.
 */
package app.timetab.tasks;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.timetab.OpeninvitationActivity;

public class OpenInvitationDismissListener implements View.OnClickListener {
    public final OpeninvitationActivity activity;
    /**
     * Set once by the constructor and dismissed on every click.
     */
    public final PopupWindow popupWindow;

    public OpenInvitationDismissListener(OpeninvitationActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
