/*
 * Hosts three radio screens (all stations, saved stations and history) as tabs of a TabActivity,
 * each tab starting its activity from an Intent. createTabIndicator builds each tab label from a
 * string resource. updateTabColors recolours the labels after the tabs are added and on every tab
 * change, so the current tab stands out. attachBaseContext wraps the context with the locale
 * stored under "language", falling back to "zh".
 */
package com.garvira.fennodex.presentation.view.activity.radio;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.picker.LocaleHelper;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.helper.AppHelper;

import java.util.Locale;

public class RadioTabActivity extends TabActivity {

    public TabHost tabHost;
    public TabWidget tabWidget;

    /**
     * value is a string resource id passed to setText, not literal text.
     */
    public final View createTabIndicator(int value) {
        View indicator = LayoutInflater.from(this).inflate(R.layout.layout__tab_item, null);
        TextView tabItemText = (TextView) indicator.findViewById(R.id.tab_item_text);
        tabItemText.setText(value);
        return indicator;
    }

    public void attachBaseContext(Context newBase) {
        PrefsStore preferences = new PrefsStore(null);
        // An empty stored value falls back to "zh", so LocaleHelper.wrap always receives a
        // language code.
        String languageKey = preferences.get2("language", "").toString();
        if (StringUtils.isNotEmpty(languageKey)) {
            new Locale(languageKey);
        } else {
            new Locale("zh");
            languageKey = "zh";
        }
        super.attachBaseContext(LocaleHelper.wrap(newBase,languageKey));
    }
    /**
     * Iterates the tab widget's children as they are at call time, so it must run after the tabs
     * are added; with no tabs it changes nothing.
     */
    public final void updateTabColors() {
        int size = tabHost.getTabWidget().getChildCount();
        for (int i = 0; i < size; i++) {
            TextView tv = (TextView) AppHelper.findTabWidgetChild(tabHost, i, R.id.tab_item_text);
            View view = tabHost.getTabWidget().getChildAt(i);
            view.findViewById(R.id.layout_tabe_views).setVisibility(View.GONE);
            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(this.getResources().getColorStateList(R.color.startblue_bg));
            } else {
                tv.setTextColor(this.getResources().getColorStateList(R.color.text_color_huise));
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_tab);

        tabHost = getTabHost();
        // The tab tags are only used by setCurrentTabByTag in the change listener.
        tabHost.addTab(tabHost.newTabSpec("chatroom")
                .setIndicator(createTabIndicator(R.string.All))
                .setContent(new Intent(RadioTabActivity.this, RadioListActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("user")
                .setIndicator(createTabIndicator(R.string.shoucang))
                .setContent(new Intent(RadioTabActivity.this, RadioSavedActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("login")
                .setIndicator(createTabIndicator(R.string.History))
                .setContent(new Intent(RadioTabActivity.this, RadioListenedListActivity.class)));
        updateTabColors();
        tabWidget = tabHost.getTabWidget();
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The recolouring that follows is what updates the labels for the newly selected
                // tab.
                tabHost.setCurrentTabByTag(tabId);
                updateTabColors();
            }
        });
    }
}
