/*
 * Saves a named time mode and its time block on the server, then reports the outcome on the
 * create-time screen. The request goes to the createUserTimeMode endpoint through the appointment
 * HttpApi. On success a one-button dialog confirms the save, the activity's modified flag is
 * cleared, and the button finishes the activity through CreateDoneListener. A failure whose data
 * is "-3" shows a message through showKnowDialog, and other failures show nothing.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.CreateTimeActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import rx.Subscriber;

public class CreateTimeTask extends BackgroundTask {
    final CreateTimeActivity activity;
    final String timeModeName;
    final String timeBlock;

    public CreateTimeTask(CreateTimeActivity activity, String timeModeName, String timeBlock) {
        this.activity = activity;
        this.timeModeName = timeModeName;
        this.timeBlock = timeBlock;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result;
        // Locking the shared RemoteApi instance serializes this request with other code that locks
        // the same object, such as CreateWeekTimeTask.
        synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            HttpApi api = ApiManager.getInstance().api(AppointmentApi.class);
            HashMap<String, Object> map = new HashMap<>();
            map.put("timeModeName", timeModeName);
            map.put("timeBlock", timeBlock);
            result = api.request("/appointment/timetable/createUserTimeMode.json", map);
        }
        // The result is emitted after the lock is released, so onResult work never holds it.
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult hr = (HttpResult) result;
        if (hr.success) {
            final String message = activity.getString(R.string.learCreatedCreateddsdsdsdning);

            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);

            TextView text = window.findViewById(R.id.alerdialg_text);
            // Sets the message on the text view and passes View.GONE for the quxiaos child of the
            // same window.
            AppHelper.setTextAndWindowChild(text, message, window, R.id.quxiaos, View.GONE);

            TextView queRen = window.findViewById(R.id.queren);
            queRen.setText(R.string.Knowthe);


            window.findViewById(R.id.queren).setOnClickListener(
                    new CreateDoneListener(activity, dialog));
            // The flag is cleared only on success, so after a failed save it keeps its value.
            activity.modified = false;
        } else {
            if (hr.data.toString().equals("-3")) {
                activity.showKnowDialog(activity.getString(R.string.aboalreadyalreadydsut));
            }
        }
    }
}
