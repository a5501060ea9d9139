/*
 * Shows a paged list of comments for one video and can jump to a given comment. onCreate reads the
 * "id" and "commentId" extras, wires the views, and passes this activity to listener classes and
 * LoadCommentsTask, which read and change its public fields such as page, refreshing, hasMore and
 * selectPosition. loadComments fetches page `page` of size `pageSize` in the background, merges
 * the rows into `comments` and notifies the adapter. The adapter wraps that same list instance, so
 * it has to be changed in place and followed by notifyDataSetChanged.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.CommentAdapter;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dramevia.ui.CommentRefreshListener;
import app.dramevia.ui.CommentCloseClickListener;
import app.dramevia.ui.CommentDetailOpenListener;
import app.dramevia.ui.SendCommentClickListener;
import app.dramevia.ui.CommentItemClickListener;
import app.dramevia.ui.CommentScrollListener;
import app.dramevia.ui.LoadCommentsTask;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DrameViaCommenListActivity extends BaseActivity {
    public EditText commentEdit;
    public ListView listView;
    /**
     * Replaced in onCreate by the "id" extra; getStringExtra gives null when the extra is absent,
     * so the "" default only holds before onCreate.
     */
    public String videoId = "";
    public String commentId = "";
    public SwipeRefreshLayout refreshLayout;
    public CommentAdapter adapter;
    /**
     * Starts at 0 and is turned into text through AppHelper.appendIntAndStringReturn before being
     * sent with each request.
     */
    public int page = 0;
    public int pageSize = 10;
    /**
     * Stays -1 until other code sets it; it is only used for setSelection when commentId is
     * non-empty.
     */
    public int selectPosition = -1;
    /**
     * The same instance is handed to CommentAdapter, so assigning a new list here would detach it
     * from the adapter.
     */
    public List<JSONObject> comments = new ArrayList<>();//保存数据
    public boolean hasMore = true;//是否还有更多数据
    public boolean refreshing = false;//当前状态是否是刷新(下拉刷新)，用于记录状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_show_commen_list);
        videoId = getIntent().getStringExtra("id");
        commentId = getIntent().getStringExtra("commentId");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swinprefress);
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
        commentEdit = (EditText) findViewById(R.id.comment_list_edit);
        findViewById(R.id.back_bule_iconss).setOnClickListener(new CommentCloseClickListener(this));//返回键
        findViewById(R.id.Originalpost).setOnClickListener(new CommentDetailOpenListener(this));
        findViewById(R.id.btn_submit).setOnClickListener(new SendCommentClickListener(this));
        listView = (ListView) findViewById(R.id.language_show_list);
        adapter = new CommentAdapter(this, comments);
        listView.setAdapter(adapter);
        // The first load starts before the item and scroll listeners are attached; the result is
        // applied later in loadComments' onResult.
        new LoadCommentsTask(this).execute();
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        listView.setOnScrollListener(new CommentScrollListener(this));
    }

    // Loads the current page of comments and scrolls to the selected one
    public synchronized void loadComments() {
        new BackgroundTask() {
            @Override
            public void runInBackground(final Subscriber subscriber) throws Throwable {
                // The request carries videoId, commentId, page and pageSize. With page 2 and
                // pageSize 10, the server gets "2" and "10" as strings.
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getVideoCommentPage(videoId, commentId, AppHelper.appendIntAndStringReturn(new StringBuilder(), page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, "")));
            }

            @Override
            public void onResult(Object object) {
                HttpResult result = (HttpResult) object;
                if (result.success) {
                    String json = result.data.toString();
                    if (StringUtils.isNotEmpty(json)) {
                        try {
                            JSONObject obj = new JSONObject(json);
                            JSONArray array = obj.getJSONObject("page").getJSONArray("datas");
                            // A non-empty page is merged into the list. An empty page only sets
                            // hasMore to false and leaves comments and refreshing as they were.
                            if (array.length() > 0) {
                                if (page == 1) {
                                    // First page: clear the old entries before adding
                                    comments.clear();
                                }
                                // A pull refresh replaces the list whatever the page number. The
                                // flag is cleared after the first non-empty result, so the pages
                                // after it append.
                                if (refreshing) {
                                    comments.clear();
                                }
                                refreshing = false;
                                for (int i = 0; i < array.length(); i++) {
                                    comments.add(array.getJSONObject(i));
                                }
                                adapter.notifyDataSetChanged();
                                AppLog.logError("_____________", "______________________" + selectPosition);
                                // The list only jumps to selectPosition when the screen was opened
                                // for a specific comment.
                                if (StringUtils.isNotEmpty(commentId)) {
                                    listView.setSelection(selectPosition);
                                }
                            } else {
                                hasMore = false;//没有更多数据
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils2.showLongToastText(result.data.toString());
                }
            }
        }.execute();
    }
}
