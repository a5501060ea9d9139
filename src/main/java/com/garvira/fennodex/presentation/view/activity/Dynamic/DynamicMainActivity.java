package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvira.fennodex.R;

import app.dynamic.action.ReadMeFragment;
import app.dynamic.action.ReadMeState;
import app.dynamic.feed.LanguageVideoFragment;
import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.dynamic.translation.listeners.TranslationPendingState;
import app.question.context.QuestionContextState;

/*
 * 动态：教学视频、语言视频、跟我读、问答、作文、翻译六页
 */
public class DynamicMainActivity extends FragmentActivity {
    public static ViewPager viewPager;
    /**
     * The page shown; LanguageVideoFragment plays only while it is 1.
     */
    public static int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_main);
        final Fragment[] pages = {new TeacherVideoFragment(), new LanguageVideoFragment(), new ReadMeFragment(),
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
            }
        });
    }
}
