/*
 * Shows a four-page tabbed list of people who interacted with one post, using the same layout as
 * ThumbListActivity. onCreate reads the post id and type from the intent and also copies them,
 * unmapped, into ThumbListActivity's static fields, so code reading those statics sees this
 * screen's post with its raw type. Four fragments go into a pager adapter that TabLayout mirrors
 * as tabs. Four header views and the pager get listeners built with this activity, and
 * resetTabColors greys every header for a caller to re-highlight one.
 */
package com.garvira.fennodex.presentation.view.activity.top;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.topic.list.ShareListFragment;
import app.topic.list.ThumbTabPageListener;
import app.topic.list.ThumbTakeListFirstTabListener;
import app.topic.list.ThumbTakeListFourthTabListener;
import app.topic.list.ThumbTakeListSecondTabListener;
import app.topic.list.ThumbTakeListThirdTabListener;
import app.thumb.members.ThumbListFragment;
import app.thumb.members.ThumbCommentFragment;
import app.thumb.members.ThumbLikesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表页面
 */
public class ThumbTakeListActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Instance fields here, unlike ThumbListActivity's statics; both values are also copied to
     * those statics in onCreate.
     */
    public String dynamicId = "";
    public String dynamicType = "";
    public ThumbTakeListPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumb_list);
        dynamicId = getIntent().getStringExtra("id");
        dynamicType = getIntent().getStringExtra("type");
        // The type is copied as received, without the upper-case mapping that ThumbListActivity
        // applies.
        ThumbListActivity.dynamicId = dynamicId;
        ThumbListActivity.dynamicType = dynamicType;
        setTitle(R.string.chataboutthis);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        List<Fragment> fragments = new ArrayList<>();
        // Page order is contestants, commenters, sharers and likes; getPageTitle must list its
        // titles in the same order, e.g. position 2 (ShareListFragment) is titled distributors.
        fragments.add(new ThumbListFragment());
        fragments.add(new ThumbCommentFragment());
        fragments.add(new ShareListFragment());//转发
        fragments.add(new ThumbLikesFragment());
        // getSupportFragmentManager() 返回支持库的FragmentManager
        pagerAdapter = new ThumbTakeListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Each of the four headers gets its own listener, each built with this activity.
        findViewById(R.id.thumb_text_Contestants).setOnClickListener(new ThumbTakeListFirstTabListener(this));
        findViewById(R.id.thumb_text_whocommented).setOnClickListener(new ThumbTakeListSecondTabListener(this));
        findViewById(R.id.thumb_text_wholiked).setOnClickListener(new ThumbTakeListThirdTabListener(this));
        findViewById(R.id.thumb_text_wholiked_distributors).setOnClickListener(new ThumbTakeListFourthTabListener(this));
        viewPager.setOnPageChangeListener(new ThumbTabPageListener(this));

    }

    /**
     * Sets all four header texts and all four underline views to the grey colour; nothing here
     * re-highlights a header, so a caller must colour the selected one afterwards.
     */
    public void resetTabColors() {
        ((TextView) findViewById(R.id.thumb_text_Contestants)).setTextColor(getResources().getColor(R.color.text_color_huise));
        ((TextView) findViewById(R.id.thumb_text_whocommented)).setTextColor(getResources().getColor(R.color.text_color_huise));
        ((TextView) findViewById(R.id.thumb_text_wholiked)).setTextColor(getResources().getColor(R.color.text_color_huise));
        ((TextView) findViewById(R.id.thumb_text_wholiked_distributors)).setTextColor(getResources().getColor(R.color.text_color_huise));
        findViewById(R.id.thumb_text_wholiked_view_distributors).setBackgroundResource(R.color.text_color_huise);
        findViewById(R.id.thumb_text_whocommented_view).setBackgroundResource(R.color.text_color_huise);
        findViewById(R.id.thumb_text_wholiked_view).setBackgroundResource(R.color.text_color_huise);
        findViewById(R.id.thumb_texts_Contestants).setBackgroundResource(R.color.text_color_huise);
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and calls getItem only
     * for pages not yet created; getCount comes from the list size, which is four here.
     */
    public class ThumbTakeListPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public ThumbTakeListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
            // Positions 0 to 3 map to the four titles; any other position returns null.
            switch (position) {
                case 0:
                    return getString(R.string.Contestants);
                case 1:
                    return getString(R.string.whocommented);
                case 2:
                    return getString(R.string.distributors);
                case 3:
                    return getString(R.string.wholiked);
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
