/*
 * Highlights the tab that matches the selected ViewPager page in ThumbTakeListActivity. On each
 * selection resetTabColors runs first. Then one tab's text colour and its underline view's
 * background are set to yellow_on. Page 0 picks the Contestants tab, 1 the whocommented tab, 2 the
 * wholiked tab, and any other position the wholiked_distributors tab. The two scroll callbacks are
 * left empty.
 */
package app.topic.list;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.top.ThumbTakeListActivity;

public class ThumbTabPageListener implements ViewPager.OnPageChangeListener {
    public final ThumbTakeListActivity activity;

    public ThumbTabPageListener(ThumbTakeListActivity thumbTakeListActivity) {
        this.activity = thumbTakeListActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            // resetTabColors runs before each highlight, so the yellow_on set right after it wins
            // for the selected tab.
            activity.resetTabColors();
            TextView thumb_text_Contestants = (TextView) activity.findViewById(R.id.thumb_text_Contestants);
            thumb_text_Contestants.setTextColor(activity.getResources().getColor(R.color.yellow_on));

            // The text and the separate view under it, thumb_texts_Contestants, are both coloured
            // for this page.
            activity.findViewById(R.id.thumb_texts_Contestants).setBackgroundResource(R.color.yellow_on);
        } else if (position == 1) {
            activity.resetTabColors();
            TextView thumb_text_Contestants = (TextView) activity.findViewById(R.id.thumb_text_whocommented);
            thumb_text_Contestants.setTextColor(activity.getResources().getColor(R.color.yellow_on));

            activity.findViewById(R.id.thumb_text_whocommented_view).setBackgroundResource(R.color.yellow_on);
        } else if (position == 2) {
            activity.resetTabColors();
            TextView thumb_text_Contestants = (TextView) activity.findViewById(R.id.thumb_text_wholiked);
            thumb_text_Contestants.setTextColor(activity.getResources().getColor(R.color.yellow_on));

            activity.findViewById(R.id.thumb_text_wholiked_view).setBackgroundResource(R.color.yellow_on);
        } else {
            activity.resetTabColors();
            TextView thumb_text_Contestants = (TextView) activity.findViewById(R.id.thumb_text_wholiked_distributors);
            thumb_text_Contestants.setTextColor(activity.getResources().getColor(R.color.yellow_on));

            activity.findViewById(R.id.thumb_text_wholiked_view_distributors).setBackgroundResource(R.color.yellow_on);
        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
