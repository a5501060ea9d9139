/*
 * Hosts two tabs, one running MatchListActivity and one running EndMatchListActivity, each
 * labelled with an inflated item view, plus a title bar whose image button opens a drop-down menu.
 * updateTabColors highlights the current tab's label and indicator and greys the others. It runs
 * once after setup and again on each tab change. The menu leads to AloudContestActivity from one
 * entry and to SendMatchActivity from two others, and it closes after any of these choices or a
 * tap on its background.
 */
package com.garvira.fennodex.presentation.view.activity.match;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;

public class MatchTabActivity extends TabActivity
{

    public TabHost tabHost;
    public TabWidget tabWidget;

    /**
     * Inflated with no parent; the TabHost attaches it as the tab's indicator.
     */
    public final View createTabView(final int textId)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.layout__tab_item, null);
        ((TextView) view.findViewById(R.id.tab_item_text)).setText(textId);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_tab);
        tabHost = getTabHost();
        // The tags "chatroom" and "ends" are the ids the change listener later receives.
        TabHost.TabSpec tSpecHome = tabHost.newTabSpec("chatroom")
            .setIndicator(createTabView(R.string.Inprogress))
            .setContent(new Intent(MatchTabActivity.this, MatchListActivity.class));
        tabHost.addTab(tSpecHome);

        TabHost.TabSpec tSpecMine = tabHost.newTabSpec("ends")
            .setIndicator(createTabView(R.string.Closed))
            .setContent(new Intent(MatchTabActivity.this, EndMatchListActivity.class));
        tabHost.addTab(tSpecMine);
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.title_text)).setText(R.string.ReadAloudContest);
        ((ImageView)findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showMenuPopup(v);
            }
        });
        // Colours are applied here directly, because the change listener is attached afterwards
        // and fires only on later switches.
        updateTabColors();
        tabWidget = tabHost.getTabWidget();
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {
            @Override
            public void onTabChanged(String tabId)
            {
                // Selects the tab again by its tag and then refreshes every tab's colours.
                tabHost.setCurrentTabByTag(tabId);
                updateTabColors();
            }
        });
    }

    /**
     * Child index i of the tab widget is taken as tab index i, so the check getCurrentTab() == i
     * picks the one tab to highlight. Each tab layout must contain both tab_item_text and
     * layout_tabe_views for the lookups to return views.
     */
    public final void updateTabColors()
    {
        int cvTabCount = tabHost.getTabWidget().getChildCount();
        for (int i = 0; i < cvTabCount; i++)
        {
            TextView label = (TextView) AppHelper.findTabWidgetChild(tabHost, i, R.id.tab_item_text);
            View bufAlertTextViews = AppHelper.findTabWidgetChild(tabHost, i, R.id.layout_tabe_views);
            if (tabHost.getCurrentTab() == i)
            {
                label.setTextColor(this.getResources().getColorStateList(R.color.startblue_bg));
                bufAlertTextViews.setBackgroundResource(R.color.startblue_bg);
            } else
            {
                label.setTextColor(this.getResources().getColorStateList(R.color.text_color_huise));
                bufAlertTextViews.setBackgroundResource(R.color.transparent);
            }
        }
    }


    /**
     * Inflates a fresh menu each time it is called. The helper calls set the visibility of named
     * child views before the labels are assigned. Each of the three entries starts its screen and
     * then dismisses the popup.
     */
    public void showMenuPopup(View view)
    {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View window = li.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        final PopupWindow pop = new PopupWindow(window, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(pop,window,R.id.home_shielding,View.GONE,R.id.mycontext_serr),View.VISIBLE,
            window, R.id.mycontext_feedback_shacr,View.VISIBLE);

        AppHelper.setTwoChildVisibilities(window, R.id.ckground_col_chatr,View.VISIBLE,
            R.id.home_dynamic_shielding,View.GONE);
        ((TextView) window.findViewById(R.id.mycontext_feedback_shacr)).setText(R.string.RulesofReadAloudContest);
        ((TextView) window.findViewById(R.id.mycontext_serr)).setText(R.string.WinawardbysubmittingReadAloudtext);
        window.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent intent = new Intent(MatchTabActivity.this, AloudContestActivity.class);
                startActivity(intent);
                pop.dismiss();
            }
        });
        window.findViewById(R.id.mycontext_serr).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent intent = new Intent(MatchTabActivity.this, SendMatchActivity.class);
                startActivity(intent);
                pop.dismiss();
            }
        });
        window.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent intent = new Intent(MatchTabActivity.this, SendMatchActivity.class);
                startActivity(intent);
                pop.dismiss();
            }
        });
        // A tap on the menu's root view, outside the entries, just closes the popup.
        window.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pop.dismiss();
            }
        });
        // A focusable popup receives key events such as back while it is showing.
        pop.setFocusable(true);
        // Anchored below the tapped title image, pushed 26 pixels further down.
        pop.showAsDropDown(view, 0, 26);
    }
}
