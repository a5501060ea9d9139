package app.presentation.actions;

import android.support.v4.view.ViewPager;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.IntroduceActivity;

public class IntroducePageChangeListener implements ViewPager.OnPageChangeListener {
    public final IntroduceActivity activity;

    public IntroducePageChangeListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.dots.length; i++) {
            // The selected dot is set on every pass and all others are blurred. position must be a
            // valid dots index.
            activity.dots[position].setBackgroundResource(R.drawable.banner_dian_focus);
            if (position == i) {
                continue;
            }
            activity.dots[i].setBackgroundResource(R.drawable.banner_dian_blur);
        }
    }

    /**
     * Scroll progress and state callbacks are unused.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
