/*
 * Popup click handler on the notice detail screen that starts deleting the whole dynamic. It sets
 * the activity's closeWholeDynamic flag, shows the confirm dialog with the delete prompt and the
 * messageHandler, and then dismisses the popup.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;

public class DeleteNoticeDynamicClickListener implements View.OnClickListener {
    public final NoticeDynamicDetailedActivity activity;
    public final PopupWindow popup;

    public DeleteNoticeDynamicClickListener(NoticeDynamicDetailedActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the dialog appears, so code that reacts to the confirmation
        // already sees it set.
        activity.closeWholeDynamic = true;
        activity.showConfirmDialog(activity.getString(R.string.suretodeletethisdnamic), activity.messageHandler);
        popup.dismiss();
    }
}
