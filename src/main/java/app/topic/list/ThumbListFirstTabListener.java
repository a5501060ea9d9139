/*
 * Switches ThumbListActivity's viewPager to page 0, the first page, when the view this listener is
 * attached to is clicked.
 */
package app.topic.list;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.top.ThumbListActivity;

public class ThumbListFirstTabListener implements View.OnClickListener {

    public final ThumbListActivity activity;

    public ThumbListFirstTabListener(ThumbListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
