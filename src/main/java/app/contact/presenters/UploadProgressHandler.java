package app.contact.presenters;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CompletedView;

/**
 * Switches the teaching-video upload dialog between its message and the progress ring, driven by
 * UploadProgressPoller's messages.
 */
public class UploadProgressHandler extends Handler {

    public final SendTeachingVideoPresenter presenter;
    public final Window window;
    public final CompletedView progressView;

    public UploadProgressHandler(SendTeachingVideoPresenter presenter, Window window, CompletedView progressView) {
        this.presenter = presenter;
        this.window = window;
        this.progressView = progressView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 56:
                window.findViewById(R.id.altred_dalog).setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                // The ring stops at 99 until the publish answers.
                progressView.setProgress(Math.min(presenter.uploadProgress, 99));
                break;
            case 6:
                window.findViewById(R.id.altred_dalog).setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                break;
        }
    }
}
