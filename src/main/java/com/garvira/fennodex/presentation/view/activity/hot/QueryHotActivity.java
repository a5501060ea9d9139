/*
 * Lets the user pick language filters and returns them to the caller with result code 199.
 * onCreate reads the starting names and ids and a "type" extra. The type sets the title, and for
 * "traslation" it also shows a second picker and reads the learning extras. The picker callbacks
 * store ids and write names into two TextViews, and onSubmit reads the names back from those
 * views. Text equal to the no-limit string clears both the name and the id.
 */
package com.garvira.fennodex.presentation.view.activity.hot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.contact.model.ContactEntry;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.RequestParams;
import app.media.files.StringUtils;

public class QueryHotActivity extends BaseActivity {
    /**
     * In translation mode, selectView shows the target-language label and targetSelectView the
     * original-language label.
     */
    public TextView targetSelectView, selectView;//原语种文字描述和选择为目标语
    public TextView fromLanguageText, targetLanguageText;
    public LinearLayout layoutContainer;

    public String lanName = "";
    public String lanId = "";
    public String learningName = "";
    public String learningId = "";


    public String queryType = "";

    /**
     * Clears all four filter values and shows the no-limit text in both pickers.
     */
    public void OnSelectResuts(View v) {
        lanName = "";
        lanId = "";
        learningName = "";
        learningId = "";
        targetLanguageText.setText(R.string.nolimit);
        fromLanguageText.setText(R.string.nolimit);
    }

    public void Onselet(View v) {
        // Picking the no-limit entry keeps the old lanId but shows the no-limit text, so onSubmit
        // later clears the id.
        showLanguageSelectDialogWithNoLimit(true, new RequestParams() {
            @Override
            public void reset() {
                ContactEntry entry = (ContactEntry) params.get("data");
                if (!entry.name.equals(getString(R.string.nolimit))) {
                    lanId = entry.userId;
                }
                fromLanguageText.setText(entry.name);
            }
        });

    }

    public void Onselettarget(View v) {
        // Same as Onselet, but for the learning language. The id is kept when no-limit is picked
        // and dropped at submit.
        showLanguageSelectDialogWithNoLimit(true, new RequestParams() {
            @Override
            public void reset() {
                ContactEntry entry = (ContactEntry) params.get("data");
                if (!entry.name.equals(getString(R.string.nolimit))) {
                    learningId = entry.userId;
                }
                targetLanguageText.setText(entry.name);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_conditions);
        queryType = this.getIntent().getStringExtra("type");
        lanName = this.getIntent().getStringExtra("lan_name");
        lanId = this.getIntent().getStringExtra("lan_id");
        fromLanguageText = (TextView) findViewById(R.id.nolimit);
        selectView = (TextView) findViewById(R.id.linerlayout_select);
        targetSelectView = (TextView) findViewById(R.id.linerlayout_select_target);
        layoutContainer = (LinearLayout) findViewById(R.id.linaer_layout);
        targetLanguageText = (TextView) findViewById(R.id.nolimit_target);
        if (StringUtils.isNotEmpty(lanName))
            fromLanguageText.setText(lanName);
        // A title is set only for "fmr", "article", "traslation" and "qa"; any other type leaves
        // the title unset.
        if (queryType.equals("fmr")) {
            setTitle(R.string.Findthepracticevoice);
        } else if (queryType.equals("article")) {
            setTitle(R.string.Correctsforwriting);
        } else if (queryType.equals("traslation")) {
            layoutContainer.setVisibility(View.VISIBLE);
            setTitle(R.string.Tofindtranslation);
            selectView.setText(R.string.targetlanguage);
            targetSelectView.setText(R.string.originallanguage);
            // Learning values are read only in translation mode; other types start with empty
            // learning fields.
            learningId = this.getIntent().getStringExtra("learning_id");
            learningName = this.getIntent().getStringExtra("learning");
            if (StringUtils.isNotEmpty(learningName))
                targetLanguageText.setText(learningName);
        } else if (queryType.equals("qa")) {
            setTitle(R.string.Findthequestionandanswer);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("QueryHotActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QueryHotActivity");
        MobclickAgent.onPause(this);
    }

    public void onSubmit(View view) {
        // The shown text, not the stored id, decides what is sent. For example, a target still
        // showing the no-limit text sends an empty learning name and id, even if an id was picked
        // earlier.
        if (!targetLanguageText.getText().toString().equals(getString(R.string.nolimit))) {
            learningName = targetLanguageText.getText().toString().trim();
        } else {
            learningName = "";
            learningId = "";
        }
        if (!fromLanguageText.getText().toString().equals(getString(R.string.nolimit))) {
            lanName = fromLanguageText.getText().toString().trim();
        } else {
            lanName = "";
            lanId = "";
        }
        Intent intent = new Intent();
        // Only the translation type returns the learning extras; other types return just lan_name
        // and lan_id.
        if (queryType.equals("traslation")) {
            intent.putExtra("learning", learningName);
            intent.putExtra("learning_id", learningId);
        }
        intent.putExtra("lan_name", lanName);
        intent.putExtra("lan_id", lanId);
        // HotTransActivity reloads only for result code 199.
        setResult(199, intent);
        finish();
    }


}
