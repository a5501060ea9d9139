/*
 * Shows an essay-marking detail screen to a visitor who is not logged in. onCreate reads the "id"
 * extra into the static essayId, attaches a comment list adapter and starts two loaders, each
 * built with this activity. The comparison button opens CorrectingActivity; the praise, send, name
 * and icon views open LoginActivity instead. The adapter and the copy dialog post message codes to
 * the shared handler, which opens a translate dialog or a copy dialog. A TextWatcher on the input
 * keeps HighlightSpan markup from being split by edits.
 */
package com.garvira.fennodex.presentation.view.activity.tourist.essay;

import android.app.AlertDialog;
import android.content.ClipboardManager;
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
import com.garvira.fennodex.presentation.view.activity.Dynamic.CorrectingActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.tourist.essay.CommentListLoader;
import app.tourist.essay.MarkingDetailTask;
import app.feed.ui.EssayMarkingCommentListAdapter;
import app.fennodex.core.HighlightSpan;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TouristEssaymarkingdetailsActivity extends BaseActivity {

    public EditText editText;
    public Button praiseButton;
    public String lastText;
    public String draftText;
    public MyListView listView;
    /**
     * Static, so it is shared by every instance; each onCreate overwrites it with that intent's
     * "id" extra.
     */
    public static String essayId="";
    /**
     * The same list object is handed to the adapter in onCreate, so it holds the adapter's rows.
     */
    public List<HashMap<String, Object>> items =new ArrayList<>();
    public EssayMarkingCommentListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essaymarkingdetails);
        essayId=getIntent().getStringExtra("id");
        setTitle(R.string.correcting);
        listView = findViewById(R.id.dynamic_mylist_view);
        editText= findViewById(R.id.dynamic_edit_text);
        praiseButton=findViewById(R.id.dynaic_zan);
        adapter = new EssayMarkingCommentListAdapter(this, items);
        listView.setAdapter(adapter);
        // The adapter gets the essay id and this handler before either loader starts, so its rows
        // can post message codes back to this activity.
        adapter.currentText = essayId;
        adapter.handler = handler;
        findViewById(R.id.essay_contrasttoth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes type "2", the essay id and the text currently shown in dynamic_text as
                // extras.
                startActivity(new Intent(TouristEssaymarkingdetailsActivity.this, CorrectingActivity.class).putExtra("type","2").putExtra("id",essayId).putExtra("context",((TextView) findViewById(R.id.dynamic_text)).getText().toString()));
            }
        });

        // Drops highlight spans that an edit would overwrite or split
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count == 0 means pure insertion. Insertions at position 0 or at the end are
                // skipped because there is no character on one side of the insertion point.
                if (count == 0) {
                    if (after > 0 && start != 0 && start != s.length()) {
                        HighlightSpan[] spans = editText.getText().getSpans(
                                start - 1, start, HighlightSpan.class);
                        HighlightSpan[] spans2 = editText.getText().getSpans(start,
                                start + 1, HighlightSpan.class);
                        for (HighlightSpan span2 : spans2) {
                            for (HighlightSpan span : spans) {
                                // A span found in both one-character lookups covers both sides of
                                // the insertion point. For example, with a span over 2..6 and an
                                // insertion at 4, ranges 3..4 and 4..5 both return it, so it is
                                // removed instead of absorbing the new text.
                                if (span.equals(span2))
                                    editText.getText().removeSpan(span);
                            }
                        }
                    }
                } else if (count > 0) {
                    // count > 0 means existing characters are being replaced or deleted. Every
                    // span overlapping start..start+count is removed whole, so deleting one
                    // character inside a highlighted word drops that word's entire highlight.
                    HighlightSpan[] spans = editText.getText().getSpans(start,
                            start + count, HighlightSpan.class);
                    for (HighlightSpan span : spans) {
                        editText.getText().removeSpan(span);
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
        // Started only after the adapter and its handler are in place.
        MarkingDetailTask markingDetailTask=new MarkingDetailTask(this);
        markingDetailTask.load();
        // Praise, send, name and icon clicks do not act directly; each one opens LoginActivity.
        praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TouristEssaymarkingdetailsActivity.this, LoginActivity.class));
            }
        });

        findViewById(R.id.dynamic_sends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TouristEssaymarkingdetailsActivity.this, LoginActivity.class));
            }
        });

        findViewById(R.id.fends_item_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TouristEssaymarkingdetailsActivity.this, LoginActivity.class));
            }
        });
        findViewById(R.id.activity_detailed_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TouristEssaymarkingdetailsActivity.this, LoginActivity.class));
            }
        });
        CommentListLoader moreCommentListLoader= new CommentListLoader(this);
        moreCommentListLoader.load();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TouristEssaymarkingdetailsActivity");
        MobclickAgent.onPause(this);
        // Hides the soft keyboard tied to the input when the screen loses focus.
        AppUtils2.hideKeyboardFromView(editText);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TouristEssaymarkingdetailsActivity");
        MobclickAgent.onResume(this);

    }

    /**
     * Receives codes from the adapter and from showCopyDialog. For both codes, msg.obj must be
     * non-null because toString() is called on it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {


                case 12321:
                    // Calls the inherited showTranslateDialog with false and the message text.
                    showTranslateDialog(false,msg.obj.toString());
                    break;

                case 23324324:
                    showCopyDialog(msg.obj.toString());
                    break;

            }
        }


    };
    public void showCopyDialog(final String text) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();

        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window content is replaced, so the custom layout takes
        // the place of the default AlertDialog view.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rather than calling the translate dialog directly, this posts code 12321 with
                // the same text. handleMessage then opens it after this click returns.
                Message msg = handler.obtainMessage();
                msg.what = 12321;
                msg.obj = text;
                handler.sendMessage(msg);
                dialog.dismiss();
            }
        });
        AppHelper.setTextAndWindowVisibility((TextView) window.findViewById(R.id.delete_report), R.string.copy, window,R.id.delete,View.GONE);

        AppHelper.setWindowChildVisibility(window,R.id.delete_view,View.GONE,R.id.delete_report).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Writes the plain text through the clipboard service, then dismisses the dialog
                // and shows a success toast.
                cmb.setText(text);
                dialog.dismiss();
                AppUtils2.showLongToast(R.string.Copysuccess);
                dialog.dismiss();
            }
        });
    }

}
