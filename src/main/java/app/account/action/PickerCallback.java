/*
 * Wheel-picker listener for the edit-information screen. It keeps two buttons disabled while the
 * wheel moves. It also records the latest selected text in the activity's tempText, which the
 * birthday save listener later reads.
 */
package app.account.action;

import android.widget.Button;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

public class PickerCallback extends AbstractWheelPicker.SimpleWheelChangeListener {
    public final EditInformationActivity activity;
    public final Button firstButton;
    public final Button secondButton;

    public PickerCallback(EditInformationActivity activity, Button firstButton, Button secondButton) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onScrollStateChanged(int i) {
        // Only the idle state re-enables the buttons, so a value cannot be confirmed mid-scroll.
        if (i == AbstractWheelPicker.SCROLL_STATE_IDLE) {
            firstButton.setEnabled(true);
            secondButton.setEnabled(true);
        } else {
            firstButton.setEnabled(false);
            secondButton.setEnabled(false);
        }
    }

    @Override
    public void onWheelSelected(int wheelIndex, String selectedText) {
        activity.tempText = selectedText;
    }
}
