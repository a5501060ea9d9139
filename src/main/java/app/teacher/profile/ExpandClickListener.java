package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.R;

/**
 * Swaps an education row between its two copies of the same text and relabels the toggle.
 */
public class ExpandClickListener implements View.OnClickListener {
    public final ExpandCheckRunnable checker;

    public ExpandClickListener(ExpandCheckRunnable r) {
        this.checker = r;
    }

    @Override
    public void onClick(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE; exactly one copy is visible after each click.
        if (this.checker.text.getVisibility() == 0) {
            this.checker.text.setVisibility(8);
            this.checker.alternateText.setVisibility(0);
            this.checker.toggle.setText((int) R.string.sdsdsdspack);
            return;
        }
        this.checker.text.setVisibility(0);
        this.checker.alternateText.setVisibility(8);
        this.checker.toggle.setText((int) R.string.unsdsdssdsdfold);
    }
}
