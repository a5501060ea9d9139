/*
 * Hosts two tabs, in-progress and closed contests, each running its own list activity inside a
 * TabHost, under a custom header with a back button and a title. createTabView inflates each tab's
 * indicator from a string resource. updateTabStyles repaints every indicator from the current tab
 * index. It runs once after both tabs are added and again on each tab change.
 */
package com.garvira.fennodex.presentation.view.activity.tourist.match;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;

@SuppressWarnings("deprecation")
public class TabMatchActivity extends TabActivity {

	public TabHost tabHost;
	public TabWidget tabWidget;

	/**
	 * Inflates the tab item layout with no parent and sets its label from the given string
	 * resource id.
	 */
	public final View createTabView(final int text) {
		View view = LayoutInflater.from(this).inflate(R.layout.layout__tab_item, null);
		TextView textView = (TextView) view.findViewById(R.id.tab_item_text);
		textView.setText(text);
		return view;
	}

    // Highlights the selected tab and resets the others
    public final void updateTabStyles() {
        // Each tab child is expected to contain tab_item_text and layout_tabe_views, as built from
        // createTabView's layout; both lookups are used directly.
        int childCount = tabHost.getTabWidget().getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView tv = (TextView) AppHelper.findTabWidgetChild(tabHost, i, R.id.tab_item_text);
            View tabe_views = AppHelper.findTabWidgetChild(tabHost, i, R.id.layout_tabe_views);
            // Example with two tabs and current tab 1: tab 0 gets grey text on a transparent
            // background, tab 1 gets blue text on a blue background.
            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(getResources().getColorStateList(R.color.startblue_bg));
                tabe_views.setBackgroundResource(R.color.startblue_bg);
            } else {
                tv.setTextColor(getResources().getColorStateList(R.color.text_color_huise));
                tabe_views.setBackgroundResource(R.color.transparent);
            }
        }
    }


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_match);
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("chatroom").setIndicator(createTabView(R.string.Inprogress)).setContent(new Intent(TabMatchActivity.this, TouriMatchListActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("ends").setIndicator(createTabView(R.string.Closed)).setContent(new Intent(TabMatchActivity.this, EndTouriMatchListActivity.class)));
		findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		((TextView) findViewById(R.id.title_text)).setText(R.string.ReadAloudContest);
		// Runs after both tabs exist, so the initially current tab starts highlighted.
		updateTabStyles();
		tabWidget = tabHost.getTabWidget();
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				tabHost.setCurrentTabByTag(tabId);
				updateTabStyles();
			}
		});
	}
}
