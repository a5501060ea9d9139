/*
 * Closes the PopupWindow given at construction each time the bound view is clicked, with no other
 * effect.
 */
package app.teacher.profile2;

import android.view.View;
import android.widget.PopupWindow;

/** 点击后关闭弹窗的监听器 */
public class PopupDismissClickListener implements View.OnClickListener {

    public final PopupWindow popup;

    public PopupDismissClickListener(AuditTeacherPresenter host, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
