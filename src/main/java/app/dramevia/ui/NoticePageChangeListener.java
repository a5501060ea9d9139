/*
 * Records the index of the selected ViewPager page in the activity's fullscreenState field. Scroll
 * offsets and scroll-state changes are ignored.
 */
package app.dramevia.ui;

import android.support.v4.view.ViewPager;

import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;

public class NoticePageChangeListener implements ViewPager.OnPageChangeListener
{
    /* ===========================================================================================
     * Instance Field(s)
     * =========================================================================================== */
    public final NoticeLSDetailActivity activity;

    /* ===========================================================================================
     * Constructor(s)
     * =========================================================================================== */
    public NoticePageChangeListener(NoticeLSDetailActivity activity)
    {
        this.activity = activity;
    }

    /* ===========================================================================================
     * Override(s)
     * =========================================================================================== */
    @Override
    public void onPageSelected(int position)
    {
        // The page index is stored unchanged, so fullscreenState follows the pager's positions,
        // with 0 for the first page.
        activity.fullscreenState = position;
    }

    /**
     * Required by the interface; intermediate scroll positions play no part in this listener.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * Required by the interface; scroll-state changes such as dragging or settling are not
     * tracked.
     */
    @Override
    public void onPageScrollStateChanged(int state) {}
}
