/*
 * Decides, once an entry's text has been laid out, whether its fold toggle is offered: text over
 * two lines shows the toggle and wires an ExpandClickListener to it, otherwise the toggle is
 * hidden.
 */
package app.teacher.profile;

import android.view.View;
import android.widget.TextView;

public class ExpandCheckRunnable implements Runnable {
    /**
     * text and alternateText are given the same string by their caller; the click listener swaps
     * which of the two is visible.
     */
    public final TextView text;
    public final TextView toggle;
    public final TextView alternateText;

    public ExpandCheckRunnable(TeacherInfoLoader loader, TextView text, TextView toggle, TextView alternateText) {
        this.text = text;
        this.toggle = toggle;
        this.alternateText = alternateText;
    }

    @Override
    public void run() {
        // The toggle is only offered when the text needs more than two lines
        if (text.getLineCount() > 2) {
            toggle.setVisibility(View.VISIBLE);
            toggle.setOnClickListener(new ExpandClickListener(this));
        } else {
            toggle.setVisibility(View.GONE);
        }
    }
}
