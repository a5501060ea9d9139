/*
 * Sends a multi-appointment creation request from the sending screen and, on success, shows a
 * custom dialog whose OK button hands control to DialogOkClickListener. The request runs in
 * runInBackground and emits its HttpResult, and onResult builds the dialog from that result. A
 * failed result shows nothing.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

import rx.Subscriber;

public class PublishInvitationRequest extends BackgroundTask {

    public final SendInvitaionActivity activity;
    public final String begin;
    public final String end;
    public final String type;
    public final String language;
    public final String fee;

    public PublishInvitationRequest(SendInvitaionActivity activity, String begin, String end, String type, String language, String fee) {
        super();
        this.activity = activity;
        this.begin = begin;
        this.end = end;
        this.type = type;
        this.language = language;
        this.fee = fee;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result;
        // The call runs while holding the lock of the RemoteApi instance from the registry, so it
        // never overlaps other code that locks that same object.
        synchronized (remote) {
            result = ApiManager.getInstance().getApi(AppointmentApi.class).createMultiAppointment(begin, end, type, language,fee);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {
            String string = activity.getString(R.string.abogdfgdgdfgdut);
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is shown before its window content is replaced, because an AlertDialog
            // builds its own content when first shown and would overwrite a layout set earlier.
            dialog.show();
            Window win = dialog.getWindow();
            win.setContentView(R.layout.alertdialog_activity);
            TextView fuzhi = win.findViewById(R.id.alerdialg_text);
            // Puts the success text into alerdialg_text and passes View.GONE for the quxiaos
            // child.
            AppHelper.setTextAndWindowChild(fuzhi, string, win, R.id.quxiaos, View.GONE);
            TextView quxiao = (TextView) AppHelper.setWindowChildVisibility(win, R.id.alerdialg_title, View.VISIBLE, R.id.alerdialg_title);
            quxiao.setText(R.string.Publishedsuccessfullysssss);//成功发送邀请
            TextView ok = win.findViewById(R.id.queren);
            ok.setText(R.string.Knowthe);
            // The listener gets both the activity and the dialog so it can finish one and dismiss
            // the other.
            ok.setOnClickListener(new DialogOkClickListener(activity,dialog));
        }
    }
}
