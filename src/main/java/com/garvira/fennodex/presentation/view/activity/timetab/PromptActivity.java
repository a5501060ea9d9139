/*
 * Shows a full-screen prompt for one time period, using the appointment id, begin and end times
 * and a "key" from the launching intent. A "key" of "2" switches to busy texts, hides the chat
 * button and restyles the timetable button; any other value keeps the layout's defaults. Each of
 * the three buttons finishes the prompt. The chat button also opens AppointmentActivity with the
 * same id and times, and the timetable button opens SendInvitaionActivity with no extras. onResume
 * and onPause report the page to the analytics agent as start/end pairs.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.main.ui.TranslateActivity;

public class PromptActivity extends TranslateActivity {
    public static String defaultState = "0";
    public String statusKey = "";
    public String appointmentId;
    public String beginTime = "" , endTime = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_prompt);

        // The extras are kept in fields so the chat click handler can forward them unchanged to
        // AppointmentActivity.
        appointmentId = getIntent().getStringExtra("appointments");
        beginTime = getIntent().getStringExtra("begin");
        endTime = getIntent().getStringExtra("end");

        ((TextView) findViewById(R.id.begins)).setText(getString(R.string.frosm) + " " + StringUtils.formatTimestamp(beginTime));
        ((TextView) findViewById(R.id.ends)).setText(getString(R.string.reach) + " " + StringUtils.formatTimestamp(endTime));

        statusKey = getIntent().getStringExtra("key");
        // Only the exact value "2" picks the busy layout. The "key" extra must be present, because
        // equals is called on it.
        if(statusKey.equals("2")){

            ((TextView)findViewById(R.id.timeyousettofree)).setText(R.string.Thisperiodoftimeyousettonotime);
            ((TextView)findViewById(R.id.itingotherstoyouand)).setText(R.string.Othersareunabletochatinvitationyouand);
            ((TextView)findViewById(R.id.osendinvitationtoothers)).setText(R.string.Youalsocantsendinvitationtoothers);

            // INVISIBLE rather than GONE, so the hidden button still holds its place and the
            // surrounding layout does not shift.
            findViewById(R.id.speriodoftimetochat).setVisibility(View.INVISIBLE);

            ((TextView)findViewById(R.id.etmytimetable)).setBackgroundResource(R.drawable.yellow_btn_bg);
            ((TextView)findViewById(R.id.etmytimetable)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)findViewById(R.id.etmytimetable)).setGravity(Gravity.CENTER);
            setTitle(R.string.busy);

        }

        findViewById(R.id.speriodoftimetochat).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only schedules this prompt to close, so the startActivity below still
                // runs from this context. Backing out of the next screen then skips the prompt.
                finish();
                Intent intent = new Intent(PromptActivity.this,AppointmentActivity.class);
                intent.putExtra("appointments",appointmentId);
                intent.putExtra("begin",beginTime);
                intent.putExtra("end",endTime);
                startActivity(intent);
            }
        });

        findViewById(R.id.etmytimetable).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        startActivity(new Intent(PromptActivity.this,SendInvitaionActivity.class));
                    }
                });
        findViewById(R.id.prompt_img_dissmes).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one given to onPageStart in onResume, so each visit is
        // recorded as one start/end pair.
        MobclickAgent.onPageEnd("PromptActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PromptActivity");
        MobclickAgent.onResume(this);
    }
}
