/*
 * Shows three ranking fragments in scrollable tabs, with titles from DateUtils.formatWeekRange for
 * 7, 30 and 150, and opens on the middle tab. A question-mark icon in the title bar opens
 * LivenActivity. The fragments keep their language filters in static fields, which outlive this
 * activity, and onDestroy resets all eighteen of them to empty strings.
 */
package com.garvira.fennodex.presentation.view.activity.hot;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.hot.trans.score.HotUserFragment;
import app.hot.trans.score.SevenDayScoreFragment;
import app.hot.trans.score.ThirtyDayScoreFragment;
import app.media.files.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 贡献最多的用户
 */
public class HotUserActivity extends BaseActivity {

    public TabPagerAdapter pagerAdapter;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<String> tabTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_user);
        setTitle(R.string.ThemostontributingusersTop);
        TextView textView = (TextView) findViewById(R.id.title_text);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER);
        textView.setSelected(true);
        // The title image is hidden by default in the shared title bar, so it is made visible
        // before being given the question-mark icon.
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.questionmark);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HotUserActivity.this,LivenActivity.class));
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        List<android.support.v4.app.Fragment> fragmentList = new ArrayList<android.support.v4.app.Fragment>();
        // The fragment order must match the tabTitles order, because position i of the pager takes
        // title i.
        fragmentList.add(new SevenDayScoreFragment());//add some fragment
        fragmentList.add(new ThirtyDayScoreFragment());
        fragmentList.add(new HotUserFragment());
        tabTitles = new ArrayList<String>();//add some title
        tabTitles.add(DateUtils.formatWeekRange(7));
        tabTitles.add(DateUtils.formatWeekRange(30));
        tabTitles.add(DateUtils.formatWeekRange(150));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // Position 1, the ThirtyDayScoreFragment tab, is selected before the TabLayout is linked,
        // so the tabs open on it.
        viewPager.setCurrentItem(1);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HotUserActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HotUserActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SevenDayScoreFragment.learnLanId = "";
        SevenDayScoreFragment.teachLanId = "";
        SevenDayScoreFragment.motherLanId = "";
        SevenDayScoreFragment.learnLanName = "";
        SevenDayScoreFragment.teachLanName = "";
        SevenDayScoreFragment.motherLanName = "";

        ThirtyDayScoreFragment.learnLanId = "";
        ThirtyDayScoreFragment.teachLanId = "";
        ThirtyDayScoreFragment.motherLanId = "";
        ThirtyDayScoreFragment.learnLanName = "";
        ThirtyDayScoreFragment.teachLanName = "";
        ThirtyDayScoreFragment.motherLanName = "";

        HotUserFragment.xueId = "";
        HotUserFragment.jiaoId = "";
        HotUserFragment.muyuId = "";
        HotUserFragment.xueName = "";
        HotUserFragment.jiaoName = "";
        HotUserFragment.muyuName = "";
    }

    /**
     * Serves the given fragment list as-is, so the pager receives the same instances that onCreate
     * built.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public List<android.support.v4.app.Fragment> fragments = null;

        public TabPagerAdapter(FragmentManager fm, List<android.support.v4.app.Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return tabTitles.get(0);
                case 1:
                    return tabTitles.get(1);
                case 2:
                    return tabTitles.get(2);
            }
            return null;
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
