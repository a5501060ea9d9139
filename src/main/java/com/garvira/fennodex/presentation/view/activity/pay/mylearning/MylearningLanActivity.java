/*
 * Builds a two-tab screen, one tab for the learning languages and one for practice records, with
 * each tab hosting an activity, in the language saved in preferences. attachBaseContext wraps the
 * base context with the saved "language" code, or "zh" when none is stored, before any resources
 * load. onCreate then launches LearninglanguageActivity and calls finish(), yet goes on to add
 * both tabs, wire the back button and color the tab labels. onPause and onResume bracket the page
 * for analytics.
 */
package com.garvira.fennodex.presentation.view.activity.pay.mylearning;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.LearningActivity;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.picker.LocaleHelper;

import java.util.Locale;

public class  MylearningLanActivity extends TabActivity {
    /**
     * Obtained in onCreate. Tabs are added in order, so index 0 is the learning-language tab and
     * index 1 is the practice-records tab.
     */
    public TabHost tabHost; //标签
    @Override
    public void attachBaseContext(Context newBase) {
        // Reads the saved "language" preference. An empty value falls back to "zh", so the string
        // s passed to LocaleHelper.wrapContext is never empty.
        PrefsStore prefsStore = new PrefsStore(null);
        String s = prefsStore.get("language", "").toString();
        if (StringUtils.isNotEmpty(s)) {
            new Locale(s);
        } else {
            new Locale("zh");
            s = "zh";
        }
        // attachBaseContext runs before onCreate, so every getString call and layout inflation in
        // this activity uses the wrapped language.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase, s));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylearning_lan);

        tabHost = getTabHost();
        //已经选择学习哪门语言
        Intent intent0 = new Intent(this,LearninglanguageActivity.class);
        // finish() only schedules this activity to close and execution continues. The tab setup
        // below still runs, while the user lands directly on LearninglanguageActivity.
        startActivity(intent0);
        finish();
        TextView text_titile_lable = (TextView) findViewById(R.id.text_titile_lable);
        text_titile_lable.setText(R.string.Ilearningalanguage);

        String language = getString(R.string.Ilearningalanguage);
        //已经选择学习哪门语言
        Intent intent1 = new Intent(this,LearninglanguageActivity.class);
        // The tab tag is the localized title, so it differs by language. The content intent makes
        // the TabHost embed LearninglanguageActivity inside this tab.
        tabHost.addTab(tabHost.newTabSpec(language).setIndicator(createTabView(R.string.Ilearningalanguage, R.drawable.professor_user_under_bg)).setContent(intent1));
        //练习记录
        Intent intent2 = new Intent(this,PracticerecordsActivity.class);
        tabHost.addTab(tabHost.newTabSpec(getString(R.string.Practicerecords)).setIndicator(createTabView(R.string.Practicerecords, R.drawable.professor_user_under_bg)).setContent(intent2));

        findViewById(R.id.Edites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MylearningLanActivity.this,LearningActivity.class));
            }
        });
        // The click listener is registered and the view is then hidden, so the listener only fires
        // if Edites becomes visible again.
        findViewById(R.id.Edites).setVisibility(View.GONE);
        findViewById(R.id.tn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Restyles every tab label: a NORMAL StyleSpan covers the whole text, the current tab gets
        // startblue_bg and the others get text_color. The colors are set once here, because this
        // class registers no tab-change listener.
        int count = tabHost.getTabWidget().getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) AppHelper.findTabWidgetChild(tabHost,i,R.id.text_aboutsss);
            SpannableString spannableString = new SpannableString(tv.getText().toString());
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL),0, tv.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
            if (this.tabHost.getCurrentTab() == i) {
                //底部标签字体颜色
                tv.setTextColor(this.getResources().getColorStateList(R.color.startblue_bg));
            } else {
                //底部标签字体颜色
                tv.setTextColor(this.getResources().getColorStateList(R.color.text_color));
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPageEnd("MylearningLanActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MylearningLanActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * 底部标签style
     */
    public final View createTabView(int str, int id) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.professor_tab_layout, null);
        ImageView imageIcon = (ImageView) tabView.findViewById(R.id.professot_img);
        imageIcon.setBackgroundResource(id);
        TextView textView = (TextView) tabView.findViewById(R.id.text_aboutsss);
        textView.setText(str);
        return tabView;
    }
}
