/*
 * Edits one weekday of a weekly time template as a grid of slots. The "index" extra, "1" to "7",
 * picks the weekday name in the heading; any other value leaves the name empty. Each resume starts
 * LoadWeekDetailTask with this activity. Grid cells take their colour from this activity's slots
 * list but their times from TimeTablePresenter.selectedDayAppointments at the same index, so that
 * list needs at least as many entries. Save joins the "enabled" values and hands them to
 * CreateWeekTimeTask.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyGridView;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.timetab.tasks.CreateWeekTimeTask;
import app.timetab.tasks.LoadWeekDetailTask;
import app.timetable.appointment.TimeTablePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeModelTableDetileActivity extends BaseActivity {
    /**
     * Each object must carry an "enabled" value. The grid size and the saved string both follow
     * this list.
     */
    public List<JSONObject> slots = new ArrayList<>();
    public MyGridView gridView;
    /**
     * Weekday number from the "index" extra; "1" is Monday and "7" is Sunday.
     */
    public String dayIndex = "";

    public class TimeGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return slots.size();
        }

        @Override
        public Object getItem(int i) {
            return slots.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) view = LayoutInflater.from(TimeModelTableDetileActivity.this).inflate(R.layout.settime_gradview_tiem_layout, null);
            try {
                // An enabled value of 0 gives the huangse_btn_off background and any other number
                // gives rili_btn_off. A missing or non-numeric value throws, so the exception is
                // logged and neither background nor times are set for that cell.
                if (slots.get(i).getInt("enabled") == 0) {
                    LinearLayout enabled = (LinearLayout) view.findViewById(R.id.fasdfsdfsdfds);
                    enabled.setBackground(getResources().getDrawable(R.drawable.huangse_btn_off));
                } else {
                    LinearLayout enabled = (LinearLayout) view.findViewById(R.id.fasdfsdfsdfds);
                    enabled.setBackground(getResources().getDrawable(R.drawable.rili_btn_off));
                }

                // Time text comes from a different list than the colour, matched only by position
                // i.
                JSONObject slot = TimeTablePresenter.selectedDayAppointments.get(i);
                ((TextView) view.findViewById(R.id.texte1111)).setText(StringUtils.formatTimeText(slot.getString("begin")));
                ((TextView) view.findViewById(R.id.texte2222)).setText(StringUtils.formatTimeText(slot.getString("end")));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return view;
        }
    }

    public TimeGridAdapter gridAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_time_model_detile);

        // The title bar's save button is hidden by default and shown here; its listener is
        // attached in initData.
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);

        initData();
    }

    public JSONArray slotArray;

    private void initData() {
        // The extra must be present, since equals is called on it right away.
        dayIndex = getIntent().getStringExtra("index");
        gridView = (MyGridView) findViewById(R.id.mygradoviewfsdf);
        String week = "";
        if(dayIndex.equals("1")){
            week= getString(R.string.Monday);
        }else if(dayIndex.equals("2")){
            week= getString(R.string.Tuesday);
        }else if(dayIndex.equals("3")){
            week= getString(R.string.Wednesday);
        }else if(dayIndex.equals("4")){
            week= getString(R.string.Thursday);
        }else if(dayIndex.equals("5")){
            week= getString(R.string.Friday);
        }else if(dayIndex.equals("6")){
            week= getString(R.string.Saturday);
        }else if(dayIndex.equals("7")){
            week= getString(R.string.Sunday);
        }
        // The weekday name is placed into the heading's format string.
        String string = String.format(getString(R.string.aboadfadfadgdfgdfdut), week);
        ((TextView) findViewById(R.id.aboadfadfadgdfgdfdut)).setText(string);
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String substring = "";
                // The enabled values are joined with commas. For example, 1, 0, 1 becomes "1,0,1,"
                // and then "1,0,1" after trimming. A slot without "enabled" is skipped, so the
                // result can have fewer entries than there are slots.
                for (int i = 0; i < slots.size(); i++) {

                    JSONObject slot = slots.get(i);

                    try {
                        String enabled = slot.getString("enabled");
                        substring+= enabled + ",";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                AppLog.logError("_____substring_______", substring);
                // Drops the trailing comma. With no slots the string is empty, and nothing is
                // saved.
                if (substring.isEmpty()) return;
                // Removes the single trailing comma; the empty check above keeps this from running
                // on an empty string.
                substring = substring.substring(0, substring.length() - 1);
                AppLog.logError("_____substring_______", substring);
                // The comma-separated list goes to CreateWeekTimeTask together with this activity.
                new CreateWeekTimeTask(TimeModelTableDetileActivity.this, substring).start2();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The task is started on every resume, not only on creation, so it runs again each time
        // the screen returns to the foreground.
        new LoadWeekDetailTask(this).start2();
    }

}
