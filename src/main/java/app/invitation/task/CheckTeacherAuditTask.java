/*
 * Asks the server whether the member has already sent an application, then reacts on the
 * invitation detail screen. A successful reply whose data reads "0" opens AuditTeacherActivity.
 * Any other successful reply shows a one-button dialog saying an application was already
 * submitted. A failed reply also opens AuditTeacherActivity, so only a successful non-"0" answer
 * keeps the user off the audit screen.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

public class CheckTeacherAuditTask extends BackgroundTask {
    public final InvitaionDetailActivity activity;
    public CheckTeacherAuditTask(InvitaionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getAlreadySentApply());
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            if (result.data.toString().equals("0")) {
                activity.startActivity(new Intent(activity, AuditTeacherActivity.class));
            } else {
                String txt = activity.getString(R.string.Youalreadysubmittedapplicationpossible);
                // show() runs before setContentView so the AlertDialog has built its own content
                // before the custom layout replaces it. With outside touches disabled and the
                // cancel button hidden, the relabelled confirm button is the only way out.
                AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.alertdialog_activity);
                ((TextView) window.findViewById(R.id.alerdialg_text)).setText(txt);
                ((TextView) window.findViewById(R.id.quxiaos)).setVisibility(View.GONE);
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                // Confirm only dismisses the dialog; the user stays on the detail screen.
                window.findViewById(R.id.queren).setOnClickListener(new DismissInvitationDialogClickListener(activity, dialog));
            }
            AppLog.logError("______getMsggetMsg________", result.data.toString());
        } else {
            activity.startActivity(new Intent(activity, AuditTeacherActivity.class));
        }
    }
}
