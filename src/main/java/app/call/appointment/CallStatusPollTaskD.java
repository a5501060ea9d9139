package app.call.appointment;

import java.util.TimerTask;

public class CallStatusPollTaskD extends TimerTask {

    public final TempIdPollerD owner;

    public CallStatusPollTaskD(TempIdPollerD owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This runs on the Timer thread, and posting 32334 moves the work onto the handler's
        // thread.
        this.owner.viewModel.uiHandler.sendEmptyMessage(32334);
    }
}
