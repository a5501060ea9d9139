/*
 * Handles the confirm button of the submit dialog. It holds the application values captured when
 * the dialog opened and, unless a sign request is already pending, shows the presenter's progress
 * dialog and starts SignApplyTask. requestState on the activity is the shared flag: it is set here
 * and cleared in SignApplyTask.onResult.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import app.teacher.profile2.AuditTeacherPresenter;
import app.teacher.profile2.KeyBlocker;
import app.teacher.profile2.ProgressPollThread;
import app.teacher.profile2.UploadProgressHandler;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CompletedView;

class SubmitClickListener implements View.OnClickListener {
    public final AuditTeacherActivity activity;
    public final AlertDialog dialog;
    public final String nativeLangId;
    public final String fromAreaId;
    public final String introduction;
    public final String avatarPath;
    public final String teachLangs;

    public SubmitClickListener(AuditTeacherActivity activity, AlertDialog dialog, String nativeLangId, String fromAreaId, String introduction, String avatarPath, String teachLangs) {
        this.activity = activity;
        this.dialog = dialog;
        this.nativeLangId = nativeLangId;
        this.fromAreaId = fromAreaId;
        this.introduction = introduction;
        this.avatarPath = avatarPath;
        this.teachLangs = teachLangs;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The requestState check lets repeated taps start only one request; it is set to 1 before
        // the task starts.
        if (activity.requestState == -1) {
            AuditTeacherPresenter presenter = activity.getViewModel();
            KeyBlocker keyBlocker = new KeyBlocker(presenter);
            // The progress layout is installed after show() and only if the dialog is not already
            // showing. Key events go to KeyBlocker, and a ProgressPollThread is started with an
            // UploadProgressHandler that holds the window and its CompletedView.
            if (!presenter.dialog.isShowing()) {
                presenter.dialog.setCanceledOnTouchOutside(false);
                presenter.dialog.show();
                Window window = presenter.dialog.getWindow();
                window.setContentView(R.layout.alertdialog_progress_activity);
                CompletedView progressView = (CompletedView) window.findViewById(R.id.tasks_view);
                presenter.dialog.setOnKeyListener(keyBlocker);
                UploadProgressHandler progressHandler = new UploadProgressHandler(presenter, window, progressView);
                new ProgressPollThread(presenter, progressHandler).start();
            }
            activity.requestState = 1;
            new SignApplyTask(this).start2();
        }
    }
}
