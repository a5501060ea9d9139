/*
 * Hosts a four-tab screen (public invitations, the user's invitations, lessons and a timetable),
 * where the TabHost launches a separate activity for each tab, under a title bar whose icon opens
 * a help and rules popup. onCreate builds the tabs, wires the title bar and paints the tab
 * indicators. Each tab switch refreshes the unread count and repaints through updateTabColors.
 * onResume reads the dateRange that onCreate computes, so onCreate must run first. tabHost and
 * limitDays are static, so other classes can reach them without an instance.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.MyilessonsTabActivity;
import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.KeshiYaoyueGuizeActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewMyTimeTableActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ZuixiaoKeshiActivity;
import com.garvira.fennodex.presentation.view.widget.TextViewWithPoint;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.invitation.task.InvitationRedPointSubscriber;
import app.invitation.task.LessonRedPointSubscriber;
import app.invitation.task.TutoringDurationSubscriber;
import app.invitation.task.UnreadCountSubscriber;
import app.media.files.DateUtils;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import java.util.List;

public class LessonsInvitationsTabActivity extends TabActivity {
    /**
     * Static, so it points at the host of the most recently created instance; each onCreate
     * overwrites it.
     */
    public static TabHost tabHost;
    public TabWidget tabWidget;
    /**
     * Substituted into the rule text of the menu popup; with "3" the formatted string receives 3.
     */
    public static String limitDays = "3";
    /**
     * Day-start timestamps from onCreate; onResume reads indices 0 and 5, so the list must hold at
     * least six entries or get throws.
     */
    public List<String> dateRange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessons_invitations_tab);
        tabHost = getTabHost();


        // Computed here, before the tabs exist, because onResume runs after onCreate and needs it
        // for the invitation red-point range.
        dateRange = DateUtils.getDayStartTimestamps(5);


        // The order of addTab calls fixes the indices 0 to 3 that updateTabColors compares with
        // getCurrentTab; each tag string is the id later passed to onTabChanged.
        tabHost.addTab(tabHost.newTabSpec("chatroom")
                .setIndicator(createTabView(R.string.Publicinvitations))
                .setContent(new Intent(this, PublicinvitationTabActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("ends")
                .setIndicator(createTabView(R.string.Myinvitations))
                .setContent(new Intent(this, MyinvitationsTabActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("namws")
                .setIndicator(createTabView(R.string.Lessons))
                .setContent(new Intent(this, MyilessonsTabActivity.class)));
        // The timetable tab's intent carries the extra "tag" = "homes" for the target activity to
        // read.
        tabHost.addTab(tabHost.newTabSpec("namwsss")
                .setIndicator(createTabView(R.string.schedsdfdfdfules))
                .setContent(new Intent(this, NewMyTimeTableActivity.class).putExtra("tag", "homes")));
        // The back button is hidden and the title image view is shown instead as the trigger for
        // the menu popup.
        findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.title_text)).setText(R.string.LessonsandInvidfdfdftations);
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuPopup(v);
            }
        });
        // Paints the initially selected tab (index 0), since no change event fires for the first
        // selection.
        updateTabColors();

        tabWidget = tabHost.getTabWidget();
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                tabHost.setCurrentTabByTag(tabId);
                // Each switch starts a fresh unread-count subscriber, then repaints so the newly
                // current tab is highlighted.
                new UnreadCountSubscriber(LessonsInvitationsTabActivity.this).start2();
                updateTabColors();
            }
        });
    }

    /**
     * Inflates the indicator layout with no parent, so the TabHost supplies layout params when it
     * attaches the view; the label comes from the given string resource id.
     */
    public final View createTabView(int label) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout__tab_items, null);
        TextViewWithPoint textView = (TextViewWithPoint) view.findViewById(R.id.tab_item_text);
        textView.setText(
                this.getString(label)
        );
        return view;
    }

    @SuppressLint("ResourceAsColor")
    public final void updateTabColors() {
        int childCount = tabHost.getTabWidget().getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextViewWithPoint tb = (TextViewWithPoint) AppHelper.findTabWidgetChild(tabHost, i, R.id.tab_item_text);
            View view = AppHelper.findTabWidgetChild(tabHost, i, R.id.layout_tabe_views);
            if (tabHost.getCurrentTab() == i) {
                tb.setTextColor(R.color.startblue_bg);
                view.setBackgroundResource(R.color.startblue_bg);
            } else {
                tb.setTextColor(R.color.text_color);
                view.setBackgroundResource(R.color.transparent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InvitationTabActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // Each resume starts three new subscribers. The invitation one is given the first and
        // sixth day-start timestamps as its range.
        super.onResume();
        MobclickAgent.onPageStart("InvitationTabActivity");
        MobclickAgent.onResume(this);
        InvitationRedPointSubscriber subscriber = new InvitationRedPointSubscriber(
                this,
                dateRange.get(0),
                dateRange.get(5)
        );
        subscriber.start2();
        LessonRedPointSubscriber lessonRedPointSubscriber = new LessonRedPointSubscriber(this);
        lessonRedPointSubscriber.start2();
        TutoringDurationSubscriber t = new TutoringDurationSubscriber(this);
        t.start2();

    }
    /**
     * Builds a full-screen popup with two help links and two rule entries, shown below v with a
     * vertical offset of 26. Each entry starts an activity and then dismisses the popup.
     */
    public void showMenuPopup(View v) {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View mainlayout = inflater.inflate(R.layout.main2dynamic_dialog_bg_layout, null);
        // 声明一个弹出框
        final PopupWindow popup = new PopupWindow(mainlayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // A background drawable lets the focusable popup close on outside touches and the back key
        // on older platform versions.
        popup.setBackgroundDrawable(new BitmapDrawable());
        TextView mycontext_serr = (TextView) mainlayout.findViewById(R.id.mycontext_serr);
        mycontext_serr.setText(R.string.WhatScheduledTutoringLesson);
        TextView mycontext_feedbackjb = (TextView) mainlayout.findViewById(R.id.mycontext_feedbackjb);
        mycontext_feedbackjb.setText(R.string.WhatisanImpromptuTutoringLesson);

        mainlayout.findViewById(R.id.mycontext_serr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url ;

                // Chooses the page by the stored "language" preference. Any non-empty value other
                // than "zh" gets the .en page, so "fr" opens the English page, while "zh" or an
                // empty value opens the default page.
                String language = new PrefsStore(null).get2("language","").toString();
                if (StringUtils.isNotEmpty(language)){
                    if (!language.equals("zh")){
                        url = "http://www.help-center.example/static/help/idx_what_is_a_scheduled_tutoring_lesson.en.html";
                    }else{
                        url = "http://www.help-center.example/static/help/idx_what_is_a_scheduled_tutoring_lesson.html";
                    }
                }else{
                    url = "http://www.help-center.example/static/help/idx_what_is_a_scheduled_tutoring_lesson.html";
                }

                Intent intent2 = new Intent(LessonsInvitationsTabActivity.this, WebViewActivity.class)
                        .putExtra("url", url);
                startActivity(intent2);
                popup.dismiss();
            }
        });
        // Makes both dialog sections visible before their texts and listeners are set.
        AppHelper.setViewAndChildVisibility(mainlayout.findViewById(R.id.dialgosdafsafsd1), View.VISIBLE
        ,mainlayout,R.id.dialgosdafsafsd2,View.VISIBLE);

        AppHelper.setTwoChildVisibilities(mainlayout, R.id.PublishAPuddddstation, View.VISIBLE,
                R.id.Publisdsddsdion, View.VISIBLE);

        // Inserts limitDays into the rule string, which then labels the entry that opens
        // ZuixiaoKeshiActivity.
        String content = String.format(getString(R.string.Whedsdsdsdsdsdsddsdsable), limitDays);

        TextView ruleText = (TextView) mainlayout.findViewById(R.id.PublishAPuddddstation);
        ruleText.setText(content);
        mainlayout.findViewById(R.id.PublishAPuddddstation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LessonsInvitationsTabActivity.this, ZuixiaoKeshiActivity.class);
                startActivity(intent);
                popup.dismiss();

            }
        });
        mainlayout.findViewById(R.id.Publisdsddsdion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent = new Intent(LessonsInvitationsTabActivity.this, KeshiYaoyueGuizeActivity.class);
                    startActivity(intent);
                popup.dismiss();
            }
        });
        // Uses the same language rule as the scheduled-lesson link above, for the impromptu-lesson
        // help page.
        mainlayout.findViewById(R.id.mycontext_feedbackjb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url ;

                String language = new PrefsStore(null).get2("language","").toString();
                if (StringUtils.isNotEmpty(language)){
                    if (!language.equals("zh")){
                        url = "http://www.help-center.example/static/help/idx_what_is_an_impromptu_tutoring_lesson.en.html";
                    }else{
                        url = "http://www.help-center.example/static/help/idx_what_is_an_impromptu_tutoring_lesson.html";
                    }
                }else{
                    url = "http://www.help-center.example/static/help/idx_what_is_an_impromptu_tutoring_lesson.html";
                }

                Intent intent2 = new Intent(LessonsInvitationsTabActivity.this, WebViewActivity.class)
                        .putExtra("url", url);

                startActivity(intent2);
                popup.dismiss();
            }
        });

        // The popup fills the screen, so a tap on any area outside the entries dismisses it.
        mainlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popup.dismiss();
            }
        }
        );
        // Focusable so the popup receives key events, including back, while it is shown.
        popup.setFocusable(true);
        popup.showAsDropDown(v,0,26);

    }

}
