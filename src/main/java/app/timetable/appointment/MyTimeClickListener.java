/*
 * Starts MyTimeModelLitActivity from the presenter's activity and then dismisses the popup that
 * held the clicked item.
 */
package app.timetable.appointment;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeModelLitActivity;

public class MyTimeClickListener implements View.OnClickListener {
    public final TimeTablePresenter owner;
    public final PopupWindow popup;

    public MyTimeClickListener(TimeTablePresenter owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, MyTimeModelLitActivity.class);
        owner.activity.startActivity(intent);
        // Dismissal comes after the launch request, and the presenter's activity is not finished,
        // so it stays in the back stack.
        popup.dismiss();
    }
}
