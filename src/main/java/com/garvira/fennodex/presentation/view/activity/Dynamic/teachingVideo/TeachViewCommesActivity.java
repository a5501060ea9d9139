/*
 * Shows one teaching-video answer with its comment cards and a comment box that supports
 * @-mentions. onCreate reads the intent extras, wires the views, the send button and the
 * mention-guarding TextWatcher, then calls loadDetail and loadComments. Each of those runs a
 * BackgroundTask that posts to the QA API off the main thread and fills views in onResult. Helper
 * classes built with this activity, or with the detail task, reach back through the public fields
 * and through messageHandler codes for translate, delete, scroll-to-comment, mention insert and
 * reload. loadDetail stores the server's errorCode in position, which handler case 5 uses to
 * scroll to that comment.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.teachingvideo.CommentLongClickListener;
import app.dynamic.teachingvideo.DeleteCommentTask;
import app.dynamic.teachingvideo.DelayedRefreshThread;
import app.dynamic.teachingvideo.LikeClickListener;
import app.dynamic.teachingvideo.MemberIntroClickListener;
import app.dynamic.teachingvideo.MentionTagHandler;
import app.dynamic.teachingvideo.PostCommentTask;
import app.dynamic.teachingvideo.ReplyAvatarClickListener;
import app.feed.ui.TeachingVideoCommentListAdapter;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.HighlightSpan;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.QaApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeachViewCommesActivity extends BaseActivity{

    public EditText commentInput;
    public Button praiseButton;

    public TextView praiseCountView;
    public TextView commentCountView;
    public String atName;
    public MyListView commentList;
    /**
     * Id posted to both the detail and the comment-card endpoints; also passed to the adapter as
     * label and used by delete and mention handling.
     */
    public String videoId = "";
    /**
     * Comment to locate, sent as commentId with the detail request; case 5 clears it so later
     * loadDetail calls send an empty value.
     */
    public String commentId = "";
    /**
     * Set from the detail response's errorCode; case 5 parses it as a row index, so it must hold a
     * non-negative integer string there.
     */
    public String position = "";
    public boolean sending = false;
    /**
     * Comes from the "mainid" extra; a non-empty value enables the home link and is handed to the
     * adapter as title.
     */
    public String mainId = "";
    /**
     * Backing list shared with the adapter; loadComments clears and refills it in place so the
     * adapter keeps the same reference.
     */
    public List<HashMap<String, Object>> commentItems = new ArrayList<>();
    public TeachingVideoCommentListAdapter adapter;
    /**
     * Created during activity construction, so it runs on the main thread; the adapter receives it
     * (see onCreate), and the helper tasks are built with this activity.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 21324:
                    // Translate request: msg.obj holds the text to translate.
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 99999: {
                    // Deletion is delegated to DeleteCommentTask with the current videoId.
                    new DeleteCommentTask(TeachViewCommesActivity.this, videoId).start2();
                    break;
                }

                // Scroll to the comment at index position by summing the measured heights of rows
                // 0..position inclusive; e.g. position "2" gives textCount2 = 3, so rows 0, 1 and
                // 2 are summed. measuredHeights must already hold at least textCount2 entries, or
                // get() throws.
                case 5:
                    List<Integer> heights2 = adapter.measuredHeights;
                    int textCount2 = Integer.parseInt(position) + 1;
                    int height = 0;
                    for (int i = 0; i < textCount2; i++) {
                        height += heights2.get(i);
                    }
                    commentId = "";
                    LinearLayout topLine = (LinearLayout) findViewById(R.id.activity_question_lilayout);
                    ScrollView root = (ScrollView) findViewById(R.id.read_me_comments_view);
                    // The target offset adds 20 and the height of the header layout above the list
                    // to the summed row heights, because the list sits inside the ScrollView below
                    // that header.
                    StringUtils.scrollToOffset(0, 20 + topLine.getHeight() + height, root);
                    commentList.setSelection(textCount2 - 1);
                    break;
                // Mention insert: msg.obj is the name. For a name "abc" the HTML becomes "<at
                // mid=''>@abc</at>", which MentionTagHandler turns into a styled span.
                case 989777: {
                    AppUtils2.showSoftKeyboard(commentInput);
                    atName = AppHelper.newBuilderFrom("@").append(msg.obj.toString()).toString();

                    commentInput.setFocusable(true);
                    commentInput.setFocusableInTouchMode(true);
                    commentInput.requestFocus();
                    String  name = atName;
                    String html = AppHelper.concatThreeStringsPlain("<at mid=''>", name, "</at>");
                    MentionTagHandler tagHandler = new MentionTagHandler(TeachViewCommesActivity.this);
                    tagHandler.mentionId = videoId;
                    tagHandler.mentionName = name;
                    Spanned spanned = Html.fromHtml(html, null, tagHandler);
                    int start = commentInput.getSelectionStart();
                    int end = commentInput.getSelectionEnd();
                    // Replaces the current selection, or inserts at the cursor when it is empty,
                    // then adds a trailing space after the span so the next typed character falls
                    // outside the mention.
                    commentInput.getText().replace(start, end, spanned)
                            .insert(start + spanned.length(), " ");
                    break;
                }

                case 568755:
                    // Reload: both the detail and the comment list are fetched again.
                    loadDetail(videoId);
                    loadComments(videoId);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_view_commes);
        try{
            // Log.e rejects a null message, so the catch covers a missing "extraMap" extra.
            Log.e("_______________key_id____",getIntent().getStringExtra("extraMap"));
        }catch (NullPointerException e){

        }
        videoId = getIntent().getStringExtra("id");
        try{
            commentId = getIntent().getStringExtra("cid");
        }catch (NullPointerException e){
        }
        try{
            mainId = getIntent().getStringExtra("mainid");
        }catch (NullPointerException e){
        }
        setTitle(com.garvira.fennodex.R.string.details);
        // The home link appears only when no "tag" extra was passed and mainId is non-empty; it
        // opens TeacherVideoDetailActivity for mainId.
        if(!StringUtils.isNotEmpty(getIntent().getStringExtra("tag")) && StringUtils.isNotEmpty(mainId) ) {
            findViewById(com.garvira.fennodex.R.id.text_start_home).setVisibility(View.VISIBLE);
            findViewById(com.garvira.fennodex.R.id.text_start_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   startActivity(new Intent(TeachViewCommesActivity.this,TeacherVideoDetailActivity.class).putExtra("id",mainId));

                }
            });
        }

        praiseCountView = (TextView) findViewById(R.id.praise_count);
        commentCountView = (TextView) findViewById(R.id.dinmic_layout_comments);
        commentInput = (EditText) findViewById(R.id.dynamic_edit_text);
        praiseButton = (Button) findViewById(R.id.dinamic_praise);
        commentList = (MyListView) findViewById(R.id.read_me_comments_listview);
        adapter = new TeachingVideoCommentListAdapter(this, commentItems);
        adapter.title = mainId;
        adapter.label = videoId;
        // The button is disabled at once to block repeat taps; only the empty-content path
        // re-enables it here.
        findViewById(R.id.dynamic_sends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.dynamic_sends).setEnabled(false);
                String content = commentInput.getText()
                        .toString();
                if (!StringUtils.isNotEmpty(content)) {
                    findViewById(R.id.dynamic_sends).setEnabled(true);
                    AppUtils2.showLongToastText(getString(com.garvira.fennodex.R.string.Contentcannotbeempty));
                } else {
                    AppUtils2.showSoftKeyboard(commentInput);
                    // The text is captured in content before the box is cleared, so
                    // PostCommentTask still receives what was typed.
                    commentInput.setText("");
                    new PostCommentTask(TeachViewCommesActivity.this, content).start2();
                }
            }
        });
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // NOOP
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                                    int after) {
                // count == 0 means a pure insertion. If it lands strictly inside the text and the
                // same HighlightSpan covers both the character before and the character after
                // start, the cursor is inside a mention. That span is dropped so the edited text
                // no longer shows as a mention; e.g. typing at index 2 of a span over "@abc"
                // removes it.
                if (count == 0) {
                    // text inserted inside a mention breaks that mention's span
                    if (after > 0 && start != 0 && start != s.length()) {
                        HighlightSpan[] beforeSpans = commentInput.getText()
                                .getSpans(start - 1, start,
                                        HighlightSpan.class);
                        HighlightSpan[] afterSpans = commentInput.getText()
                                .getSpans(start, start + 1,
                                        HighlightSpan.class);
                        for (HighlightSpan beforeSpan : beforeSpans) {
                            for (HighlightSpan afterSpan : afterSpans) {
                                if (beforeSpan.equals(afterSpan)) {
                                    commentInput.getText()
                                            .removeSpan(beforeSpan);

                                }
                            }
                        }
                    }
                } else if (count > 0) {
                    HighlightSpan[] spans = commentInput.getText().getSpans(start, start + count,
                            HighlightSpan.class);
                    for (HighlightSpan span : spans) {
                        commentInput.getText().removeSpan(span);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // NOOP
            }
        });
        commentList.setAdapter(adapter);
        // The handler is attached before the first loads start.
        adapter.handler = messageHandler;
        loadDetail(videoId);
        loadComments(videoId);
    }

    /**
     * Posts the id as "id" to the comment-card endpoint; onNext receives the data string on
     * success, otherwise null.
     */
    public void loadComments(final String id) {
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                String answerId = id;

                if (remoteApi == null) {
                    // throw null raises a NullPointerException when no RemoteApi or QaApi instance
                    // is registered; how that is reported is up to BackgroundTask.
                    throw null;
                } else {
                    QaApi qaApi = ApiManager.getInstance().getApi(QaApi.class);
                    if (qaApi == null) {
                        throw null;
                    } else {
                        HttpResult result = AppHelper.postSingleParamToQa("id", answerId, qaApi, "/teaching_video/answer/comment/card.json");
                        subscriber.onNext(result.success ? result.data.toString() : null);
                    }
                }
            }

            @Override
            public void onResult(Object input) {
                String response = (String) input;
                Log.e("___rs_____1___", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // The list is cleared before parsing, and each entry needs all six fields. If
                    // one is missing, getString throws, the entries added so far remain, and
                    // notifyDataSetChanged is not reached.
                    commentItems.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, Object> comment = new HashMap<>();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        comment.put("id", jsonObject.getString("id"));
                        comment.put("createTime", jsonObject.getString("createTime"));
                        comment.put("memberId", jsonObject.getString("memberId"));
                        comment.put("comment", jsonObject.getString("comment"));
                        comment.put("avatar", jsonObject.getString("avatar"));
                        comment.put("nickname", jsonObject.getString("nickname"));
                        commentItems.add(comment);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        task.start2();
    }
    /**
     * The reply detail load; the listeners it creates reach this screen through it.
     */
    public abstract class CommentViewHolder extends BackgroundTask {
        public final TeachViewCommesActivity activity = TeachViewCommesActivity.this;
    }

    /**
     * Posts id and the current commentId to the detail endpoint. On success it passes the data
     * string to onResult and stores the errorCode in position, written on the background thread
     * before onNext; on failure onResult gets null.
     */
    public void loadDetail(final String id) {
        BackgroundTask task = new CommentViewHolder() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                String id1 = id;
                String cid = commentId;
                if (remoteApi == null) {
                    throw null;
                } else {
                    HttpApi httpApi = ApiManager.getInstance().getApi(QaApi.class);
                    if (httpApi == null) {
                        throw null;
                    } else {
                        HttpResult result = httpApi.postResult("/teaching_video/answer/detail.json", AppHelper.createTwoEntryMap("id", id1, "commentId", cid));
                        String detailStr = null;
                        if (result.success) {
                            detailStr = result.data.toString();
                            position = result.errorCode;
                        }
                        subscriber.onNext(detailStr);
                    }
                }

            }


            @Override
            public void onResult(Object input) {
                String detailStr = (String) input;
                // No detail: the tips view is shown instead of the content view, with a link
                // handled by ReplyAvatarClickListener.
                if (!StringUtils.isNotEmpty(detailStr)){
                    findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                    findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
                    findViewById(R.id.text_start_homes).setVisibility(View.VISIBLE);
                    findViewById(R.id.text_start_homes).setOnClickListener(new ReplyAvatarClickListener(this));

                }else {
                    try {
                        JSONObject replyDetail = new JSONObject(detailStr);
                        TextView nameView = (TextView) findViewById(R.id.read_me_comments_name);
                        nameView.setText(replyDetail.getString("nickname").toString());
                        TextView timeView = (TextView) findViewById(R.id.read_me_context_item_time);
                        timeView.setText(StringUtils.formatTime(replyDetail.getString("createTime").toString()));
                        TextView contentView = (TextView) findViewById(R.id.read_me_comments_text);
                        contentView.setText(replyDetail.getString("content").toString());
                        ImageView avatarView = (ImageView) findViewById(R.id.read_me_context_item_icon);
                        // An empty URL after toImageUrlSafe falls back to the bundled placeholder
                        // drawable.
                        String imgUrl = MediaFiles.toImageUrlSafe(replyDetail.getString("avatar").toString());
                        if (StringUtils.isNotEmpty(imgUrl)) {
                            Glide.with(TeachViewCommesActivity.this).load(imgUrl).into(avatarView);
                        } else {
                            Glide.with(TeachViewCommesActivity.this).load(R.drawable.chan_icons).into(avatarView);
                        }
                        findViewById(R.id.read_me_context_item_icon).setOnClickListener(new MemberIntroClickListener(this, replyDetail));
                        // Counts show only when positive: 3 likers shows "3", 0 leaves the label
                        // blank; the same rule applies to comments below.
                        int likeCount = replyDetail.getInt("likers");
                        if(likeCount>0){
                            praiseCountView.setText(likeCount+"");
                        }else{
                            praiseCountView.setText("");
                        }
                        int comments = replyDetail.getInt("comments");
                        if(comments>0){
                            commentCountView.setText(comments+"");
                        }else{
                            commentCountView.setText("");
                        }
                        // The praise button's background reflects whether the current user already
                        // liked the answer.
                        boolean  isZan =  replyDetail.getBoolean("liked");
                        if(isZan){
                            praiseButton.setBackgroundResource(R.drawable.praise_on);
                        }else{
                            praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                        }
                        // The like, long-press and avatar listeners receive this task and the
                        // parsed detail, and reach the activity through
                        // CommentViewHolder.activity.
                        praiseButton.setOnClickListener(new LikeClickListener(this,replyDetail));
                        findViewById(R.id.read_me_comments_text).setOnLongClickListener(new CommentLongClickListener(this,replyDetail));
                        // DelayedRefreshThread is started only when the detail response carried a
                        // non-empty position.
                        if (StringUtils.isNotEmpty(position)) {
                            new DelayedRefreshThread(this).start();
                        }
                        // The progress dialog is dismissed after a successful parse and also after
                        // a JSON failure.
                        dismissProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }
                }
            }
        };
        task.start2();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard tied to the comment box whenever the screen pauses.
        AppUtils2.hideKeyboardFromView(TeachViewCommesActivity.this.commentInput);
    }
}
