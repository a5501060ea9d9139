/*
 * Consumes the Enter key on the view it is attached to and hides the soft keyboard in its place.
 * Any other key is left to the view's normal handling.
 */
package app.dynamic.translation.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;

public class SendTranslationEnterKeyListener implements View.OnKeyListener {
    public final SendTandlation_Activity activity;

    public SendTranslationEnterKeyListener(SendTandlation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key action is not checked, so both the down and the up event of Enter are consumed.
        // Every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            return true;
        }
        return false;
    }
}
