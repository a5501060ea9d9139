/*
 * Fills one text view with four formatted times read from the shared
 * TimeTablePresenter.selectedDayAppointments: the begin of entries 16 and 29 and the end of
 * entries 23 and 37, passed in that order to the format string.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.os.Bundle;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetable.appointment.TimeTablePresenter;

import org.json.JSONException;

public class WhatMyTimeModelActivity extends BaseActivity {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_what_my_time_model_lit);

        try {
            // Entry 37 has to exist and each entry has to carry its key; a missing key throws
            // JSONException, which is printed and leaves the text unset.
            String begin=StringUtils.formatTime(TimeTablePresenter.selectedDayAppointments.get(16).getString("begin"));
            String end=StringUtils.formatTime(TimeTablePresenter.selectedDayAppointments.get(23).getString("end"));
            String begin1=StringUtils.formatTime(TimeTablePresenter.selectedDayAppointments.get(29).getString("begin"));
            String end1=StringUtils.formatTime(TimeTablePresenter.selectedDayAppointments.get(37).getString("end"));
            //根据获取到的时间 设置文本信息
            ((TextView)findViewById(R.id.busdsdffdsdssssssy)).setText(String.format(getString(R.string.busdsdffdsdssssssy),begin,end,begin1,end1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
