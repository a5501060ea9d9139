/*
 * Popup click handler that toggles whether the notice dynamic is saved. When saveFlag says the
 * dynamic is already saved, it asks for confirmation in a custom dialog whose buttons get
 * NoticeDynamicDismissListener and NoticeDynamicUnsaveConfirmListener. Otherwise it starts
 * SaveNoticeFavoriteTask at once for the static dynamicId with type "dynamic". The popup is
 * dismissed in both cases.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;

public class NoticeDynamicSaveClickListener implements View.OnClickListener {
    public final NoticeDynamicDetailedActivity activity;
    public final boolean saveFlag;
    public final PopupWindow popup;

    public NoticeDynamicSaveClickListener(NoticeDynamicDetailedActivity activity, boolean saveFlag, PopupWindow popup) {
        this.activity = activity;
        this.saveFlag = saveFlag;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (saveFlag) {
            String msg = activity.getString(R.string.Suretounsavethispost);
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            // show() comes before setContentView, so the custom layout replaces the one
            // AlertDialog installs when shown.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            TextView tv = window.findViewById(R.id.alerdialg_text);
            tv.setText(msg);
            window.findViewById(R.id.quxiaos).setOnClickListener(new NoticeDynamicDismissListener(activity, dialog));
            window.findViewById(R.id.queren).setOnClickListener(new NoticeDynamicUnsaveConfirmListener(activity, dialog));
        } else {
            new SaveNoticeFavoriteTask(activity, NoticeDynamicDetailedActivity.dynamicId, "dynamic").start2();
        }
        popup.dismiss();
    }
}
