/*
 * Decides, when the user asks to become a tutor, whether to open the application form or report
 * that an application is pending. runInBackground emits the HttpResult of getAlreadySentApply.
 * onResult opens AuditTeacherActivity when the data reads "0" or when the request failed.
 * Otherwise it builds a one-button alert whose confirm button is handed to
 * DismissTeacherDialogListener together with the presenter and the dialog.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.TeacherListActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.user.relation.DismissTeacherDialogListener;
import app.user.relation.TeacherListPresenter;

import rx.Subscriber;

public class AuditTeacherTask
extends BackgroundTask {
    public final TeacherListActivity activity;

    public AuditTeacherTask(TeacherListActivity teacherListActivity) {
        super();
        this.activity = teacherListActivity;
    }

    @Override
    public void onResult(Object object) {
        HttpResult httpResult = (HttpResult)object;
        // A failed request goes to the else branch below, so the form still opens when the status
        // cannot be read.
        if (httpResult.success) {
            if (httpResult.data.toString().equals("0")) {
                this.activity.startActivity(new Intent(this.activity, AuditTeacherActivity.class));
            } else {
                // An application was already submitted: tell the user instead of opening the form
                String string = this.activity.getString(R.string.Youalreadysubmittedapplicationpossible);
                TeacherListPresenter presenter = this.activity.getViewModel();
                // The builder's context is the parent of the presenter's activity, not this task's
                // activity.
                AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(presenter.activity.getParent(), R.style.newdialgsss), false);
                Window window = dialog.getWindow();
                // The custom layout replaces the dialog's default content, so the text, cancel and
                // confirm views are looked up in this window.
                window.setContentView(R.layout.alertdialog_activity);
                ((TextView)window.findViewById(R.id.alerdialg_text)).setText(string);
                ((TextView)window.findViewById(R.id.quxiaos)).setVisibility(View.GONE);
                ((TextView)window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                // The cancel view is hidden above, so the confirm view is the only visible button
                // of the layout, and it is the only one given a handler.
                window.findViewById(R.id.queren).setOnClickListener(new DismissTeacherDialogListener(presenter, dialog));
            }
        } else {
            this.activity.startActivity(new Intent(this.activity, AuditTeacherActivity.class));
        }
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext((Object)InstanceRegistry.getInstance(RemoteApi.class).getAlreadySentApply());
    }
}
