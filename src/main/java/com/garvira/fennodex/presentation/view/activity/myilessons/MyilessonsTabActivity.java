/*
 * Hosts three tabs, each an embedded MyilessonsActivity started with its own "type" extra:
 * SEEK_A_TUTOR, PRACTICE_TOGETHER and HISTORY_TOGETHER. The TabHost is kept in a static field, and
 * onDestroy clears it only while it still belongs to this instance. A tab change starts a
 * message-tip loader and repaints every tab indicator. Resume and pause report the page to the
 * analytics agent, and resume also starts two badge tasks keyed by day timestamps.
 */
package com.garvira.fennodex.presentation.view.activity.myilessons;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.TextViewWithPoint;
import com.umeng.analytics.MobclickAgent;

import app.media.files.DateUtils;
import app.lesson.actions.LessonInvitationBadge;
import app.lesson.actions.LessonsTabBadgeUpdater;
import app.lesson.actions.MessageTipLoader;

import java.util.List;

public class MyilessonsTabActivity extends TabActivity {

    /**
     * Static and shared by all instances. onDestroy nulls it only when it still points at this
     * activity's host, so destroying an older instance does not clear a newer one's host.
     */
    public static TabHost tabHost;
    public TabWidget tabWidget;

    public List<String> tabKeys;

    /**
     * Inflates a tab indicator with a null parent and sets the label from the given string
     * resource id.
     */
    public final View createTabView(int schedule) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout__tab_items, null);
        TextViewWithPoint tv = (TextViewWithPoint) view.findViewById(R.id.tab_item_text);
        tv.setText(getString(schedule));
        return view;
    }

    /**
     * Walks every indicator under the TabWidget: the current tab gets the highlight background,
     * and all others get a transparent one. It only works once the tabs have been added.
     */
    public final void updateTabColors() {
        final int tabCount = tabHost.getTabWidget().getChildCount();
        for (int i = 0; i < tabCount; i++) {
            TextViewWithPoint tabTextView = (TextViewWithPoint) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_item_text);
            View mTabView = tabHost.getTabWidget().getChildAt(i).findViewById(R.id.layout_tabe_views);


            if (tabHost.getCurrentTab() == i) {
                //设置文字颜色
                tabTextView.setTextColor(R.color.startblue_bg);
                mTabView.setBackgroundResource(R.color.startblue_bg);
            } else {
                tabTextView.setTextColor(R.color.text_color_huise);
                mTabView.setBackgroundResource(R.color.transparent);

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myilessons_tab);

        // Same five-day key list as the embedded activity; onResume reads entries 0 and 5.
        tabKeys = DateUtils.getDayStartTimestamps(5);

        tabHost = getTabHost();

        // Tab tags only identify tabs for setCurrentTabByTag; the "type" extra decides which
        // loader the embedded activity uses.
        tabHost.addTab(tabHost.newTabSpec("ends").setIndicator(createTabView(R.string.Tostart)).setContent(
                new Intent(this, MyilessonsActivity.class)
                        .putExtra("type", "SEEK_A_TUTOR")));

        tabHost.addTab(tabHost.newTabSpec("namws").setIndicator(createTabView(R.string.Toprocess)).setContent(
                new Intent(this, MyilessonsActivity.class)
                        .putExtra("type", "PRACTICE_TOGETHER")));

        tabHost.addTab(tabHost.newTabSpec("namwsgff").setIndicator(createTabView(R.string.Historyss)).setContent(
                new Intent(this, MyilessonsActivity.class)
                        .putExtra("type", "HISTORY_TOGETHER")));

        // First paint of the indicator colours, placed after all three addTab calls so each child
        // exists.
        updateTabColors();

        tabWidget = tabHost.getTabWidget();

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // tabId is already the current tab when this listener runs.
                tabHost.setCurrentTabByTag(tabId);

                // 刷新
                new MessageTipLoader(MyilessonsTabActivity.this).start2();

                updateTabColors();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Compares identity with this activity's own host before clearing the shared static field.
        if (tabHost == getTabHost()) {
            tabHost = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume for the analytics
        // session to pair up.
        MobclickAgent.onPageEnd("InvitationTabActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InvitationTabActivity");
        MobclickAgent.onResume(this);

        // Entries 0 and 5 of the day-start list bound the invitation badge query.
        String key1 = tabKeys.get(0);
        String key2 = tabKeys.get(5);

        LessonInvitationBadge msgAppointmentTab = new LessonInvitationBadge(this, key1, key2);
        msgAppointmentTab.start2();

        LessonsTabBadgeUpdater msgLesson = new LessonsTabBadgeUpdater(this);
        msgLesson.start2();
    }
}
