/*
 * Lets the user type or edit a "read after me" text of up to 2000 characters, prefilled from the
 * sendEditContext extra, and returns it to the caller with result code 199 in the read_context
 * extra. A text watcher keeps a length counter current and colours it red past the limit. Leaving
 * by the title back button or the back key asks for confirmation when AppHelper.isEditTextValid
 * accepts the field; choosing give up sends 99999 to messageHandler, which returns an empty
 * read_context and finishes. Submit returns the text, returns an empty string for empty input, or
 * shows a toast and stays when the text is too long.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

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

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

public class InputReadMeContextActivity extends BaseActivity {


    public EditText readMeEditText;
    public TextView lengthCounter;
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Only 99999, the give-up choice, is acted on. The cancel button's 99998 is ignored,
            // so the dialog just closes and editing goes on.
            if (message.what == 99999) {
                Intent data = new Intent();
                data.putExtra("read_context", "");
                InputReadMeContextActivity.this.setResult(199, data);
                InputReadMeContextActivity.this.finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_read_me_context);
        setTitle(R.string.Readafterme);
        String sendEditContext = getIntent().getStringExtra("sendEditContext");
        readMeEditText = (EditText) findViewById(R.id.input_read_me);
        // The prefilled text is set before the watcher is attached, so it does not update the
        // counter.
        if (StringUtils.isNotEmpty(sendEditContext)){
            readMeEditText.setText(sendEditContext);
        }

        lengthCounter = (TextView) findViewById(R.id.input_read_me_context_leng);

        readMeEditText.addTextChangedListener(textWatcher);

        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The confirmation appears only when AppHelper.isEditTextValid accepts the field.
                // Otherwise the screen closes at once with an empty read_context, the same result
                // as giving up.
                if (AppHelper.isEditTextValid(readMeEditText)) {
                    showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), messageHandler);
                }else {
                    Intent data = new Intent();
                    data.putExtra("read_context", "");
                    InputReadMeContextActivity.this.setResult(199, data);
                    InputReadMeContextActivity.this.finish();
                }
            }
        });
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title_layout_save)).setText(R.string.submit);
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String context =  readMeEditText.getText().toString();
                if (StringUtils.isNotEmpty(context)) {
                    // Below 2001 means at most 2000 characters: a 2000-character text is returned,
                    // while 2001 characters show the toast and keep the screen open. An empty
                    // field still returns 199, with an empty string.
                    if (context.length() < 2001) {
                        Intent data = new Intent();
                        data.putExtra("read_context", context);
                        InputReadMeContextActivity.this.setResult(199, data);
                        InputReadMeContextActivity.this.finish();
                    } else {
                        AppUtils2.showLongToastText(getString(R.string.Upto2000characters));
                    }
                } else {
                    Intent data = new Intent();
                    data.putExtra("read_context", "");
                    InputReadMeContextActivity.this.setResult(199, data);
                    InputReadMeContextActivity.this.finish();
                }
            }
        });

    }
    public TextWatcher textWatcher =new TextWatcher() {
        // Holds the text passed to onTextChanged, which runs before afterTextChanged for each
        // edit, so it is set by the time it is read.
        public CharSequence s1;
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            s1 =s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int i = readMeEditText.getSelectionStart();
            int j = readMeEditText.getSelectionEnd();

            // Both branches write the same counter text; only the colour differs, grey up to 2000
            // characters and red from 2001, matching the submit limit.
            if (s1.length()<2001) {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(s1, builder, "/2000", lengthCounter);
                lengthCounter.setTextColor(getResources().getColor(R.color.text_color_huise));
            }else {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(s1, builder, "/2000", lengthCounter);
                lengthCounter.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key gets false back. For the back key, this method has already shown the dialog or
        // finished before returning.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppHelper.isEditTextValid(readMeEditText)) {
                showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), messageHandler);
            }else {
                Intent data = new Intent();
                data.putExtra("read_context", "");
                InputReadMeContextActivity.this.setResult(199, data);
                InputReadMeContextActivity.this.finish();
            }
        }

        return false;
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InputReadMeContextActivity");
        MobclickAgent.onPause(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InputReadMeContextActivity");
        MobclickAgent.onResume(this);

    }
    @Override
    public void showConfirmDialog(String message, final Handler handler) {


        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView text = (TextView) window.findViewById(R.id.alerdialg_text);
        text.setText(message);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.sendEmptyMessage(99998);
            }
        });
        TextView danquan =(TextView) window.findViewById(R.id.queren);
        danquan.setText(R.string.Togiveup);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.sendEmptyMessage(99999);
            }
        });

    }
}
