package ui.dialog;

import android.widget.Button;

import app.media.files.RequestParams;
import e.b.a.a.b_2.b_3;

import java.util.List;

public class WheelChangeAdapter extends b_3 {
    public List<Object> items;
    public Button button;

    public WheelChangeAdapter(ChoiceDialog.Builder builder) {
    }

    @Override
    public void b(int selected) {
        // The button is enabled only when the value is 0.
        if (selected != 0) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }

    @Override
    public void c(int selectedIndex, String item) {
        // Stores the chosen index and the matching entry of items in the button's tag.
        // selectedIndex must lie within items.
        RequestParams tag = (RequestParams) button.getTag();
        if (tag != null) {
            tag.params.put("index", selectedIndex);
            Object data = items.get(selectedIndex);
            tag.params.put("data", data);
        }
    }
}
