/*
 * Timer task scheduled by TempIdPoller; each run posts empty message 32334 to the controller's
 * uiHandler.
 */
package app.call.appointment;

import java.util.TimerTask;

public class CallStatusPollTask extends TimerTask {

    public final TempIdPoller owner;

    public CallStatusPollTask(TempIdPoller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.viewModel.uiHandler.sendEmptyMessage(32334);
    }
}
