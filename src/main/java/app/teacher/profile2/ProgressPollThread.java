package app.teacher.profile2;

import android.os.Handler;

/**
 * Every 500 ms, sends 56 when progress is above zero and 6 otherwise. The loop ends when the
 * thread is interrupted or the presenter's screen is destroyed.
 */
public class ProgressPollThread extends Thread
{

    public final AuditTeacherPresenter presenter;

    public final Handler handler;

    public ProgressPollThread(AuditTeacherPresenter presenter, Handler handler)
    {
        this.presenter = presenter;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        // polls the upload progress every half second
        while (!presenter.activity.isDestroyed()) {
            try {
                Thread.sleep(500);
                // Both the initial -1 and a first report of 0 send 6.
                if (presenter.progress > 0) {
                    handler.sendEmptyMessage(56);
                } else {
                    handler.sendEmptyMessage(6);
                }
            } catch (InterruptedException e) {
                // An interrupt ends the polling.
                e.printStackTrace();
                return;
            }
        }
    }
}
