/*
 * Check-change listener for the sorting screen's radio group; onCheckedChanged has an empty body,
 * so a new selection here does nothing.
 */
package app.presentation.actions;

import android.widget.RadioGroup;

import com.garvira.fennodex.presentation.view.activity.misc.SortingActivity;

public class SortingCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SortingActivity activity;

    public SortingCheckListener(SortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
