/*
 * Republishes an existing public invitation by id and reports the outcome through the confirm
 * screen's result dialog. runInBackground emits the HttpResult of the republish call. onResult
 * maps the error code in its message to a dialog text, using the same codes as
 * CreateInvitationTask but different texts for two of them.
 */
package app.invitation.task;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmInvitaionActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class RepublishInvitationTask extends BackgroundTask {

    public final ConfirmInvitaionActivity activity;
    public final String invitationId;

    public RepublishInvitationTask(ConfirmInvitaionActivity activity, String invitationId) {
        super();
        this.activity = activity;
        this.invitationId = invitationId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remote.republishPublicAppointment(invitationId);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {//发布成功
            activity.showResultDialog(activity.getString(R.string.Publishedsuccessfullysssss) + "\n\n\n" + activity.getString(R.string.ThisPublicInvitationwillbeshowninPublicInvitaionarea), "0000000", "");
        } else {//错误
            // On failure message must be non-null, since its text is the code being matched.
            String code = result.message.toString();
            if (code.equals("0006012")) {
                activity.showResultDialog(activity.getString(R.string.YoualreadypublishedanidenticalPublicInvitationAnditisstilllisted), code, result.traceId.toString());
            } else if (code.equals("0006013")) {
                // Unlike the create flow, this case adds the Wanttorepublishit prompt after the
                // suspended-invitation text and passes the traceId, which must be non-null.
                activity.showResultDialog(activity.getString(R.string.YoualreadypublishedanidenticalPublicInvitationButtwasalreadysuspended) + "\n\n" + activity.getString(R.string.Wanttorepublishit), code, result.traceId.toString());
            } else if (code.equals("0006014")) {
                // Here the server's own data text is shown instead of a fixed string, so data must
                // be non-null.
                activity.showResultDialog(result.data.toString(), code, "");
            } else if (result.message.equals("0006010")) {//抛错 时间已经过了
                activity.showResultDialog(activity.getString(R.string.Thistimeunitalreadyexpired), "0006010", "");
            } else if (code.equals("0006006")) {//抛错 该时间段已设为不可用
                activity.showResultDialog(activity.getString(R.string.Forthisimeunityouwillunavailableasyouset), "0006006", "");
            } else {
                // Codes not matched above fall through to a long toast of the data text.
                AppUtils2.showLongToastText(result.data.toString());
            }
        }
    }
}
