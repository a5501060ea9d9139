/*
 * Edits question text and returns it to the caller. It opens with the intent's "context" extra,
 * keeps a live character count against 2000, and each path that finishes sets result 199 with
 * read_context holding either the text or "". The back key, the title back button and the dialog's
 * give-up message 99999 all take the discard path. When the box holds text, the discard path asks
 * for confirmation first.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.question;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

public class InputQuestionActivity extends BaseActivity {
    /**
     * The "context" extra is null when absent; it is copied into the box only when
     * StringUtils.isValid accepts it.
     */
    public String contextText = "";

    public EditText inputEdit;

    public TextView lengthView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_question);
        this.contextText = getIntent().getStringExtra("context");
        this.inputEdit = (EditText) findViewById(R.id.input_read_me);
        if (StringUtils.isValid(this.contextText)) {
            this.inputEdit.setText(this.contextText);
        }
        this.lengthView = (TextView) findViewById(R.id.input_read_me_context_leng);
        // The watcher is added after the preset text is set. The counter is therefore not updated
        // for that text and keeps its layout value until the first edit.
        this.inputEdit.addTextChangedListener(this.watcher);
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppHelper.isEditTextValid(InputQuestionActivity.this.inputEdit)) {
                    InputQuestionActivity.this.showConfirmDialog(InputQuestionActivity.this.getString(R.string.Contentwithoutsavingwhethertogiveup), InputQuestionActivity.this.handler);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("read_context", "");
                InputQuestionActivity.this.setResult(199, intent);
                InputQuestionActivity.this.finish();
            }
        });
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String content = InputQuestionActivity.this.inputEdit.getText().toString();
                // Saving returns text of up to 2000 characters; at 2001 or more a toast is shown
                // and the screen stays open. Text that fails StringUtils.isValid is returned as ""
                // with no confirmation, just like a discard.
                if (StringUtils.isValid(content)) {
                    if (content.length() < 2001) {
                        Intent intent = new Intent();
                        intent.putExtra("read_context", content);
                        InputQuestionActivity.this.setResult(199, intent);
                        InputQuestionActivity.this.finish();
                        AppUtils2.hideKeyboardFromView(InputQuestionActivity.this.inputEdit);
                    } else {
                        AppUtils2.showLongToastText(InputQuestionActivity.this.getString(R.string.Upto2000characters));
                    }
                } else {
                    Intent intent2 = new Intent();
                    intent2.putExtra("read_context", "");
                    InputQuestionActivity.this.setResult(199, intent2);
                    InputQuestionActivity.this.finish();
                }
            }
        });
    }

    /**
     * onTextChanged keeps the live sequence, and afterTextChanged reads that sequence to set the
     * counter. The field initializer runs before onCreate, so the watcher exists when it is
     * registered.
     */
    public TextWatcher watcher = new TextWatcher() {
        public CharSequence text;

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.text = s;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            int selectionStart = InputQuestionActivity.this.inputEdit.getSelectionStart();
            int selectionEnd = InputQuestionActivity.this.inputEdit.getSelectionEnd();
            String str = "/2000";
            StringBuilder stringBuilder;
            TextView textView;
            // Both branches write the count with the suffix "/2000" and differ only in colour:
            // grey up to 2000 characters, red from 2001. For example, 2000 is grey and 2001 is
            // red.
            if (this.text.length() < 2001) {
                textView = InputQuestionActivity.this.lengthView;
                stringBuilder = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(this.text, stringBuilder, str, textView);
                InputQuestionActivity.this.lengthView.setTextColor(InputQuestionActivity.this.getResources().getColor(R.color.text_color_huise));
            } else {
                textView = InputQuestionActivity.this.lengthView;
                stringBuilder = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(this.text, stringBuilder, str, textView);
                InputQuestionActivity.this.lengthView.setTextColor(InputQuestionActivity.this.getResources().getColor(R.color.red));
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppHelper.isEditTextValid(this.inputEdit)) {
                showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), this.handler);
            } else {
                Intent intent = new Intent();
                intent.putExtra("read_context", "");
                setResult(199, intent);
                finish();
                AppUtils2.hideKeyboardFromView(this.inputEdit);
            }
        }
        return false;
    }

    /**
     * Only 99999 acts. The 99998 sent by the dialog's cancel button reaches default and leaves the
     * editor open.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 99999: the user chose to give up the unsaved text
            switch (msg.what) {
                case 99999:
                    Intent intent = new Intent();
                    intent.putExtra("read_context", "");
                    InputQuestionActivity.this.setResult(199, intent);
                    InputQuestionActivity.this.finish();
                    // The keyboard is hidden after finish() because finish() does not stop the
                    // rest of this method.
                    AppUtils2.hideKeyboardFromView(InputQuestionActivity.this.inputEdit);
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InputQuestionActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InputQuestionActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showConfirmDialog(String str, final Handler handler) {
        final AlertDialog create = new AlertDialog.Builder(this).create();
        create.setCanceledOnTouchOutside(false);
        create.show();
        Window window = create.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(str);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                create.dismiss();
                handler.sendEmptyMessage(99998);
            }
        });
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Togiveup);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                create.dismiss();
                handler.sendEmptyMessage(99999);
            }
        });
    }
}
