/*
 * A background thread that clears the call controller's voiceMode and sends message 3424 to its
 * uiHandler once the given end time has passed. The loop stops as soon as voiceMode is false,
 * whether this thread or other code set it. Because the flag is cleared before the message, this
 * thread sends the message at most once.
 */
package app.call.appointment;

import app.fennodex.core.AppLog;

import java.util.Date;

public class CourseEndTimer extends Thread {
    public final ClassEndTimeTask owner;
    public final long endTime;

    public CourseEndTimer(ClassEndTimeTask owner, long endTime) {
        this.owner = owner;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        super.run();

        // Checks every ten seconds whether the class end time has passed
        while (owner.activity.voiceMode) {
            try {
                // The sleep comes first, so even an end time already in the past is noticed only
                // after ten seconds. voiceMode is re-read only between sleeps.
                Thread.sleep(10000);
                Date date = new Date();

                long time = date.getTime();
                AppLog.logError("_____endtiemendtiem______________", endTime + "_______________" + time);

                if (endTime < time) {
                    owner.activity.voiceMode = false;
                    owner.activity.uiHandler.sendEmptyMessage(3424);
                }
            } catch (InterruptedException e) {
                // An interrupt is logged and the loop carries on. Only voiceMode ends the thread.
                e.printStackTrace();
            }

        }
    }

}
