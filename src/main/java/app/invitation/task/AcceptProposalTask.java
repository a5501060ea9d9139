/*
 * Asks the remote API for the appointment detail of proposalId on a background thread. On the
 * result callback, it starts SendConventionMessageTask to pass that detail text to memberId and
 * shows a result dialog on the activity. The background step hands onResult either the detail
 * string or null, so the send and the dialog happen only after a successful fetch.
 */
package app.invitation.task;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Fetches the appointment detail for proposalId, then forwards it to memberId through
 * SendConventionMessageTask.
 */
public class AcceptProposalTask extends BackgroundTask {
    public final ConfirmAcceptActivity activity;
    public final String proposalId;
    public final String memberId;
    public AcceptProposalTask(ConfirmAcceptActivity activity, String proposalId, String memberId) {
        this.activity = activity;
        this.proposalId = proposalId;
        this.memberId = memberId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getAppointmentDetail(proposalId);
        // A failed call emits null, which onResult does not pass on.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String detailJson = (String) data;
        if (detailJson == null) {
            return;
        }
        new SendConventionMessageTask(activity, memberId, detailJson).execute();
        // The fixed code 0000000 goes in the dialog's second argument, the same slot
        // CreateProposalTask fills with a server message code.
        activity.showResultDialog(activity.getString(R.string.Sentsuccessfullyss),"0000000");
    }
}
