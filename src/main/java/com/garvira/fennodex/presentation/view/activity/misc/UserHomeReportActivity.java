package com.garvira.fennodex.presentation.view.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.garvira.fennodex.R;

import app.main.ui.TranslateActivity;
import app.presentation.actions.FinishClickListener;
import app.presentation.actions.ProfileLoadTask;
import app.presentation.actions.ReportSubmitListener;
import app.presentation.actions.ReportTask;
import app.presentation.actions.UserHomeReportCheckListener;
import app.presentation.actions.UserHomeReportKeyListener;
import app.presentation.actions.UserHomeReportSubmitClickListener;
import app.presentation.actions.UserHomeReportToggleClickListener;

import java.util.List;

/**
 * 举报用户主页：先选举报的内容（个人资料、个人简介、简介音频），再选原因
 */
public class UserHomeReportActivity extends TranslateActivity {
    public String targetId = "", auditObjectType = "";
    public String firstId = "", secondId = "", thirdId = "";
    public String text = "", imgUrl = "";
    /**
     * extra1 is the reason text, extra2 the reason code, extra3 the user's introduction and extra4
     * the introduction audio; the last two come from the profile.
     */
    public String extra1 = "", extra2 = "", extra3 = "", extra4 = "";
    public EditText contentEdit;
    public CheckBox option1Box, option2Box, option3Box;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home_report);
        Intent intent = getIntent();
        targetId = intent.getStringExtra("toId");
        auditObjectType = intent.getStringExtra("auditObjectType");
        firstId = intent.getStringExtra("firstId");
        secondId = intent.getStringExtra("secondId");
        thirdId = intent.getStringExtra("thirdId");
        text = intent.getStringExtra("text");
        imgUrl = intent.getStringExtra("imgUrl");
        extra4 = intent.getStringExtra("audioUrl");

        option1Box = (CheckBox) findViewById(R.id.report_profile_box);
        option2Box = (CheckBox) findViewById(R.id.report_introduction_box);
        option3Box = (CheckBox) findViewById(R.id.report_audio_box);
        contentEdit = (EditText) findViewById(R.id.edite_text_bgs);
        contentEdit.setOnKeyListener(new UserHomeReportKeyListener(this));
        ((RadioGroup) findViewById(R.id.sex)).setOnCheckedChangeListener(new UserHomeReportCheckListener(this));
        findViewById(R.id.returns).setOnClickListener(new UserHomeReportToggleClickListener(this));
        findViewById(R.id.report_next).setOnClickListener(new UserHomeReportSubmitClickListener(this));
        findViewById(R.id.submit).setOnClickListener(new ReportSubmitListener(this));
        findViewById(R.id.good).setOnClickListener(new FinishClickListener(this));
        new ProfileLoadTask(this, targetId).start2();
    }

    /**
     * Sends one audit; the arguments are in the order of RemoteApi.createAudit (ReportTask takes
     * them in its own order).
     */
    public void submitReport(String toId, String type, String firstId, String secondId, String thirdId, String reasonType,
                             String reasonMore, String text, String imgUrl, String audioUrl, List images) {
        new ReportTask(this, text, toId, type, firstId, secondId, thirdId, reasonType, reasonMore, imgUrl, audioUrl, images).start2();
    }
}
