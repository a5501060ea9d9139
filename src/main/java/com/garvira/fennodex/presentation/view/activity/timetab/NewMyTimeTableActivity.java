/*
 * Shows the user's own timetable through a TimeTablePresenter bound to a data-binding layout.
 * onCreate wires pull-to-refresh to a reload and reads the intent extras "type", "duoxuan",
 * "land_id" and "jsonArrayback". These set the presenter's selection limit, a "Next" button that
 * returns the chosen items, and the selections restored into the presenter's map. It then either
 * starts a public-invitation check or sets up the calendar. onResume reloads once after the static
 * shouldRefresh flag is set and starts a server-time task every time; onHeid opens an action popup
 * and showGradiewfs collapses or expands the day grid.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.databinding.DataBindingUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;

import app.media.files.StringUtils;
import app.databinding.GridRefreshScrollBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.LoadServerTimeTask;
import app.timetable.appointment.CheckPublicInvitationTask;
import app.timetable.appointment.DatePickerClickListener;
import app.timetable.appointment.DismissPopupListener;
import app.timetable.appointment.MyTimeClickListener;
import app.timetable.appointment.OpenKeshiYaoyueGuizeListener;
import app.timetable.appointment.OpenWhatMorenListener;
import app.timetable.appointment.OpenZuixiaoKeshiListener;
import app.timetable.appointment.PopupDismissListener;
import app.timetable.appointment.SendInvitationAltClickListener;
import app.timetable.appointment.SendInvitationClickListener;
import app.timetable.appointment.TimeTablePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMyTimeTableActivity  extends BaseActivity<TimeTablePresenter, GridRefreshScrollBinding> {

    /**
     * All three are overwritten in onCreate by getStringExtra, which returns null for an absent
     * extra, so later code tests them with StringUtils.isNotEmpty rather than relying on the ""
     * defaults.
     */
    public String type = "",duoxuan = "",landId = "";
    /** Set when the timetable shown belongs to another user; day editing is then hidden. */
    public String otherUserId = "";
    /**
     * Static, so it is shared by every instance; onResume reloads the timetable once when it is
     * true and then clears it.
     */
    public static boolean shouldRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the binding is given it as its model.
        viewModel = new TimeTablePresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_my_time_table);
        getBinding().setModel(getViewModel());
        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        // A pull gesture reloads the same data as a shouldRefresh-triggered onResume.
        getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 获取你自己的TimeTable
                getViewModel().loadTimeTable("");
            }
        });

        try {
            type = getIntent().getStringExtra("type");
            duoxuan = getIntent().getStringExtra("duoxuan");
            landId = getIntent().getStringExtra("land_id");
            // The selection limit is set only for type "0", "1" or "2", giving 40, 150 and 20;
            // e.g. type "1" lets the presenter accept up to 150 selections, and any other
            // non-empty value keeps the presenter's own default.
            if (StringUtils.isNotEmpty(type)) {
                setTitle(R.string.schedsdfdfdfules);
                getBinding().dividerView.setVisibility(View.VISIBLE);
                getBinding().backImage.setVisibility(View.GONE);

                if(type.equals("0")){
                    getViewModel().maxSelectable = 40;
                }
                else if(type.equals("1")){
                    getViewModel().maxSelectable = 150;
                }
                else if(type.equals("2")){
                    getViewModel().maxSelectable = 20;
                }

            }

            // Multi-select mode: the title-bar save view is reused as a green "Next" button that
            // returns the selection to the caller.
            if (StringUtils.isNotEmpty(duoxuan)) {

                findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.Next);
                ((TextView) findViewById(R.id.title_layout_save)).setBackgroundResource(R.drawable.green_btn_on);

                findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        // "hamap" carries the map's own toString, while "data" carries only the
                        // values.
                        intent.putExtra("hamap",getViewModel().selectedInvitations.toString());
                        List<JSONObject> arrts = new ArrayList();
                        // Values are collected in the map's key iteration order; because
                        // List.toString wraps the JSONObject texts in brackets separated by ", ",
                        // "data" reads back as a JSON array.
                        for (String key : getViewModel().selectedInvitations.keySet()) {
                            arrts.add(getViewModel().selectedInvitations.get(key));
                        }
                        intent.putExtra("data", arrts.toString());
                        // Result code 222 is what the caller receives along with the two extras
                        // before this screen finishes.
                        setResult(222,intent);
                        finish();


                    }
                });

            }

            // Earlier selections come back as a JSON array and are put in the same map keyed by
            // each item's "begin" value, so two items with the same begin keep only the later one.
            String jsonarrayBack = getIntent().getStringExtra("jsonArrayback");
            if (StringUtils.isNotEmpty(jsonarrayBack)) {
                try {
                    JSONArray arrayBf = new JSONArray(jsonarrayBack);
                    for (int i = 0; i < arrayBf.length(); i++) {
                        JSONObject jsonObject = arrayBf.getJSONObject(i);

                        getViewModel().selectedInvitations.put(jsonObject.getString("begin"),jsonObject);

                    }
                }
                catch (JSONException j)
                {
                    // A malformed array or item stops the loop here; items already added stay
                    // selected.
                    j.printStackTrace();
                }
            }

        } catch (NullPointerException e) {
            // missing extras are ignored
        }

        // With a land id the public-invitation check runs instead of the direct calendar setup;
        // exactly one of the two starts.
        if (StringUtils.isNotEmpty(landId)) {
            new CheckPublicInvitationTask(getViewModel()).start();
        } else {
            getViewModel().setupCalendar();
        }

    }

    /**
     * Builds a new full-screen popup on each call. The count in its text is the static
     * limitDays as it stands when the popup opens.
     */
    public void onHeid(View view)
    {
        // A new inflated view and PopupWindow are built on every call; the listeners each receive
        // the presenter and this popup so they can close it.
        TimeTablePresenter presenter = getViewModel();
        View popupView = ((LayoutInflater) presenter.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.newamic_dialog_bg_layout, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable plus focus lets the popup take outside touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupView.findViewById(R.id.PublishAPublicInvitation).setOnClickListener(new SendInvitationClickListener(presenter, popupWindow));
        popupView.findViewById(R.id.adfdagfdgdfgdfgfd).setOnClickListener(new OpenKeshiYaoyueGuizeListener(presenter, popupWindow));
        popupView.findViewById(R.id.asdfgdsfgdsfgdsgdf).setOnClickListener(new OpenWhatMorenListener(presenter, popupWindow));
        popupView.findViewById(R.id.Whedsdsdsdsddsdsable).setOnClickListener(new OpenZuixiaoKeshiListener(presenter, popupWindow));
        popupView.findViewById(R.id.PublishAPubldsdsds).setOnClickListener(new DatePickerClickListener(presenter, popupWindow));
        popupView.findViewById(R.id.Publisdsddsdion).setOnClickListener(new MyTimeClickListener(presenter, popupWindow));
        popupView.findViewById(R.id.PublishAPublicInvitation).setOnClickListener(new SendInvitationAltClickListener(presenter, popupWindow));
        popupView.findViewById(R.id.AllPublicInvitationIpublished).setOnClickListener(new DismissPopupListener(presenter, popupWindow));
        popupView.findViewById(R.id.Allmyupcominglessons).setOnClickListener(new PopupDismissListener(presenter, popupWindow));
        // The format argument is read at this moment, so later changes to limitDays show only in
        // the next popup.
        String text = String.format(presenter.activity.getString(R.string.Whedsdsdsdsdsdsddsdsable), LessonsInvitationsTabActivity.limitDays);
        ((TextView) popupView.findViewById(R.id.Whedsdsdsdsddsdsable)).setText(text);
        // The popup is full-screen; the large negative y offset lifts it up from the anchor view.
        popupWindow.showAsDropDown(view, 0, -1000);
    }
    @Override
    public void onResume() {
        super.onResume();
        if(shouldRefresh) {
            // 获取你自己的TimeTable
            getViewModel().loadTimeTable("");
            shouldRefresh = false;
        }
        // Started on every resume, including the first one right after onCreate.
        new LoadServerTimeTask(this).start();
    }


    /**
     * 显示或者隐藏gridView
     */
    public void showGradiewfs(View view) {
        // Collapsing hides the grid together with both footer views and swaps the arrow icon;
        // expanding reverses all four changes.
        if (getBinding().gridView.getVisibility() == View.VISIBLE) {
            getBinding().gridView.setVisibility(View.GONE);
            getBinding().footerLayout.setVisibility(View.GONE);
            getBinding().footerView.setVisibility(View.GONE);


            getBinding().iconImage.setImageResource(R.drawable.bule_xia);
        } else {
            getBinding().gridView.setVisibility(View.VISIBLE);
            getBinding().footerLayout.setVisibility(View.VISIBLE);
            getBinding().footerView.setVisibility(View.VISIBLE);


            getBinding().iconImage.setImageResource(R.drawable.bule_shang);
        }
    }

}
