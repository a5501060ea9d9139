/*
 * Turns ProgressPoller's numbered messages into view changes on the handler's thread. Message 56
 * hides the altred_dalog view, shows the progress widget and sets it from the presenter's
 * uploadProgress; message 6 swaps the two views back. Any other message value leaves both views
 * unchanged.
 */
package app.contact.presenters;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CompletedView;

public class ProgressHandler extends Handler {

    public final VideoUploadPresenter presenter;
    public final Window window;
    public final CompletedView progressView;

    public ProgressHandler(VideoUploadPresenter presenter, Window window, CompletedView progressView) {
        this.presenter = presenter;
        this.window = window;
        this.progressView = progressView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 56:
                window.findViewById(R.id.altred_dalog).setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                int porns = presenter.uploadProgress;
                // Values of 100 or more are shown as 99, so a finished transfer reads 99 rather
                // than 100: for example 100 becomes 99, while 42 stays 42.
                if (porns < 100) {
                    progressView.setProgress(porns);
                } else {
                    progressView.setProgress(99);
                }
                break;
            case 6:
                window.findViewById(R.id.altred_dalog).setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                break;
        }
    }
}
