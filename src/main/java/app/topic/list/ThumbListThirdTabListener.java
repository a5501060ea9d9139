/*
 * Switches ThumbListActivity's viewPager to page 2, the third page, when the view this listener is
 * attached to is clicked.
 */
package app.topic.list;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.top.ThumbListActivity;

public class ThumbListThirdTabListener implements View.OnClickListener {

    public final ThumbListActivity activity;

    public ThumbListThirdTabListener(ThumbListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(2);
    }
}
