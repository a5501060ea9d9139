/*
 * Dismisses the AlertDialog passed at construction each time the bound view is clicked.
 */
package app.teacher.profile2;

import android.app.AlertDialog;
import android.view.View;

/**
 * 通用对话框关闭点击监听器
 */
public class DialogDismissClickListener implements View.OnClickListener{

    public final AlertDialog dialog;

    public DialogDismissClickListener(TeacherHomePresenter host, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
