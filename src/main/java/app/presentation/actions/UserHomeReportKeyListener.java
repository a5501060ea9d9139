/*
 * Key listener for the user report screen that treats Enter as done: it hides the soft keyboard
 * when the input method is active and consumes the key.
 */
package app.presentation.actions;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garvira.fennodex.presentation.view.activity.misc.UserHomeReportActivity;

public class UserHomeReportKeyListener implements View.OnKeyListener {
    public final UserHomeReportActivity activity;

    public UserHomeReportKeyListener(UserHomeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            // Returning true for Enter, on both down and up events, keeps it from reaching the
            // field; other keys pass through.
            return true;
        }
        return false;
    }
}
