/*
 * Shows a two-tab screen inside a TabActivity, where each tab runs its own child activity. The
 * first tab runs PrivateinvitatActivity with "type" set to SEEK_A_TUTOR, and the second runs
 * MyAllInvitaionActivity with "type" set to PRACTICE_TOGETHER. Each tab's indicator is inflated by
 * createTabView. updateTabColors recolours the indicators from the host's current tab, once after
 * the tabs are added and again on each tab change, when a fresh InvitationMessageTipLoader is also
 * run. The TabHost sits in a static field that both methods read, and the analytics agent records
 * page start and end in onResume and onPause.
 */
package com.garvira.fennodex.presentation.view.activity.myinvitations;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.MyAllInvitaionActivity;
import com.garvira.fennodex.presentation.view.widget.TextViewWithPoint;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import invitation.InvitationMessageTipLoader;

public class MyinvitationsTabActivity extends TabActivity {

	public TabWidget tabWidget;
	public static TabHost tabHost;


	/**
	 * Inflates one indicator from layout__tab_items and sets its label from the string resource
	 * tab_View_id. updateTabColors later casts the same tab_item_text view to TextViewWithPoint,
	 * so the layout must keep that type.
	 */
	public final View createTabView(
		final int tab_View_id
	) {
		View layout =
			LayoutInflater.from(
				this)
				.inflate(
					R.layout.layout__tab_items,
					null);
		TextViewWithPoint textView =
			(TextViewWithPoint) layout.findViewById(
				R.id.tab_item_text);
		textView.setText(
			getString(
				tab_View_id));
		return layout;
	}

	/**
	 * 改变Tab按钮的背景和文字颜色
	 */
	public final void updateTabColors() {
		// Indicator index i follows the order of addTab in onCreate, so 0 is the private tab and 1
		// is the public tab.
		int childCount =
			tabHost
				.getTabWidget()
				.getChildCount();
		for (int i =
			0; i < childCount; ++i)
		{
			TextViewWithPoint textView =
				(TextViewWithPoint)
					AppHelper.findTabWidgetChild(
						tabHost,
						i,
						R.id.tab_item_text);
			View layout_tabe_views =
				AppHelper.findTabWidgetChild(
					tabHost,
					i,
					R.id.layout_tabe_views);
			
			// The selected tab gets blue text and a blue background; every other tab gets grey
			// text and a transparent background.
			if (tabHost.getCurrentTab() ==
				i)
			{
				textView.setTextColor(
					R.color.startblue_bg);
				layout_tabe_views.setBackgroundResource(
					R.color.startblue_bg);
			} else
			{
				textView.setTextColor(
					R.color.text_color_huise);
				layout_tabe_views.setBackgroundResource(
					R.color.transparent);
			}
		}
	}

	@Override
	public void onCreate(
		Bundle savedInstanceState
	) {
		super.onCreate(
			savedInstanceState);
		setContentView(
			R.layout.activity_myinvitations_tab);
		// This sets the static field that updateTabColors and the change listener read, so it must
		// run before the addTab calls and updateTabColors.
		tabHost =
			getTabHost();

		tabHost
			.addTab(
				tabHost
					.newTabSpec(
						"ends")
					.setIndicator(
						createTabView(
							R.string.Privateinvitations))
					.setContent(
						new Intent(
							this,
							PrivateinvitatActivity.class).putExtra(
							"type",
							"SEEK_A_TUTOR")));

		tabHost
			.addTab(
				tabHost
					.newTabSpec(
						"namws")
					.setIndicator(
						createTabView(
							R.string.Publicinvitations))
					.setContent(
						new Intent(
							this,
							MyAllInvitaionActivity.class).putExtra(
							"type",
							"PRACTICE_TOGETHER")));

		
		// Adjusts the shared title bar: the back button is hidden, the title is set, and the image
		// button is shown.
		findViewById(
			R.id.title_btn_backs)
			.setVisibility(
				View.GONE);
		((TextView) findViewById(
			R.id.title_text)).setText(R.string.LessonsandInvitations);
		
		findViewById(
			R.id.title_layout_image_view)
			.setVisibility(
				View.VISIBLE);
		((ImageView) findViewById(
			R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);
		
		// The change listener fires only on a switch, so this first call highlights tab 0 at
		// startup.
		updateTabColors();
		tabWidget =
			tabHost.getTabWidget();
		/** 监听Tab切换事件 **/
		tabHost
			.setOnTabChangedListener(
				new TabHost.OnTabChangeListener() {
					@Override
					public void onTabChanged(
						String tabId
					) {
						// tabId is already the current tab here, so this call changes nothing
						// before the recolouring and the message-tip reload.
						tabHost
							.setCurrentTabByTag(
								tabId);
						updateTabColors();

						new InvitationMessageTipLoader(
							MyinvitationsTabActivity.this)
							.load();
					}
				});
	}

	/** 友盟统计模块的使用 **/
	/** 页面统计的时候使用友盟的以下函数来统计 **/
	@Override
	public void onPause()
	{
		super.onPause();
		// The page end is logged before the session pause; onResume makes the two calls in the
		// reverse order under the same page name.
		MobclickAgent
			.onPageEnd(
				"InvitationTabActivity");
		MobclickAgent
			.onPause(
				this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent
			.onPageStart(
				"InvitationTabActivity");
		MobclickAgent
			.onResume(
				this);
	}
}
