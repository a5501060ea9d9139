/*
 * Hosts two swipeable tabs of topics, profession first and hobby second, each backed by a fragment
 * in a ViewPager. TabLayout takes its tabs from the pager through setupWithViewPager, using
 * TopicPagerAdapter's titles. Two header views and the page-change listener are each given their
 * own listener object holding this activity.
 */
package com.garvira.fennodex.presentation.view.activity.My.work;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.my.work.listeners.MyLabelFirstTabListener;
import app.my.work.listeners.MyLabelPageChangeListener;
import app.my.work.listeners.MyLabelSecondTabListener;
import app.work.ui.topic.HobbyTopicsFragment;
import app.work.ui.topic.ProfessionTopicsFragment;

import java.util.ArrayList;
import java.util.List;

public class MylabelActivity extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager mViewPager;
    public TopicPagerAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylabel);
        setTitle(R.string.Mytopics);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //实例化Fragment
        final List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add( new ProfessionTopicsFragment());
        fragments.add( new HobbyTopicsFragment());
        // set onclick
        findViewById(R.id.thumb_text_whocommented).setOnClickListener(new MyLabelFirstTabListener(this));
        findViewById(R.id.thumb_text_wholiked).setOnClickListener(new MyLabelSecondTabListener(this));
        //适配器
        mAdapter = new TopicPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        //TabLayout加载viewpager
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOnPageChangeListener(new MyLabelPageChangeListener(this));
    }

    /**
     * Serves the fixed fragment list given at construction. The count is the list size, so the tab
     * count follows whatever list is passed in.
     */
    public class TopicPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public TopicPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only the first two positions have titles. Any further fragment would get a null
            // title.
            switch (position) {
                case 0:
                    return getString(R.string.Professiontopics);
                case 1:
                    return getString(R.string.Hobbytopics);
                default:
                    return null;
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
