/*
 * Moves each typed character of a PhoneCode input into its codes list, up to six entries. The edit
 * text is cleared after every keystroke, so the list, not the field, holds the code.
 */
package ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvira.fennodex.presentation.view.widget.PhoneCode;

public class PhoneCodeTextWatcher implements TextWatcher {

    public final PhoneCode phoneCode;

    public PhoneCodeTextWatcher(PhoneCode phoneCode) {
        this.phoneCode = phoneCode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() > 0) {
            // Clearing the text calls afterTextChanged again with an empty Editable, which the
            // length check ignores.
            phoneCode.etCode.setText("");
            // Once six entries are stored, further input is cleared and dropped.
            if (phoneCode.codes.size() < 6) {
                phoneCode.codes.add(s.toString());
                PhoneCode.refreshViews(phoneCode);
            }
        }
    }
}
