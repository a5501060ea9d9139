package app.call.ui;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.PopupWindow;

import com.garvira.fennodex.im.activity.NewCallKeChengActivity;

import app.call.appointment.LessonCallController;

public class CoursePopupDismissTimer extends CountDownTimer {
    public final NewCallKeChengActivity activity;
    public final PopupWindow popupWindow;

    // Constructor with parameters
    public CoursePopupDismissTimer(NewCallKeChengActivity activity, long millisInFuture, long countDownInterval, PopupWindow popupWindow) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onFinish() {
        // When the timer finishes, dismiss the popup window and remove it from the list
        popupWindow.dismiss();
        activity.getViewModel().popupWindows.remove(popupWindow);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Log the remaining time
        Log.e("_______millisUntilFinished______", "____________" + millisUntilFinished);
    }
}
