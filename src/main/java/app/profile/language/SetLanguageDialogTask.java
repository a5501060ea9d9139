/*
 * Submits the language setup to the server off the main thread. On success, it shows a dialog
 * thanking the member and noting the setting can be changed later from the profile page. The
 * dialog's single confirm button, via DialogDismissListener, closes both the dialog and the
 * settings screen. A failed submit shows nothing.
 */
package app.profile.language;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.SetLanguageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

import java.util.HashMap;

import rx.Subscriber;

public class SetLanguageDialogTask extends BackgroundTask {
    public final SetLanguageActivity activity;
    public SetLanguageDialogTask(SetLanguageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void runInBackground(Subscriber listener) throws Throwable {
        HttpResult result1;
        RemoteApi sInstance = InstanceRegistry.getInstance(RemoteApi.class);
        // Holding the shared RemoteApi instance's lock makes this post wait for, and block, any
        // other code that synchronizes on that same instance.
        synchronized (sInstance) {
            AppointmentApi appointmentApi1 = ApiManager.getInstance().getApi(AppointmentApi.class);
            // The request carries an empty parameter map, and the result object is passed on
            // whole, whether it succeeded or not.
            result1 = appointmentApi1.postResult("/member/init/set.json", new HashMap<>());
        }
        listener.onNext(result1);
    }
    @Override
    public void onResult(Object result) {
        HttpResult result1 = (HttpResult) result;
        if (result1.success) {
            String se = activity.getString(R.string.Thanksforfinishingsettingupyourlanguageskills) + "\n\n" + activity.getString(R.string.Pleaserememberthatyoucanreditthesettinganytimeatyourpersonalprofilepage);
            final AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            alertDialog.setCanceledOnTouchOutside(false);
            // The window's views are set only after show(), since an AlertDialog builds its own
            // content when first shown and would replace a layout set earlier.
            alertDialog.show();
            Window window = alertDialog.getWindow();
            ((TextView) AppHelper.setContentViewAndVisibility(window, R.layout.alertdialog_activity, R.id.alerdialog_line, View.GONE, R.id.alerdialg_title)).setText(R.string.Suretosubmit);
            TextView textView = (TextView) window.findViewById(R.id.alerdialg_title);
            textView.setTextSize(20);
            AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), se, window, R.id.quxiaos, View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            window.findViewById(R.id.queren).setOnClickListener(new DialogDismissListener(activity, alertDialog));
        }
    }
}
