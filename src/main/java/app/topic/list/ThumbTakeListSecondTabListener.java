/*
 * Switches ThumbTakeListActivity's viewPager to page 1, the second page, when the view this
 * listener is attached to is clicked.
 */
package app.topic.list;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.top.ThumbTakeListActivity;

public class ThumbTakeListSecondTabListener implements View.OnClickListener {


    public final ThumbTakeListActivity activity;

    public ThumbTakeListSecondTabListener(ThumbTakeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
