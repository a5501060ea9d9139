/*
 * Lets a user edit a personal description of up to 1000 characters and save it. onCreate loads the
 * stored "desc" value from "user_info" into the EditText, and the TextWatcher keeps a length
 * counter in step with each edit. The save click trims the text, writes changed text to PrefsStore
 * and hands the text to DescriptionSaveTask. The back key goes through confirmExit, which either
 * returns the unchanged text with result code 199 or asks before dropping edits.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.teacher.profile.DescriptionSaveTask;
import app.teacher.profile.EditInfoClickListener;
import app.teacher.profile.EditInfoDialogDismissListener;
import app.teacher.profile.EditInfoDialogFinishListener;
import app.fennodex.core.AppUtils2;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.helper.AppHelper;

public class TeahcerEditPersonalinformationActivity extends BaseActivity implements View.OnClickListener {
    public EditText descriptionEdit;
    public TextView lengthText;

    /**
     * The text loaded in onCreate; save and exit compare against it to tell whether the user
     * edited anything.
     */
    public String origionalDiscription;


    public TextWatcher textWatcher = new TextWatcher() {
        // Holds the latest text from onTextChanged, which Android calls before afterTextChanged
        // for each edit, so afterTextChanged always reads the current text.
        public CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int selectionStart = descriptionEdit.getSelectionStart();
            int selectionEnd = descriptionEdit.getSelectionEnd();
            // 10 * 100 + 1 is 1001, so lengths 0 to 1000 show the counter in grey and 1001 or more
            // in red; both branches build the same counter text with the "/1000" suffix.
            if (temp.length() < 10 * 100 + 1) {
                AppHelper.appendSequenceLengthAndSetText(temp, new StringBuilder(), "/1000", lengthText);
                lengthText.setTextColor(getResources().getColor(R.color.text_color_huise));
            } else {
                AppHelper.appendSequenceLengthAndSetText(temp, new StringBuilder(), "/1000", lengthText);
                lengthText.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_personalinformation);


        descriptionEdit = (EditText) findViewById(R.id.edit_information);
        ((TextView) findViewById(R.id.Shallnotexceedcsssharacters)).setText(R.string.Shallnotexceedcsssharacters);
        descriptionEdit.addTextChangedListener(textWatcher);

        // lengthText must be set before the setText calls below, because setText fires the
        // watcher, which writes to lengthText.
        lengthText = (TextView) findViewById(R.id.edit_text_lengs);
        StringUtils.setHint(descriptionEdit, getString(R.string.Pleaseenteryourpersonaldescription));
        ((TextView) findViewById(R.id.title_text)).setText(R.string.Editpersonalinformation);

        findViewById(R.id.persona_reset_next).setOnClickListener(this);

        origionalDiscription = AppHelper.buildSdkString("user_info", "desc", "");
        if (StringUtils.isNotEmpty(origionalDiscription)) {
            descriptionEdit.setText(origionalDiscription);
            // Puts the cursor after the loaded text so typing continues at the end.
            descriptionEdit.setSelection(descriptionEdit.getText().length());
        } else {
            descriptionEdit.setText("");
        }

        findViewById(R.id.title_btn_backs).setOnClickListener(new EditInfoClickListener(this));
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.save);

        findViewById(R.id.title_layout_save).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The other view that routes clicks here has a different id, so its clicks do nothing.
        if (v.getId() == R.id.title_layout_save) {

            String trimmedText = AppHelper.getTrimmedText(descriptionEdit);
            // Unchanged text skips the PrefsStore write and goes straight to the save task.
            if (origionalDiscription.equals(trimmedText)) {
                new DescriptionSaveTask(TeahcerEditPersonalinformationActivity.this, trimmedText).execute();
            } else {
                // Same 1000 limit as the counter: 1000 characters are stored and sent, while 1001
                // only shows the toast and nothing is saved.
                if (trimmedText.length() < 1001) {
                    new PrefsStore("user_info").put("desc", trimmedText);
                    new DescriptionSaveTask(TeahcerEditPersonalinformationActivity.this, trimmedText).execute();
                } else {
                    AppUtils2.showLongToast(R.string.Atleast20charactersupto1000characterss);
                }
            }

        }
    }

    public void confirmExit() {
        // Unlike save, this compares the untrimmed text, so text that differs only by trailing
        // spaces counts as edited here.
        String content = descriptionEdit.getText().toString();
        // An empty field finishes without setting a result.
        if (StringUtils.isNotEmpty(content)) {
            if (content.equals(origionalDiscription)) {
                Intent intent = new Intent();
                intent.putExtra("context", origionalDiscription);
                setResult(199, intent);
                finish();
                finish();
            } else {
                String message = getString(R.string.Contentwithoutsavingwhethertogiveup);
                // The dialog is shown first, and only then is its window content replaced with the
                // custom layout.
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.alertdialog_activity);

                TextView thanks_text = (TextView) window.findViewById(R.id.alerdialg_text);
                thanks_text.setText(message);

                // Cancel dismisses the dialog and keeps the user on the screen; the confirm
                // button, relabelled "give up", gets both the activity and the dialog.
                window.findViewById(R.id.quxiaos).setOnClickListener(new EditInfoDialogDismissListener(this, dialog));
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Togiveup);
                window.findViewById(R.id.queren).setOnClickListener(new EditInfoDialogFinishListener(this, dialog));
            }

        } else finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through confirmExit instead of the default handling; super is not called,
        // and every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one in onResume so the analytics start and end events pair up.
        MobclickAgent.onPageEnd("EditPersonalinformationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditPersonalinformationActivity");//统计页面
        MobclickAgent.onResume(this);
    }

}
