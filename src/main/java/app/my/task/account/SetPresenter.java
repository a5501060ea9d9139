/*
 * Holds the settings activity and runs the account-deletion dialogs. showConfirmDialog asks the
 * user to confirm and, on confirm, starts AppointmentCheckTask. That task calls showLessonDialog
 * when an appointment, a lesson or a withdrawal is pending, and the lesson dialog's quxiaos button
 * takes the user to the matching screen.
 */
package app.my.task.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.SetActivity;
import com.garvira.fennodex.presentation.view.activity.pay.Withdrawal_List_Activity;

import app.chat.base.MessageTask;
import app.helper.AppHelper;

public class SetPresenter extends MessageTask {
    public SetActivity activity;

    public SetPresenter(SetActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void showConfirmDialog(String info) {
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        ((TextView) AppHelper.setContentViewAndVisibility(window, R.layout.alertdialog_del_activity, R.id.alerdialg_title, View.GONE, R.id.alerdialg_text)).setText(info);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Dismissing first means the lesson dialog that AppointmentCheckTask may show does
                // not open on top of this one.
                dialog.dismiss();

                new AppointmentCheckTask(SetPresenter.this).execute();
            }
        });
    }

    public void showLessonDialog(String content, final String type) {
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.kecheng_alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialgdsdssdsds_text), content, window, R.id.alerdialg_title, View.GONE);
        ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Gdsdsoandview);
        // A final alias lets the anonymous listener capture the dialog, and type is final for the
        // same reason.
        final AlertDialog alertDialog = dialog;
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String str = type;
                alertDialog.dismiss();
                // Types "1" and "2" reopen MainActivity with CLEAR_TOP and a starttype extra
                // naming the tab, while "3" opens the withdrawal list. Any other type only
                // dismisses the dialog.
                if (str.equals("1")) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "MyinvitationsTabActivity");
                    activity.startActivity(intent);
                } else if (str.equals("2")) {
                    Intent intent2 = new Intent(activity, MainActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "MyilessonsTabActivity");
                    activity.startActivity(intent2);
                } else if (str.equals("3")) {
                    activity.startActivity(new Intent(activity, Withdrawal_List_Activity.class));
                }
            }
        });
    }
}
