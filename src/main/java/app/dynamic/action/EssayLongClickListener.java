/*
 * On a long press on essay content, shows a custom dialog with a translate option and a report
 * option, each given a listener bound to that dialog. The delete entries are hidden.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import app.helper.AppHelper;

public class EssayLongClickListener implements View.OnLongClickListener {
    private final EssayContextActivity.ContentHolder holder;

    public EssayLongClickListener(EssayContextActivity.ContentHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        EssayContextActivity activity = holder.activity;
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window content is replaced, so the custom layout takes
        // the place of the default alert layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        View translateView = window.findViewById(R.id.translationss);
        translateView.setOnClickListener(new EssayContentSubmitListener(activity, dialog));
        View reportView = window.findViewById(R.id.delete_report);
        reportView.setOnClickListener(new ReportDialogListener(activity, dialog));
        View deleteView = window.findViewById(R.id.delete_view);
        // Both delete_view and the window's delete view are set to GONE, leaving only translate
        // and report.
        AppHelper.setViewAndWindowVisibility(deleteView, View.GONE, window, R.id.delete, View.GONE);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
