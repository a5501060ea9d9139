/*
 * Lets the user set three language filters for members (learning, teaching and mother tongue),
 * each kept as an id field plus a label. onCreate restores any ids and names passed in the intent.
 * It then routes taps on each filter's row and on its label to onClick, which opens a language
 * picker with a callback built from this activity. The reset button puts every label back to the
 * no-limit text and empties all three ids, while the submit button has its own listener instead of
 * going through onClick.
 */
package com.garvira.fennodex.presentation.view.activity.hot.fm;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.hot.trans.score.FinishSelectUserClickListener;
import app.hot.trans.score.LearnLanguageSelectCallback;
import app.hot.trans.score.MotherLanguageSelectCallback;
import app.hot.trans.score.TeachLanguageSelectCallback;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;

public class HotSelectUserActivity extends BaseActivity implements View.OnClickListener{

    public TextView text;
    public TextView text_professor;
    public TextView text_singlelanguage;
    /**
     * These start as empty strings, but onCreate replaces them with getStringExtra, which returns
     * null when the extra is absent, so after onCreate they can be null as well as empty.
     */
    public String learningId="";
    public String professorId="";
    public String motherTongueId="";
    
    //筛选成员tab
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_select_user);
        setTitle(R.string.filtesr);

        text = (TextView) findViewById(R.id.screening_learning_text_hot_select);
        text_professor = (TextView) findViewById(R.id.screening_professor_texthot_select);
        text_singlelanguage = (TextView) findViewById(R.id.screening_Mothertongues_texthot_select);


        this.learningId=getIntent().getStringExtra("str_lanid_xue");
        // A label is only overwritten when an id came in; otherwise it keeps the text given by the
        // layout.
        if(StringUtils.isNotEmpty(learningId)){
            this.text.setText(getIntent().getStringExtra("str_lanid_xue_name"));
        }
        this.professorId=getIntent().getStringExtra("str_lanid_jiao");
        if(StringUtils.isNotEmpty(professorId)){
            this.text_professor.setText(getIntent().getStringExtra("str_lanid_jiao_name"));
        }
        this.motherTongueId=getIntent().getStringExtra("str_lanid_muyu");
        if(StringUtils.isNotEmpty(motherTongueId)){
            this.text_singlelanguage.setText(getIntent().getStringExtra("str_lanid_muyu_name"));
        }

        text.setOnClickListener(this);
        text_professor.setOnClickListener(this);
        text_singlelanguage.setOnClickListener(this);
        // The rows that contain the labels are registered too, so a tap on either a row or its
        // label reaches the same case in onClick.
        findViewById(R.id.screening_learning).setOnClickListener(this);
        findViewById(R.id.linaer_layout_touroe).setOnClickListener(this);
        findViewById(R.id.linaer_layout_tmyyu).setOnClickListener(this);
        findViewById(R.id.resuts).setOnClickListener(this);
        findViewById(R.id.submits).setOnClickListener(new FinishSelectUserClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linaer_layout_touroe:
            case R.id.screening_professor_texthot_select:
                this.showLanguageSelectDialogWithNoLimit(true,new TeachLanguageSelectCallback(this));
                break;
            case R.id.linaer_layout_tmyyu:
            case R.id.screening_Mothertongues_texthot_select:
                this.showLanguageSelectDialogWithNoLimit(true,new MotherLanguageSelectCallback(this));
                break;
            case R.id.screening_learning:
            case R.id.screening_learning_text_hot_select:
                this.showLanguageSelectDialogWithNoLimit(true,new LearnLanguageSelectCallback(this));
                break;
            case R.id.resuts:
                text.setText(R.string.nolimit);
                text_professor.setText(R.string.nolimit);
                text_singlelanguage.setText(R.string.nolimit);
                // Clearing to empty strings returns the ids to their initial values, matching the
                // no-limit labels set just above.
                this.learningId="";
                this.professorId="";
                this.motherTongueId="";
                break;
        }
    }



}
