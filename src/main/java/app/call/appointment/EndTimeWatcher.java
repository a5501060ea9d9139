/*
 * A background thread that clears the lesson controller's isTimerRunning and sends message 3424 to
 * its messageHandler once the given end time has passed. The flag is re-read only between
 * ten-second sleeps, so the thread ends at most ten seconds after other code clears it. When the
 * thread itself fires, it ends at once.
 */
package app.call.appointment;

import app.fennodex.core.AppLog;

import java.util.Date;

public class EndTimeWatcher extends Thread {
    public final CallEndTimeTask owner;
    public final long endTime;

    public EndTimeWatcher(CallEndTimeTask owner, long endTime) {
        this.owner = owner;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        super.run();
        // Checks every ten seconds whether the appointment end time has passed
        while (owner.activity.isTimerRunning) {
            try {
                Thread.sleep(10000);
                Date date = new Date();

                long time = date.getTime();
                AppLog.logError("_____endtiemendtiem______________", endTime + "_______________" + time);

                // Example: an end time 1000 ms before the current clock makes endTime < time true.
                // The flag is then cleared and the message sent in the same pass.
                if (endTime < time) {
                    owner.activity.isTimerRunning = false;
                    owner.activity.messageHandler.sendEmptyMessage(3424);
                }
            } catch (InterruptedException e) {
                // Interrupts are logged and swallowed, so polling continues. Only isTimerRunning
                // ends the loop.
                e.printStackTrace();
            }

        }
    }

}
