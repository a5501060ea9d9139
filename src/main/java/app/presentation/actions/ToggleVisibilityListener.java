/*
 * Click handler that flips an input row between shown and gone. A GONE layout becomes VISIBLE, and
 * a VISIBLE one is hidden after a findFocus call on the text field.
 */
package app.presentation.actions;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garvira.fennodex.presentation.view.activity.misc.NoticeLoader;

public class ToggleVisibilityListener implements View.OnClickListener {
    public final LinearLayout layout;
    public final EditText input;

    public ToggleVisibilityListener(NoticeLoader noticeLoader, LinearLayout inputBox, EditText editText) {
        this.layout = inputBox;
        this.input = editText;
    }

    @Override
    public void onClick(View v) {
        // An INVISIBLE layout matches neither case, so a click leaves it as it is.
        switch (layout.getVisibility()) {
            case View.GONE:
                layout.setVisibility(View.VISIBLE);
                break;

            case View.VISIBLE:
                input.findFocus();
                layout.setVisibility(View.GONE);
                break;
        }

    }
}
