/*
 * Countdown timer that logs the remaining time on each tick. When it finishes, it dismisses its
 * popup and removes that popup from the view model's popupWindows list, so later dismiss-all loops
 * no longer reach it. The total duration and tick interval come from the constructor.
 */
package app.call.ui;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.PopupWindow;

import com.garvira.fennodex.im.activity.NewCallKeChengActivity;

import app.call.appointment.LessonCallController;

public class PopupTimer extends CountDownTimer {
    public final NewCallKeChengActivity activity;
    public final PopupWindow popupWindow;

    public PopupTimer(NewCallKeChengActivity activity, long millisInFuture, long countDownInterval, PopupWindow popupWindow) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onFinish() {
        popupWindow.dismiss();
        // Removing after dismissing keeps popupWindows limited to popups whose timers have not yet
        // finished.
        activity.getViewModel().popupWindows.remove(popupWindow);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.e("_______millisUntilFinished______", "____________" + millisUntilFinished);
    }
}
