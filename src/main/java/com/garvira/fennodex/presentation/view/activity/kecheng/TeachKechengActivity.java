/*
 * Hosts a tab screen for one item passed in by id and name, with the title built from the name and
 * a totalSize count. attachBaseContext wraps the context in the locale saved under "language", or
 * "zh" when none is saved. onCreate stores the TabHost in a static field and hands the activity to
 * TeachTabsLoader. updateTabStyles reads that static field, so it works only after onCreate has
 * run.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;

import app.picker.LocaleHelper;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.course.TeachTabsLoader;
import app.helper.AppHelper;

import java.util.Locale;

public class TeachKechengActivity extends TabActivity {

    public static TabHost tabHost;
    public String id = "";
    public String name = "";
    public TabWidget tabWidget;

    @Override
    public void attachBaseContext(Context newBase) {
        PrefsStore preferences = new PrefsStore(null);
        String la = preferences.get2("language", "").toString();
        if (StringUtils.isNotEmpty(la)) {
            new Locale(la);
        } else {
            la = "zh";
            new Locale("zh");
        }
        super.attachBaseContext(LocaleHelper.wrap(newBase,
                la));
    }


    /**
     * Colours every tab and, only when there are fewer than 3 tabs, also sizes them: 300x180 with
     * side margins of 60 in "zh", otherwise 500x180 with margins of 20. For example, two "zh" tabs
     * each take 300 + 120 = 420 px of width.
     */
    public static void updateTabStyles(TeachKechengActivity activity) {
        // Throwing null raises a NullPointerException, so a null activity stops the method before
        // any tab is touched.
        if (activity == null) throw null;
        TabWidget widget = tabHost.getTabWidget();
        int tabCount = widget.getChildCount();
        int i = 0;
        while (true) {
            if (i >= tabCount) {
                return;
            }
            if (tabCount < 3) {
                View view = tabHost.getTabWidget().getChildAt(i);
                LinearLayout.LayoutParams layoutParams;
                if (Application.getLanguage().equals("zh")) {
                    layoutParams = new LinearLayout.LayoutParams(300, 180);
                    layoutParams.setMargins(60, 0, 60, 0);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(500, 180);
                    layoutParams.setMargins(20, 0, 20, 0);
                }
                view.setLayoutParams(layoutParams);
            }
            TextView tabItemText = (TextView) AppHelper.findTabWidgetChild(tabHost, i, R.id.tab_item_text);
            View tabEsView = AppHelper.findTabWidgetChild(tabHost, i, R.id.layout_tabe_views);
            // The current tab gets the light-blue text and a light-blue background on its second
            // view; every other tab gets grey text and a transparent background.
            if (tabHost.getCurrentTab() == i) {
                tabItemText.setTextColor(activity.getResources()
                        .getColor(R.color.Lightbluedsdsdsd));
                tabEsView.setBackgroundResource(R.color.Lightbluedsdsdsd);
            } else {
                tabItemText.setTextColor(activity.getResources().getColor(R.color.text_color_huise));
                tabEsView.setBackgroundResource(R.color.transparent);
            }
            ++i;
        }
    }


    public final void onBackClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_teach_kecheng);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        // Defaults to 0 when the intent carries no totalSize.
        int totalSize = getIntent().getIntExtra("totalSize", 0);
        String title = String.format(getString(R.string.updatfoldsdsdssdlowersedon), name, AppHelper.addIntToString(totalSize, ""));
        TextView tilteView = (TextView) findViewById(R.id.title_text);
        if (tilteView != null) tilteView.setText(title);
        tabHost = getTabHost();
        new TeachTabsLoader(this).load();
    }
}
