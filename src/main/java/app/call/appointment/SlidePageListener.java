/*
 * A pager listener that, on each page selection, stores the new index in the lesson controller's
 * timeoutCounter and then asks the screen to refresh its speaker state. The scroll callbacks do
 * nothing.
 */
package app.call.appointment;

import android.support.v4.view.ViewPager;

import app.fennodex.core.AppLog;

public class SlidePageListener implements ViewPager.OnPageChangeListener {

    public final SidCheckTask owner;

    public SlidePageListener(SidCheckTask sidCheckTask) {
        owner = sidCheckTask;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageSelected(int index) {
        AppLog.logError("_____sentKechengIndexsentKechengIndex_____________", index + "_______");

        // timeoutCounter is set before refreshSpeakerState runs, so the refresh sees the new
        // zero-based index. The slide labelled "1/N" arrives as 0.
        owner.activity.timeoutCounter = index;
        owner.activity.activity.refreshSpeakerState();
    }

}
