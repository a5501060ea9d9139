/*
 * Shows a single comment and its replies to a visitor who is not logged in. onCreate reads the
 * "id" extra into articleId, takes the title from TouristReadMeContextActivity.langName, starts a
 * DetailLoader and installs a span-stripping TextWatcher. The static bindViews fills the header
 * from the comment map, builds the reply adapter over the comments list, attaches the listener
 * classes and starts a CommentsLoader. bindViews reads comment, so it can only run after that map
 * is set. The shared handler turns message codes into translate, copy or audio actions.
 */
package com.garvira.fennodex.presentation.view.activity.tourist.frm;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.tourist.readme.view.CommentSummaryLongClick;
import app.tourist.readme.view.CommentsLoginOnClick;
import app.tourist.readme.view.CommentsLoginRedirect;
import app.tourist.readme.view.CommentsLoginLaunch;
import app.tourist.readme.view.CommentsShareClick;
import app.tourist.readme.view.CommentsScrollListener;
import app.tourist.readme.view.CommentsLoginButtonClick;
import app.tourist.readme.view.CommentsLoader;
import app.tourist.readme.view.DetailLoader;
import app.feed.ui.CommentsAdapter;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.HighlightSpan;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.bumptech.glide.Glide;

public class TourisReadMeComments extends BaseActivity {
    public MyListView commentList;
    public ImageView avatarView;
    public EditText commentInput;
    /**
     * Overwritten in onCreate with the intent's "id" extra, which may be null.
     */
    public String articleId = "";
    public List<HashMap<String, Object>> comments = new ArrayList<>();
    public int pageIndex = 1;
    public int pageLimit = Integer.MAX_VALUE;
    public String pendingReply = "";

    public Button praiseButton;
    /**
     * Must be filled before bindViews runs. These keys are read: nickname, createTime, summary,
     * totalComments, avatar, second, totalLikers and id.
     */
    public HashMap<String, Object> comment;
    /**
     * Stays null until bindViews creates it, as does commentList.
     */
    public CommentsAdapter commentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_me_comments);
        setTitleText(TouristReadMeContextActivity.langName);
        articleId = getIntent().getStringExtra("id");
        DetailLoader item = new DetailLoader(this);
        item.load();
        avatarView = findViewById(R.id.personal_center_image);
        commentInput = (EditText) findViewById(R.id.dynamic_edit_text);
        praiseButton = findViewById(R.id.dinamic_praise);
        // Drops highlight spans that an edit would overwrite or split
        commentInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count == 0 is a pure insertion. Insertions at the start or end are skipped
                // because one side of the insertion point has no character.
                if (count == 0) {
                    if (after > 0 && start != 0 && start != s.length()) {
                        HighlightSpan[] spans = commentInput.getText()
                                .getSpans(start - 1, start, HighlightSpan.class);
                        HighlightSpan[] spans2 = commentInput.getText().getSpans(start,
                                start + 1, HighlightSpan.class);
                        for (HighlightSpan span2 : spans2) {
                            for (HighlightSpan span : spans) {
                                // A span returned by both lookups straddles the insertion point.
                                // For example, a span over 2..6 with text inserted at 4 is found
                                // in 3..4 and in 4..5, so it is removed.
                                if (span.equals(span2))
                                    commentInput.getText().removeSpan(span);
                            }
                        }
                    }
                } else if (count > 0) {
                    // Replacing or deleting any characters inside a span removes the whole span,
                    // not just the affected part.
                    HighlightSpan[] spans = commentInput.getText().getSpans(start,
                            start + count, HighlightSpan.class);
                    for (HighlightSpan span : spans) {
                        commentInput.getText().removeSpan(span);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Takes the activity as a parameter and reaches its public fields and views through it.
     */
    public static void bindViews(final TourisReadMeComments readMeComments) {

        ((TextView)readMeComments.findViewById(R.id.read_me_comments_name)).setText(readMeComments.comment.get("nickname").toString());
        ((TextView)readMeComments.findViewById(R.id.read_me_context_item_time)).setText(StringUtils.formatTime(readMeComments.comment.get("createTime").toString()).substring(5, 18));
        ((TextView)readMeComments.findViewById(R.id.read_me_comments_text)).setText(readMeComments.comment.get("summary").toString());
        readMeComments.findViewById(R.id.read_me_comments_text).setOnLongClickListener(new CommentSummaryLongClick(readMeComments));
        // The reply count is written only when it is non-empty and not "0"; otherwise the view
        // keeps whatever text the layout gives it.
        String tt=readMeComments.comment.get("totalComments").toString();
        if(StringUtils.isNotEmpty(tt)) {
            if (!tt.equals("0"))
                AppHelper.setTextConcat("", tt,
                        (TextView) readMeComments.findViewById(R.id.dinmic_layout_comments));
        }
        // pingfen is hidden only in the no-audio branch below.
        RelativeLayout pingfen = (RelativeLayout)readMeComments.findViewById(R.id.read_me_conext_adpter_pingfen);
        RelativeLayout layoutvie = (RelativeLayout)readMeComments.findViewById(R.id.relayoutvie_layout);
        // Uses the bundled chan_icons drawable when no avatar value is present.
        String avatarUrl = AppHelper.getEncodedMapValue(readMeComments.comment, "avatar");
        if (StringUtils.isNotEmpty(avatarUrl)) {
            Glide.with(readMeComments).load(avatarUrl).into((ImageView) readMeComments.findViewById(R.id.read_me_context_item_icon));
        } else {
            Glide.with(readMeComments).load(R.drawable.chan_icons).into((ImageView) readMeComments.findViewById(R.id.read_me_context_item_icon));
        }

        readMeComments.findViewById(R.id.read_me_context_item_icon).setOnClickListener(new CommentsLoginOnClick(readMeComments));
        readMeComments.findViewById(R.id.read_me_comments_name).setOnClickListener(new CommentsLoginRedirect(readMeComments));
        readMeComments.findViewById(R.id.dynamic_sends).setOnClickListener(new CommentsLoginLaunch(readMeComments));
        // The value must be a non-null Integer or the cast fails. When it is positive, the
        // duration is shown followed by a quote mark: 12 becomes "12“". When it is zero or
        // negative, both layouts become INVISIBLE, which keeps their space in the layout.
        int voiceDuration=(Integer)readMeComments.comment.get("second");
                if( voiceDuration>0){
                    layoutvie.setVisibility(View.VISIBLE);
                    ((TextView)readMeComments.findViewById(R.id.dinamic_layout_voidov)).setText(voiceDuration+"“");
                    layoutvie.setOnClickListener(new CommentsShareClick(readMeComments));
                }else{
                    pingfen.setVisibility(View.INVISIBLE);
                    layoutvie.setVisibility(View.INVISIBLE);
                }
        // Also must be a non-null Integer. Zero clears the praise count text instead of showing 0.
        int likeCount=(Integer)readMeComments.comment.get("totalLikers");
        if (likeCount > 0) {
            AppHelper.setTextFromStringAndInt("", likeCount, (TextView) readMeComments.findViewById(R.id.praise_count));
        } else {
            ((TextView) readMeComments.findViewById(R.id.praise_count)).setText("");
        }

        // The adapter shares the comments list by reference and gets this handler so its rows can
        // post message codes. Its keyword is set to the comment's id.
        readMeComments.commentAdapter = new CommentsAdapter(readMeComments, readMeComments.comments);
        readMeComments.commentAdapter.handler = readMeComments.handler;
        readMeComments.commentAdapter.keyword = readMeComments.comment.get("id").toString();
        readMeComments.commentList = (MyListView) readMeComments.findViewById(R.id.read_me_comments_listview);
        readMeComments.commentList.setAdapter(readMeComments.commentAdapter);
        ScrollView readMeCommentsView = (ScrollView) readMeComments.findViewById(R.id.read_me_comments_view);
        readMeCommentsView.setOnTouchListener(new CommentsScrollListener(readMeComments));

        readMeComments.praiseButton.setOnClickListener(new CommentsLoginButtonClick(readMeComments));

        // Started last, after the adapter is attached to the list.
        CommentsLoader moreCommentListLoader = new CommentsLoader(readMeComments);
        moreCommentListLoader.load();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard for the comment input when the screen is paused.
        AppUtils2.hideKeyboardFromView(commentInput);
        MobclickAgent.onPageEnd("TourisReadMeComments");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TourisReadMeComments");

        MobclickAgent.onResume(this);
    }

    /**
     * The message text must be non-null for every code handled here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Codes 21324 and 12321 lead to the same translate call with false.
                case 21324:
                    showTranslateDialog(false, msg.obj.toString());
                    break;

                case 12321:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 12334:
                    showCopyDialog(msg.obj.toString());
                    break;
                case 98989899:
                    // The message text is passed to the inherited playAudioWithFloatWindow.
                    playAudioWithFloatWindow(msg.obj.toString());
                    break;
            }
        }


    };

    public void showCopyDialog(final String text) {
        // Uses the newdialgsss style, unlike the default builder style used elsewhere.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();

        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window content is set, so the custom layout replaces the
        // default dialog view.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts code 12321 with the same text instead of calling the translate dialog
                // directly, so handleMessage opens it after this click finishes.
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
                // Copies the plain text through the clipboard service, then dismisses the dialog
                // and shows a success toast.
                cmb.setText(text);
                dialog.dismiss();
                AppUtils2.showLongToast(R.string.Copysuccess);
                dialog.dismiss();
            }
        });
    }
}
