/*
 * Key listener for ReportActivity that swallows the Enter key and closes the soft keyboard when
 * the input method is active.
 */
package app.presentation.actions;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garvira.fennodex.presentation.view.activity.misc.ReportActivity;

public class ReportKeyListener implements View.OnKeyListener {

    public final ReportActivity activity;

    public ReportKeyListener(ReportActivity activity) { this.activity = activity; }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The action is not checked, so the down and up events of Enter both come here.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            // Returns true whether or not the keyboard was hidden, so the view never gets Enter.
            return true;
        }
        // Any other key returns false and is handled by the view as usual.
        return false;
    }
}
