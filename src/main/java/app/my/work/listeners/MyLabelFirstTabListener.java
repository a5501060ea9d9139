/*
 * Moves the label screen's ViewPager to page 0 when clicked. Tab colours are handled by the
 * page-change callbacks, not here.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.MylabelActivity;

public class MyLabelFirstTabListener implements View.OnClickListener {

    public final MylabelActivity activity;

    public MyLabelFirstTabListener(MylabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity.mViewPager.setCurrentItem(0);
    }
}
