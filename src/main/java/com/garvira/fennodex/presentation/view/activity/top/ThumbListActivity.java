/*
 * Shows a three-page tabbed list of people who interacted with one post, with the post's id and
 * type kept in static fields. onCreate reads both from the intent and turns the short type code
 * into an upper-case form. It then builds the three page fragments in a fixed order and gives them
 * to a pager adapter, which TabLayout mirrors as tabs. A separate row of header text views gets
 * click listeners built with this activity, and the first header starts highlighted.
 */
package com.garvira.fennodex.presentation.view.activity.top;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.topic.list.ShareListFragment;
import app.topic.list.ThumbListFirstTabListener;
import app.topic.list.ThumbListFragment;
import app.topic.list.ThumbListPageChangeListener;
import app.topic.list.ThumbListSecondTabListener;
import app.topic.list.ThumbListThirdTabListener;
import app.topic.list.ThumbListTopicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表页面
 */
public class ThumbListActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Static, so every instance shares one value; ThumbTakeListActivity also writes both statics,
     * so the screen created last decides what they hold.
     */
    public static String dynamicId = "";
    public static String dynamicType = "";
    public ThumbListPagerAdapter pagerAdapter;

    public ThumbListActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumb_list);
        dynamicId = getIntent().getStringExtra("id");
        dynamicType = getIntent().getStringExtra("type");
        // Maps the short code to its upper-case name; for example "fmr" becomes "FOLLOWMEREAD",
        // and a value matching none of the five branches keeps its raw form.
        if (dynamicType.equals("dynamic")) {
            dynamicType = "DYNAMIC";
        } else if (dynamicType.equals("fmr")) {
            dynamicType = "FOLLOWMEREAD";
        } else if (dynamicType.equals("article")) {
            dynamicType = "ARTICLECORRECTION";
        } else if (dynamicType.equals("qa")) {
            dynamicType = "QA";
        } else if (dynamicType.equals("traslation")) {
            dynamicType = "TRANSLATION";
        }
        setTitle(R.string.chataboutthis);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        // The layout is shared with ThumbTakeListActivity; this screen hides the contest row
        // because it builds only three pages.
        findViewById(R.id.liear_layout_contest).setVisibility(View.GONE);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // List order fixes page positions 0 to 2, which must stay in step with the titles in
        // getPageTitle and the header listeners.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ThumbListFragment());
        fragments.add(new ShareListFragment());
        fragments.add(new ThumbListTopicFragment());
        // getSupportFragmentManager() 返回支持库的FragmentManager
        pagerAdapter = new ThumbListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds one tab per adapter page, taking each label from getPageTitle,
        // so it must run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);


        findViewById(R.id.thumb_text_whocommented).setOnClickListener(new ThumbListFirstTabListener(this));
        findViewById(R.id.thumb_text_wholiked).setOnClickListener(new ThumbListSecondTabListener(this));
        findViewById(R.id.thumb_text_wholiked_distributors).setOnClickListener(new ThumbListThirdTabListener(this));
        ((TextView) findViewById(R.id.thumb_text_whocommented)).setTextColor(getResources().getColor(R.color.yellow_on));
        // Page 0 is shown first, so its header text and underline start in the highlight colour.
        findViewById(R.id.thumb_text_whocommented_view).setBackgroundResource(R.color.yellow_on);
        // The listener is built with this activity; its reaction to a page change lives in that
        // class.
        viewPager.setOnPageChangeListener(new ThumbListPageChangeListener(this));

    }

    /**
     * FragmentPagerAdapter keeps each created fragment in the FragmentManager and calls getItem
     * only for a page it has not created yet, so the list must hold a fragment for every position
     * up to getCount.
     */
    public class ThumbListPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public ThumbListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        // 页数
        @Override
        public int getCount() {
            return fragments.size();
        }

        // 页标题
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0, 1 and 2 get the commenters, likers and distributors titles; any other
            // position falls through to null.
            switch (position) {
                case 0:
                    return getString(R.string.whocommented);
                case 1:
                    return getString(R.string.wholiked);
                case 2:
                    return getString(R.string.distributors);
            }

            return null;
        }

        // 页对应的Fragment
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
