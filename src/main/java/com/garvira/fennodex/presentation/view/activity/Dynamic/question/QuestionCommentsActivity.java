/*
 * Shows one answer with its comment thread and lets the user comment on it, mention people and
 * like it. onCreate reads the answer, comment and question ids from the launching Intent, wires
 * the views and adapter, then calls loadAnswer and loadComments. Each of these runs its request
 * off the main thread and fills views in onResult. The public fields are shared with the adapter,
 * listeners and tasks built here, which reach back through the activity or through the
 * CommentAdapter task. messageHandler is handed to the adapter, so the adapter's messages drive
 * mentions, deletes, reloads and the scroll to commentPosition that loadAnswer sets.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.QaApi;
import app.feed.ui.QuestionCommentAdapter;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.question.context.CreateCommentTask;
import app.question.context.DelayedScrollThread;
import app.question.context.CommentLongClickListener;
import app.question.context.LikeCommentClickListener;
import app.question.context.OpenIntroductionClickListener;
import app.question.context.OpenQuestionClickListener;
import app.question.context.DeleteAnswerTask;
import app.question.context.EmptyStateTask;
import app.question.context.MentionTagHandler;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.HighlightSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class QuestionCommentsActivity extends BaseActivity {

    public QuestionCommentAdapter commentsAdapter;
    /**
     * answerId is sent with every request here and commentId goes with the detail request.
     * commentPosition is a row index kept as text and stays empty when the response gives none.
     * atName holds the last inserted mention.
     */
    public String answerId = "", commentId = "", commentPosition = "", atName;
    public EditText commentEditText;
    public TextView likeCountView, commentCountView;
    public Button praiseButton;
    public boolean pending = false;
    public MyListView commentListView;
    public String qaId = "";
    /**
     * The adapter is built on this exact list, so loadComments changes its contents in place
     * rather than replacing it.
     */
    public List<HashMap<String, Object>> commentItems = new ArrayList<>();

    /**
     * Message codes: 989777 inserts a mention, 99999 starts DeleteAnswerTask, 568755 reloads
     * answer and comments, 5 scrolls to commentPosition, and 21324 opens the translate dialog.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // insert an @mention of the given name at the cursor
                case 989777:
                    AppUtils2.showSoftKeyboard(commentEditText);
                    // Prefixes the name from the message, so a name of "amy" gives "@amy".
                    atName = AppHelper.newBuilderFrom("@").append(msg.obj.toString()).toString();
                    commentEditText.setFocusable(true);
                    commentEditText.setFocusableInTouchMode(true);
                    commentEditText.requestFocus();
                    // The mention is parsed from an at tag through MentionTagHandler, which gets
                    // the answer id and the mention text. The inserted text therefore carries
                    // whatever spans the handler adds rather than plain characters.
                    MentionTagHandler tagHandler = new MentionTagHandler(QuestionCommentsActivity.this);
                    tagHandler.mentionId = answerId;
                    tagHandler.mentionName = atName;
                    CharSequence source = Html.fromHtml(AppHelper.concatThreeStringsPlain("<at mid=''>", atName, "</at>"), null, tagHandler);
                    // With no selection, start equals end. For example, with the cursor at 3 and a
                    // source of length 4, the mention fills 3 to 7 and the space lands at 7.
                    int start = commentEditText.getSelectionStart();
                    int end = commentEditText.getSelectionEnd();
                    // Replaces the current selection with the mention, or inserts it at the
                    // cursor. The trailing space follows the mention.
                    commentEditText.getText().replace(start, end, source).insert(start + source.length(), " ");
                    break;

                case 99999:
                    new DeleteAnswerTask(QuestionCommentsActivity.this, answerId).start2();
                    break;

                case 568755:
                    // Both loads restart, and their results may come back in either order.
                    loadAnswer(answerId);
                    loadComments(answerId);
                    break;

                // scroll down to the comment at commentPosition
                case 5:
                    // Sums the heights of rows 0 through commentPosition inclusive; position "2"
                    // with heights 100, 80 and 120 gives 300. parseInt throws if commentPosition
                    // isn't an integer, and get throws if itemHeights holds fewer than position+1
                    // entries.
                    List<Integer> heights = commentsAdapter.itemHeights;
                    int scrollY = 0;
                    for (int i = 0; i < Integer.parseInt(commentPosition) + 1; i++) {
                        scrollY += heights.get(i);
                    }
                    // Adds the height of the answer header above the list plus 20 pixels, so 300
                    // rows with a 250 header scroll to 570.
                    StringUtils.smoothScrollTo(0, scrollY + findViewById(R.id.activity_question_lilayout).getHeight()
                            + 20, (ScrollView) findViewById(R.id.read_me_comments_view));
                    // Selects one row past commentPosition, so position 2 selects index 3.
                    commentListView.setSelection(Integer.parseInt(commentPosition) + 1);
                    break;
                case 21324:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard on pause so it does not stay open over the next screen. The page-end
        // analytics call pairs with the page start in onResume.
        AppUtils2.hideKeyboardFromView(commentEditText);
        MobclickAgent.onPageEnd("QuestionCommentsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("QuestionCommentsActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Fetches the comments of answer id and replaces the rows shown by the adapter.
     */
    public void loadComments(final String id) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                QaApi httpApi = ApiManager.getInstance().create(QaApi.class);
                HttpResult result = AppHelper.postSingleParamToQa("id", id, httpApi, "/qa/answer/comment/card.json");
                // Emits the response data as text, or null when the request fails.
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object data) {
                String dataString = (String) data;
                Log.e("___rs_____1___", dataString);
                try {
                    JSONArray dataArray = new JSONArray(dataString);
                    List<HashMap<String, Object>> parsedItems = new ArrayList<>();
                    // Every element needs all six keys; one missing key throws, and the catch
                    // leaves the list unchanged because rows go into parsedItems first.
                    for (int k = 0; k < dataArray.length(); k++) {
                        HashMap<String, Object> map = new HashMap<>();
                        JSONObject object = dataArray.getJSONObject(k);
                        map.put("id", object.getString("id"));
                        map.put("createTime", object.getString("createTime"));
                        map.put("memberId", object.getString("memberId"));
                        map.put("comment", object.getString("comment"));
                        map.put("avatar", object.getString("avatar"));
                        map.put("nickname", object.getString("nickname"));
                        parsedItems.add(map);
                    }
                    // Clear plus addAll keeps the list object the adapter holds, and
                    // notifyDataSetChanged redraws it.
                    commentItems.clear();
                    commentItems.addAll(parsedItems);
                    commentsAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start2();
    }

    /**
     * The answer load; the listeners it creates reach this screen through it.
     */
    public abstract class CommentAdapter extends BackgroundTask {
        public final QuestionCommentsActivity commentsActivity = QuestionCommentsActivity.this;
    }

    /**
     * Fetches the answer detail and fills the header, the counters, the like button and the
     * long-press menu, then may trigger the scroll to a comment.
     */
    public void loadAnswer(final String id) {
        new CommentAdapter() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                HttpApi httpApi = ApiManager.getInstance().create(QaApi.class);
                // The request sends both the answer id and commentId.
                HttpResult result = httpApi.request("/qa/answer/detail.json", AppHelper.createTwoEntryMap("id", id, "commentId", commentId));
                String data = null;
                if (result.success) {
                    data = result.data.toString();
                    // On success, the response's errorCode is kept as commentPosition. It is
                    // written on the background thread and read later in onResult and in the
                    // handler's scroll case.
                    commentPosition = result.errorCode;
                }
                subscriber.onNext(data);
            }

            @Override
            public void onResult(Object data) {
                String dataString = (String) data;
                // Runs before the data check, so it starts on both success and failure.
                startTranslation(QuestionCommentsActivity.this);
                // A null or empty result shows the empty-state views, hides the content and shows
                // text_start_homes, whose listener gets this task.
                if (!StringUtils.isNotEmpty(dataString)) {
                    findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                    findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
                    findViewById(R.id.text_start_homes).setVisibility(View.VISIBLE);
                    findViewById(R.id.text_start_homes).setOnClickListener(new OpenQuestionClickListener(this));
                    return;
                }
                try {
                    final JSONObject j = new JSONObject(dataString);
                    ((TextView) findViewById(R.id.read_me_comments_name)).setText(j.getString("nickname").toString());
                    ((TextView) findViewById(R.id.read_me_context_item_time)).setText(StringUtils.formatTime(j.getString("createTime").toString()));
                    ((TextView) findViewById(R.id.read_me_comments_text)).setText(j.getString("content").toString());
                    // An empty normalized avatar URL falls back to the bundled placeholder
                    // drawable.
                    String avatar = MediaFiles.toImageUrlSafe(j.getString("avatar").toString());
                    if (StringUtils.isNotEmpty(avatar)) {
                        Glide.with(QuestionCommentsActivity.this).load(avatar).into((ImageView) findViewById(R.id.read_me_context_item_icon));
                    } else {
                        Glide.with(QuestionCommentsActivity.this).load(R.drawable.chan_icons).into((ImageView) findViewById(R.id.read_me_context_item_icon));
                    }
                    // The listeners get this task, which exposes the activity, along with the
                    // parsed answer JSON.
                    findViewById(R.id.read_me_context_item_icon).setOnClickListener(new OpenIntroductionClickListener(this, j));

                    int likers = j.getInt("likers");
                    // A zero count shows blank text, so 0 gives "" and 7 gives "7"; the same
                    // applies to comments below.
                    if (likers > 0) {
                        likeCountView.setText("" + likers);
                    } else {
                        likeCountView.setText("");
                    }
                    int comments = j.getInt("comments");
                    if (comments > 0) {
                        commentCountView.setText("" + comments);
                    } else {
                        commentCountView.setText("");
                    }

                    if (j.getBoolean("liked")) {
                        praiseButton.setBackgroundResource(R.drawable.praise_on);
                    } else {
                        praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                    }
                    praiseButton.setOnClickListener(new LikeCommentClickListener(this, j));
                    findViewById(R.id.read_me_comments_text).setOnLongClickListener(new CommentLongClickListener(this, j));
                    // Starts the delayed scroll only when the detail response gave a position.
                    if (StringUtils.isNotEmpty(commentPosition)) {
                        new DelayedScrollThread(this).start();
                    }
                    // The progress dialog is dismissed on success and on a parse error.
                    dismissProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }
        }.start2();
    }

    /**
     * Logs and starts EmptyStateTask for the given activity; because the method is static, code
     * holding only the instance can trigger it.
     */
    public static void startTranslation(QuestionCommentsActivity activity) {
        AppLog.logError("__________getTransLed_____", "520");
        new EmptyStateTask(activity).start2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_question_comments);

        // The Intent carries the ids either as one JSON string under "extraMap" or as separate
        // extras.
        String key_id = "";
        try {
            key_id = getIntent().getStringExtra("extraMap");
            Log.e("_______________key_id____", key_id);
        } catch (NullPointerException e) {

        }
        if (StringUtils.isNotEmpty(key_id)) {
            try {
                // The keys are read in order. A missing answerId sets none of them, while a
                // missing commentId sets only answerId and leaves the other two at "".
                JSONObject j = new JSONObject(key_id);
                answerId = j.getString("answerId");
                commentId = j.getString("commentId");
                qaId = j.getString("qaId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // In this form, an absent extra gives null instead of "".
            answerId = getIntent().getStringExtra("id");
            try {
                commentId = getIntent().getStringExtra("cid");
            } catch (NullPointerException e) {

            }
            try {
                qaId = getIntent().getStringExtra("mainid");
            } catch (NullPointerException e) {

            }
        }
        setTitle(R.string.Oneanswer);

        // The link back to the question appears only when both a comment id and a question id
        // arrived.
        if (StringUtils.isNotEmpty(commentId) && StringUtils.isNotEmpty(qaId)) {
            findViewById(R.id.text_start_home).setVisibility(View.VISIBLE);
            findViewById(R.id.text_start_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(QuestionCommentsActivity.this, QuestionContextActivity.class).putExtra("id", qaId));
                }
            });
        }

        likeCountView = (TextView) findViewById(R.id.praise_count);
        commentCountView = (TextView) findViewById(R.id.dinmic_layout_comments);
        commentEditText = (EditText) findViewById(R.id.dynamic_edit_text);
        praiseButton = (Button) findViewById(R.id.dinamic_praise);

        commentListView = (MyListView) findViewById(R.id.read_me_comments_listview);
        // The adapter gets qaId, answerId and the handler before any load starts, so its rows can
        // post messages to this screen.
        commentsAdapter = new QuestionCommentAdapter(QuestionCommentsActivity.this, commentItems);
        commentsAdapter.firstId = qaId;
        commentsAdapter.secondId = answerId;
        commentListView.setAdapter(commentsAdapter);
        commentsAdapter.handler = messageHandler;

        findViewById(R.id.dynamic_sends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled to block double sends. This method re-enables it only on
                // the empty-text path.
                findViewById(R.id.dynamic_sends).setEnabled(false);
                String commentText = commentEditText.getText().toString();
                if (StringUtils.isNotEmpty(commentText)) {
                    AppUtils2.showSoftKeyboard(commentEditText);
                    // The field is cleared before the task starts; the text is already captured in
                    // commentText.
                    commentEditText.setText("");
                    new CreateCommentTask(QuestionCommentsActivity.this, commentText).start2();
                } else {
                    findViewById(R.id.dynamic_sends).setEnabled(true);
                    AppUtils2.showLongToastText(getString(R.string.Contentcannotbeempty));
                }
            }
        });

        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // An insertion (count 0, after > 0) strictly inside the text that splits one
                // HighlightSpan removes that span. For example, typing at 2 inside a mention
                // spanning 0 to 4 finds the same span on both sides and drops it. Inserts at
                // either end keep spans.
                if (count == 0) {
                    if (after > 0 && start != 0 && start != s.length()) {
                        HighlightSpan[] spans = commentEditText.getText().getSpans(start - 1, start, HighlightSpan.class);
                        HighlightSpan[] spans1 = commentEditText.getText().getSpans(start, start + 1, HighlightSpan.class);
                        for (HighlightSpan highlightSpan : spans) {
                            for (HighlightSpan highlightSpan1 : spans1) {
                                if (highlightSpan.equals(highlightSpan1)) {
                                    commentEditText.getText().removeSpan(highlightSpan);
                                }
                            }
                        }
                    }
                } else if (count > 0) {
                    // Deleting or replacing characters removes every HighlightSpan touching the
                    // changed range.
                    HighlightSpan[] imageSpans = commentEditText.getText().getSpans(start, start + count, HighlightSpan.class);
                    for (HighlightSpan imageSpan : imageSpans) {
                        commentEditText.getText().removeSpan(imageSpan);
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

        loadAnswer(answerId);
        loadComments(answerId);
    }
}
