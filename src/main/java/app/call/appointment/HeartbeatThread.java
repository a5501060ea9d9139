/*
 * Two-stage timer for the CallController that keeps both waits off the thread that starts it. This
 * thread only sleeps for the initial delay. It then hands the repeating work to an inner thread
 * and finishes.
 */
package app.call.appointment;

/**
 * After waiting popupDurationMs, starts a thread that calls checkBalance once a minute while the
 * call is active.
 */
public class HeartbeatThread extends Thread {
    public final CallController viewModel;
    public final String userId;

    public HeartbeatThread(final CallController callController, final String str) {
        this.viewModel = callController;
        this.userId = str;
    }

    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(this.viewModel.popupDurationMs);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        while (HeartbeatThread.this.viewModel.isCallActive) {
                            // The check runs before each sleep, so the first check comes right
                            // after the initial delay and callTimeTimerSecond counts completed
                            // minutes.
                            HeartbeatThread.this.viewModel.checkBalance(HeartbeatThread.this.userId);
                            Thread.sleep(60000L);
                            HeartbeatThread.this.viewModel.callTimeTimerSecond++;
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
