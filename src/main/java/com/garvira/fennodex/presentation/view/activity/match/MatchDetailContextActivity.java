/*
 * Shows one read-aloud practice with its comment list and an input for new comments. onCreate
 * resolves the practice id and an optional comment id from an "extraMap" JSON extra or from plain
 * extras. It then starts CommentDetailLoadTask for the detail and loadComments for the list, and
 * hooks the send button and a span-deleting text watcher to the input. The comment adapter posts
 * to commentHandler to delete a comment, insert an @mention, scroll to a comment or open a
 * translation dialog. togglePraise votes or unvotes in the background and then reloads the detail.
 * Both loads read the static practiceId, which onResume restores from ownPracticeId.
 */
package com.garvira.fennodex.presentation.view.activity.match;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.feed.MatchTagHandler;
import app.dynamic.feed.DeleteCommentTask;
import app.dynamic.feed.DismissMatchDialogListener;
import app.dynamic.feed.SendCommentClickListener;
import app.dynamic.feed.SpanDeletingTextWatcher;
import app.dynamic.feed.CommentDetailLoadTask;
import app.feed.ui.ReadMeCommentAdapter;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AppLog;
import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.net.http.HttpApi;
import app.net.http.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MatchDetailContextActivity extends BaseActivity {
    /**
     * Backing list of commentAdapter. loadComments clears it and refills it from each successful
     * response.
     */
    public List<JSONObject> comments = new ArrayList<>();
    public ImageView avatar;
    /**
     * Static, and read by loadComments and the reload after voting. Opening another instance
     * changes it, and onResume puts back this instance's id.
     */
    public static String practiceId = "";
    /**
     * This instance's id, captured in onCreate once the id is resolved.
     */
    private String ownPracticeId = "";
    public TextView commentsCountView;
    public Button praiseButton;
    public TextView praiseCountView;
    public EditText inputEdit;
    public MyListView listView;
    /**
     * Read by the view-original listeners. While it is null, a tap there only finishes the screen.
     */
    public JSONObject contest;
    public ReadMeCommentAdapter commentAdapter;
    public String mentionText;
    public String mentionTarget = "";
    public String commentId = "";
    /**
     * Index of the comment to scroll to, kept as a string. Case 5 parses it as an integer, and
     * togglePraise clears it.
     */
    public String position = "";
    /**
     * When true, togglePraise shows a closed-contest dialog instead of sending a vote.
     */
    public boolean contestClosed = false;
    @SuppressLint("HandlerLeak")
    public Handler commentHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 23232:
                    // Runs the delete task for the comment identified by msg.obj.
                    new DeleteCommentTask(MatchDetailContextActivity.this,msg.obj.toString()).start2();
                    break;
                case 989777:
                    // Insert an @mention of the tapped user at the cursor
                    AppUtils2.showSoftKeyboard(MatchDetailContextActivity.this.inputEdit);
                    CharSequence text = inputEdit.getText();
                    mentionText = AppHelper.newBuilderFrom("@").append(msg.obj.toString()).toString();
                    inputEdit.setFocusable(true);
                    inputEdit.setFocusableInTouchMode(true);
                    inputEdit.requestFocus();
                    // Html.fromHtml passes the custom at tag to MatchTagHandler, which has been
                    // given the practice id and the mention text.
                    String html = AppHelper.concatThreeStringsPlain("<at mid=''>", mentionText, "</at>");
                    MatchTagHandler tagHandler = new MatchTagHandler(MatchDetailContextActivity.this);
                    tagHandler.url = MatchDetailContextActivity.practiceId;
                    tagHandler.title = mentionText;
                    Spanned spanned = Html.fromHtml(html, null, tagHandler);
                    int selectionStart = inputEdit.getSelectionStart();
                    int selectionEnd = inputEdit.getSelectionEnd();
                    // Replaces the current selection with the mention span and adds a space after
                    // it. Example: a cursor at 3 and a span of length 5 puts the span at 3 and the
                    // space at 8.
                    inputEdit.getText().replace(selectionStart, selectionEnd, spanned).insert(selectionStart + spanned.length(), " ");
                    break;
                case 5:
                    // Scroll to the comment at the stored position
                    List<Integer> s2 = commentAdapter.heights;
                    // Example: position "2" gives b1 = 3, so the heights of rows 0, 1 and 2 are
                    // summed. heights must hold at least b1 entries.
                    int b1 = Integer.parseInt(position) + 1;
                    int vs = 0;
                    AppLog.logError("_________1______fs____", s2.size() + "");
                    for (int i = 0; i < b1; i++) {
                        vs = vs + s2.get(i);
                    }
                    // The header layout's height is added so the scroll lands on the comment
                    // rather than above it.
                    StringUtils.scrollTo(0, vs + ((LinearLayout) findViewById(R.id.activity_question_lilayout)).getHeight(),
                            (ScrollView) findViewById(R.id.read_me_comments_view)
                    );
                    listView.setSelection(b1);
                    break;
                case 12321:
                    // Opens the translation dialog for the text in msg.obj, with false as the
                    // first argument.
                    showTranslateDialog(false,msg.obj.toString());
                    break;

            }
        }

    };

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail_context);
        setTitle(R.string.ReadAloudContest);

        String extraMap = "";
        try {
            extraMap = getIntent().getStringExtra("extraMap");
        } catch (NullPointerException e) {

        }
        if (StringUtils.isNotEmpty(extraMap)) {
            try {
                JSONObject object;
                object = new JSONObject(extraMap);
                // In the JSON form "practiceId" is required and "commentId" is optional. A parse
                // error leaves the view-original button hidden.
                practiceId = object.getString("practiceId");
                if (object.has("commentId")) {
                    commentId = object.getString("commentId");
                }
                // This listener opens the contest only once the detail load has filled contest.
                findViewById(R.id.viewtheofrginapost).setVisibility(View.VISIBLE);
                findViewById(R.id.viewtheofrginapost).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        try {
                            if (contest != null)
                                startActivity(new Intent(MatchDetailContextActivity.this, MatchDetailActivity.class).putExtra("id", contest.getString("contestId").toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // In the plain-extras form the id comes from "id", and an absent "commentId" extra
            // leaves commentId null.
            practiceId = getIntent().getStringExtra("id");
            try {
            commentId = getIntent().getStringExtra("commentId");
            }catch (NullPointerException e){

            }
            try {
                // A non-empty "inputtype" extra shows the same view-original button as the JSON
                // form.
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("inputtype"))) {
                    findViewById(R.id.viewtheofrginapost).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewtheofrginapost).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                            try {
                                if (contest != null)
                                    startActivity(new Intent(MatchDetailContextActivity.this, MatchDetailActivity.class).putExtra("id", contest.getString("contestId").toString()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }catch (NullPointerException e){

            }
        }

        commentAdapter = new ReadMeCommentAdapter(this, comments);
        // Lets adapter rows post the message codes handled above.
        commentAdapter.handler = commentHandler;
        avatar = findViewById(R.id.personal_center_image);
        inputEdit = findViewById(R.id.dynamic_edit_text);
        praiseCountView = findViewById(R.id.praise_count);
        commentsCountView = findViewById(R.id.dinmic_layout_comments);
        praiseButton = findViewById(R.id.dinamic_praise);
        listView = findViewById(R.id.read_me_comments_listview);
        listView.setAdapter(commentAdapter);
        // The snapshot is taken after the id is resolved and before the two loads that read the
        // static field.
        ownPracticeId = practiceId;
        new CommentDetailLoadTask(this, practiceId, commentId).start2();
        loadComments();
        findViewById(R.id.dynamic_sends).setOnClickListener(new SendCommentClickListener(this));
        inputEdit.addTextChangedListener(new SpanDeletingTextWatcher(this));
    }
@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MatchDetailContextActivity");
        MobclickAgent.onPause(this);
    }@Override
    public void onResume() {
        super.onResume();
        // Puts back this instance's id in case another instance changed the static field while
        // this one was paused.
        practiceId = ownPracticeId;
        MobclickAgent.onPageStart("MatchDetailContextActivity");
        MobclickAgent.onResume(this);
    }
    /**
     * A true praise calls votePractice and a false one calls unvotePractice, both with the given
     * practiceId and targetId.
     */
    public void togglePraise(final String practiceId, final String targetId, final boolean praise) {
        if (contestClosed) {
            String contestClosedText=getString(R.string.Contestclosed);
            AlertDialog dialog = new AlertDialog.Builder(MatchDetailContextActivity.this, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.match_detail_dialog);
            ((TextView) window.findViewById(R.id.alerdialg_title)).setText("");
            ((TextView) window.findViewById(R.id.alerdialg_title_content)).setText(contestClosedText);
            ((TextView) window.findViewById(R.id.alerdialg_title_content)).setGravity(Gravity.CENTER);
            window.findViewById(R.id.quxiaos).setOnClickListener(new DismissMatchDialogListener(this, dialog));
            return;
        }
        // Cleared before voting.
        position="";
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                subscriber.onNext(praise ? InstanceRegistry.getInstance(RemoteApi.class).votePractice(practiceId, targetId) : InstanceRegistry.getInstance(RemoteApi.class).unvotePractice(practiceId, targetId));
            }

            @Override
            public void onResult(Object object) {
                HttpResult httpResult = (HttpResult) object;
                // The reload uses the static practiceId and the stored commentId, not the
                // parameters, and runs whether or not the vote succeeded. The tip popup appears
                // only for a successful vote.
                new CommentDetailLoadTask(MatchDetailContextActivity.this, MatchDetailContextActivity.practiceId ,commentId).start2();
                if (httpResult.success && praise) {
                    AppUtils.showTipPopup(praiseButton);
                }
            }
        }.start2();
    }



    public void loadComments() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                HttpApi httpApi = ApiManager.getInstance().create(DynamicApi.class);
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", MatchDetailContextActivity.practiceId);
                // Requests the comment card for the static practiceId. A failed result is passed
                // on as null.
                HttpResult httpResult = httpApi.request("/readAloud/practice/comments/card.json", params);
                subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
            }

            @Override
            public void onResult(Object object) {
                String str = (String) object;
                // A null or empty result leaves the current comments unchanged.
                if (StringUtils.isNotEmpty(str)) {
                    try {
                        JSONArray jSONArray = new JSONArray(str);
                        comments.clear();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            comments.add(jSONArray.getJSONObject(i));
                        }
                        // The adapter is set again before notifying, so the list rebinds to the
                        // refilled data.
                        listView.setAdapter(commentAdapter);
                        commentAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start2();
    }
}
