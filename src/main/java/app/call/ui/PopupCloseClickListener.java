/*
 * Click listener that dismisses its own popup, asks the call activity to show its message list,
 * then dismisses every non-null popup tracked in the view model's popupWindows list. Popups are
 * dismissed here but stay in that list.
 */
package app.call.ui;

import android.widget.PopupWindow;

import com.garvira.fennodex.im.activity.NewCallKeChengActivity;

import app.call.appointment.LessonCallController;

public class PopupCloseClickListener implements android.view.View.OnClickListener {
    public final NewCallKeChengActivity activity;
    public final PopupWindow popupWindow;

    public PopupCloseClickListener(NewCallKeChengActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(android.view.View v) {
        popupWindow.dismiss();
        NewCallKeChengActivity.showMessageListFor(activity);
        // The list is read through getViewModel on each pass; null entries are skipped so one
        // empty slot does not stop the rest from closing.
        for (int i = 0; i < activity.getViewModel().popupWindows.size(); i++) {
            PopupWindow pw = activity.getViewModel().popupWindows.get(i);
            if (pw != null) {
                pw.dismiss();
            }
        }
    }
}
