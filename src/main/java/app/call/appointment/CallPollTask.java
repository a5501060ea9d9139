/*
 * A TimerTask that, on each run, posts code 44334 to the uiHandler of the poller's viewModel.
 */
package app.call.appointment;

import java.util.TimerTask;

public class CallPollTask extends TimerTask {
    public final CallStatusPoller controller;

    public CallPollTask(CallStatusPoller controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.viewModel.uiHandler.sendEmptyMessage(44334);
    }
}
