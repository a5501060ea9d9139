/*
 * Lets the user write a comment on the practice record named by the "id" intent extra. onCreate
 * loads that record through PracticeDetailLoader, attaches a live character counter and wires the
 * exits. "Comment later" finishes at once. The title back button and the hardware back key first
 * test AppHelper.isEditTextValid(inputText): when it is true they ask through showGiveUpDialog,
 * and otherwise they finish. The text watcher stores the new text in onTextChanged and uses it in
 * afterTextChanged, which relies on Android calling these two in that order.
 */
package com.garvira.fennodex.presentation.view.activity.pay.mylearning;

import android.app.AlertDialog;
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

import app.evaluation.practice.PracticeDetailLoader;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;

public class PracticecommeDetensActivity extends BaseActivity {


    public EditText inputText;

    /**
     * Replaced in onCreate by the "id" extra. getStringExtra returns null when that extra is
     * absent, so this can become null rather than keep the "" default.
     */
    public String recordId = "";
    public String draftContent = "";
    public String draftTitle = "";

    public TextView countText;



    /**
     * Shows a custom confirmation dialog with the given message; cancel only dismisses it, and
     * confirm ("give up") dismisses it and closes the screen. Touches outside the dialog do not
     * close it. The window's content is replaced after show(), so the dialog's own setup, which
     * runs on first show, does not overwrite this layout.
     */
    public void showGiveUpDialog(String strinTip) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);
        textView.setText(strinTip);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Togiveup);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before finishing so the dialog window is not left attached to an
                // activity that is closing.
                dialog.dismiss();
                finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(   R.layout.activity_practicecomme_detens);
        recordId = getIntent().getStringExtra("id");

        countText = (TextView)findViewById(R.id.aractersupto1000characterss);
        inputText = (EditText)findViewById(R.id.input_text);

        findViewById(R.id.Willcommentlater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        // recordId is passed as read from the intent and may be null.
        new PracticeDetailLoader(PracticecommeDetensActivity.this, recordId).start();

        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppHelper.isEditTextValid(inputText)) {
                    showGiveUpDialog(getString(R.string.Contentwithoutsavingwhethertogiveup));
                }else{
                    finish();
                }
            }
        });

        inputText.addTextChangedListener(textWatcher);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        // Set by onTextChanged and read by afterTextChanged, which Android calls after
        // onTextChanged for every edit, so it is non-null by then.
        private CharSequence currentText;
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            currentText = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            int selectionStart = inputText.getSelectionStart();
            int selectionEnd = inputText.getSelectionEnd();
            // Both branches write the same counter text with a "/500" suffix and differ only in
            // color: 500 characters stays grey, and 501 or more turns red. The input itself is not
            // cut off here.
            if (currentText.length() < 501) {
                AppHelper.appendSequenceLengthAndSetText(currentText,new StringBuilder(), "/500", countText);
                countText.setTextColor(getResources().getColor(R.color.text_color_huise));
            } else {
                AppHelper.appendSequenceLengthAndSetText(currentText,new StringBuilder(), "/500", countText);
                countText.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled. Every key returns false, and super.onKeyDown is never
        // called, so other keys get no default handling from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppHelper.isEditTextValid(inputText)) {
                showGiveUpDialog(getString(R.string.Contentwithoutsavingwhethertogiveup));
            }else{
                finish();
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PracticecommeDetensActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PracticecommeDetensActivity");
        MobclickAgent.onResume(this);
    }

}
