/*
 * Collects radio search filters (area, language and keyword) into static fields, so the values
 * outlive this screen. Tapping the area or language text opens RadioSelectLanguageActivity with
 * type "area" or "lan". onResume copies any values found in the static fields back into the two
 * labels, treating an id of "-1" as no limit and clearing it. Submit stores the keyword, sets
 * submitted and closes; reset clears every filter and both labels.
 */
package com.garvira.fennodex.presentation.view.activity.radio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;

public class SelectRadioActivity extends BaseActivity implements View.OnClickListener {

    public EditText keywordInput;

    public static String languageId = "";
    public static String languageName = "";
    public static String areaId = "";
    public static String areaName = "";
    public static String keyword = "";

    /**
     * Set to true on submit; this class never sets it back to false.
     */
    public static boolean submitted = false;

    public TextView areaView;
    public TextView languageView;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submits:
                keyword = keywordInput.getText().toString();
                submitted = true;
                finish();
                break;
            case R.id.screening_Mothertongues_text:
                startActivity(new Intent(this, RadioSelectLanguageActivity.class).putExtra("type", "area"));
                break;
            case R.id.screening_professor_text:
                startActivity(new Intent(this, RadioSelectLanguageActivity.class).putExtra("type", "lan"));
                break;
            // Reset clears the ids, names and keyword but leaves submitted unchanged.
            case R.id.resuts:
                areaId = "";
                areaName = "";
                languageName = "";
                languageId = "";
                keyword = "";
                languageView.setText(R.string.nolimit);
                areaView.setText(R.string.nolimit);
                keywordInput.setText("");
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_radio);

        languageView = (TextView) findViewById(R.id.screening_professor_text);
        areaView = (TextView) findViewById(R.id.screening_Mothertongues_text);
        keywordInput = (EditText) findViewById(R.id.screeing_lable);

        findViewById(R.id.submits).setOnClickListener(this);
        findViewById(R.id.resuts).setOnClickListener(this);
        languageView.setOnClickListener(this);
        areaView.setOnClickListener(this);

    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SelectRadioActivity");
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SelectRadioActivity");
        MobclickAgent.onResume(this);
        // An id of "-1" means the no-limit choice: the label is reset, and the id and name are
        // cleared so a later resume does not apply them again. Any other non-empty id shows its
        // stored name.
        if (StringUtils.isNotEmpty(areaId)) {
            if (areaId.equals("-1")) {
                languageView.setText(R.string.nolimit);
                areaId = "";
                areaName = "";
            } else {
                languageView.setText(areaName);
            }
        }
        if (StringUtils.isNotEmpty(languageId)) {
            if (languageId.equals("-1")) {
                areaView.setText(R.string.nolimit);
                languageId = "";
                languageName = "";
            } else {
                areaView.setText(languageName);
            }

        }
        // Refills the keyword box from a keyword already stored in the static field.
        if (StringUtils.isNotEmpty(keyword)) {
            keywordInput.setText(keyword);
        }
    }
}
