package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;
import com.garvira.fennodex.presentation.view.activity.misc.IntroduceActivity;

import app.media.files.PrefsStore;

import org.junit.Test;

/** J1: the first launch shows the intro, whose language switch is kept; later launches skip it. */
public class J01IntroTest extends AppTest {

    @Test
    public void firstRunShowsTheIntroInTheChosenLanguage() {
        launch();
        IntroduceActivity intro = next(IntroduceActivity.class);
        ViewPager pager = first(intro.getWindow().getDecorView(), ViewPager.class);
        assertEquals(4, pager.getAdapter().getCount());
        waitFor("the intro's art", () -> ((ImageView) shown(pager, R.id.welcome_image)).getDrawable() != null);
        // The page dots stand in one row under the pages.
        ViewGroup dots = intro.findViewById(R.id.viewGroup);
        assertEquals(4, dots.getChildCount());
        assertEquals(dots.getChildAt(0).getTop(), dots.getChildAt(3).getTop());
        assertTrue(dots.getChildAt(0).getLeft() < dots.getChildAt(3).getLeft());

        shown(pager, R.id.welcome_english).performClick();
        assertEquals("en", new PrefsStore(null).get2("language", ""));
        intro = next(IntroduceActivity.class);

        ViewPager restarted = first(intro.getWindow().getDecorView(), ViewPager.class);
        restarted.setCurrentItem(3, false);
        waitFor("the intro's last page", () -> shown(restarted, R.id.welcome_page_items_btn) != null);
        shown(restarted, R.id.welcome_page_items_btn).performClick();
        assertFalse(next(WelcomeActivity.class).isFinishing());

        Activity again = launch();
        assertTrue(again instanceof WelcomeActivity);
        assertFalse(again.isFinishing());
        assertEquals("en", new PrefsStore(null).get2("language", ""));
    }
}
