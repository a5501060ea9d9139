/*
 * Cancels an appointment of a contract through RemoteApi in the background. On success the owning
 * ContractDialogManager saves and notifies; on failure the server's data is shown as a toast.
 */
package app.timetable.appointment;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class CancelAppointmentSubscriber extends BackgroundTask {
    public final ContractDialogManager owner;
    public final String appointmentId;
    public final String contractId;

    public CancelAppointmentSubscriber(ContractDialogManager owner, String appointmentId, String contractId) {
        this.owner = owner;
        this.appointmentId = appointmentId;
        this.contractId = contractId;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        s.onNext(InstanceRegistry.getInstance(RemoteApi.class).cancelAppointment(appointmentId, contractId));
    }

    @Override
    public void onResult(Object r) {
        HttpResult result = (HttpResult) r;
        if (!result.success) {
            AppUtils2.showLongToastText(result.data.toString());
            return;
        }
        // These values come from the activity's otherUserId and contractId, not from this task's
        // appointmentId and contractId fields. The flag is always true here.
        owner.saveAndNotify(owner.activity.otherUserId, owner.activity.contractId, true);
    }
}
