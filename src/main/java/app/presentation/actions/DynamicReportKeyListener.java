/*
 * Key listener for DynamicReportActivity that makes the Enter key close the soft keyboard instead
 * of reaching the view.
 */
package app.presentation.actions;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

public class DynamicReportKeyListener implements View.OnKeyListener {

    public final DynamicReportActivity activity;

    public DynamicReportKeyListener(DynamicReportActivity activity) { this.activity = activity; }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // event.getAction() is not checked, so both the down and the up event of Enter take this
        // path.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive() with no argument is true when any view is active in the input method;
            // only then is the keyboard hidden.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            // Enter is consumed even when nothing was hidden, so the view never receives it.
            return true;
        }
        // Other keys return false and fall through to the view's normal handling.
        return false;
    }
}
