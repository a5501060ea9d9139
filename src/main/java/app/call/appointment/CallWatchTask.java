/*
 * A TimerTask that, on each run, posts code 44334 to the messageHandler of the lesson poller's
 * viewModel.
 */
package app.call.appointment;

import java.util.TimerTask;

public class CallWatchTask extends TimerTask {
    public final LessonCallStatusPoller controller;

    public CallWatchTask(LessonCallStatusPoller controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.viewModel.messageHandler.sendEmptyMessage(44334);
    }
}
