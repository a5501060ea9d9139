/*
 * Focuses the given EditText and asks the input method service to show the soft keyboard for it.
 * It runs as a Runnable and does nothing when the input is null.
 */
package app.shares.listeners;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;

public class ShowKeyboardTask implements Runnable {
    private final SharingChannelsActivity activity;
    private final EditText input;

    public ShowKeyboardTask(SharingChannelsActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void run() {
        if (input != null) {
            // Focus is enabled in both modes first, because requestFocus fails on a view that is
            // not focusable.
            input.setFocusable(true);
            input.setFocusableInTouchMode(true);
            input.requestFocus();
            ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(input, 0);
        }
    }
}
