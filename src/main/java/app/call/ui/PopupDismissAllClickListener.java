/*
 * Click listener that closes its popup, shows the call activity's message list, then dismisses
 * every remaining non-null popup held in the view model's popupWindows list. Entries are dismissed
 * here but not removed.
 */
package app.call.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.im.activity.NewCallKeChengActivity;

import app.call.appointment.LessonCallController;

public class PopupDismissAllClickListener implements View.OnClickListener {
    public final NewCallKeChengActivity activity;
    public final PopupWindow popupWindow;

    public PopupDismissAllClickListener(NewCallKeChengActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        NewCallKeChengActivity.showMessageListFor(activity);
        // Null entries are skipped. The list size is read on each pass, so each entry present when
        // the loop runs is dismissed.
        for (int i = 0; i < activity.getViewModel().popupWindows.size(); i++) {
            PopupWindow pw = activity.getViewModel().popupWindows.get(i);
            if (pw != null) {
                pw.dismiss();
            }
        }
    }
}
