/*
 * Dismisses one popup when the countdown ends and removes it from the view model's
 * popupWindowList, so dismiss-all loops no longer reach it; each tick only logs the time left.
 */
package app.call.ui;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.PopupWindow;

import com.garvira.fennodex.im.activity.NewCallActivity;

import app.call.appointment.CallController;

public class PopupCountDownTimer extends CountDownTimer {
    public final NewCallActivity activity;
    public final PopupWindow popup;


    public PopupCountDownTimer(NewCallActivity activity, long millisInFuture, long countDownInterval, PopupWindow popup) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.e("_______millisUntilFinished______", "____________" + millisUntilFinished);
    }

    @Override
    public void onFinish() {
        popup.dismiss();
        // remove(Object) drops only the first matching entry in the list.
        activity.getViewModel().popupWindowList.remove(popup);
    }
}
