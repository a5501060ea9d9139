/*
 * Asks RemoteApi whether an application was already sent and routes the user from the feed
 * fragment. Data "0" opens AuditTeacherActivity, any other data shows a one-button notice dialog,
 * and a failed request also opens AuditTeacherActivity.
 */
package app.dynamic.feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;

import rx.Subscriber;

public class TeacherAuditCheckTask extends BackgroundTask {

    public final DynamicFeedFragment host;

    public TeacherAuditCheckTask(DynamicFeedFragment host) {
        this.host = host;
    }

    @Override
    public void runInBackground(Subscriber in) throws Throwable{
        in.onNext(InstanceRegistry.getInstance(RemoteApi.class).getAlreadySentApply());
    }

    @Override
    public void onResult(Object result) {
        HttpResult response = (HttpResult) result;
        if (response.success) {
            final String respData = response.data.toString();
            // The comparison is on data's string form, so only text that is exactly "0" opens the
            // audit screen. A value whose string is "0.0" would show the notice.
            if (respData.equals("0")) {
                host.startActivity(new Intent(host.getActivity(), AuditTeacherActivity.class));
            } else {
                final String message = host.getActivity().getString(R.string.Youalreadysubmittedapplicationpossible);
                final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(host.getActivity(), R.style.newdialgsss), false);
                final Window window = dialog.getWindow();
                // The window's content is replaced with the alert layout. The cancel view is then
                // hidden and the confirm view relabelled, leaving a single button.
                window.setContentView(R.layout.alertdialog_activity);
                ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
                ((TextView) window.findViewById(R.id.quxiaos)).setVisibility(View.GONE);
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                // The confirm button only closes the dialog.
                window.findViewById(R.id.queren).setOnClickListener(new DismissDialogClickListener(host, dialog));
            }
            // This log runs on every successful check, whichever branch was taken.
            AppLog.logError("______getMsggetMsg________", respData);
        } else {
            // A failed check still opens the audit screen, but via startActivity on host.getActivity()
            // rather than host.t0.
            host.getActivity().startActivity(new Intent(host.getActivity(), AuditTeacherActivity.class));
        }
    }
}
