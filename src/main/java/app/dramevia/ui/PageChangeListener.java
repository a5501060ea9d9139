/*
 * Keeps LSDetailActivity.pageMode equal to the index of the selected ViewPager page. Scroll and
 * scroll-state callbacks are ignored.
 */
package app.dramevia.ui;

import android.support.v4.view.ViewPager;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

/**
 * Page change listener for ViewPager.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final LSDetailActivity activity;

    public PageChangeListener(LSDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // arg0 is the zero-based position of the newly selected page, so selecting the first page
        // sets pageMode to 0.
        activity.pageMode = arg0;
    }
}
