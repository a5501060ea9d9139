/*
 * Holds the change-password activity for its tasks and shows one-button information dialogs over
 * it.
 */
package app.my.task.account;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ChangePasswordActivity;

import app.chat.base.MessageTask;
import app.helper.AppHelper;

public class ChangePasswordPresenter extends MessageTask {
    public ChangePasswordActivity activity;
    public ChangePasswordPresenter(ChangePasswordActivity activity) {
        super(activity);
        this.activity=activity;
    }

    public void showAlert(String info) {
        // dialog is final so that the queren click listener below can capture it and dismiss it.
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(this.activity, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        // The helper receives the message view, the text, the window, the quxiaos id and
        // View.GONE. queren is then given the Knowthe label and the text_color colour, and tapping
        // it only dismisses the dialog.
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), info, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(this.activity.getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
