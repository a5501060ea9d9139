/*
 * On click, closes its own popup, starts the activity's floating window, then dismisses each popup
 * still stored in the view model's popupWindowList.
 */
package app.call.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.im.activity.NewCallActivity;

import app.call.appointment.CallController;

public class CallPopupDismissListener implements View.OnClickListener {
    public final NewCallActivity activity;
    public final PopupWindow popup;

    public CallPopupDismissListener(NewCallActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        activity.startFloatWindow();
        // 关闭所有的弹出内容
        for (int i = 0; i < activity.getViewModel().popupWindowList.size(); i++) {
            // Null slots are skipped; dismissed entries are left in the list.
            PopupWindow popupWindow = activity.getViewModel().popupWindowList.get(i);
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
        }
    }
}
