/*
 * Once a minute while the lesson call is active, compares the shared static minutesLeft with the
 * controller's retryCount, which each pass increments. When the difference drops below 4 it posts
 * message 9080 to messageHandler and zeroes minutesLeft, so it sends once per booked time.
 */
package app.call.appointment;

import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;

import app.fennodex.core.AppLog;

public class LessonAppointmentWatchThread extends Thread {
    public final LessonAppointmentParser owner;

    public LessonAppointmentWatchThread(LessonAppointmentParser owner) { this.owner = owner; }

    @Override
    public void run() {
        super.run();

        try {
            while (owner.viewModel.isCallActive) {
                Thread.sleep(60000L);
                // Example: minutesLeft 6 with retryCount at 0 fires on the fourth pass, when 6 - 3
                // = 3.
                if (UserPriceListActivity.minutesLeft > 0L && UserPriceListActivity.minutesLeft - owner.viewModel.retryCount < 4L) {
                    owner.viewModel.messageHandler.sendEmptyMessage(9080);
                    UserPriceListActivity.minutesLeft = 0L;
                }

                LessonCallController controller = owner.viewModel;
                ++controller.retryCount;
                StringBuilder log = new StringBuilder();
                log.append("");
                log.append(UserPriceListActivity.minutesLeft);
                log.append("______");
                log.append(owner.viewModel.retryCount);

                AppLog.logError("___NewCallViewModel_ 我的最近一次预约时间__", log.toString());
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
