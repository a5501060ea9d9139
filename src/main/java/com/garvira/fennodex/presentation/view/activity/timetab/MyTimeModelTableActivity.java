/*
 * Shows a mode's timetable, with a question-mark button in the title bar that opens
 * WhatMyTimeModelActivity. Every onResume reloads the data. If
 * TimeTablePresenter.selectedDayAppointments already holds entries, MyTimeTableLoader starts at
 * once. Otherwise a progress dialog appears and LoadTimetableTask starts with an empty string
 * argument. TimeRangeAdapter renders a list of JSON objects, one formatted begin and end pair per
 * row.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.timetable.appointment.TimeTablePresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.LoadTimetableTask;
import app.timetab.tasks.MyTimeTableLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeModelTableActivity extends BaseActivity {

    public LinearLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_time_model_table);
        this.setTitle(R.string.aboadfadfadadfadfdfdut);
        container = (LinearLayout) this.findViewById(R.id.mytimegggefefe);
        // The shared title-bar image view is made visible and turned into a help button for this
        // screen.
        this.findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) this.findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.questionmark);

        this.findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyTimeModelTableActivity.this, WhatMyTimeModelActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.logError("_____onResumeonResumeonResume________", "___________onResume_______");
        // Reads a static list held by TimeTablePresenter, so the path taken depends on what other
        // screens left in it. The progress dialog is shown only on the LoadTimetableTask path.
        if (TimeTablePresenter.selectedDayAppointments.size() > 0) {
            MyTimeTableLoader myTimeTableLoader = new MyTimeTableLoader(this);
            myTimeTableLoader.start2();
        } else {
            showProgressDialog(getString(R.string.load_more_text));
            LoadTimetableTask loadTimetableTask = new LoadTimetableTask(MyTimeModelTableActivity.this, "");
            loadTimetableTask.start2();
        }

    }

    /**
     * Stores the list reference it is given rather than a copy, so changes to that list appear on
     * the next redraw.
     */
    public class TimeRangeAdapter extends BaseAdapter {

        public List<JSONObject> items;

        public TimeRangeAdapter(List<JSONObject> items) {
            this.items = items;
        }

        @Override
        public int getCount() {

            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View converview = convertView;
            // A reused view skips inflation and keeps its old texts until they are overwritten
            // below.
            if (converview == null)
                converview = LayoutInflater.from(MyTimeModelTableActivity.this).inflate(R.layout.settime_gradview_tiem_layout, null);

            try {
                JSONObject hezibj = items.get(position);
                TextView e1111 = (TextView) converview.findViewById(R.id.texte1111);
                // Both times pass through StringUtils.formatTime. A missing "begin" or "end"
                // throws, the trace is printed, and the row keeps the texts from its earlier use.
                e1111.setText(StringUtils.formatTime(hezibj.getString("begin")));
                TextView e2222 = (TextView) converview.findViewById(R.id.texte2222);
                e2222.setText(StringUtils.formatTime(hezibj.getString("end")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return converview;
        }
    }
}
