/*
 * Updates the upload-progress area of a PlayVideosActivity window for what codes 6 and 56, the
 * same codes PlayProgressThread sends. It switches between the altred_dalog view and the
 * CompletedView and copies the activity's uploadProgress into the CompletedView. Because it is
 * built with the no-argument Handler constructor, messages are handled on the thread that created
 * it.
 */
package app.teacher.profile;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.PlayVideosActivity;
import com.garvira.fennodex.presentation.view.widget.CompletedView;

public class PlayProgressHandler extends Handler {

    private final PlayVideosActivity activity;
    private final Window window;
    private final CompletedView progressView;

    public PlayProgressHandler(PlayVideosActivity playVideosActivity, Window window, CompletedView progressView) {
        super();
        this.activity = playVideosActivity;
        this.window = window;
        this.progressView = progressView;
    }

    // 6: no upload progress yet, 56: upload in progress
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 6:
                this.window.findViewById(R.id.altred_dalog).setVisibility(View.VISIBLE);
                this.progressView.setVisibility(View.GONE);
                return;
            case 56:
                this.window.findViewById(R.id.altred_dalog).setVisibility(View.GONE);
                this.progressView.setVisibility(View.VISIBLE);
                int progress = this.activity.uploadProgress;
                // Shown progress is capped at 99: 57 is shown as 57, while 100 or more is shown as
                // 99, so the bar never reads complete from this handler.
                if (progress < 100) {
                    this.progressView.setProgress(progress);
                    return;
                } else {
                    this.progressView.setProgress(99);
                    return;
                }
            default:
                return;
        }
    }
}
