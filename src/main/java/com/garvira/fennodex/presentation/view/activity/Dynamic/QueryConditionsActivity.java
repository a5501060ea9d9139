/*
 * A filter screen for several list screens: the user picks a learning language and a target
 * language, either of which may be "no limit", and then submits. The "type" extra decides where
 * the learning pick comes from and where it goes back to. For "fmr", "article", "traslation" and
 * "qa" it is read from and written to static fields on other classes, while the two match types
 * take it from the "learning" and "learning_id" intent extras. The target pick lives in this
 * class's static targetName and targetId, so it carries over to later instances. onSubmit reads
 * the shown labels, stores the result in the static state for the type, and returns it to the
 * caller with result code 19.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.EndMatchListActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchFramentActivity;

import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.databinding.CommentPanelBinding;
import app.contact.model.ContactEntry;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.ReadMeFragment;
import app.dynamic.action.ReadMeState;
import app.question.context.QuestionContextState;
import app.dynamic.translation.listeners.TranslationPendingState;
import app.dynamic.feed.MatchListFragment;
import app.home.dynamic.QueryConditionsPresenter;

public class QueryConditionsActivity extends BaseActivity<QueryConditionsPresenter, CommentPanelBinding> {

    /**
     * Display name of the learning pick; onSubmit overwrites it with the trimmed third label, or
     * with "" when that label reads no limit.
     */
    public String learningName = "";

    public String learningId = "";
    /**
     * Static, so a target picked here is shown again by onResume the next time this screen opens;
     * OnSelectResuts clears only the name.
     */
    public static String targetName = "";
    public static String targetId = "";
    public String type = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new QueryConditionsPresenter(this);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_query_conditions);
        getBinding().setViewModel(getViewModel());
        type = getIntent().getStringExtra("type");

        if (type.equals("fmr")){
            setTitle(R.string.Pronunciations);
            if (StringUtils.isNotEmpty(ReadMeFragment.filterIds)){
                learningId = ReadMeFragment.filterIds;
                learningName = ReadMeFragment.filterNames;
                getBinding().thirdText.setText(learningName);
            }
        }else if(type.equals("article")){
            setTitle(R.string.Writings);
            if(StringUtils.isNotEmpty(ReadMeState.currentPageId)){
                learningId = ReadMeState.currentPageId;
                learningName = ReadMeState.currentSubject;
                getBinding().thirdText.setText(learningName);
            }
        }else if(type.equals("traslation")){
            // The translation type shows the extra container and relabels the first two captions
            // as target and original language.
            getBinding().container.setVisibility(View.VISIBLE);
            setTitle(R.string.Translations);
            getBinding().firstText.setText(R.string.targetlanguage);
            getBinding().secondText.setText(R.string.originallanguage);
            if (StringUtils.isNotEmpty(TranslationPendingState.pendingTranslationId)){
                learningId = TranslationPendingState.pendingTranslationId;
                learningName = TranslationPendingState.pendingNoticeId;
                getBinding().thirdText.setText(learningName);
            }
        }else if(type.equals("qa")){
            setTitle(R.string.Questionsandanswers);
            if (StringUtils.isNotEmpty(QuestionContextState.lastId)){
                learningId = QuestionContextState.lastId;
                learningName = QuestionContextState.lastTitle;
                getBinding().thirdText.setText(learningName);
            }
        }else if(type.equals("MatchListActivity")){//跳转来的
            // For the two match types the pick arrives by intent; a missing or empty name clears
            // both values, so no id is kept without a name.
            learningName  = getIntent().getStringExtra("learning");
            learningId  = getIntent().getStringExtra("learning_id");
            if (StringUtils.isNotEmpty(learningName)){
                getBinding().thirdText.setText(learningName);
            }else{
                learningName = "";
                learningId = "";
            }
        }else if(type.equals("EndMatchListActivity")){
            learningName  = getIntent().getStringExtra("learning");
            learningId  = getIntent().getStringExtra("learning_id");
            if (StringUtils.isNotEmpty(learningName)){
                getBinding().thirdText.setText(learningName);
            }else{
                learningName = "";
                learningId = "";
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only non-empty values are written back; an empty one leaves the label as it is.
        if (StringUtils.isNotEmpty(learningName)) {
            getBinding().thirdText.setText(learningName);
        }
        if (StringUtils.isNotEmpty(targetName)) {
            getBinding().fourthText.setText(targetName);
        }

    }

    public void Onselet(View view){//选择语言
            // The dialog's choice arrives in the callback's reset, as a ContactEntry under the
            // "data" key.
            showLanguageSelectDialogWithNoLimit(true, new RequestParams() {
                @Override
                public void reset() {
                    ContactEntry lan = (ContactEntry) params.get("data");
                    // Picking no limit changes only the label; the previous id and name stay until
                    // onSubmit sees the label and clears them. For example, choosing a language,
                    // then no limit, then submitting leaves both values as "".
                    if (!lan.name.equals(getString(R.string.nolimit))){
                        learningId = lan.userId;
                        learningName = lan.name;
                    }
                    getBinding().thirdText.setText(lan.name);
                }
            });
    }

    public void Onselettarget(View view){
        showLanguageSelectDialogWithNoLimit(true, new RequestParams() {
            @Override
            public void reset() {
                ContactEntry lan = (ContactEntry) params.get("data");
                // The target follows the same rule: no limit changes the label and leaves targetId
                // unchanged.
                if (!lan.name.equals(getString(R.string.nolimit))){
                    targetId = lan.userId;
                    targetName = lan.name;
                }
                getBinding().fourthText.setText(lan.name);
            }
        });
    }
    public void OnSelectResuts(View view){
        // Sets both labels to no limit, and onSubmit then treats both picks as empty.
        targetName = "";
        learningName = "";
        learningId = "";
        getBinding().fourthText.setText(R.string.nolimit);
        getBinding().thirdText.setText(R.string.nolimit);
    }

    public void onSubmit(View V){
        // The label decides the result, not the stored fields: any text other than no limit
        // becomes learningName, while learningId keeps the last id set by a pick or by onCreate.
        if (!getBinding().thirdText.getText().toString().equals(getString(R.string.nolimit))){
            learningName =getBinding().thirdText.getText().toString().trim();
        }else {
            learningName = "";
            learningId = "";
        }

        if (!getBinding().fourthText.getText().toString().equals(getString(R.string.nolimit))){
            targetName = getBinding().fourthText.getText().toString().trim();
        }else{
            targetName = "";
        }
        // Each type writes the pick back to the static fields it was read from in onCreate and
        // sets that type's flag; only the match types set their flags to true.
        if (type.equals("fmr")){
            ReadMeFragment.refreshPending = false;
            ReadMeFragment.filterIds = learningId;
            ReadMeFragment.filterNames = learningName;
        }else if(type.equals("article")){
            ReadMeState.isEnabled = false;
            ReadMeState.currentPageId = learningId;
            ReadMeState.currentSubject =  learningName;
        }else if (type.equals("traslation")){
            TranslationPendingState.noticePending = false;
            TranslationPendingState.pendingTranslationId = learningId;
            TranslationPendingState.pendingNoticeId = learningName;
        }else if(type.equals("qa")){
            QuestionContextState.enabled = false;
            QuestionContextState.lastId = learningId;
            QuestionContextState.lastTitle =  learningName;
        }else if(type.equals("MatchListActivity")){
            // This type updates both MatchFramentActivity and MatchListFragment.
            MatchFramentActivity.refreshOnResume = true;
            MatchFramentActivity.learningNames = learningName;
            MatchFramentActivity.learningIds = learningId;
            MatchListFragment.needsRefresh = true;
            MatchListFragment.learningNames = learningName;
            MatchListFragment.learningIds = learningId;
        }else if(type.equals("EndMatchListActivity")){
            EndMatchListActivity.needsReload = true;
            EndMatchListActivity.learningName = learningName;
            EndMatchListActivity.learningId = learningId;
        }
        Intent data = new Intent();
        data.putExtra("learning", learningName);
        // Appending "" stores the id as a String extra.
        data.putExtra("learning_id", learningId + "");
        // Result code 19 carries the learning name and id; the target pick is passed on only
        // through the static fields.
        setResult(19, data);
        finish();
    }
}
