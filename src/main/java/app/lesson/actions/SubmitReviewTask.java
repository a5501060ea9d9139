/*
 * Sends the viewer's rating for an appointment; on success it shows a thank-you dialog whose
 * button closes it and finishes the comment screen. The sending flag picks the request. The sender
 * rating goes through rateSender with the selected images, and the receiver rating is posted as a
 * parameter map to the temporary receiver endpoint. Failures show the response data as a long
 * toast.
 */
package app.lesson.actions;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 提交评论
 */
public class SubmitReviewTask extends BackgroundTask {
    public final CreateCommentsActivity activity;
    /**
     * true sends the sender rating with image selections; false sends the receiver rating with
     * score and comment only.
     */
    public final boolean sending;
    public final String score;
    public final String comment;
    
    public SubmitReviewTask(CreateCommentsActivity activity, boolean sending, String score, String comment) {
        this.activity = activity;
        this.sending = sending;
        this.score = score;
        this.comment = comment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result;
        if(sending) {
            RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
            // Both branches lock the shared RemoteApi instance, so the submit does not overlap
            // other tasks that lock it.
            synchronized (remoteApi) {
                // Image selections are read from the activity when the task runs, not when it was
                // constructed.
                result = ApiManager.get().create(AppointmentApi.class).rateSender(
                        activity.recordId,
                        activity.selectedImgString,
                        activity.selectedStringList,
                        score,
                        comment);
            }
        } else {
            RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
            synchronized (remoteApi) {
                HttpApi appointmentApi = ApiManager.get().create(AppointmentApi.class);
                // The receiver path carries no images, only the appointment id, score and comment
                // under these keys.
                HashMap<String, Object> params = new HashMap<>();
                params.put("appointmentId", activity.recordId);
                params.put("receiverScore", score);
                params.put("receiverComment", comment);
                result = appointmentApi.request("/appointment/receiver_score_temporary.json", params);
            }
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object objResult) {
        HttpResult result = (HttpResult) objResult;
        if (result.success) {
            String data = activity.getString(R.string.ThankyouverymuchYourfeedbackisveryimportantforTalkeercommunity);
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            // Touches outside do not close it, so the button set below is the way to dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            // show() comes before setContentView because AlertDialog installs its own content when
            // first shown, which would replace a layout set earlier.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            // Writes the thank-you message and hands the helper the quxiaos view id together with
            // View.GONE.
            AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), data, window, R.id.quxiaos, View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            // Passing true makes dismissing the dialog also finish the comment activity.
            window.findViewById(R.id.queren).setOnClickListener(new DismissDialogListener(activity, dialog, true));
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
