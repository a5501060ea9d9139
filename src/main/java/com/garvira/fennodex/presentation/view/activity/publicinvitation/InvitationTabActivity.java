/*
 * Hosts three tabs, each an InvitaionListActivity launched with a different "type" extra, under a
 * title bar with a menu button. createTabView builds each tab's indicator from a string resource.
 * updateTabStyles recolours every indicator by comparing its index with the current tab; it runs
 * once after setup and again on each tab change. The menu button opens a popup whose entries start
 * SendInvitaionActivity or MyAllInvitaionActivity and then dismiss the popup.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;

public class InvitationTabActivity extends TabActivity {
    public TabHost tabHost;
    public TabWidget tabWidget;

    /**
     * Inflates the shared tab item layout and sets its label; id is a string resource id, not a
     * view id.
     */
    public final View createTabView(final int id) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.layout__tab_item, null);
        TextView textView = tabView.findViewById(R.id.tab_item_text);
        textView.setText(id);
        return tabView;
    }

    /**
     * The current tab gets blue text and a blue underline view, and every other tab gets grey text
     * and a transparent underline.
     */
    public final void updateTabStyles() {
        int count = tabHost.getTabWidget().getChildCount();
        for (int i = 0; i < count; i++) {
            final TextView tv = (TextView) AppHelper.findTabWidgetChild(tabHost, i, R.id.tab_item_text);
            View v = AppHelper.findTabWidgetChild(tabHost, i, R.id.layout_tabe_views);
            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(this.getResources().getColorStateList(R.color.startblue_bg));
                v.setBackgroundResource(R.color.startblue_bg);
            } else {
                tv.setTextColor(this.getResources().getColorStateList(R.color.text_color_huise));
                v.setBackgroundResource(R.color.transparent);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_tab);
        tabHost = getTabHost();
        // Tab order sets the indexes used by updateTabStyles: I_TUTOR is 0, SEEK_A_TUTOR 1,
        // PRACTICE_TOGETHER 2. The first tab added becomes current.
        tabHost.addTab(tabHost.newTabSpec("chatroom").setIndicator(createTabView(R.string.Theytutor)).setContent(new Intent(this, InvitaionListActivity.class).putExtra("type", "I_TUTOR")));
        tabHost.addTab(tabHost.newTabSpec("ends").setIndicator(createTabView(R.string.Seekingatutor)).setContent(new Intent(this, InvitaionListActivity.class).putExtra("type", "SEEK_A_TUTOR")));
        tabHost.addTab(tabHost.newTabSpec("namws").setIndicator(createTabView(R.string.Practicetogethers)).setContent(new Intent(this, InvitaionListActivity.class).putExtra("type", "PRACTICE_TOGETHER")));

        // The back button is hidden and the title bar's image view becomes the menu button.
        findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.title_text)).setText(R.string.PublicInvitationsforLessons);
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuPopup(v);
            }
        });
        // Run once here so the initial tab is highlighted before any tab change happens.
        updateTabStyles();
        // Kept for reference; updateTabStyles reads the widget from tabHost directly.
        tabWidget = tabHost.getTabWidget();
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                tabHost.setCurrentTabByTag(tabId);
                // Restyles every indicator after each switch so only the new current tab stays
                // highlighted.
                updateTabStyles();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InvitationTabActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InvitationTabActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Builds a popup menu below the given view. Its two send and view entries, plus a third view
     * that also opens MyAllInvitaionActivity, each dismiss the popup after starting their screen.
     */
    public void showMenuPopup(View v) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow, popView, R.id.home_shielding, View.GONE, R.id.mycontext_serr), View.VISIBLE, popView, R.id.mycontext_feedback_shacr, View.VISIBLE);
        AppHelper.setTwoChildVisibilities(popView, R.id.ckground_col_chatr, View.VISIBLE, R.id.home_dynamic_shielding, View.GONE);
        ((TextView) popView.findViewById(R.id.mycontext_feedback_shacr)).setText(R.string.Wannapracticeortutoralanguage);
        ((TextView) popView.findViewById(R.id.mycontext_serr)).setText(R.string.AllPublicInvitationIpublished);
        popView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen for writing a new invitation.
                Intent intent = new Intent(InvitationTabActivity.this, com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.mycontext_serr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list of the member's own published invitations.
                Intent intent = new Intent(InvitationTabActivity.this, MyAllInvitaionActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leads to the same screen as mycontext_serr.
                Intent intent = new Intent(InvitationTabActivity.this, MyAllInvitaionActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        // A tap on the popup background outside the entries dismisses it.
        popView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Focusable, so the popup takes input focus from the activity window while shown.
        popupWindow.setFocusable(true);
        // The offsets are in pixels, so the gap below the menu button varies with screen density.
        popupWindow.showAsDropDown(v, 0, 26);
        //第一个参数是相对哪一个控件，二三参数是x距离y距离
    }
}
