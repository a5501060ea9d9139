/*
 * Hosts a two-tab screen: one tab runs MyProfessorActivity and the other runs MyEvaluationActivity
 * with an empty "userid" extra. Each tab uses a custom icon-and-label indicator. Before any
 * resources load, attachBaseContext wraps the context in the stored language, falling back to
 * "zh". onCreate shows the user's avatar, which opens MycontextActivity, and wires the back
 * button. After every tab change and once at startup, the title label and tab label colours are
 * refreshed.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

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

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.pay.evaluation.MyEvaluationActivity;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;
import app.picker.LocaleHelper;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import java.util.Locale;

public class ProfessorTabActivity extends TabActivity {

    public TabHost tabHost;

 

    /**
     * Inflates a separate indicator view for each tab, setting the icon as the background and the
     * label from a string resource. There is no parent, so layout params come from the TabWidget
     * when the view is attached.
     */
    public final View createTabView(int titleResId ,int resId) {
        View view = LayoutInflater.from(this).inflate(R.layout.professor_tab_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.professot_img);
        imageView.setBackgroundResource(resId);
        TextView textView = (TextView) view.findViewById(R.id.text_aboutsss);
        textView.setText(titleResId);

        return view;
    }

    @Override
    public void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so the wrapped context decides the locale for
        // every string and layout this activity loads.
        PrefsStore prefsStore = new PrefsStore(null);
        String language = (prefsStore.get("language","")).toString();
        Locale la = null;
        if(StringUtils.isNotEmpty(language)){
            la = new Locale(language);
        }else{
            la = new Locale("zh");
            language = "zh";
        }

        super.attachBaseContext(LocaleHelper.wrap(base,language));
    }

    /**
     * 修改Tab选项样式
     */
    public final void updateTabStyles() {
        // Walks every indicator and applies a NORMAL style span across its whole label. The
        // current tab is coloured startblue_bg and the others text_color. For example, with two
        // tabs and tab 1 selected, child 0 gets text_color and child 1 gets startblue_bg.
        int count = tabHost.getTabWidget().getChildCount();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.text_aboutsss);
            /* 字体样式：非粗体 */
            SpannableString spanText = new SpannableString(textView.getText().toString());
            StyleSpan robotoThin;
            if (i == tabHost.getCurrentTab()) {
                robotoThin = new StyleSpan(Typeface.NORMAL);
            } else {
                robotoThin = new StyleSpan(Typeface.NORMAL);
            }
            spanText.setSpan(robotoThin, 0, textView.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanText);
            if(tabHost.getCurrentTab()==i){
                textView.setTextColor(getResources().getColorStateList(R.color.startblue_bg));
            }else{
                textView.setTextColor(getResources().getColorStateList(R.color.text_color));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.professor_tab_main);
        tabHost = getTabHost();
        // The stored avatar string is passed through MediaFiles.toImageUrlSafe. When the result is
        // empty, the bundled chan_icons drawable is shown instead.
        String avatar = MediaFiles.toImageUrlSafe(new PrefsStore("user_info").get("avatar", "").toString());
        if(StringUtils.isNotEmpty(avatar)){
            Glide.with(this).load(avatar).into((ImageView) (findViewById(R.id.user_icons)));
        } else {
            Glide.with(this).load(R.drawable.chan_icons).into((ImageView) (findViewById(R.id.user_icons)));
        }

        findViewById(R.id.user_icons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProfessorTabActivity.this, MycontextActivity.class);
                // This reads Application.currentUser directly, so a logged-in user must be set
                // before this screen can be tapped.
                intent.putExtra("id", Application.currentUser.getMemberId());
                startActivity(intent);
            }
        });

        // Each tab's tag is its localized title, which is why the change listener can show the tag
        // directly as the screen title.
        tabHost.addTab(tabHost.newTabSpec(getString(R.string.Myprofessorlanguage))
                .setIndicator(this.createTabView(R.string.Myprofessorlanguage,R.drawable.professor_user_under_bg))
                .setContent(new Intent(this, MyProfessorActivity.class)));


        tabHost.addTab(tabHost.newTabSpec(getString(R.string.evaluation))
                .setIndicator(this.createTabView(R.string.evaluation,R.drawable.professor_user_under_bg))
                .setContent(new Intent(this, MyEvaluationActivity.class).putExtra("userid","")));


        // The tag passed in is the tab's localized title. Setting the current tab by the same tag
        // keeps the selection, and the styles are then refreshed.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                TextView textView = (TextView) findViewById(R.id.text_titile_lable);
                textView.setText(s);
                tabHost.setCurrentTabByTag(s);
                updateTabStyles();
            }
        });


        findViewById(R.id.tn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The change listener is attached only after the tabs are added, so the first tab's
        // selection never reaches it. This call styles that initial state.
        updateTabStyles();


    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProfessorTabActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ProfessorTabActivity");
        MobclickAgent.onResume(this);
    }


}
