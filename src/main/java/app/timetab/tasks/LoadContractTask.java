/*
 * Fetches the appointment detail for the contract screen's contractId in the background and hands
 * it to loadContract on the UI side. Only the data text of a successful result crosses over.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class LoadContractTask extends BackgroundTask {

    public final ContractdetailsActivity activity;

    public LoadContractTask(ContractdetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi client = InstanceRegistry.getInstance(RemoteApi.class);

        HttpResult result = client.getAppointmentDetail(activity.contractId);

        String response = null;

        // On failure, response stays null, so loadContract receives null and has to cope with it.
        if (result.success) {
            response = result.data.toString();
        }

        // A String is emitted, not the HttpResult, and onResult casts to String to match.
        subscriber.onNext(response);

    }

    @Override
    public void onResult(Object result) {

        String result2 = (String)result;

        activity.loadContract(result2);

    }

}
