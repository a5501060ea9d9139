/*
 * Hosts the teaching-language tabs, which are built by TeachingLanguageTabsTask once onCreate has
 * set up the TabHost. The host is also kept in a static field so that a hosted
 * WeikaitongListActivity can change its tab label. onResume sets that field again and onDestroy
 * clears it. updateTabStyles runs after every tab change: it sizes the tabs when there are fewer
 * than three and colours the selected tab. attachBaseContext wraps the context in the stored
 * language, falling back to "zh".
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
import com.garvira.fennodex.presentation.view.widget.MarqueeText;

import app.helper.AppHelper;
import app.picker.LocaleHelper;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.course.TeachingLanguageTabsTask;

import java.util.Locale;

public class WeiKaitongKCActivity extends TabActivity {

    /**
     * Static so WeikaitongListActivity can rewrite a tab label. It holds the host of the most
     * recently resumed instance, and null once that instance is destroyed.
     */
    public static TabHost tabHost;
    public TabWidget tabWidget;

    /**
     * Works on the static tabHost, not on the activity passed in; the activity is used only for
     * resources. Because of this it must be called while that field is non-null.
     */
    public static void updateTabStyles(WeiKaitongKCActivity activity) {
        final int tabCount = tabHost.getTabWidget().getChildCount();
        for (int i = 0; i < tabCount; i++) {
            // Example: with 2 tabs and the "zh" language, each tab is set to 300x180 px with 60 px
            // side margins. With 3 or more tabs, the tabs keep their existing layout params and
            // only the colours below change.
            if (tabCount < 3) {
                View currentTab = tabHost.getTabWidget().getChildAt(i);
                android.widget.LinearLayout.LayoutParams param;

                if (Application.getLanguage().equals("zh")) {
                    param = new LinearLayout.LayoutParams(300, 180);
                    param.setMargins(60, 0, 60, 0);
                } else {
                    param = new LinearLayout.LayoutParams(500, 180);
                    param.setMargins(20, 0, 20, 0);
                }
                currentTab.setLayoutParams(param);
            }


            TextView tv = (TextView) AppHelper.findTabWidgetChild(tabHost, i, R.id.tab_item_text);
            View layout = AppHelper.findTabWidgetChild(tabHost, i, R.id.layout_tabe_views);


            // Every tab is recoloured on each call: the current one gets the light blue text and
            // background, and all the others get grey text on a transparent background.
            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(activity.getResources().getColor(R.color.Lightbluedsdsdsd));
                layout.setBackgroundResource(R.color.Lightbluedsdsdsd);

            } else {

                tv.setTextColor(activity.getResources().getColor(R.color.text_color_huise));
                layout.setBackgroundResource(R.color.transparent);

            }
        }
    }




    @Override
    public void attachBaseContext(Context newBase) {
        PrefsStore prefsStore = new PrefsStore(null);
        String language = prefsStore.get2("language", "").toString();
        // An empty stored value falls back to "zh" before the context is wrapped.
        if (StringUtils.isNotEmpty(language)) {
            new Locale(language);
        } else {
            new Locale("zh");
            language = "zh";
        }
        super.attachBaseContext(LocaleHelper.wrapContext(newBase, language));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_kaitong_kc);


        // The static field is set here, before TeachingLanguageTabsTask starts, so the tabs it
        // builds can be reached through it.
        tabHost = getTabHost();
        tabWidget = tabHost.getTabWidget();

        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        MarqueeText markeytext = (MarqueeText) findViewById(R.id.title_text);
        markeytext.setText(R.string.abofasdfsfasdgdfut);


        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                tabHost.setCurrentTabByTag(tabId);
                updateTabStyles(WeiKaitongKCActivity.this);
            }
        });

        synchronized (this) {
            new TeachingLanguageTabsTask(WeiKaitongKCActivity.this).start2();
        }

    }

    @Override
    protected void onResume() {
        // The hosted lists resume inside super.onResume and read the static host, so it is put
        // back first.
        tabHost = getTabHost();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points to this instance's host, so destroying an
        // older instance does not null the host of a newer one that has resumed since.
        if (tabHost == getTabHost()) {
            tabHost = null;
        }
        super.onDestroy();
    }









}
