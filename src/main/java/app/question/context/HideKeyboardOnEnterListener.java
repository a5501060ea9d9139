/*
 * Key listener for an input view in SendQuestionActivity that hides the soft keyboard when Enter
 * is pressed and consumes the key.
 */
package app.question.context;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;

public class HideKeyboardOnEnterListener implements View.OnKeyListener {

    public final SendQuestionActivity activity;

    public HideKeyboardOnEnterListener(SendQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false, so the view handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }

        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService( Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }

        // Returning true for both the down and the up event of Enter stops the view from acting on
        // the key, for example by inserting a newline.
        return true;
    }
}
