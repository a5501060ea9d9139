/*
 * Wheel listener that disables a button while the wheel scrolls and stores the selected index and
 * its matching item in the button's RequestParams tag.
 */
package ui.dialog;

import android.widget.Button;

import app.media.files.RequestParams;
import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

import java.util.List;

public class WheelChangeAdapter extends AbstractWheelPicker.SimpleWheelChangeListener {
    public List<Object> items;
    public Button button;

    public WheelChangeAdapter(ChoiceDialog.Builder builder) {
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        // The button is enabled only while the wheel is idle.
        if (scrollState != AbstractWheelPicker.SCROLL_STATE_IDLE) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }

    @Override
    public void onWheelSelected(int selectedIndex, String item) {
        // If the button has no tag, the selection is not recorded.
        RequestParams tag = (RequestParams) button.getTag();
        if (tag != null) {
            // Selecting index 2 stores "index" as 2 and "data" as items.get(2), so items needs an
            // entry for every wheel index, or get throws IndexOutOfBoundsException.
            tag.params.put("index", selectedIndex);
            Object data = items.get(selectedIndex);
            tag.params.put("data", data);
        }
    }
}
