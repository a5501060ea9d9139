/*
 * Lists public invitations filtered by lesson type, language and a one-day window, and lets the
 * user change each filter. The type handlers, the day handlers and loadAll each reset startDate
 * and endDate from dateList and then ask for a reload, so the three filters combine into one
 * query. The language choice comes back through the static languageId, languageName and
 * filterChanged fields, which SelectLanActivity writes and onResume reads. onCreate must run
 * first, because it builds dateList, the footer day tabs and listAdapter, which every handler
 * uses.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.media.files.DateUtils;
import app.media.files.StringUtils;
import app.databinding.InvitationDetailBaseBinding;
import app.invitation.presenter.PublicInvitationTabPresenter;
import app.invitation.presenter.TimetableLoadTask;
import app.timetable.appointment.TimeTablePresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.invitation.task.FilterResetClickListener;
import app.invitation.task.PublicInvitationRefreshListener;
import app.invitation.task.TabSendInvitationClickListener;
import app.feed.ui.PublicInvitationListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class PublicinvitationTabActivity extends BaseActivity<PublicInvitationTabPresenter, InvitationDetailBaseBinding> {

    /**
     * Static, so another activity can set the language filter and the value carries across
     * instances. An empty id means no language filter.
     */
    public static String languageId = "";
    public static String languageName = "";

    /**
     * 是否根据过滤器筛选
     */
    public static boolean filterChanged=false;

    /**
     * Empty means all types. The other values used here are SEEK_A_TUTOR, I_TUTOR and
     * PRACTICE_TOGETHER, plus "all", which onResume turns back into empty before calling loadAll.
     */
    public static String lessonType = "";

    public PublicInvitationListAdapter listAdapter;
    /**
     * The five fixed day labels, label10 to label14. They are separate from dateTabs, the footer
     * tabs built one per day in onCreate.
     */
    public TextView[] filterButtons;
    public TextView[] dateTabs;

    /**
     * Day boundaries: day i runs from entry i to entry i+1, so the list needs one more entry than
     * there are days.
     */
    public List<String> dateList;

    public List<String> tabLabels = new ArrayList<String>();

    public List<JSONObject> invitationList = new ArrayList<JSONObject>();

    public List<String> dateLabels = new ArrayList<String>();

    /**
     * Set true by the type handlers, by loadAll and by the first fixed day label, and set false
     * when a footer day tab is tapped.
     */
    public boolean reloadOnSelect = true;

    public String startDate = "";
    public String endDate = "";


    public void OnSend(View view){
        Intent intent = new Intent(PublicinvitationTabActivity.this, SendInvitaionActivity.class);
        startActivity(intent);
    }
    public void OnSend11(View view){
        Intent intent = new Intent(PublicinvitationTabActivity.this, SendInvitaionActivity.class);
        startActivity(intent);
    }

    /**
     * With no lesson type, this opens the plain language picker; with one, it opens the
     * learning-language picker and passes the type as a code. Both are started through the hosting
     * parent with request code 987, so this activity must be embedded in a parent, since
     * getParent() is null otherwise.
     */
    public void OnSetLect(View view){
        if (!StringUtils.isNotEmpty(lessonType)) {
            Intent intent = new Intent(PublicinvitationTabActivity.this, SelectLanActivity.class);
            getParent().startActivityForResult(intent, 987);
        } else {
            Intent intent = new Intent(PublicinvitationTabActivity.this, SelectLearnLanActivity.class);
            // SEEK_A_TUTOR maps to "0", I_TUTOR to "1" and PRACTICE_TOGETHER to "2"; any other
            // value gives an empty code.
            String str = lessonType.equals("SEEK_A_TUTOR") ? "0"
                    : (lessonType.equals("I_TUTOR") ? "1"
                    : (lessonType.equals("PRACTICE_TOGETHER") ? "2"
                    : ""));
            intent.putExtra("type", str + "");
            intent.putExtra("tag", "PublicinvitationTabActivity");
            getParent().startActivityForResult(intent, 987);
        }
    }

    public void OnSetLectAll(View view){
        loadAll();
    }

    /**
     * Each type handler moves both the selected label and the dates back to the first day, then
     * sets lessonType and the adapter's type together before reloading.
     */
    public void OnSetLectPracticetogethers(View view){

        reloadOnSelect = true;
        getViewModel().selectDayTab(getBinding().label10);
        lessonType = "PRACTICE_TOGETHER";
        listAdapter.type = lessonType;
        startDate = dateList.get(0);
        endDate = dateList.get(1);
        getViewModel().loadPublicInvitations(lessonType, languageId, startDate, endDate);
        // Each type highlights its own pair of labels: label2 and label8 here, label3 and label7
        // for seeking a tutor, label4 and label6 for tutoring, and label1 and label5 for all
        // types.
        getViewModel().highlightTabs(getBinding().label2, getBinding().label8);

        getBinding().titleText.setText(R.string.Theyareseekingpartnerstopracticelanguagestogether);
    }

    public void OnSetLectSeekingatutor(View view){

        reloadOnSelect = true;
        getViewModel().selectDayTab(getBinding().label10);
        lessonType = "SEEK_A_TUTOR";
        listAdapter.type = lessonType;
        startDate = dateList.get(0);
        endDate = dateList.get(1);
        getViewModel().loadPublicInvitations(lessonType, languageId, startDate, endDate);
        getViewModel().highlightTabs(getBinding().label3, getBinding().label7);

        getBinding().titleText.setText(R.string.Theyareseekingtutors);
    }

    public void OnSetLectTheytutor(View view){

        reloadOnSelect = true;
        getViewModel().selectDayTab(getBinding().label10);
        lessonType = "I_TUTOR";
        listAdapter.type = lessonType;
        startDate = dateList.get(0);
        endDate = dateList.get(1);
        getViewModel().loadPublicInvitations(lessonType, languageId, startDate, endDate);
        getViewModel().highlightTabs(getBinding().label4, getBinding().label6);
        getBinding().titleText.setText(R.string.Theytutorlanguages);
    }

    /**
     * Fixed day label n loads the window from entry n-1 to entry n. For example, the fifth label
     * reads entries 4 and 5, so dateList needs at least six entries.
     */
    public void OnSetTextBg1(View view){
        reloadOnSelect = true;
        getViewModel().selectDayTab(view);
        startDate = dateList.get(0);
        endDate = dateList.get(1);
        getViewModel().loadPublicInvitations(lessonType, languageId, startDate, endDate);
    }

    public void OnSetTextBg2(View view){
        getViewModel().selectDayTab(view);
        startDate = dateList.get(1);
        endDate = dateList.get(2);
        getViewModel().loadPublicInvitations(lessonType, languageId, startDate, endDate);
    }

    public void OnSetTextBg3(View view){
        getViewModel().selectDayTab(view);
        startDate = dateList.get(2);
        endDate = dateList.get(3);
        getViewModel().loadPublicInvitations(lessonType,  languageId, startDate, endDate);
    }

    public void OnSetTextBg4(View view){
        getViewModel().selectDayTab(view);
        startDate = dateList.get(3);
        endDate = dateList.get(4);
        getViewModel().loadPublicInvitations(lessonType,  languageId, startDate, endDate);
    }

    public void OnSetTextBg5(View view){
        getViewModel().selectDayTab(view);
        startDate = dateList.get(4);
        endDate = dateList.get(5);
        getViewModel().loadPublicInvitations(lessonType,  languageId, startDate, endDate);
    }


    /**
     * Clears the type filter and moves the selection back to the first day while keeping the
     * language filter. The title is emptied because no type is selected.
     */
    public void loadAll() {
        reloadOnSelect = true;
        getViewModel().selectDayTab(getBinding().label10);
        lessonType = "";
        listAdapter.type = lessonType;
        startDate = dateList.get(0);
        endDate = dateList.get(1);
        // Loads invitations of every type for the current language filter
        new TimetableLoadTask(getViewModel(), languageId, startDate, endDate).start2();
        getViewModel().highlightTabs(getBinding().label1, getBinding().label5);
        getBinding().titleText.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the binding, so setViewModel receives a non-null
        // presenter.
        viewModel = new PublicInvitationTabPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_publicinvitation_tab);
        getBinding().setViewModel(getViewModel());

        lessonType = "";
        // daysToShow is a string, and a non-numeric value throws NumberFormatException here.
        int numOfDates = Integer.parseInt(TimeTablePresenter.daysToShow);
        dateList = DateUtils.getDayStartTimestamps(numOfDates);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = sdf.format(new Date());

        // Footer tab i is labelled Today for 0 and Tomorrow for 1. Any later tab gets a month-day
        // text built from the second and third dash-separated parts of the yyyy-MM-dd string, with
        // commas removed.
        dateTabs = new TextView[numOfDates];
        for (int i = 0; i < numOfDates; i++) {
            String str = "";
            // A final copy lets each click listener capture its own tab's index.
            final int index = i;
            View view = LayoutInflater.from(PublicinvitationTabActivity.this)
                    .inflate(R.layout.user_time_tab_view_item, null);
            str = StringUtils.addDays(nowTime, i);
            try {
                sdf.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (i == 0) {
                str = getString(R.string.Today);
            } else if (i == 1) {
                str = getString(R.string.Tomorrow);
            } else {
                str = StringUtils.formatMonthDay(str.split("-")[1], str.split("-")[2]);
            }

            if (str.indexOf(",") != -1) {
                str = str.replace(",", "");
            }

            dateLabels.add(str);
            final TextView tab = (TextView) view.findViewById(R.id.text_1);
            tab.setText(str);
            dateTabs[i] = tab;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A footer tab loads entries index to index+1. The last tab, at index
                    // numOfDates-1, reads entry numOfDates, so dateList must hold numOfDates+1
                    // entries.
                    reloadOnSelect = false;
                    startDate = dateList.get(index);
                    endDate = dateList.get(index + 1);
                    getViewModel().loadPublicInvitations(lessonType, languageId, startDate, endDate);
                    getViewModel().selectTabs(dateTabs, tab);
                }
            });
            getBinding().footerLayout.addView(view);
        }
        // Starts on the first day's window, the same window the type handlers and loadAll reset
        // to.
        startDate = dateList.get(0);
        endDate =dateList.get(1);

        findViewById(R.id.recycler_sdddv).setOnClickListener(new TabSendInvitationClickListener(this));

        filterButtons = new TextView[]{
                getBinding().label10 ,
                getBinding().label11 ,
                getBinding().label12 ,
                getBinding().label13 ,
                getBinding().label14
        };

        // The adapter wraps invitationList itself. Its type must follow lessonType, and every
        // handler updates the two together.
        listAdapter = new PublicInvitationListAdapter(PublicinvitationTabActivity.this,
                invitationList);
        listAdapter.type = lessonType;
        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off,
                R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        getBinding().refreshLayout
                .setOnRefreshListener(new PublicInvitationRefreshListener(PublicinvitationTabActivity.this));

        findViewById(R.id.delect_icos).setOnClickListener(new FilterResetClickListener(PublicinvitationTabActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PublicinvitationTabActivity");
        MobclickAgent.onResume(this);


        // The "all" value is reset to empty and all types are reloaded. Execution then continues
        // below, so a reload with the empty type also runs.
        if (lessonType.equals("all")) {
            lessonType = "";

            loadAll();
        }
        // filterChanged is cleared first, so the label and reset icon update once per change. With
        // a language set, label9 shows its name and the reset icon is enabled; without one, the
        // name is cleared and the icon is disabled. Every branch reloads with the current filters.
        if (filterChanged){
            filterChanged =false;
            if (StringUtils.isNotEmpty(languageId)) {
                getBinding().label9.setText(getString(R.string.searchcriteria)+" "+languageName);
                getViewModel().loadPublicInvitations(lessonType, languageId, startDate, endDate);
                ((ImageView)findViewById(R.id.delect_icos)).setImageResource(R.drawable.delect_icos);
                findViewById(R.id.delect_icos).setEnabled(true);
            } else {
                languageName = "";
                getBinding().label9.setText(R.string.notfiltered);
                getViewModel().loadPublicInvitations(lessonType, languageId, startDate, endDate);
                findViewById(R.id.delect_icos).setEnabled(false);
                ((ImageView)findViewById(R.id.delect_icos)).setImageResource(R.drawable.select_yellow);
            }
        }else{
            getViewModel().loadPublicInvitations(lessonType, languageId, startDate, endDate);
        }
    }


}
