/*
 * Shows a report form. Its type comes from the launching intent, and it has a free-text reason box
 * with a live counter against a 100-character limit. Key, radio-group, back, submit and close
 * handling each go to a listener class constructed with this activity, and the form state is kept
 * in public fields on it.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.media.files.StringUtils;
import app.main.ui.TranslateActivity;
import app.presentation.actions.ReportBackClickListener;
import app.presentation.actions.ReportCloseClickListener;
import app.presentation.actions.ReportKeyListener;
import app.presentation.actions.ReportRadioListener;
import app.presentation.actions.ReportSubmitClickListener;

/**
 * 举报界面
 *
 */
public class ReportActivity extends TranslateActivity {

    public String reportType = "", reportCause = "", reportCauseType = "", contextText = "";
    public EditText editTextId;
    public TextView textCountId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        getIntent().getStringExtra("id");
        // For chat reports, the "type" extra must equal "ChatReportActivity" for the reason box to
        // be prefilled below.
        reportType = getIntent().getStringExtra("type");

        //填写原因的输入框
        editTextId = (EditText) findViewById(R.id.edite_text_bgs);
        //点击输入框中改变字数
        textCountId = (TextView) findViewById(R.id.text_count_);
        //设置默认的字数
        editTextId.addTextChangedListener(countWatcher);
        //改变键盘为返回
        editTextId.setOnKeyListener(new ReportKeyListener(this));
        //聊天的内容
        if (reportType.equals("ChatReportActivity")) {
            try {
                // Prefills the reason box with the chat text when the "context" extra is
                // non-empty. A NullPointerException here is swallowed, leaving the box empty.
                if (StringUtils.isNotEmpty(contextText = getIntent().getStringExtra("context"))) {
                    editTextId.setText(contextText);
                }
            } catch (NullPointerException ignored) {
            }
        }


        //radio监听
        RadioGroup radioGroup = findViewById(R.id.sex);
        radioGroup.setOnCheckedChangeListener(new ReportRadioListener(this));

        //返回
        findViewById(R.id.returns).setOnClickListener(new ReportBackClickListener(this));
        //举报提交按钮
        findViewById(R.id.submit).setOnClickListener(new ReportSubmitClickListener(this));
        //知道了
        findViewById(R.id.good).setOnClickListener(new ReportCloseClickListener(this));

    }

    /**
     * 字数监听改变
     */
    public TextWatcher countWatcher = new TextWatcher() {
        // Holds the latest text from onTextChanged, so that afterTextChanged can read its length.
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editTextId.getSelectionStart();
            editTextId.getSelectionEnd();
            // Only the colour changes at the limit; the text is not cut. Example: 100 characters
            // show "100/100" in grey, and 101 show "101/100" in red.
            if (temp.length() < 101) {                                      //判断字符数不能超过最大长度
                textCountId.setText(temp.length() + "/100");             //true ： 字符数少于最大长度
                textCountId.setTextColor(getResources().getColor(R.color.text_color_huise));
            } else {
                textCountId.setText(temp.length() + "/100");             //true ： 字符数多于最大长度
                textCountId.setTextColor(getResources().getColor(R.color.red));
            }
        }

    };


}
