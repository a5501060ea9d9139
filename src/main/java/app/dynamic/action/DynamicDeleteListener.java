/*
 * Handles a popup menu entry on the post detail screen. It sets the activity's commentEnabled
 * flag, asks the activity to show a confirmation dialog using the suretodeletethisdnamic string
 * and its messageHandler, then dismisses the popup.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

public class DynamicDeleteListener implements View.OnClickListener {
    public final DynamicDetailedActivity activity;
    public final PopupWindow popup;

    public DynamicDeleteListener(DynamicDetailedActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        this.activity.commentEnabled = true;
        this.activity.showConfirmDialog(this.activity.getString(R.string.suretodeletethisdnamic), this.activity.messageHandler);
        popup.dismiss();
    }
}
