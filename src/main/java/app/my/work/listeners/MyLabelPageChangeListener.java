/*
 * Keeps the two tab headers of MylabelActivity in step with its ViewPager. The selected tab's text
 * and underline take yellow_on, and the other tab's take text_color_huise. Only onPageSelected
 * does any work, so the colours switch when a page is selected rather than following a drag.
 */
package app.my.work.listeners;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.MylabelActivity;

public class MyLabelPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MylabelActivity activity;

    public MyLabelPageChangeListener(MylabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    // Highlights the tab that belongs to the given page
    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled; any other position leaves the current colours as
        // they are.
        switch (position) {
            case 0:
                ((TextView) activity.findViewById(R.id.thumb_text_whocommented)).setTextColor(activity.getResources().getColor(R.color.yellow_on));
                ((TextView) activity.findViewById(R.id.thumb_text_wholiked)).setTextColor(activity.getResources().getColor(R.color.text_color_huise));
                // The underline views are recoloured through their background resource, while the
                // text views use a resolved color value.
                activity.findViewById(R.id.thumb_text_whocommented_view).setBackgroundResource(R.color.yellow_on);
                activity.findViewById(R.id.thumb_text_wholiked_view).setBackgroundResource(R.color.text_color_huise);

                break;
            // Mirror of page 0: the same four views get the opposite colours.
            case 1:
                ((TextView) activity.findViewById(R.id.thumb_text_whocommented)).setTextColor(activity.getResources().getColor(R.color.text_color_huise));
                ((TextView) activity.findViewById(R.id.thumb_text_wholiked)).setTextColor(activity.getResources().getColor(R.color.yellow_on));
                activity.findViewById(R.id.thumb_text_whocommented_view).setBackgroundResource(R.color.text_color_huise);
                activity.findViewById(R.id.thumb_text_wholiked_view).setBackgroundResource(R.color.yellow_on);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
