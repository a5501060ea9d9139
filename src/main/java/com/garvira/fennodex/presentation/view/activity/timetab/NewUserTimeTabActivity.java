/*
 * Shows another member's timetable as a week-aligned grid of days, with state held in a
 * NewUserTimeTableHelper bound to the layout. onCreate reads the member's extras, shows a progress
 * dialog and sets the month name as the title. The day list comes from the static
 * TimeTablePresenter.dayMap when it is not null, otherwise from today onward for
 * TimeTablePresenter.daysToShow days. Each day is also added to the helper's beginDates; the grid
 * list is padded with blank cells before being handed to the adapter and the item-click listener.
 * Finally it starts HowFarSubscriber for the member id, and showGradiewfs collapses or expands the
 * grid.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.garvira.fennodex.R;

import app.media.files.StringUtils;
import app.databinding.NewUserTimeTabBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetable.appointment.HowFarSubscriber;
import app.timetable.appointment.NewUserTimeTableHelper;
import app.timetable.appointment.TimeTableItemClickListener;
import app.timetable.appointment.TimeTablePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 他人的 TimeTable Activity
 */
public class NewUserTimeTabActivity extends BaseActivity<NewUserTimeTableHelper, NewUserTimeTabBinding> {

    /**
     * Filled from the "mid", "avatar", "nickname", "kechengid" and "tag" extras in onCreate; each
     * is null when its extra is absent.
     */
    public String memberId, avatarUrl,nickname,courseId = "",tag = "";
    /** Set when the timetable is opened for a contract; none of the callers passes one. */
    public String contractId = "";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new NewUserTimeTableHelper(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_user_time_tab);
        getBinding().setData(getViewModel());
        nickname = getIntent().getStringExtra("nickname");
        tag = getIntent().getStringExtra("tag");
        avatarUrl = getIntent().getStringExtra("avatar");
        memberId = getIntent().getStringExtra("mid");
        courseId = getIntent().getStringExtra("kechengid");
        showProgressDialog(getString(R.string.load_more_text));

        NewUserTimeTableHelper helper = getViewModel();
        // The same pattern formats today and parses the first day below, so both stay in
        // yyyy-MM-dd.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = format.format(new Date());
        // Index 1 of "yyyy-MM-dd" is the two-digit month, e.g. "2024-07-15" gives "07".
        String month = today.split("-")[1];
        // Only a leading zero is stripped: "07" becomes "7", while "10" does not start with "0"
        // and is kept.
        String monthNumber = month.startsWith("0") ? month.replace("0", "") : month;
        helper.activity.getBinding().titleText.setText(StringUtils.getMonthName(monthNumber));
        // Parsed even when dateMap is used, and a non-numeric daysToShow throws here.
        int dayCount = Integer.parseInt(TimeTablePresenter.daysToShow);
        ArrayList<String> days = new ArrayList<>();
        // A LinkedHashMap iterates in insertion order, so the days appear in the order they were
        // put into dayMap.
        LinkedHashMap<String, Object> dateMap = TimeTablePresenter.dayMap;
        if (dateMap != null) {
            for (Map.Entry<String, Object> entry : dateMap.entrySet()) {
                days.add(entry.getKey());
                helper.beginDates.add(entry.getKey());
            }
        } else {
            // E.g. daysToShow "7" yields today and the next six days from StringUtils.addDays.
            for (int i = 0; i < dayCount; i++) {
                String day = StringUtils.addDays(today, i);
                days.add(day);
                helper.beginDates.add(day);
            }
        }
        try {
            // empty cells in front of the first day so it lands on its weekday column
            int offset = Integer.parseInt(StringUtils.getWeekdayIndex(format.parse(days.get(0))));
            Log.e("_________", "__0__" + offset);
            for (int i = 0; i < offset; i++) {
                // Each insert goes to the front; offset 3 puts three blanks before the first day,
                // which then sits at grid position 3.
                days.add(0, "");
            }
            // Debug logging of every cell, blanks included.
            for (int i = 0; i < days.size(); i++) {
                Log.e("_________", i + "_2___" + days.get(i));
            }
            helper.activity.getBinding().gridView.setAdapter(helper.new DayGridAdapter(days));
            // helper.beginDates holds the same days without the blank cells, so the listener is given
            // the offset to map a grid position back.
            helper.activity.getBinding().gridView.setOnItemClickListener(new TimeTableItemClickListener(helper, offset, days));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Started only after the grid has its adapter and listener.
        new HowFarSubscriber(helper, helper.activity.memberId).start();

    }


    /**
     * 显示或者隐藏gridView
     */
    public void showGradiewfs(View view) {
        // Collapsing hides the grid, footer layout and divider and shows the down arrow; expanding
        // shows all three again with the up arrow.
        if (getBinding().gridView.getVisibility() == View.VISIBLE) {
            getBinding().gridView.setVisibility(View.GONE);
            getBinding().footerLayout.setVisibility(View.GONE);
            getBinding().footerDivider.setVisibility(View.GONE);
            getBinding().avatarImage.setImageResource(R.drawable.bule_xia);
        } else {
            getBinding().gridView.setVisibility(View.VISIBLE);
            getBinding().footerLayout.setVisibility(View.VISIBLE);
            getBinding().avatarImage.setImageResource(R.drawable.bule_shang);
            getBinding().footerDivider.setVisibility(View.VISIBLE);
        }
    }

}
