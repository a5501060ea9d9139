/*
 * Accepts the complaint on one appointment. The background step posts the appointment id to the
 * accept endpoint, and the result step updates the contract screen through the owning
 * ContractDialogManager. onResult casts its input back to the HttpResult that runInBackground
 * emits, so the two must agree on that type.
 */
package app.timetable.appointment;

import android.view.View;

import com.garvira.fennodex.R;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import app.databinding.ContractdetailsBinding;

import rx.Subscriber;

public class AcceptLessonSubscriber extends BackgroundTask {

    public final ContractDialogManager owner;
    public final String title;
    public final String appointmentId;
    public final boolean markComplete;

    public AcceptLessonSubscriber(ContractDialogManager owner, String appointmentId, String title, boolean markComplete) {
        this.owner = owner;
        this.appointmentId = appointmentId;
        this.title = title;
        this.markComplete = markComplete;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result;
        // the request is serialized on the shared RemoteApi instance
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            // The endpoint receives only the appointment id; title and markComplete are used
            // locally, and only after success.
            params.put("id", appointmentId);
            result = api.post("/appointment/complain/accept.json", params);
        }
        s.onNext(result);
    }

    @Override
    public void onResult(Object r) {
        HttpResult result = (HttpResult) r;
        // On failure the server's data is shown as a toast and the screen is left as it was.
        if (!result.success) {
            AppUtils2.showLongToastText(result.data.toString());
            return;
        }
        // On success the complete button is hidden first. Then title, id and flag go to
        // saveAndNotify, and last the completion message is shown in a dialog.
        owner.activity.getBinding().complete.setVisibility(View.GONE);
        owner.saveAndNotify(title, appointmentId, markComplete);
        String msg = owner.activity.getString(R.string.Thelessoncompleted);
        owner.showKnownDialog(msg);
    }
}
