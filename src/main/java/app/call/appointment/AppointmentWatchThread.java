/*
 * Runs a once-a-minute loop on its own thread for the call whose AppointmentParser started it. It
 * compares the shared static minutesLeft with the controller's elapsedSeconds, which this loop
 * raises by one per pass.
 */
package app.call.appointment;

import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;

import app.fennodex.core.AppLog;

/**
 * Counts minutes while the call is active and sends 9080 once the booked appointment is under
 * four minutes away.
 */
public class AppointmentWatchThread extends Thread {
    public final AppointmentParser owner;

    public AppointmentWatchThread(AppointmentParser owner) { this.owner = owner; }

    @Override
    public void run() {
        super.run();

        try {
            // isCallActive is read only between sleeps, so the loop can outlast the call by up to
            // a minute.
            while (owner.viewModel.isCallActive) {
                Thread.sleep(60000L);
                // Example: with minutesLeft 10 and the counter at 0, this fires on the eighth
                // pass, when 10 - 7 = 3.
                if (UserPriceListActivity.minutesLeft > 0L && UserPriceListActivity.minutesLeft - owner.viewModel.elapsedSeconds < 4L) {
                    owner.viewModel.uiHandler.sendEmptyMessage(9080);
                    // Zeroing minutesLeft stops further sends until a parser sets it again.
                    UserPriceListActivity.minutesLeft = 0L;
                }

                CallController callController = owner.viewModel;
                ++callController.elapsedSeconds;
                StringBuilder log = new StringBuilder();
                log.append("");
                log.append(UserPriceListActivity.minutesLeft);
                log.append("______");
                log.append(owner.viewModel.elapsedSeconds);

                AppLog.logError("___NewCallViewModel_ 我的最近一次预约时间__", log.toString());
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
