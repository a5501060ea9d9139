/*
 * Checks whether the user has already sent an application before letting them open
 * AuditTeacherActivity. On success, data whose text is "0" opens that activity. Any other value
 * instead shows a dialog built from alertdialog_activity with the already-submitted message; its
 * cancel button is hidden and its confirm button dismisses the dialog through
 * DismissDialogClickListener. A failed request also opens AuditTeacherActivity.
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

public class AuditStatusSubscriber extends BackgroundTask {
    public final NewHomePresenter owner;

    public AuditStatusSubscriber(NewHomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getAlreadySentApply();
        subscriber.onNext(result);

    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {
            // The data is compared as text, so only exactly "0" counts as no application.
            if (result.data.toString().equals("0")) {
                //没有申请
                owner.activity.startActivity(new Intent(owner.activity, AuditTeacherActivity.class));
            } else {
                String msg = owner.activity.getString(R.string.Youalreadysubmittedapplicationpossible);
                AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(owner.activity, R.style.newdialgsss), false);
                Window window = dialog.getWindow();
                // The views looked up below come from this layout, so they can only be found after
                // setContentView has run.
                window.setContentView(R.layout.alertdialog_activity);
                ((TextView) window.findViewById(R.id.alerdialg_text)).setText(msg);
                ((TextView) window.findViewById(R.id.quxiaos)).setVisibility(View.GONE);
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                window.findViewById(R.id.queren).setOnClickListener(new DismissDialogClickListener(owner, dialog));
            }
            AppLog.logError("______getMsggetMsg________", result.data.toString());

        } else {
            // A failed check leads to the application screen rather than blocking it.
            owner.activity.startActivity(new Intent(owner.activity, AuditTeacherActivity.class));

        }
    }
}
