/*
 * Checks whether the user has already sent a teacher application and routes on the answer.
 * runInBackground emits the raw HttpResult. onResult opens the teacher audit screen when the
 * request fails or the data is "0"; otherwise it shows a notice dialog with a single button.
 */
package app.home.dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import rx.Subscriber;

public class TeacherAuditTask extends BackgroundTask {
    public final NewdynamicPresenter owner;
    public TeacherAuditTask(NewdynamicPresenter newdynamicPresenter) {
        owner = newdynamicPresenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getAlreadySentApply());
    }

    @Override
    public void onResult(Object object) {
        HttpResult<String> result = (HttpResult<String>) object;
        // A failed request is handled like "no application yet": the else branch below also opens
        // the audit screen.
        if (result.success) {
            // Ch : 如果没审核才要进入审核页面，否则显示，
            if (result.data.toString().equals("0")) {// 没有申请过导师
                owner.activity.startActivity(new Intent(owner.activity, AuditTeacherActivity.class));
            } else {
                String content = owner.activity.getString(R.string.Youalreadysubmittedapplicationpossible);
                NewdynamicPresenter presenter = owner;
                // The notice reuses the alertdialog_activity layout: the message view gets the
                // already-submitted text, the cancel view quxiaos is hidden so only the confirm
                // button remains, and that button gets the Knowthe label.
                AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(presenter.activity, R.style.newdialgsss), false);
                Window window = dialog.getWindow();
                window.setContentView(R.layout.alertdialog_activity);
                ((TextView) window.findViewById(R.id.alerdialg_text)).setText(content);
                ((TextView) window.findViewById(R.id.quxiaos)).setVisibility(View.GONE);
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                // Taps on the confirm button go to DismissDialogOnClickListener, which receives
                // both the presenter and this dialog.
                window.findViewById(R.id.queren).setOnClickListener(new DismissDialogOnClickListener(presenter, dialog));
            }

            AppLog.logError("______getMsggetMsg________", result.data.toString());
        } else {
            owner.activity.startActivity(new Intent(owner.activity, AuditTeacherActivity.class));
        }
    }
}
