/*
 * Decides where a teacher application request leads. It asks whether an application was already
 * sent and, depending on the reply, either opens AuditTeacherActivity or shows a notice dialog.
 * The dialog uses the hider_alertdialog_activity layout with its confirm button hidden, its other
 * button relabeled, and TeacherAuditDismissClickListener attached to that button.
 */
package app.home.dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

public class TeacherAuditSubscriber extends BackgroundTask {
    public final HomePresenter owner;
    public TeacherAuditSubscriber(HomePresenter presenter) {
        super();
        this.owner = presenter;
    }
    @Override
    public void runInBackground(Subscriber onSubscribe) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getAlreadySentApply();
        // The whole HttpResult is passed on, so onResult can tell a failed call apart from a
        // reply.
        onSubscribe.onNext(result);
    }
    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        if (result.success) {
            String code = result.data.toString();
            // Only the exact text "0" opens the form. Any other data, such as "1", shows the
            // notice that an application was already submitted.
            if (code.equals("0")) {
                owner.activity.startActivity(new Intent(owner.activity, AuditTeacherActivity.class));
            } else {
                String tips = owner.activity.getString(R.string.Youalreadysubmittedapplicationpossible);
                AlertDialog alertDialog = AppHelper.showDialog(
                        new AlertDialog.Builder(owner.activity, R.style.newdialgsss), false);
                Window window = alertDialog.getWindow();
                // The content is set on the dialog's window, so the views below are looked up
                // through that window.
                window.setContentView(R.layout.hider_alertdialog_activity);
                ((TextView) window.findViewById(R.id.alerdialg_title)).setText(R.string.bedsdsdsdreviewing);
                ((TextView) window.findViewById(R.id.alerdialg_text)).setText(tips);
                ((TextView) window.findViewById(R.id.queren)).setVisibility(View.GONE);
                ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Knowthe);
                window.findViewById(R.id.quxiaos).setOnClickListener(new TeacherAuditDismissClickListener(owner, alertDialog));
            }
        } else {
            // A failed request also opens the form, so an unknown status still lets the user
            // apply.
            owner.activity.startActivity(new Intent(owner.activity, AuditTeacherActivity.class));
        }
    }
}
