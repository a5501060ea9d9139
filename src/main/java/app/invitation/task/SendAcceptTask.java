package app.invitation.task;

import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

import org.json.JSONException;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

/**
 * Fetches the public proposal detail for the new proposalId and sends it, via
 * SendProposalSubscriber, to details' "memberId".
 */
public class SendAcceptTask extends BackgroundTask {
    public final ConfirmAcceptActivity activity;
    public final String proposalId;
    public SendAcceptTask(ConfirmAcceptActivity activity, String proposalId) {
        this.activity = activity;
        this.proposalId = proposalId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getPublicProposalDetail(proposalId));
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult)data;
        if(result.success) {
            Log.e("_______onNext________", result.data.toString());
            try {
                // A missing "memberId" throws before anything is sent, so no success dialog
                // appears either.
                // The success dialog is shown by the send once the message is delivered.
                new SendProposalSubscriber(activity, activity.details.getString("memberId"), result.data.toString()).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else{
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
