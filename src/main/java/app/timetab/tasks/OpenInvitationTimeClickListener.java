package app.timetab.tasks;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.timetab.OpeninvitationActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.SetMyTimeActivity;

/**
 * Opens SetMyTimeActivity with the fifth entry of the activity's list as the "time" extra,
 * then closes the popup.
 */
public class OpenInvitationTimeClickListener implements View.OnClickListener {
    public final OpeninvitationActivity activity;
    public final PopupWindow popupWindow;

    public OpenInvitationTimeClickListener(OpeninvitationActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // list must hold at least five entries, or get(4) throws before the popup is
        // dismissed.
        activity.startActivity(new Intent(activity, SetMyTimeActivity.class).putExtra("time", activity.list.get(4)));
        popupWindow.dismiss();
    }
}
