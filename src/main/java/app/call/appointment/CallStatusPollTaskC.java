package app.call.appointment;

import java.util.TimerTask;

public class CallStatusPollTaskC extends TimerTask {

    public final TempIdPollerC owner;

    public CallStatusPollTaskC(TempIdPollerC owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This runs on the Timer thread, and posting 32334 moves the work onto the handler's
        // thread.
        this.owner.viewModel.messageHandler.sendEmptyMessage(32334);
    }
}
