/*
 * Asks the server whether the member's native language is locked and reacts in
 * AuditTeacherActivity. If it is not locked, the language picker opens for a result; if it is, a
 * one-button alert says it cannot be changed. The HttpResult passes unchanged from runInBackground
 * to onResultReceived, and a failed request does nothing.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.MotherTongueActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.teacher.profile2.AuditTeacherPresenter;
import app.teacher.profile2.DismissClickListener;

public class MotherTongueStatusTask extends BackgroundTask {

    private final AuditTeacherActivity activity;

    public MotherTongueStatusTask(AuditTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.isLangLocked();
        subscriber.onNext(result);
    }

    @Override
    public void onResultReceived(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            // Only the exact data string "false" opens MotherTongueActivity; any other successful
            // value, such as "true", leads to the alert.
            if (httpResult.data.toString().equals("false")) {
                Intent in = new Intent(this.activity, MotherTongueActivity.class);
                // The result comes back to AuditTeacherActivity with request code 23.
                this.activity.startActivityForResult(in, 23);
            } else {
                AuditTeacherPresenter presenter = this.activity.getViewModel();
                String message = this.activity.getString(R.string.YournativelanguagecanNOTbechanged);
                AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(presenter.message), false);
                Window window = dialog.getWindow();
                // Replacing the window content with alertdialog_activity is what makes
                // alerdialg_text, queren and quxiaos findable on this window.
                window.setContentView(R.layout.alertdialog_activity);
                ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
                // The quxiaos view is hidden and only the acknowledge button remains.
                AppHelper.setTextAndWindowVisibility((TextView) window.findViewById(R.id.queren), R.string.Knowthe, window, R.id.quxiaos, View.GONE);
                window.findViewById(R.id.queren).setOnClickListener(new DismissClickListener(presenter, dialog));
            }

        }
    }
}
