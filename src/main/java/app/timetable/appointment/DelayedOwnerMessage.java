/*
 * Runnable that sleeps 1.5 seconds on its thread, then sends empty message 5543 to the presenter's
 * refreshHandler, reached through the holder; an interrupt skips the send.
 */
package app.timetable.appointment;

import app.timetable.appointment.TimeTablePresenter.TimeTableHolder;

public class DelayedOwnerMessage implements Runnable {
    public final TimeTableHolder owner;

    public DelayedOwnerMessage(TimeTableHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        try {
            Thread.sleep(1500);
            owner.presenter.refreshHandler.sendEmptyMessage(5543);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
