package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.TextViewWithPoint;

import app.helper.AppHelper;
import app.picker.LocaleHelper;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.course.CreatedCourseCountSubscriber;

import java.util.Locale;

/**
 * 已创建课程
 */
public class MyCreateKCActivity extends TabActivity {

    /**
     * Static, so every instance shares one reference; onCreate and onResume overwrite it, so it
     * points at the host of the most recently resumed screen until that screen is destroyed.
     */
    public static TabHost tabHost;
    public TabWidget tabWidget;
    /**
     * These counts are read only when setupTabs builds the tab titles, so they must be set before
     * it runs; changing them later does not relabel existing tabs.
     */
    public int ongoingCount=0,inReviewCount=0,publishedCount = 0;
    
    /**
     * Adds three tabs in fixed order: the ongoing list, then the "shenghe" and "fabu" lists. The
     * last two share MyShengheActivity and differ only by the "type" extra. onCreate does not call
     * this, and it needs the content view already set there. Each call adds three more tabs.
     */
    public void setupTabs(){
        TabHost tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec("chatroom")
                .setIndicator(createTabIndicator(getString(R.string.Contindsue)+"("+ongoingCount+")"))
                .setContent(new Intent(this, MyCreateKClistActivity.class)));

        tabHost.addTab(tabHost.newTabSpec("ends")
                .setIndicator(createTabIndicator(getString(R.string.Inredsdview)+"("+inReviewCount+")"))
                .setContent(new Intent(this, MyShengheActivity.class).putExtra("type","shenghe")));

        tabHost.addTab(tabHost.newTabSpec("namws")
                .setIndicator(createTabIndicator(getString(R.string.Publisdsdhed)+"("+publishedCount+")"))
                .setContent(new Intent(this,MyShengheActivity.class).putExtra("type","fabu")));
        // Colors are applied after all tabs exist because updateTabColors walks the widget's
        // current children.
        updateTabColors();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        PrefsStore SP2Obj = new PrefsStore(null);
        Object LangObj = SP2Obj.get2("language", "");
        String lang = LangObj.toString();
        // An empty saved language falls back to "zh".
        if (StringUtils.isNotEmpty(lang)) {
            Locale locale = new Locale(lang);
        }else {
            Locale locale = new Locale("zh");
            lang="zh";
        }
        // The wrapped context must reach super before resources are used, so getString in
        // setupTabs returns text in the chosen language.
        super.attachBaseContext(LocaleHelper.wrap(newBase, lang));
    }

    /**
     * 创建Tab的indicator
     */
    public final View createTabIndicator(String titles) {
        View tabLayout = LayoutInflater.from(this).inflate(R.layout.layout__kechengs__tab_items, null);
        TextViewWithPoint textview = tabLayout.findViewById(R.id.tab_item_text);



        textview.setText(titles);
        return tabLayout;
    }
    @SuppressLint("ResourceAsColor")
    public final void updateTabColors() {
        // Assumes every indicator came from createTabIndicator, since each child is searched for
        // tab_item_text and layout_tabe_views. Only the current tab gets the highlight text and
        // bar color; the rest get grey text and a transparent bar.
        TabHost tabHost = getTabHost();
        int tabCount = tabHost.getTabWidget().getChildCount();

        for (int i = 0; i < tabCount; i++) {
            TextViewWithPoint textView = (TextViewWithPoint) AppHelper.findTabWidgetChild(tabHost, i, R.id.tab_item_text);
            View views=AppHelper.findTabWidgetChild(tabHost, i, R.id.layout_tabe_views);
            if (tabHost.getCurrentTab()==i) { // 已选中的标签
                textView.setTextColor(R.color.Lightbluedsdsdsd); // 字体选中颜色
                views.setBackgroundResource(R.color.Lightbluedsdsdsd);
            } else { // 未选中的标签
                textView.setTextColor(R.color.text_color_huise); // 字体未选中颜色
                views.setBackgroundResource(R.color.transparent);

            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_create_kc);

        ((TextView)findViewById(R.id.title_text)).setText(R.string.abodsdsdsut);
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.tianjiakecheng);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyCreateKCActivity.this, SendKechengActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shared through this static field; setupTabs and updateTabColors use this screen's own
        // host.
        tabHost = getTabHost();
        tabWidget = tabHost.getTabWidget();
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                getTabHost().setCurrentTabByTag(tabId);
                // Recolors on every switch so the highlight follows the selected tab.
                updateTabColors();
            }
        });

        // The counts are loaded through this task; no tab exists until setupTabs runs.
        new CreatedCourseCountSubscriber(this).execute();

    }

    @Override
    protected void onResume() {
        // The hosted lists resume inside super.onResume and their loads read the static host, so
        // it is put back first.
        tabHost = getTabHost();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (tabHost == getTabHost()) {
            tabHost = null;
        }
        super.onDestroy();
    }


}
