package app.call.ui;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.PopupWindow;

import com.garvira.fennodex.im.activity.NewCallActivity;

import app.call.appointment.CallController;

public class PopupDismissTimer extends CountDownTimer {
    public final NewCallActivity activity;
    public final PopupWindow popupWindow;

    // Constructor with parameters
    public PopupDismissTimer(NewCallActivity activity, long millisInFuture, long countDownInterval, PopupWindow popupWindow) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onFinish() {
        // When the timer finishes, dismiss the popup window and remove it from the list
        popupWindow.dismiss();
        activity.getViewModel().popupWindowList.remove(popupWindow);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Log the remaining time
        Log.e("_______millisUntilFinished______", "____________" + millisUntilFinished);
    }
}
