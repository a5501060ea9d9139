/*
 * Switches an entry between its two text views each time the fold toggle is clicked, reading all
 * three views from the ExpandCheckRunnable that created it and relabelling the toggle to match.
 */
package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.R;

public class ExpandClickListener implements View.OnClickListener {
    public final ExpandCheckRunnable checker;

    public ExpandClickListener(ExpandCheckRunnable r) {
        this.checker = r;
    }

    @Override
    public void onClick(View view) {
        // Exactly one copy is visible after each click.
        if (this.checker.text.getVisibility() == View.VISIBLE) {
            this.checker.text.setVisibility(View.GONE);
            this.checker.alternateText.setVisibility(View.VISIBLE);
            this.checker.toggle.setText(R.string.sdsdsdspack);
            return;
        }
        this.checker.text.setVisibility(View.VISIBLE);
        this.checker.alternateText.setVisibility(View.GONE);
        this.checker.toggle.setText(R.string.unsdsdssdsdfold);
    }
}
