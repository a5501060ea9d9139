/*
 * Shows one video's detail together with its comment list, inside a swipe-back activity. onCreate
 * reads the "id" extra, enables edge tracking on all edges and starts loadVideoDetail. It then
 * wires two lists: commentListView uses CommentAdapter4 over `comments` with reporting turned off,
 * and listView uses CommentAdapter over `dynamics`, which loadComments fills page by page.
 * Listener classes receive this activity and share its public fields, such as page, hasMore and
 * the edit boxes. Pressing back while the bottom comment frame is visible swaps back to
 * lange_views and reloads from page 1 instead of closing.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.util.swipebacklayout.lib.SwipeBackLayout;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.dramevia.ui.CommentReplyClickListener;
import app.dramevia.ui.DialogCommentSubmitListener;
import app.dramevia.ui.DialogRefreshListener;
import app.dramevia.ui.DialogScrollListener;
import app.dramevia.ui.LanguageItemClickListener;
import app.dramevia.ui.LanguageToggleClickListener;
import app.dramevia.ui.LanguageSDialogClickListener;
import app.dramevia.ui.ShareClickListener;
import app.feed.ui.CommentAdapter4;
import app.feed.ui.CommentAdapter;
import app.fennodex.core.AppUtils2;
import app.translate.swipeback.TranslateActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LanguageSDialogCommndActivity extends TranslateActivity {
    public EditText commentEdit;
    public EditText fragmentEdit;
    public ListView listView;
    public String videoId = "";
    public JSONObject video;
    /**
     * Backs commentAdapter in the upper MyListView; it is a separate list from `dynamics`.
     */
    public List<JSONObject> comments = new ArrayList<>();
    public CommentAdapter4 commentAdapter;
    /**
     * The list loadComments fills and dynamicAdapter shows. The instance must stay the same for
     * the adapter to see updates.
     */
    public List<JSONObject> dynamics = new ArrayList<>();
    public CommentAdapter dynamicAdapter;
    /**
     * Starts at 1, so the first loadComments clears `dynamics` before adding rows.
     */
    public int page = 1;
    public boolean hasMore = true;
    public SwipeRefreshLayout refreshLayout;
    public int pageSize = 10;
    public MyListView commentListView;
    public SwipeBackLayout swipeBackLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_sdialog_commnd);
        videoId = getIntent().getStringExtra("id");
        // swipeHelper is inherited from TranslateActivity.
        swipeBackLayout = swipeHelper.swipeBackLayout;
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_ALL);
        // Runs through BackgroundTask and finds its own views by id, so it does not depend on the
        // fields assigned below.
        loadVideoDetail();
        fragmentEdit = (EditText) findViewById(R.id.frament_edit);
        commentListView = (MyListView) findViewById(R.id.read_me_comments_listview);
        commentAdapter = new CommentAdapter4(this, comments);
        // Turns off the report option for rows in this adapter.
        commentAdapter.allowReport = false;
        commentListView.setAdapter(commentAdapter);
        commentEdit = (EditText) findViewById(R.id.dynamic_edit_text);
        listView = (ListView) findViewById(R.id.dlinat_lsdsdsdsist);
        dynamicAdapter = new CommentAdapter(this, dynamics);
        listView.setAdapter(dynamicAdapter);
        findViewById(R.id.frament_connt_btn).setOnClickListener(new DialogCommentSubmitListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.dialog_swfier);
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new DialogRefreshListener(this));
        listView.setOnScrollListener(new DialogScrollListener(this));
        listView.setOnItemClickListener(new LanguageItemClickListener(this));
        findViewById(R.id.jt_left).setOnClickListener(new LanguageToggleClickListener(this));
        loadComments();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here. Other keys return false, and the super implementation
        // is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById(R.id.commen_frame_bott).getVisibility() == View.VISIBLE) {
                findViewById(R.id.lange_views).setVisibility(View.VISIBLE);
                findViewById(R.id.commen_frame_bott).setVisibility(View.GONE);
                // The page goes back to 1 so the reload replaces `dynamics` instead of appending
                // to it.
                page = 1;
                loadComments();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    // Loads the current page of comments on the video
    public synchronized void loadComments() {
        new BackgroundTask() {
            @Override
            public void runInBackground(final Subscriber subscriber) throws Throwable {
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getVideoCommentPage(videoId, "", AppHelper.appendIntAndStringReturn(new StringBuilder(), page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, "")));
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
                            if (array.length() > 0) {
                                // Only page 1 clears the list; later pages append. For example, a
                                // second page of 10 rows grows `dynamics` from 10 to 20.
                                if (page == 1) {
                                    // First page: clear the old entries before adding
                                    dynamics.clear();
                                }
                                for (int i = 0; i < array.length(); i++) {
                                    dynamics.add(array.getJSONObject(i));
                                }
                            } else {
                                // hasMore is set on an empty page, and the adapter is still
                                // notified below because that call sits outside the if.
                                hasMore = false;
                            }
                            dynamicAdapter.notifyDataSetChanged();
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

    /**
     * Loads the video detail for loadVideoDetail. The like, share and reply listeners reach this
     * activity through it.
     */
    public class ContestDialogHolder extends BackgroundTask {
        /**
         * Captures the enclosing activity so that anonymous subclasses can hand themselves to
         * listeners while still exposing the activity as a field.
         */
        public final LanguageSDialogCommndActivity activity = LanguageSDialogCommndActivity.this;
    }

    /**
     * Fetches the video by videoId, stores the "video" object in `video`, hides
     * comm_frame_linear_view, then fills the counts, the like icon and three click listeners.
     */
    public void loadVideoDetail() {
        new ContestDialogHolder() {
            @Override
            public void runInBackground(final Subscriber subscriber) throws Throwable {
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getVideoDetail(videoId));
            }

            @Override
            public void onResult(Object object) {
                HttpResult result = (HttpResult) object;
                if (result.success) {
                    try {
                        JSONObject obj = new JSONObject(result.data.toString());
                        video = obj.getJSONObject("video");
                        findViewById(R.id.comm_frame_linear_view).setVisibility(View.GONE);
                        try {
                            // An empty count string becomes 0. For example, a likeCount of ""
                            // gives 0 and clears the label, while "12" shows "12".
                            int likeCount = StringUtils.isNotEmpty(video.getString("likeCount")) ? Integer.parseInt(video.getString("likeCount")) : 0;
                            int share = StringUtils.isNotEmpty(video.getString("shareCount")) ? Integer.parseInt(video.getString("shareCount")) : 0;
                            int commentCount = StringUtils.isNotEmpty(video.getString("commentCount")) ? Integer.parseInt(video.getString("commentCount")) : 0;
                            // Only the like count is cleared when it is zero. The share and
                            // comment labels are left as they are when their counts are 0.
                            if (likeCount > 0) {
                                ((TextView) findViewById(R.id.likeCount)).setText("" + likeCount);
                            } else {
                                ((TextView) findViewById(R.id.likeCount)).setText("");
                            }
                            // Show the share times only when it is greater than 0.
                            if (share > 0) {
                                ((TextView) findViewById(R.id.dynamic_detailed_sharecount)).setText("" + share);
                            }
                            // Show the number of comments only when it is greater than 0
                            if (commentCount > 0) {
                                ((TextView) findViewById(R.id.commentCount)).setText("" + commentCount);
                            }
                            // The user has previously liked it, so show "liked".
                            if (video.getBoolean("liked")) {
                                ((Button) findViewById(R.id.dynaic_zan)).setBackgroundResource(R.drawable.praise_on);
                            } else {
                                // Not liked yet: show the default icon.
                                ((Button) findViewById(R.id.dynaic_zan)).setBackgroundResource(R.drawable.dianzanaa);
                            }
                            // Here `this` is the anonymous ContestDialogHolder, not the activity,
                            // so the listeners reach the activity through its activity field.
                            findViewById(R.id.dynaic_zan).setOnClickListener(new LanguageSDialogClickListener(this));
                            findViewById(R.id.shaer_viewcsdresr).setOnClickListener(new ShareClickListener(this));
                            findViewById(R.id.btn_viewcsdresr).setOnClickListener(new CommentReplyClickListener(this));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the response data is shown as a toast, and `video` keeps its
                    // previous value.
                    AppUtils2.showLongToastText(result.data.toString());
                }
            }
        }.execute();
    }
}
