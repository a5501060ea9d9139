/*
 * Edits the user's personal description, up to 1000 characters. onCreate reads the stored text
 * into originalDesc and the input, and the watcher keeps a length counter that turns red past
 * 1000. Saving compares the trimmed text with originalDesc. A change within the limit is sent
 * through RemoteApi in a BackgroundTask and then written to the "user_info" store, while unchanged
 * text returns at once. Every completed exit that sets a result uses code 199 with the text in the
 * "context" extra, and the back key goes through confirmDiscard, which asks before dropping edits.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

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
import app.account.action.EditPersonalDismissClickListener;
import app.account.action.EditPersonalFinishClickListener;
import app.account.action.EditPersonalRefreshClickListener;
import app.fennodex.core.AppUtils2;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.helper.AppHelper;

import rx.Subscriber;

public class EditPersonalinformationActivity extends BaseActivity implements  View.OnClickListener {

    public EditText describe;
    public TextView textCounter;
    /**
     * Text loaded in onCreate and the baseline for deciding whether anything changed. The save and
     * discard paths call equals with it, so onCreate must set it first.
     */
    public String originalDesc;

    @Override
    public void onClick(View view) {
        if (view.getId() ==   R.id.title_layout_save){
            // Trimmed before comparing: with originalDesc "hi", an input of "hi " counts as
            // unchanged and makes no network call.
            final String v_name =  AppHelper.getTrimmedText(describe);
            if (!originalDesc.equals(v_name)) {
                // Accepts at most 1000 characters after trimming; 1001 shows a toast and keeps the
                // screen open.
                if (v_name.length() < 1001) {
                    new BackgroundTask() {
                        @Override
                        public void runInBackground(Subscriber subscriber) throws Throwable {
                            RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                            // If this call throws, onNext is never reached, so the local store and
                            // the result below are only touched after the remote update returns.
                            remoteApi.updateProfileField("desc", v_name);
                            subscriber.onNext(null);
                        }

                        @Override
                        public void onResult(Object v) {
                            PrefsStore store = new PrefsStore("user_info");
                            store.put("desc", v_name);
                            Intent intent = new Intent();
                            intent.putExtra("context", v_name);
                            // Uses the same code and extra as the other exits, so the caller reads
                            // every return the same way.
                            setResult(199, intent);
                            EditPersonalinformationActivity.this.finish();
                        }
                    }.start2();
                } else {
                    AppUtils2.showLongToast(R.string.Atleast10charactersatmost1000characters);
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("context", v_name);
                setResult(199, intent);
                finish();
            }
        }


    }

    public void confirmDiscard() {
        // Unlike the save path, this compares the untrimmed text, so "hi " against "hi" opens the
        // dialog. An empty field finishes without setting a result.
        String v_name =  describe.getText().toString();
        if (StringUtils.isNotEmpty(v_name)) {
            if (v_name.equals(originalDesc)) {
                Intent intent = new Intent();
                intent.putExtra("context", originalDesc);
                setResult(199, intent);
                finish();
                finish();
            } else {
                String mAlettofdialogY = getString(R.string.Contentwithoutsavingwhethertogiveup);

                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.alertdialog_activity);
                ((TextView) window.findViewById(R.id.alerdialg_text)).setText(mAlettofdialogY);

                // The cancel and confirm buttons each get a listener built with this activity and
                // the dialog; confirm is relabeled with the give-up text.
                window.findViewById(R.id.quxiaos).setOnClickListener(new EditPersonalDismissClickListener(this, dialog));
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Togiveup);

                window.findViewById(R.id.queren).setOnClickListener(new EditPersonalFinishClickListener(this, dialog));
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, returns false, and super.onKeyDown is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmDiscard();

        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditPersonalinformationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditPersonalinformationActivity");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personalinformation);
        describe = (EditText) findViewById(R.id.edit_information);
        describe.addTextChangedListener(tWatcher);
        textCounter = (TextView) findViewById(R.id.edit_text_lengs);

        StringUtils.setEditHint(describe, getString(R.string.Pleaseenteryourpersonaldescription));
        ((TextView) findViewById(R.id.title_text)).setText(R.string.Editpersonalinformation);
        findViewById(R.id.persona_reset_next).setOnClickListener(this);
        // The result, "" by default, becomes the baseline for both change checks.
        originalDesc = AppHelper.buildSdkString("user_info", "desc", "");

        if (StringUtils.isNotEmpty(originalDesc)) {
            describe.setText(originalDesc);
            describe.setSelection(describe.getText().length());
        }

        findViewById(R.id.title_btn_backs).setOnClickListener(
                new EditPersonalRefreshClickListener(this));

        // Shows and labels the title save button, whose clicks go to onClick above.
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.submit);
        findViewById(R.id.title_layout_save).setOnClickListener(this);
    }

    /**
     * Counts the untrimmed length: gray up to 1000, red from 1001. A 1000-character text with a
     * trailing space shows red at 1001, though save accepts it because it trims first.
     */
    public TextWatcher tWatcher = new TextWatcher() {
        public CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int editStart = describe.getSelectionStart();
            int editEnd = describe.getSelectionEnd();

            if (temp.length() < 1001) {
                AppHelper.appendSequenceLengthAndSetText(temp, new StringBuilder(), "/1000", textCounter);
                textCounter.setTextColor(getResources().getColor(R.color.text_color_huise));
            } else {
                AppHelper.appendSequenceLengthAndSetText(temp, new StringBuilder(), "/1000", textCounter);
                textCounter.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };


}
