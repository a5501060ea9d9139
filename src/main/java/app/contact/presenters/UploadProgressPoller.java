package app.contact.presenters;

import android.os.Handler;

/**
 * Posts 56 while the teaching-video upload has reported progress and 6 before that, every 500 ms,
 * until the progress dialog closes.
 */
public class UploadProgressPoller extends Thread {

    public final SendTeachingVideoPresenter presenter;
    public final Handler handler;

    public UploadProgressPoller(SendTeachingVideoPresenter presenter, Handler handler) {
        this.presenter = presenter;
        this.handler = handler;
    }

    @Override
    public void run() {
        while (presenter.progressDialog.isShowing()) {
            try {
                sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            handler.sendEmptyMessage(presenter.uploadProgress > 0 ? 56 : 6);
        }
    }
}
