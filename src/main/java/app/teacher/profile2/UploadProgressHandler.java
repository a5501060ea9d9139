/*
 * Handler that switches the upload dialog's window between its waiting view and a CompletedView.
 * It follows the codes ProgressPollThread sends every 500 ms and reads the percentage from the
 * shared AuditTeacherPresenter.
 */
package app.teacher.profile2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CompletedView;

public class UploadProgressHandler extends Handler
{

    public final AuditTeacherPresenter presenter;

    public final Window window;

    public final CompletedView progressView;

    public UploadProgressHandler(AuditTeacherPresenter presenter, Window window, CompletedView progressView)
    {
        super();
        this.presenter = presenter;
        this.window = window;
        this.progressView = progressView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 6: no upload progress yet, 56: upload in progress
        switch (msg.what) {
            case 6: {

                window.findViewById(R.id.altred_dalog).setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
            }
            break;


            case 56:

                window.findViewById(R.id.altred_dalog).setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                // Caps the shown value at 99, so a progress of 100 or more displays 99;
                // uploadVideo's success callback closes the dialog, not this handler.
                if (presenter.progress < 100){
                    progressView.setProgress(presenter.progress);
                }
                else{
                    progressView.setProgress(99);
                }



                break;


        }
    }
}
