/*
 * Saves the activity's selectedInterval through the updateHowFarUserSendAppointmentTime endpoint.
 * On success it marks ZuixiaoKeshiActivity as unmodified, reloads its data with LessonHoursLoader
 * and shows a one-button notice dialog. A failed request does nothing visible here.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.ZuixiaoKeshiActivity;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AppointmentApi;

public class UpdateAppointmentTimeTask extends BackgroundTask {
    public final ZuixiaoKeshiActivity activity;

    public UpdateAppointmentTimeTask(ZuixiaoKeshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // selectedInterval is read in runInBackground, so the value sent is whatever the field
        // holds when the background work starts, not when the task was created.
        String time = activity.selectedInterval;
        HttpResult result;
        // As in SubmitComplaintTask, the request runs while holding the lock of the RemoteApi
        // instance.
        synchronized (remoteApi) {
            HttpApi httpApi = ApiManager.getInstance().getService(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("time", time);
            result = httpApi.request("/appointment/timetable/updateHowFarUserSendAppointmentTime.json", params);
        }
        subscriber.onNext(result);

    }

    @Override
    public void onResult(Object value) {
        HttpResult result = (HttpResult) value;

        if (result.success) {
            activity.modified = false;
            new LessonHoursLoader(activity).start2();


            String str = activity.getString(R.string.leardsdsdsdning);
            AlertDialog dlg = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            // show() runs before setContentView so that the custom layout replaces the
            // AlertDialog's own content instead of being replaced when the dialog is first
            // created. Touches outside the dialog do not close it.
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();
            Window window = dlg.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            TextView alerdialg_text2 = (TextView) window.findViewById(R.id.alerdialg_text);
            AppHelper.setTextAndWindowChild(alerdialg_text2, str, window, R.id.quxiaos, View.GONE);

            TextView yes = (TextView) window.findViewById(R.id.queren);
            yes.setText(R.string.Knowthe);
            // The only way to close the dialog is the queren button, which is handled by
            // MinHoursDialogCloseListener.
            window.findViewById(R.id.queren).setOnClickListener(new MinHoursDialogCloseListener(activity, dlg));

        }
    }
}
