package app.timetab.tasks;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.timetab.OpeninvitationActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.SetMyTimeActivity;

/**
 * Opens SetMyTimeActivity for list entry 0, passed as the "time" extra, and then closes the
 * popup.
 */
public class FirstSlotClickListener implements View.OnClickListener {
    public final OpeninvitationActivity activity;
    public final PopupWindow popupWindow;

    public FirstSlotClickListener(OpeninvitationActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // list must hold at least one entry, or get(0) throws IndexOutOfBoundsException.
        activity.startActivity(new Intent(activity, SetMyTimeActivity.class).putExtra("time", activity.list.get(0)));
        popupWindow.dismiss();
    }
}
