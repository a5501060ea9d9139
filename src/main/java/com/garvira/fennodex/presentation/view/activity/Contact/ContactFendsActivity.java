/*
 * Shows friends, group chats and followed users as three swipeable pages under a tab strip.
 * onCreate builds the three fragments once, in that order, and hands the list to
 * ContactPagerAdapter, which serves them by position. The tab layout is linked to the pager, so
 * its labels come from getPageTitle. onPause and onResume report the page to the analytics agent.
 */
package com.garvira.fennodex.presentation.view.activity.Contact;

import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.os.Bundle;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.databinding.TabPagerBinding;
import app.contact.presenters.ContactFendsPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.contact.friends.FriendsFragment;
import app.contact.friends.FollowingFragment;
import app.contact.friends.GroupChatListFragment;

import java.util.ArrayList;
import java.util.List;

public class ContactFendsActivity extends BaseActivity<ContactFendsPresenter,TabPagerBinding> {

    public ContactPagerAdapter pagerAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel=new ContactFendsPresenter(this);
        binding=DataBindingUtil.setContentView(this,R.layout.activity_contact_fends);
        getBinding().setModel(getViewModel());

        // Order matters: getPageTitle assumes index 0 is friends, 1 is group chats and 2 is
        // followed users.
        List<android.support.v4.app.Fragment> pages = new ArrayList<>();
        pages.add(new FriendsFragment());
        pages.add(new GroupChatListFragment());
        pages.add(new FollowingFragment());
        pagerAdapter=new ContactPagerAdapter(getSupportFragmentManager(), pages);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // Called after the adapter is set, so the tab strip can create one tab per page, labelled
        // by getPageTitle.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
    }

    public class ContactPagerAdapter extends FragmentPagerAdapter {
        public List<android.support.v4.app.Fragment> pages;
        public ContactPagerAdapter(FragmentManager fm, List<android.support.v4.app.Fragment> pages) {
            super(fm);
            this.pages=pages;
        }
        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // Returns the prebuilt fragment at that index, so a position always maps to the same
            // instance from the list.
            return pages.get(position);
        }
        @Override
        public int getCount() {
            return pages.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are tied to positions 0 to 2; any other position gets no title.
            switch (position) {
                case 0: return getString(R.string.friends);//"好友";
                case 1: return getString(R.string.Thechatroom);//"群聊";
                case 2: return getString(R.string.myFocuson);//"关注";
                default: return null;
            }
        }
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ContactFendsActivity");
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ContactFendsActivity");
        MobclickAgent.onResume(this);
    }
}
