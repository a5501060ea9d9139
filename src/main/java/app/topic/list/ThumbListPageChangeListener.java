/*
 * Recolors ThumbListActivity's three tab labels and their underline views each time a page is
 * selected. The selected tab's TextView and underline get yellow_on, and the other two get
 * text_color_huise. Position 0 marks whocommented, 1 marks wholiked, and any other position marks
 * wholiked_distributors. Views are looked up with findViewById on every call, so they must exist
 * in the activity's layout then. The scroll callbacks do nothing.
 */
package app.topic.list;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.top.ThumbListActivity;

public class ThumbListPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ThumbListActivity activity;

    public ThumbListPageChangeListener(ThumbListActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing changes while dragging; colors change only in onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every branch sets all six views, so no highlight from the previous page is left behind.
        if (position == 0) {
            ((TextView) activity.findViewById(R.id.thumb_text_whocommented)).setTextColor(
                    activity.getResources().getColor(R.color.yellow_on));
            ((TextView) activity.findViewById(R.id.thumb_text_wholiked)).setTextColor(
                    activity.getResources().getColor(R.color.text_color_huise));
            ((TextView) activity.findViewById(R.id.thumb_text_wholiked_distributors)).setTextColor(
                    activity.getResources().getColor(R.color.text_color_huise));

            // Underlines take the color resource as a background, while labels take a color
            // resolved through getResources().
            activity.findViewById(R.id.thumb_text_wholiked_view_distributors).setBackgroundResource(R.color.text_color_huise);
            activity.findViewById(R.id.thumb_text_whocommented_view).setBackgroundResource(R.color.yellow_on);
            activity.findViewById(R.id.thumb_text_wholiked_view).setBackgroundResource(R.color.text_color_huise);
        } else if (position == 1) {
            ((TextView) activity.findViewById(R.id.thumb_text_whocommented)).setTextColor(
                    activity.getResources().getColor(R.color.text_color_huise));
            ((TextView) activity.findViewById(R.id.thumb_text_wholiked)).setTextColor(
                    activity.getResources().getColor(R.color.yellow_on));
            ((TextView) activity.findViewById(R.id.thumb_text_wholiked_distributors)).setTextColor(
                    activity.getResources().getColor(R.color.text_color_huise));

            activity.findViewById(R.id.thumb_text_wholiked_view_distributors).setBackgroundResource(R.color.text_color_huise);
            activity.findViewById(R.id.thumb_text_whocommented_view).setBackgroundResource(R.color.text_color_huise);
            activity.findViewById(R.id.thumb_text_wholiked_view).setBackgroundResource(R.color.yellow_on);

        } else {
            ((TextView) activity.findViewById(R.id.thumb_text_whocommented)).setTextColor(
                    activity.getResources().getColor(R.color.text_color_huise));
            ((TextView) activity.findViewById(R.id.thumb_text_wholiked)).setTextColor(
                    activity.getResources().getColor(R.color.text_color_huise));
            ((TextView) activity.findViewById(R.id.thumb_text_wholiked_distributors)).setTextColor(
                    activity.getResources().getColor(R.color.yellow_on));

            // Any position other than 0 or 1 lands here, e.g. 2 highlights the distributors tab.
            activity.findViewById(R.id.thumb_text_wholiked_view_distributors).setBackgroundResource(R.color.yellow_on);
            activity.findViewById(R.id.thumb_text_whocommented_view).setBackgroundResource(R.color.text_color_huise);
            activity.findViewById(R.id.thumb_text_wholiked_view).setBackgroundResource(R.color.text_color_huise);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
