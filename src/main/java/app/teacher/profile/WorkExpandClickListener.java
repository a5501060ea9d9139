/*
 * Switches a work-experience entry between its two text views on each toggle click, reading the
 * views from the WorkExpandCheckRunnable that created it and relabelling the toggle to match.
 */
package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.R;

public class WorkExpandClickListener implements View.OnClickListener {
    public final WorkExpandCheckRunnable checker;

    public WorkExpandClickListener(WorkExpandCheckRunnable r) {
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
