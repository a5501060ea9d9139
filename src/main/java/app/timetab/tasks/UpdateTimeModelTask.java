/*
 * Saves an edited time mode for EditMyModelTimeActivity. runInBackground sends the activity's
 * recordId as timeModeId, together with the stored name and time block, to the updateUserTimeMode
 * endpoint while holding the shared RemoteApi lock, and emits the HttpResult. On success a
 * confirmation dialog that ignores outside taps is shown; its button closes both the dialog and
 * the activity through DialogDismissClickListener. On failure only the result "-3" produces
 * feedback.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.EditMyModelTimeActivity;

import java.util.HashMap;

import rx.Subscriber;

public class UpdateTimeModelTask extends BackgroundTask<HttpResult> {
    public final EditMyModelTimeActivity activity;
    public final String timeModeName;
    public final String timeBlock;

    public UpdateTimeModelTask(EditMyModelTimeActivity activity, String timeModeName, String timeBlock) {
        this.activity = activity;
        this.timeModeName = timeModeName;
        this.timeBlock = timeBlock;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> results) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // recordId is read when the task runs, so it must be set on the activity before execute is
        // called.
        String timeModeId = activity.recordId;
        HttpResult httpResult;
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().create(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("timeModeId", timeModeId);
            params.put("timeModeName", timeModeName);
            params.put("timeBlock", timeBlock);
            httpResult = api.request("/appointment/timetable/updateUserTimeMode.json", params);
        }
        results.onNext(httpResult);
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        if (httpResult.success == true) {
            final String text = activity.getString(R.string.leadfafdfCreateddsdsdsdning);
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is shown before the layout is set on its window, because AlertDialog
            // installs its own content when first shown and would replace a layout set earlier.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), text, window, R.id.quxiaos, View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            window.findViewById(R.id.queren).setOnClickListener(new DialogDismissClickListener(activity, dialog));
        } else {
            String r = httpResult.data.toString();
            // Any failure result other than "-3" ends without any message to the user.
            if (r.equals("-3")) {
                activity.showKnowDialog(activity.getString(R.string.aboalreadyalreadydsut));
            }
        }
    }
}
