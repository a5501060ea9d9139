/*
 * Starts KeshiYaoyueGuizeActivity from the presenter's activity, then dismisses the popup whose
 * button was tapped. The popup is passed in at construction, so each listener closes only its own
 * popup.
 */
package app.timetable.appointment;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.timetab.KeshiYaoyueGuizeActivity;

public class OpenKeshiYaoyueGuizeListener implements View.OnClickListener {
    public final TimeTablePresenter owner;
    public final PopupWindow popup;
    public OpenKeshiYaoyueGuizeListener(TimeTablePresenter owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        owner.activity.startActivity(new Intent(owner.activity, KeshiYaoyueGuizeActivity.class));
        popup.dismiss();
    }
}
