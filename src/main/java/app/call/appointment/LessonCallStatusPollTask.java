/*
 * Timer task scheduled by LessonTempIdPoller; each run posts empty message 32334 to the
 * controller's messageHandler.
 */
package app.call.appointment;

import java.util.TimerTask;

public class LessonCallStatusPollTask extends TimerTask {

    public final LessonTempIdPoller owner;

    public LessonCallStatusPollTask(LessonTempIdPoller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.viewModel.messageHandler.sendEmptyMessage(32334);
    }
}
