package app.teacher.profile;

import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;

import app.media.files.RequestParams;

public class AuditUriCallback extends RequestParams {
    private final AuditTeacherActivity activity;

    public AuditUriCallback(AuditTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reset() {
        String status = (String) params.get("status");

        // Only a "complete" status stores the uploaded uri as avatarPath, then goes on to upload
        // the certificates and submit.
        if (status.equals("complete")) {
            activity.avatarPath = params.get("uri").toString();
            // The upload answers on a worker thread; the dialogs that follow need the main thread.
            activity.runOnUiThread(activity::uploadCertificatesThenSubmit);
        }
    }
}
