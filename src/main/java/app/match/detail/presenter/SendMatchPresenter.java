/*
 * Presenter holding SendMatchActivity, which CreateMaterialTask and the dialog listeners reach
 * through its activity field. showErrorDialog displays a message in the shared alertdialog layout.
 */
package app.match.detail.presenter;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.SendMatchActivity;

import app.chat.base.MessageTask;
import app.helper.AppHelper;

public class SendMatchPresenter extends MessageTask {

    public SendMatchActivity activity;

    public SendMatchPresenter(SendMatchActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void showErrorDialog(String msg) {
        AlertDialog mAlertDialog = AppHelper.showDialog(
                new AlertDialog.Builder(activity), false);
        Window window = mAlertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView alerdialg_title = window.findViewById(R.id.alerdialg_text);
        final AlertDialog finalMAlertDialog = mAlertDialog;
        // The helper gets the text view, msg, the window, and quxiaos with View.GONE. quxiaos
        // still receives a dismiss listener below.
        AppHelper.setTextAndWindowChild(alerdialg_title, msg, window, R.id.quxiaos, View.GONE);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finalMAlertDialog.dismiss();
            }
        });
        TextView alerdialg_queren = window.findViewById(R.id.queren);
        // The confirm button's label is replaced with the Knowthe string. Both buttons only
        // dismiss the dialog and leave the activity open.
        alerdialg_queren.setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finalMAlertDialog.dismiss();
            }
        });
    }



}
