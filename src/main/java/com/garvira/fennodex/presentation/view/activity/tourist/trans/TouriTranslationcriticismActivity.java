/*
 * Shows a translation's detail card and its comments, with the praise and send buttons both
 * leading to the login screen. onCreate stores the intent id in the static translationId and gives
 * TranslationCommentAdapter the comments list and the handler. It then starts CommentCardLoader
 * with the id, followed by CommentListLoader. The handler ties the parts together: 212324 opens
 * the copy dialog, the dialog's translate action posts 21324 to open the translation dialog, and
 * 568755 reloads the card. A TextWatcher on the comment box drops HighlightSpan marks whenever
 * text is typed inside them or removed from them.
 */
package com.garvira.fennodex.presentation.view.activity.tourist.trans;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.translation.listeners.CommentCardLoader;
import app.translation.listeners.CommentListLoader;
import app.feed.ui.TranslationCommentAdapter;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.HighlightSpan;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 翻译评论页面
 */

public class TouriTranslationcriticismActivity extends BaseActivity {
    public TextView praiseCount;
    public TextView commentsCount;
    /**
     * Shared with commentAdapter, which reads this same list object.
     */
    public List<HashMap<String, Object>> comments = new ArrayList<>();
    public Button praiseButton;
    public EditText commentInput;
    public TranslationCommentAdapter commentAdapter;
    public MyListView commentsList;
   /**
    * Static, so it holds the id of the most recently created or resumed instance. The loaders
    * started below read it.
    */
   public static String translationId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translationcriticism);
        setTitle(R.string.details);

        translationId = this.getIntent().getStringExtra("id");
        commentInput = (EditText) this.findViewById(R.id.dynamic_edit_text);
        commentAdapter = new TranslationCommentAdapter(this, this.comments);

        // The adapter gets the same id as its userKey.
        commentAdapter.userKey = translationId;
        commentsList = (MyListView) findViewById(R.id.read_me_comments_listview);
        commentsList.setAdapter(commentAdapter);
        commentAdapter.handler = TouriTranslationcriticismActivity.this.handler;
        praiseCount = (TextView) findViewById(R.id.praise_count);
        commentsCount = (TextView) findViewById(R.id.dinmic_layout_comments);
        praiseButton = (Button) findViewById(R.id.dinamic_praise);
        praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TouriTranslationcriticismActivity.this, LoginActivity.class));
            }
        });
        // Keeps HighlightSpan marks whole: an edit inside a marked range removes the mark but
        // leaves the text itself.
        this.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A count of 0 means nothing is being replaced, so this is a pure insertion of
                // after characters at start.
                if (count == 0) {
                    // An insertion at the very start or end cannot split a span, so only inner
                    // positions are checked.
                    if (after > 0 && start != 0 && start != s.length()) {
                        HighlightSpan[] spans1 = commentInput.getText().getSpans(start - 1, start, HighlightSpan.class);
                        HighlightSpan[] spans2 = commentInput.getText().getSpans(start, start + 1, HighlightSpan.class);
                        for (HighlightSpan span1 : spans1) {
                            for (HighlightSpan span2 : spans2) {
                                // A span covering both the character before and the one after the
                                // insertion point is being split. For example, with a span over
                                // "@abc" at 0..4 and typing at 2, the same span is found at 1..2
                                // and 2..3 and is removed.
                                if (span1.equals(span2)) {
                                    commentInput.getText().removeSpan(span1);
                                }
                            }
                        }
                    }
                } else if (count > 0) {
                    // Deleting or replacing count characters removes every span found in that
                    // range; for example, deleting one letter of "@abc" drops the whole mark.
                    HighlightSpan[] spans = commentInput.getText().getSpans(start, start + count, HighlightSpan.class);
                    for (HighlightSpan span : spans) {
                        commentInput.getText().removeSpan(span);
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
        findViewById(R.id.dynamic_sends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TouriTranslationcriticismActivity.this, LoginActivity.class));
            }
        });
        // The progress dialog comes up before either loader starts.
        showProgressDialog(getString(R.string.load_more_text));
        // The card loader is given the id directly, while the list loader gets only the activity.
        CommentCardLoader cc1 = new CommentCardLoader(this, TouriTranslationcriticismActivity.this.translationId);
        cc1.start2();
        CommentListLoader cc2 = new CommentListLoader(this);
        cc2.start2();
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Opens the translation dialog for the text in obj; showCopyDialog below posts
                // this code.
                case 21324:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                // Shows the copy dialog for the text carried in obj.
                case 212324:
                    showCopyDialog(msg.obj.toString());

                    break;

                // Refreshes the detail card by starting a new CommentCardLoader for the current
                // static id.
                case 568755:
                    CommentCardLoader cc1 = new CommentCardLoader(TouriTranslationcriticismActivity.this, TouriTranslationcriticismActivity.this.translationId);
                    cc1.start2();
                    break;
            }

        }
    };

    public void showCopyDialog(final String a) {
        // Same dialog as on the translation screen, but it uses the default dialog theme and posts
        // 21324 for translation.
        final AlertDialog b = new android.app.AlertDialog.Builder(this).create();
        b.setCanceledOnTouchOutside(true);
        b.show();
        Window window = b.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage();
                msg.what = 21324;
                msg.obj = a;
                handler.sendMessage(msg);
                b.dismiss();
            }
        });
        TextView textView = (TextView) window.findViewById(R.id.delete_report);
        AppHelper.setTextAndWindowVisibility(textView, R.string.copy, window, R.id.delete, View.GONE);
        View view = AppHelper.setWindowChildVisibility(window, R.id.delete_view, View.GONE, R.id.delete_report);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(a);
                b.dismiss();
                AppUtils2.showLongToast(R.string.Copysuccess);
                b.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard from the comment box whenever the screen is paused.
        AppUtils2.hideKeyboardFromView(commentInput);
        MobclickAgent.onPageEnd("TouriTranslationcriticismActivity");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The static id may hold another instance's translation; restore this screen's id.
        translationId = this.getIntent().getStringExtra("id");
        MobclickAgent.onPageStart("TouriTranslationcriticismActivity");
        MobclickAgent.onResume(this);

    }

}
