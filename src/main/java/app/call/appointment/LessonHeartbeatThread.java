/*
 * Two-stage timer for the LessonCallController that keeps both waits off the thread that starts
 * it: this thread sleeps once, then starts an inner thread for the repeating work and finishes.
 */
package app.call.appointment;

/**
 * After waiting callTimeoutMillis, starts a thread that calls updateCallTime once a minute while the
 * call is active.
 */
public class LessonHeartbeatThread extends Thread {
    public final LessonCallController viewModel;
    public final String userId;

    public LessonHeartbeatThread(final LessonCallController lessonCallController, final String str) {
        this.viewModel = lessonCallController;
        this.userId = str;
    }

    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(this.viewModel.callTimeoutMillis);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        while (LessonHeartbeatThread.this.viewModel.isCallActive) {
                            // updateCallTime runs before each sleep, so it fires as soon as the
                            // initial delay ends, and elapsedSeconds counts completed minutes.
                            LessonHeartbeatThread.this.viewModel.updateCallTime(LessonHeartbeatThread.this.userId);
                            Thread.sleep(60000L);
                            LessonHeartbeatThread.this.viewModel.elapsedSeconds++;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
