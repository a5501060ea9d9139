package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvira.fennodex.R;

import app.dynamic.action.ReadMeFragment;
import app.dynamic.action.ReadMeState;
import app.dynamic.feed.DynamicFeedFragment;
import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.dynamic.translation.listeners.TranslationPendingState;
import app.question.context.QuestionContextState;

/*
 * 动态：全部动态、教学视频、跟我读、问答、作文、翻译六页 (all posts, teaching videos, read-after-me,
 * questions, essays, translations). The rows' title icons and links switch to them
 * by these numbers (NewdynamicActivity's handler: 33322333 -> 0, 555555 -> 1, 2222222 -> 2,
 * 1111111 -> 3, 3333333 -> 4, 44444444 -> 5).
 */
public class DynamicMainActivity extends FragmentActivity {
    public static ViewPager viewPager;
    /**
     * The page shown.
     */
    public static int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_main);
        final Fragment[] pages = {new DynamicFeedFragment(), new TeacherVideoFragment(), new ReadMeFragment(),
                new QuestionContextState(), new ReadMeState(), new TranslationPendingState()};
        viewPager = (ViewPager) findViewById(R.id.dynamic_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // The pages beside the one shown are already resumed; one that is switched to takes
                // up here the filter that a row's link set for it.
                if (pages[position].isResumed()) {
                    pages[position].onResume();
                }
            }
        });
    }
}
