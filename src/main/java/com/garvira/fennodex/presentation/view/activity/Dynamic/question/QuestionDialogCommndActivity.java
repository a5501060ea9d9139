/*
 * Shows one question's detail header, made of share, like and answer counts and the liked state,
 * and its comment list with swipe-to-refresh and swipe-back. onCreate hands the activity itself to
 * listener classes for refresh, liking, sharing, answering and scrolling, then calls loadDetails.
 * loadDetails fetches the detail, fills the header and stores detailJson, authorId and liked on
 * the activity, then starts CommentsLoadTask with it. onResume repeats the load when
 * QuestionContextActivity.needReload is false.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.question;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.util.swipebacklayout.lib.SwipeBackLayout;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.PostListAdapter;
import app.media.files.BackgroundTask;
import app.question.context.CommentsLoadTask;
import app.question.context.QuestionRefreshListener;
import app.question.context.QuestionDialogShareButtonListener;
import app.question.context.AnswerClickListener;
import app.question.context.CommentScrollListener;
import app.question.context.QuestionDialogLikeToggleListener;
import app.question.context.QuestionDialogShareClickListener;
import app.fennodex.core.AppLog;

import app.translate.swipeback.TranslateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class QuestionDialogCommndActivity extends TranslateActivity {

    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;
    public SwipeBackLayout swipeBackLayout;
    public TextView likeCountView;
    public Button praiseButton;
    public String authorId;
    /**
     * dialogId is the question id from the "id" extra and is sent with the detail request.
     */
    public String dialogId = "", replyText = "";
    public boolean liked = false;
    public boolean visible = true;
    /**
     * This is the list the adapter is built on.
     */
    public List<HashMap<String, Object>> commentData = new ArrayList<HashMap<String, Object>>();
    public PostListAdapter commentsAdapter;
    public JSONObject detailJson;
    /**
     * page is reset to 1 in onResume before a repeat load.
     */
    public int page = 1, pageSize = 10;

    /**
     * Static entry point that reloads the details of the given instance.
     */
    public static void refreshDetails(QuestionDialogCommndActivity activity) {
        activity.loadDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_dialog_commnd);

        dialogId = getIntent().getStringExtra("id");
        // The swipe-back layout comes from the base class's swipeHelper, and tracking on all edges
        // lets a swipe from any side close the screen.
        swipeBackLayout = swipeHelper.swipeBackLayout;
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_ALL);
        commentsAdapter = new PostListAdapter(QuestionDialogCommndActivity.this, commentData);
        listView = (ListView) findViewById(R.id.dlinat_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.dialog_swfier);
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on,
                R.color.yellow_off, R.color.yellow_on);
        swipeRefreshLayout.setOnRefreshListener(new QuestionRefreshListener(this));
        likeCountView = (TextView) findViewById(R.id.likeCount);
        praiseButton = (Button) findViewById(R.id.dynaic_zan);
        praiseButton.setOnClickListener(new QuestionDialogLikeToggleListener(this));
        findViewById(R.id.shaer_viewcsdresr).setOnClickListener(new QuestionDialogShareClickListener(this));
        findViewById(R.id.btn_viewcsdresr).setOnClickListener(new QuestionDialogShareButtonListener(this));
        findViewById(R.id.read_me_submit).setOnClickListener(new AnswerClickListener(this));

        listView.setOnScrollListener(new CommentScrollListener(this));
        loadDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while the static flag is false, then sets it back to true, so one clearing
        // of the flag causes one reload from page 1.
        if (!QuestionContextActivity.needReload) {
            QuestionContextActivity.needReload = true;
            page = 1;
            loadDetails();
        }
    }

    public final void loadDetails() {
        AppLog.logError("__________getTransLed_____", "520");
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Emits the HttpResult unchanged, and onResult casts it back.
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getQaDetail(dialogId, ""));
            }

            @Override
            public void onResult(Object data) {
                HttpResult result = (HttpResult) data;
                // On failure, hides the title area and shows the empty-state view.
                if (!result.success) {
                    findViewById(R.id.title_layout_image_viewsssss).setVisibility(View.GONE);
                    findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                    return;
                }
                JSONObject respJson = null;
                try {
                    respJson = new JSONObject(result.data.toString());
                    JSONArray dataArray = respJson.getJSONArray("datas");
                    // An empty array makes getJSONObject(0) throw, and the catch shows the empty
                    // state and ends processing.
                    detailJson = dataArray.getJSONObject(0);

                    // shareCount is read as text, so "0" shows blank and "12" shows as is. A
                    // missing key throws into the catch.
                    final String photo = detailJson.getString("shareCount").toString();
                    if (photo != null) {
                        if (!photo.equals("0")) {
                            ((TextView) findViewById(R.id.dynamic_detailed_sharecount)).setText(photo);
                        } else {
                            ((TextView) findViewById(R.id.dynamic_detailed_sharecount)).setText("");
                        }
                    }

                    int likers = detailJson.getInt("likers");
                    // A zero count shows blank; the same rule applies to answers below.
                    if (likers > 0) {
                        likeCountView.setText("" + likers);
                    } else {
                        likeCountView.setText("");
                    }

                    int answers = detailJson.getInt("answers");
                    if (answers > 0) {
                        ((TextView) findViewById(R.id.commentCount)).setText("" + answers);
                    } else {
                        ((TextView) findViewById(R.id.commentCount)).setText("");
                    }
                    // The author id comes from the "mid" key and is kept on the activity.
                    authorId = detailJson.getString("mid");

                    // liked is stored on the activity as well as setting the button's background.
                    liked = detailJson.getBoolean("liked");
                    if (liked) {
                        praiseButton.setBackgroundResource(R.drawable.praise_on);
                    } else {
                        praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                    }

                    AppLog.logError("__________getTransLed_____", "790");
                    // The comments load starts only after detailJson, authorId and liked are set.
                    // Because it is inside a lock on the activity, it waits while another thread
                    // holds that lock.
                    synchronized (QuestionDialogCommndActivity.this) {
                        new CommentsLoadTask(QuestionDialogCommndActivity.this).start2();
                    }
                } catch (JSONException e1) {
                    // Any JSON error, including an empty "datas" array, shows the same empty state
                    // as a failed request.
                    AppLog.logError("__________getTransLed_____", e1.toString());
                    findViewById(R.id.title_layout_image_viewsssss).setVisibility(View.GONE);
                    findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                }

            }
        }.start2();
    }
}
