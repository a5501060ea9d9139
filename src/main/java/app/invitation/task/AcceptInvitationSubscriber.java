/*
 * Calls createLangTeach for a teacher and lesson time, then reports the reply on the
 * confirm-accept activity. runInBackground passes the HttpResult on through subscriber.onNext for
 * onResult to handle. onResult takes one of three paths. On success it shows a toast. When the
 * reply's message equals "0001013", it opens a dialog whose button leads to ProfessorTabActivity.
 * Otherwise it shows the reply's data as a toast.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class AcceptInvitationSubscriber extends BackgroundTask<HttpResult> {
    public final ConfirmAcceptActivity activity;
    public final String teacherId;
    public final String lessonTime;

    public AcceptInvitationSubscriber(ConfirmAcceptActivity activity,
                                      String teacherId, String lessonTime) {
        this.activity = activity;
        this.teacherId = teacherId;
        this.lessonTime = lessonTime;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // lessonTime goes through StringUtils.encode before it is sent, while teacherId is sent as
        // given.
        HttpResult result = api.createLangTeach(
                teacherId, StringUtils.encode(lessonTime));
        subscriber.onNext(result);
    }

    @Override
    public void onResult(HttpResult value) {
        if (value.success) {
            AppUtils2.showLongToast(R.string.Addsuccess);
        } else if (value.message.toString().equals("0001013")) {
            final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            // Taps outside the dialog leave it open, so the user has to answer through its button.
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is shown before setContentView is called on its window, because an
            // AlertDialog builds its own content when it is shown and would replace any layout set
            // earlier.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);

            TextView infoView = (TextView) window.findViewById(R.id.alerdialg_text);
            AppHelper.setTextAndWindowChild(infoView,
                    activity.getString(R.string.Sorryyoualreadyhavetutoringlanguages),
                    window, R.id.quxiaos, View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Mytutoringlanguage);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(
                    activity.getResources().getColor(R.color.text_color));
            // The relabelled queren button gets ProfessorTabClickListener, which opens
            // ProfessorTabActivity and then dismisses this dialog.
            window.findViewById(R.id.queren).setOnClickListener(
                    new ProfessorTabClickListener(activity, dialog));
        } else {
            // Any other failure uses data, not message, as the toast text.
            AppUtils2.showLongToastText(value.data.toString());
        }
    }
}
