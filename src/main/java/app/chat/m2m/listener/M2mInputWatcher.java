/*
 * Enables the M2mMsgActivity titleText view while the watched input has text and disables it when
 * the input is empty, switching its color between yellow_on and yellow_off. Only afterTextChanged
 * does any work.
 */
package app.chat.m2m.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;

import app.databinding.ListEditBinding2;

public class M2mInputWatcher implements TextWatcher {

    public final M2mMsgActivity activity;

    public M2mInputWatcher(M2mMsgActivity m2mMsgActivity) {
        this.activity = m2mMsgActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        // Checked after every edit, so pasting or clearing the whole input is covered: length 3
        // enables the view, length 0 disables it.
        if (s.length() > 0) {
            activity.getBinding().titleText.setEnabled(true);
            activity.getBinding().titleText.setTextColor(activity.getResources().getColor(R.color.yellow_on));

        } else {
            activity.getBinding().titleText.setEnabled(false);
            activity.getBinding().titleText.setTextColor(activity.getResources().getColor(R.color.yellow_off));
        }
    }
}
