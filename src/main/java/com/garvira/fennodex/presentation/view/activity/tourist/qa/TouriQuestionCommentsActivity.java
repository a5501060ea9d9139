/*
 * Shows one answer and its comment list to a visitor who is not signed in, keyed by the "id"
 * extra. onCreate binds QuestionCommentAdapter to the shared items list, gives it the answer id
 * and this activity's handler, then starts AnswerDetailTask and AnswerCommentsTask with this
 * activity. The handler routes follow-up actions: 12321 opens the translate dialog, 34343 opens
 * the copy/translate dialog for a text, and 568755 reruns both tasks. Sending a comment only opens
 * LoginActivity, and the edit box drops highlight spans that an edit would split or overlap.
 */
package com.garvira.fennodex.presentation.view.activity.tourist.qa;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.QuestionCommentAdapter;
import app.qa.detail.ui.AnswerCommentsTask;
import app.qa.detail.ui.AnswerDetailTask;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.HighlightSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TouriQuestionCommentsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_question_comments);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, replacing the "" default; this
        // value is the id used by both tasks and the adapter.
        questionId = intent.getStringExtra("id");
        Log.e("___rs________",questionId);
        setTitle(R.string.Oneanswer);

        praiseCount = (TextView) findViewById(R.id.praise_count);
        commentsLabel = (TextView) findViewById(R.id.dinmic_layout_comments);

        editText = (EditText) findViewById(R.id.dynamic_edit_text);

        praiseButton = (Button) findViewById(R.id.dinamic_praise);

        listView = (MyListView) findViewById(R.id.read_me_comments_listview);
        // The adapter wraps the same items list object, so rows added to items appear once the
        // adapter is notified.
        adapter = new QuestionCommentAdapter(this, items);
        adapter.secondId = questionId;
        // Guests cannot send here; the button only starts LoginActivity.
        findViewById(R.id.dynamic_sends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TouriQuestionCommentsActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count 0 means a pure insertion of after characters at start. If the characters
                // just before and just after the insertion point belong to the same HighlightSpan,
                // typing there would split it, so that span is removed. Example: a span over 0..4
                // and typing at 2 finds it in both 1..2 and 2..3 and drops it; an insertion at 0
                // or at the end returns early.
                if (count == 0) {
                    if (after <= 0 || start == 0 || start == s.length()) return;
                    HighlightSpan[] spans0 = editText.getText().getSpans(start - 1, start, HighlightSpan.class);
                    HighlightSpan[] spans1 = editText.getText().getSpans(start, start + 1, HighlightSpan.class);
                    for (HighlightSpan highlightSpan0 : spans0) {
                        for (HighlightSpan highlightSpan1 : spans1) {
                            if (highlightSpan0.equals(highlightSpan1)) {
                                editText.getText().removeSpan(highlightSpan0);
                            }
                        }
                    }
                } else if (count > 0) {
                    // Characters are being deleted or replaced, so every HighlightSpan overlapping
                    // start..start+count is removed rather than left partly covering new text.
                    HighlightSpan[] spans = editText.getText().getSpans(start, start + count, HighlightSpan.class);
                    for (HighlightSpan highlightSpan : spans) {
                        editText.getText().removeSpan(highlightSpan);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setAdapter(adapter);

        // The handler field is initialized with the instance, before onCreate runs, so the adapter
        // receives a non-null handler.
        adapter.handler = handler;

        new AnswerDetailTask(this, questionId)
                .start2();
        new AnswerCommentsTask(this, questionId)
                .start2();

    }

    public TextView praiseCount, commentsLabel;
    public EditText editText;
    public Button praiseButton;
    public QuestionCommentAdapter adapter;
    public MyListView listView;
    public String questionId = "";
    public List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
    public void showTextDialog(final String text) {
        // show() runs before setContentView so the custom layout replaces the dialog's default
        // content, which is built on show.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);

        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Translation goes through the handler as message 12321 with the text as obj, then
                // the dialog closes.
                Message msg = handler.obtainMessage();
                msg.what = 12321;
                msg.obj = text;
                handler.sendMessage(msg);
                dialog.dismiss();
            }
        });

        AppHelper.setTextAndWindowVisibility((TextView) window.findViewById(R.id.delete_report), R.string.copy, window, R.id.delete, View.GONE);
        // The copy action is attached to the view returned by this AppHelper call; it puts the
        // text on the clipboard, shows a toast and dismisses the dialog.
        AppHelper.setWindowChildVisibility(window, R.id.delete_view, View.GONE, R.id.delete_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(text);
                AppUtils2.showLongToast(R.string.Copysuccess);
                dialog.dismiss();
            }
        });
    }
    /**
     * Unrecognized what values are ignored. msg.obj must be non-null for 12321 and 34343 because
     * toString is called on it.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12321:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 568755:
                    // 568755 reloads the answer detail and its comments with the same questionId.
                    new AnswerDetailTask(TouriQuestionCommentsActivity.this, questionId).start2();
                    new AnswerCommentsTask(TouriQuestionCommentsActivity.this, questionId).start2();
                    break;
                case 34343:
                    showTextDialog(msg.obj.toString());
                    break;
            }
        }
    };
    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the page leaves the foreground; the analytics page-end
        // call pairs with the page-start in onResume.
        AppUtils2.hideKeyboard(editText);
        MobclickAgent.onPageEnd("TouriQuestionCommentsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TouriQuestionCommentsActivity");
        MobclickAgent.onResume(this);
    }
}
