/*
 * Collects a report about a piece of content. onCreate copies the target ids, audit object type
 * and the reported text, image and audio URLs from the intent into public fields. It hands this
 * activity to listener classes for the reason radio group, key events and the back, submit and
 * close buttons. mTextWatcher keeps a live character count for the remark field.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.main.ui.TranslateActivity;
import app.presentation.actions.DynamicReportBackClickListener;
import app.presentation.actions.DynamicReportCloseClickListener;
import app.presentation.actions.DynamicReportKeyListener;
import app.presentation.actions.DynamicReportRadioListener;
import app.presentation.actions.DynamicReportSubmitClickListener;

public class DynamicReportActivity extends TranslateActivity {
    public String reason="";
    public String remark="";
    /**
     * The "" defaults are replaced in onCreate by getStringExtra, which yields null for any extra
     * the caller did not set.
     */
    public String toId="",auditObjectType="";
    public String firstId="",secondId="",thirdId="" ;
    public String text="" ,imgUrl="" ,audioUrl="";
    public EditText editText ;
    public TextView countText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        Intent intent = getIntent();
        toId =intent.getStringExtra("toId");
        auditObjectType=intent.getStringExtra("auditObjectType");
        firstId=intent.getStringExtra("firstId");
        secondId=intent.getStringExtra("secondId");
        thirdId=intent.getStringExtra("thirdId");
        text=intent.getStringExtra("text");
        imgUrl=intent.getStringExtra("imgUrl");
        audioUrl=intent.getStringExtra("audioUrl");

        editText = (EditText) findViewById(R.id.edite_text_bgs);
        countText = (TextView) findViewById(R.id.text_count_);
        editText.addTextChangedListener(mTextWatcher);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.sex);
        editText.setOnKeyListener(new DynamicReportKeyListener(this));
        radioGroup.setOnCheckedChangeListener(new DynamicReportRadioListener(this));
        findViewById(R.id.returns).setOnClickListener(new DynamicReportBackClickListener(this));
        findViewById(R.id.submit).setOnClickListener(new DynamicReportSubmitClickListener(this));
        findViewById(R.id.good).setOnClickListener(new DynamicReportCloseClickListener(this));
    }
    /**
     * Android calls onTextChanged before afterTextChanged for the same edit, so temp already holds
     * the current text when the counter is updated.
     */
    public TextWatcher mTextWatcher = new TextWatcher() {
        public CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editText.getSelectionStart();
            editText.getSelectionEnd();
            // Counter turns red once the text is longer than 100 characters
            if (temp.length() < 101) {
                // For example, 100 characters show "100/100" in grey and 101 show "101/100" in
                // red; the text itself is not trimmed.
                countText.setText(temp.length() + "/100");
                countText.setTextColor(getResources().getColor(
                        R.color.text_color_huise));
            } else {
                countText.setText(temp.length() + "/100");
                countText.setTextColor(getResources().getColor(
                        R.color.red));
            }
        }
    };

}
