/*
 * Handles the delete key for a PhoneCode input. On key-down it removes the last entry from the
 * codes list, redraws the code views and consumes the event. With an empty list, or for any other
 * key, it returns false so the event goes on.
 */
package ui.dialog;

import android.view.KeyEvent;
import android.view.View;

import com.garvira.fennodex.presentation.view.widget.PhoneCode;

public class PhoneCodeKeyListener implements View.OnKeyListener {

    public final PhoneCode phoneCode;

    public PhoneCodeKeyListener(PhoneCode phoneCode) {
        this.phoneCode = phoneCode;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Key-up of delete is left unconsumed; only key-down removes an entry.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (phoneCode.codes.size() > 0) {
                    phoneCode.codes.remove(phoneCode.codes.size() - 1);
                    PhoneCode.refreshViews(phoneCode);
                    return true;
                }
            }
        }
        return false;
    }
}
