/*
 * Edits a block of text of up to 2000 characters, starting from the "sendEditContext" extra. A
 * TextWatcher keeps a counter with a "/2000" suffix and turns it red past the limit. Save is
 * handled by InputTranslationDoneClickListener. On the back key, text that passes the validity
 * check triggers a give-up confirmation; otherwise the screen finishes at once with result code
 * 199 and an empty "read_context". MobclickAgent page tracking starts on resume and ends on pause.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.translation;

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
import app.dynamic.translation.listeners.InputTranslationBackClickListener;
import app.dynamic.translation.listeners.InputTranslationDoneClickListener;

public class InputTradnsActivity extends BaseActivity {

    public EditText inputEditText;
    public TextView countView;
    /**
     * Initial text from the caller; it is put into the box only when non-empty.
     */
    public String read_context="";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_tradns);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title_layout_save)).setText(R.string.save);
        setTitle(R.string.Editetext);

        read_context  = getIntent().getStringExtra("sendEditContext");


        inputEditText = (EditText) findViewById(R.id.input_read_me);
        // The watcher is attached before setText, so prefilled text updates the counter right
        // away.
        inputEditText.addTextChangedListener(textWatcher);
        countView = (TextView) findViewById(R.id.input_read_me_context_leng);


        if(StringUtils.isNotEmpty(read_context)){
            inputEditText.setText(read_context);
        }




        findViewById(R.id.title_layout_save).setOnClickListener(new InputTranslationDoneClickListener(this));
        findViewById(R.id.title_btn_backs).setOnClickListener(new InputTranslationBackClickListener(this));
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Content that passes AppHelper.isEditTextValid needs confirmation before it is
            // discarded. Anything else leaves immediately.
            if (AppHelper.isEditTextValid(inputEditText)) {
                showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), confirmHandler);
            } else {
                Intent intent = new Intent();
                intent.putExtra("read_context", "");
                // Discarding always returns code 199 with an empty "read_context", the same result
                // as the dialog's give-up path.
                setResult(199, intent);
                finish();
                AppUtils2.hideKeyboardFromView(inputEditText);
            }
        }
        return false;
    }


    /**
     * 放弃结果
     */
    public Handler confirmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 99999) {
                Intent intent = new Intent();
                intent.putExtra("read_context", "");
                setResult(199, intent);
                finish();
                AppUtils2.hideKeyboardFromView(inputEditText);
            }

        }
    };


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InputTradnsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InputTradnsActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * onTextChanged stores the current text in temp, and afterTextChanged reads it back to update
     * the counter.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        private CharSequence temp;


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int a, int b, int c) {

            temp = s;


		}

        @Override
        public void afterTextChanged(Editable s) {
            int selectionStart = inputEditText.getSelectionStart();
            int selectionEnd = inputEditText.getSelectionEnd();
            // Both branches write the same counter text; only the color differs. For example, 2000
            // characters stays grey, because 2000 < 2001, while 2001 characters turns it red.
            if (temp.length() < 2001) {
                AppHelper.appendSequenceLengthAndSetText(temp, new StringBuilder(), "/2000", countView);

                countView.setTextColor(getResources().getColor(R.color.text_color_huise));
            } else {
                AppHelper.appendSequenceLengthAndSetText(temp, new StringBuilder(), "/2000", countView);
                countView.setTextColor(getResources().getColor(R.color.red));
            }

        }

    };


    /**
     * Overrides the base dialog. Cancel sends 99998 and give-up sends 99999 to the given handler,
     * each after dismissing. The confirm button is relabeled to the give-up string, and touches
     * outside do not close the dialog.
     */
    @Override
    public void showConfirmDialog(String title, final Handler handler) {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(InputTradnsActivity.this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
        alerdialg_text.setText(title);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.sendEmptyMessage(99998);
            }
        });
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Togiveup);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                handler.sendEmptyMessage(99999);
            }
        });

    }



}
