/*
 * Lists public invitations of one kind, with an optional language filter and five one-day tabs.
 * The day ranges come from consecutive entries of dateList. Each tab handler highlights its view,
 * stores the range and asks the presenter to load, and onResume loads again with the current
 * filter. The language filter lives in static fields shared by every instance, such as the three
 * tabs of InvitationTabActivity. A selection screen opened through the parent activity sets those
 * fields, and the filterChanged flag tells the next resumed instance to refresh its filter label
 * and clear icon.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import app.media.files.DateUtils;
import app.media.files.StringUtils;
import app.databinding.InvitationListBaseBinding;
import app.invitation.task.InvitationFilterClearListener;
import app.invitation.task.InvitationListRefreshListener;
import app.invitation.task.SendInvitationClickListener;
import app.invitation.presenter.InvitationListPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.PublicInvitationListAdapter;
import android.databinding.DataBindingUtil;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvitaionListActivity extends BaseActivity<InvitationListPresenter, InvitationListBaseBinding> {
    /**
     * Backing list handed to the adapter at creation.
     */
    public List<JSONObject> items = new ArrayList<>();
    public PublicInvitationListAdapter adapter;
    public String invitationType = "";
    /**
     * Range boundaries: tab n uses entries n-1 and n, so five tabs read indexes 0 through 5 and
     * the list needs at least six entries.
     */
    public List<String> dateList;
    /**
     * Five text views from the binding, held in the order listed.
     */
    public TextView[] dayViews;

    /**
     * Static, so every instance sees the same filter. The first instance to resume after a change
     * clears the flag, and other instances then only reload with the shared langId, without
     * refreshing their label.
     */
    public static boolean filterChanged;
    public static String langName = "";
    public static String langId = "";
    public String startDate = "";
    public String endDate = "";

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new InvitationListPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invitaion_list);
        getBinding().setViewModel(getViewModel());

        invitationType = getIntent().getStringExtra("type");
        // Index 5 is read by OnSetTextBg5.
        dateList = DateUtils.getDayStartTimestamps(5);
        dayViews = new TextView[]{
                getBinding().nameText,
                getBinding().dateText,
                getBinding().contentText,
                getBinding().statusText,
                getBinding().countText
        };
        // The initial range is the first tab's, from entry 0 to entry 1.
        startDate = dateList.get(0);
        endDate = dateList.get(1);
        // Any other type string leaves the layout's title and subtitle unchanged.
        if (invitationType.equals("SEEK_A_TUTOR")) {
            getBinding().titleText.setText(R.string.Theyareseekingtutors);
            getBinding().subtitleText.setText(R.string.SorrythisdayhavebeenpublSeekingishtutored);
        } else if (invitationType.equals("I_TUTOR")) {
            getBinding().titleText.setText(R.string.Theytutorlanguages);
            getBinding().subtitleText.setText(R.string.Sorrythisdayhavebeenpublished);
        } else if (invitationType.equals("PRACTICE_TOGETHER")) {
            getBinding().subtitleText.setText(R.string.SorrythisdayhavebeenPracticetogetherpublSeekingishtutored);
            getBinding().titleText.setText(R.string.Theyareseekingpartnerstopracticelanguagestogether);
        }

        adapter = new PublicInvitationListAdapter(this, items);
        // The adapter gets the same type string that selects the titles.
        adapter.type = invitationType;
        findViewById(R.id.new_dynadsdsdmic_S).setOnClickListener(new SendInvitationClickListener(this));

        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        getBinding().refreshLayout.setOnRefreshListener(new InvitationListRefreshListener(this));
        findViewById(R.id.delect_icos).setOnClickListener(new InvitationFilterClearListener(this));
    }

    public void OnSend(View view) {
        startActivity(new Intent(this, SendInvitaionActivity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InvitaionListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InvitaionListActivity");
        MobclickAgent.onResume(this);
        // The flag is cleared before the update so the label and icon refresh only once per filter
        // change.
        if (filterChanged) {
            filterChanged = false;
            if (StringUtils.isNotEmpty(langId)) {
                getBinding().timeText.setText(getString(R.string.tutors) + " : " + langName);
                getViewModel().loadInvitationList(invitationType, langId, startDate, endDate);
                ((ImageView) findViewById(R.id.delect_icos)).setImageResource(R.drawable.delect_icos);
                findViewById(R.id.delect_icos).setEnabled(true);
            } else {
                // An empty id means no filter, so the display name is cleared too.
                langName = "";
                getBinding().timeText.setText(R.string.notfiltered);
                getViewModel().loadInvitationList(invitationType, langId, startDate, endDate);
                findViewById(R.id.delect_icos).setEnabled(false);
                ((ImageView) findViewById(R.id.delect_icos)).setImageResource(R.drawable.select_yellow);
            }
        } else {
            // The list is reloaded on every resume, even when the filter is unchanged.
            getViewModel().loadInvitationList(invitationType, langId, startDate, endDate);
        }
    }

    public void OnSetLect(View view) {
        Intent intent = new Intent(InvitaionListActivity.this, SelectLearnLanActivity.class);
        // Maps the list type to the numeric code used by the selection screen: SEEK_A_TUTOR
        // becomes "0", I_TUTOR "1", PRACTICE_TOGETHER "2", anything else an empty string.
        String type = invitationType.equals("SEEK_A_TUTOR") ? "0" : invitationType.equals("I_TUTOR") ? "1" : invitationType.equals("PRACTICE_TOGETHER") ? "2" : "";
        intent.putExtra("type", type + "");
        intent.putExtra("tag", "InvitaionListActivity");
        // Started through the parent activity, which receives the 987 result. This needs the
        // activity to be hosted in a parent such as a tab activity, otherwise getParent() is null.
        getParent().startActivityForResult(intent, 987);
    }

    /**
     * First tab, the range from entry 0 to entry 1; the four handlers below follow the same
     * pattern shifted by one day each.
     */
    public void OnSetTextBg1(View v) {
        getViewModel().highlightTab(v);
        startDate = dateList.get(0);
        endDate = dateList.get(1);
        getViewModel().loadInvitationList(invitationType, langId, startDate, endDate);
    }

    public void OnSetTextBg2(View v) {
        getViewModel().highlightTab(v);
        startDate = dateList.get(1);
        endDate = dateList.get(2);
        getViewModel().loadInvitationList(invitationType, langId, startDate, endDate);
    }

    public void OnSetTextBg3(View v) {
        getViewModel().highlightTab(v);
        startDate = dateList.get(2);
        endDate = dateList.get(3);
        getViewModel().loadInvitationList(invitationType, langId, startDate, endDate);
    }

    public void OnSetTextBg4(View v) {
        getViewModel().highlightTab(v);
        startDate = dateList.get(3);
        endDate = dateList.get(4);
        getViewModel().loadInvitationList(invitationType, langId, startDate, endDate);
    }

    public void OnSetTextBg5(View v) {
        getViewModel().highlightTab(v);
        startDate = dateList.get(4);
        // Last tab, which needs the sixth entry of dateList.
        endDate = dateList.get(5);
        getViewModel().loadInvitationList(invitationType, langId, startDate, endDate);
    }
}
