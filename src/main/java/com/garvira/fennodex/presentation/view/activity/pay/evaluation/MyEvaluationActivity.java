/*
 * Hosts a tab strip and ViewPager for the evaluations of the user whose id arrives in the "userid"
 * extra. onCreate binds the views, starts a CommentListLoader with this activity and attaches a
 * page listener that switches which scroll arrow is shown. TabPagerAdapter serves fragments from
 * the list it is given and reads tab titles from the static languageList by position. onResume and
 * onPause report the page to Umeng.
 */
package com.garvira.fennodex.presentation.view.activity.pay.evaluation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.evaluation.comment.CommentListLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEvaluationActivity extends BaseActivity {

    public String userId = "";
   public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;
    public ImageView rightArrow, leftArrow;
    /**
     * Static, so it is shared by every instance of this activity. Each entry supplies a tab title
     * through its "langName" key.
     */
    public static  List<JSONObject> languageList = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluation);
        userId = getIntent().getStringExtra("userid");
        rightArrow = (ImageView) findViewById(R.id.activity_mycontext_right);
        leftArrow = (ImageView) findViewById(R.id.activity_mycontext_left);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
         tabLayout = (TabLayout) findViewById(R.id.tabs);

        CommentListLoader commentListLoader = new CommentListLoader(this);
        commentListLoader.start();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 to 2 show only the right arrow; from page 3 onward only the left arrow
                // is shown.
                if (position>2){
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);

                }else {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }
    public class  TabPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        /**
         * The adapter keeps the caller's list rather than a copy, so changes to that list change
         * the pages.
         */
        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are given only for positions 0 to 4. Any other position, or an entry whose
            // "langName" lookup throws, gets a null title.
            if (position >= 0 && position <= 4) {
                try {
                    return languageList.get(position).getString("langName").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one in onResume so that Umeng pairs the start and end events.
        MobclickAgent.onPageEnd("MyEvaluationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyEvaluationActivity");
        MobclickAgent.onResume(this);
    }
}
