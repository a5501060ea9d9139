/*
 * Hosts two tabs for a user's profile: language offerings (UserProfessorActivity) and evaluations
 * (MyEvaluationActivity). Both are launched with the userid, nickname and avatar taken from this
 * activity's "mid", "nickname" and "avatar" extras. The header shows the avatar, or a default
 * drawable, plus the nickname, and tapping the avatar opens IntroductionActivity. When the id is
 * the signed-in member's own, ProfessorTabActivity is opened instead. updateTabStyles recolors the
 * tab labels once after setup and again on every tab change.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.app.TabActivity;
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
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.pay.evaluation.MyEvaluationActivity;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.fennodex.core.AppLog;
import app.media.files.StringUtils;

public class UserTablearActivity extends TabActivity {
    public TabHost tabHost;

    public String userId = "";
    public String nickname = "";
    public String avatar = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tablear);
        // userId is compared with the session member id below, so the "mid" extra is required.
        userId = getIntent().getStringExtra("mid");
        nickname = getIntent().getStringExtra("nickname");
        avatar = getIntent().getStringExtra("avatar");
        AppLog.logError("_______avataravatar_____________", avatar);
        // An empty or missing avatar URL falls back to the bundled chan_icons drawable.
        if (StringUtils.isNotEmpty(avatar)) {
            Glide.with(this).load(avatar).into((ImageView) findViewById(R.id.user_icons));
        } else {
            Glide.with(this).load(R.drawable.chan_icons).into((ImageView) findViewById(R.id.user_icons));
        }
        // finish() does not leave onCreate, so the tab setup below still runs before this activity
        // closes.
        if (userId.equals(Application.session.getMemberId())) {
            Intent tabs = new Intent(UserTablearActivity.this, ProfessorTabActivity.class);
            finish();
            startActivity(tabs);
        }

        findViewById(R.id.user_icons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserTablearActivity.this, IntroductionActivity.class);
                intent.putExtra("id", userId);
                intent.putExtra("avatar", avatar);
                intent.putExtra("nickname", nickname);
                startActivity(intent);
            }
        });

        TabHost tabHost = getTabHost();
        // The field must be set before updateTabStyles is first called, because that method reads
        // this.tabHost.
        this.tabHost = tabHost;

        Intent mIntent = new Intent(this, UserProfessorActivity.class);
        mIntent.putExtra("userid", userId);
        mIntent.putExtra("nickname", nickname);
        mIntent.putExtra("avatar", avatar);
        // The tag is the localized label string, and onTabChanged receives tabs by that tag.
        TabHost.TabSpec mOrefTab = tabHost
                .newTabSpec(getString(R.string.Teachthelanguage))
                .setIndicator(createTabView(R.string.Teachthelanguage, R.drawable.professor_user_under_bg))
                .setContent(mIntent);
        tabHost.addTab(mOrefTab);


        Intent mtIntent = new Intent(this, MyEvaluationActivity.class);
        mtIntent.putExtra("userid", userId);
        mtIntent.putExtra("nickname", nickname);
        mtIntent.putExtra("avatar", avatar);
        TabHost.TabSpec mtTab = tabHost
                .newTabSpec(getString(R.string.evaluation))
                .setIndicator(createTabView(R.string.evaluation, R.drawable.professor_user_under_bg))
                .setContent(mtIntent);
        tabHost.addTab(mtTab);

        ((TextView) findViewById(R.id.text_titile_lable)).setText(nickname);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String arg0) {

                // This tag is already current when the listener fires, so the call keeps it
                // selected and updateTabStyles then recolors the labels.
                tabHost.setCurrentTabByTag(arg0);

                updateTabStyles();
            }
        });

        findViewById(R.id.tn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Styles the first tab, index 0, as selected once both tabs exist.
        updateTabStyles();
    }

    /**
     * Builds a tab indicator from professor_tab_layout, using the drawable as the icon background
     * and a fake-bold label. Both tabs here pass the same drawable.
     */
    public final View createTabView(int labelStrId, int drawableResId) {
        View tabView = LayoutInflater.from(this).inflate(
                R.layout.professor_tab_layout, null);
        ImageView tabIcon = (ImageView) tabView.findViewById(R.id.professot_img);
        tabIcon.setBackgroundResource(drawableResId);
        TextView tabText = (TextView) tabView.findViewById(R.id.text_aboutsss);
        tabText.setText(labelStrId);
        tabText.getPaint().setFakeBoldText(true);
        return tabView;
    }

    public final void updateTabStyles() {
        // Counts the indicator views in the TabWidget, one per added tab, which is two here.
        int tabCount = tabHost.getTabWidget().getChildCount();
        for (int i = 0; i < tabCount; i++) {
            TextView tabText = (TextView) AppHelper.findTabWidgetChild(tabHost, i, R.id.text_aboutsss);
            // Rewraps each label in a NORMAL-style span covering its full length before recoloring
            // it.
            SpannableString spannableString = new SpannableString(tabText.getText().toString());
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, tabText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tabText.setText(spannableString);
            // The current tab gets startblue_bg, and every other tab gets text_color.
            if (tabHost.getCurrentTab() == i) {
                tabText.setTextColor(getResources().getColorStateList(R.color.startblue_bg));
            } else {
                tabText.setTextColor(getResources().getColorStateList(R.color.text_color));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserTablearActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserTablearActivity");
        MobclickAgent.onResume(this);
    }
}
