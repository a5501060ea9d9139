/*
 * Lets the user write or edit an essay and hands it back to the calling screen as the
 * "read_context" extra with result code 199. onCreate prefills the field from the "context" extra,
 * wires the title-bar back and submit buttons, and attaches the text watcher that keeps a live
 * "/3000" character counter. Submit returns the typed text. A back press returns an empty string,
 * first going through showConfirmDialog and the handler when AppHelper.isEditTextValid reports the
 * field as filled. The dialog and the handler talk only through the message codes 99999 and 99998.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.readme;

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

public class InputEssayContextActivity extends BaseActivity {
    public EditText editText;
    public TextView lengthText;
    public String content="";
    /**
     * Reacts only to 99999, which the dialog's give-up button sends. The cancel button's 99998
     * matches no branch, so that tap leaves the editor open after the dialog has dismissed itself.
     */
    public Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==99999){
                Intent intent=new Intent();
                // The draft is dropped here, and the caller receives an empty "read_context".
                intent.putExtra("read_context", "");
                setResult(199,intent);
                finish();
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_read_me_context2);
        setTitle(R.string.Editessay);
        content = getIntent().getStringExtra("context");
        editText=(EditText) findViewById(R.id.input_read_me);
        // The field is prefilled only when the caller passed non-empty text; otherwise the
        // layout's initial content stays.
        if (StringUtils.isNotEmpty(content)) {
            editText.setText(content);
        }
        lengthText=(TextView) findViewById(R.id.input_read_me_context_leng);
        editText.addTextChangedListener(textWatcher);
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same branching as the hardware back key in onKeyDown, so both ways out
                // behave alike.
                if (AppHelper.isEditTextValid(editText)) {
                    showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup),handler);
                } else {
                    Intent  intent=new Intent();
                    intent.putExtra("read_context", "");
                    setResult(199,intent);
                    finish();
                }
            }
        });
        AppUtils2.showSoftKeyboard(editText);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.submit);
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string=editText.getText().toString();
                // There are three outcomes. Empty text returns "" like a discard. More than 3000
                // characters shows a toast and keeps the screen open with nothing returned.
                // Anything else, for example exactly 3000 characters, is returned as typed.
                if (StringUtils.isNotEmpty(string)) {
                    if (string.length()>3000) {
                        AppUtils2.showLongToastText(getString(R.string.Essayshallnotbelessthan20charactersupto1000characterss));
                    }else{
                        Intent intent=new Intent();
                        intent.putExtra("read_context", string);
                        setResult(199,intent);
                        finish();
                    }
                }else{
                    Intent intent=new Intent();
                    intent.putExtra("read_context", "");
                    setResult(199,intent);
                    finish();
                }
            }
        });
    }
    /**
     * Keeps the counter under the field in step with the text. Both branches pass the current text
     * and the "/3000" suffix to the same helper. For 3001 characters the counter is drawn red; at
     * 3000 or fewer it is drawn in the gray text color.
     */
    public TextWatcher textWatcher=new TextWatcher() {
        public CharSequence temp;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Cached for afterTextChanged, which Android calls after onTextChanged for the same
            // edit, so temp is already set when it is read.
            temp = s;
        }
        @Override
        public void afterTextChanged(Editable s) {
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            if (temp.length() > 3000) {
                AppHelper.appendSequenceLengthAndSetText(temp, new StringBuilder(), "/3000", lengthText);
                lengthText.setTextColor(getResources().getColor(R.color.red));
            } else {
                AppHelper.appendSequenceLengthAndSetText(temp, new StringBuilder(), "/3000", lengthText);
                lengthText.setTextColor(getResources().getColor(R.color.text_color_huise));
            }
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppHelper.isEditTextValid(editText)) {
                showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), handler);
            } else {
                Intent intent=new Intent();
                intent.putExtra("read_context", "");
                setResult(199,intent);
                finish();
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InputEssayContextActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InputEssayContextActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showConfirmDialog(String conf, final Handler handler) {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView text = (TextView) window.findViewById(R.id.alerdialg_text);
        text.setText(conf);
        View tv=window.findViewById(R.id.quxiaos);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
                handler.sendEmptyMessage(99998);
            }
        });
        ((TextView)window.findViewById(R.id.queren)).setText(R.string.Togiveup);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
                handler.sendEmptyMessage(99999);
            }
        });

    }
}
