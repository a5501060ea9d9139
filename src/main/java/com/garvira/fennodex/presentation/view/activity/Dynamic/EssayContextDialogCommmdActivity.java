/*
 * Shows one essay with its paged list of corrections or comments, and lets the user like, share,
 * comment on or correct it. loadEssay requests the essay detail, fills the counters and the like
 * button, and then calls loadComments, which fetches one page and merges its rows into dataList,
 * the list the adapter shows. Pull-to-refresh resets paging and runs that chain again. Scrolling
 * to the end requests the next page, guarded by loadingComments and hasMore. The adapter posts
 * messages to handler, which opens the translate dialog or an action dialog for one comment row.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.util.swipebacklayout.lib.SwipeBackLayout;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.dynamic.action.CommentPostTask;
import app.dynamic.action.EssayReviseDeleteClickListener;
import app.dynamic.action.EssayCommentReportClickListener;
import app.dynamic.action.LikeToggleListener;
import app.dynamic.action.EssayCommentTranslateListener;
import app.feed.ui.EssayPostAdapter;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.translate.swipeback.TranslateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class EssayContextDialogCommmdActivity  extends TranslateActivity {

    /**
     * Taken from the inherited swipeHelper in onCreate, with edge tracking turned on for all
     * edges.
     */
    public SwipeBackLayout swipeBackLayout;

    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    /**
     * Filled from the essay's "images" array; if that key is absent, the exception is printed and
     * the field keeps its previous value.
     */
    public JSONArray images;
    /**
     * Built by MediaFiles.toImageUrl from the essay's "avatar" value and passed to startShare by
     * both share buttons.
     */
    public String avatarUrl;
    public EssayPostAdapter adapter;
    public Button praiseButton;
    /**
     * Set from the "id" intent extra in onCreate and sent with the detail request, the comment
     * request, the correction screen and sharing.
     */
    public String essayId="";
    /**
     * First element of the detail response's "datas" array; while it is still null, both share
     * handlers return without doing anything.
     */
    public JSONObject essayJson;
    public EditText commentEditText;

    /**
     * 1-based page number sent to getArticleReviseCard; a result for page 1 clears dataList before
     * rows are added.
     */
    public int page = 1;
    /**
     * Turned false when a page returns no rows, which stops scroll loading; refresh sets it back
     * to true.
     */
    public boolean hasMore = true;
    /**
     * The adapter is built on this list, and handler indexes into it. Each row is a map with
     * string values, except "liked", which is a Boolean.
     */
    public List<HashMap<String, Object>> dataList = new ArrayList<>();
    public int pageSize = 10;
    /**
     * Set just before a scroll-triggered load and cleared in the comment task's onFinished, so one
     * end-of-list position cannot start overlapping requests.
     */
    private boolean loadingComments;
    /**
     * Given to the adapter in onCreate; the adapter's messages pick a branch by msg.what.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 32545:

                    // The message's obj is passed to the translate dialog as a string.
                    showTranslateDialog(false, msg.obj.toString(), EssayContextDialogCommmdActivity.this);
                    break;
                case 234324:

                    // msg.obj carries the row position as text, e.g. "3" selects dataList.get(3),
                    // the fourth comment.
                    HashMap<String, Object> comment_map = dataList.get( Integer.parseInt(msg.obj.toString()));
                    AlertDialog aD = new AlertDialog.Builder(EssayContextDialogCommmdActivity.this, R.style.newdialgsss).create();
                    aD.setCanceledOnTouchOutside(true);
                    aD.show();
                    Window window = aD.getWindow();
                    // The custom layout is put on the dialog's window after show(), and the
                    // listeners below look up their views in that layout.
                    window.setContentView(R.layout.dynamic_dialog_activity);

                    window.findViewById(R.id.translationss).setOnClickListener(new EssayCommentTranslateListener(EssayContextDialogCommmdActivity.this, comment_map, aD));

                    // Only the comment's author sees the delete entry and its divider; for any
                    // other member both are hidden, and translate and report stay visible.
                    if (!comment_map.get("memberId").toString().equals(Application.instance2.getMemberId())) {
                        AppHelper.setWindowTwoVisibilities(window, R.id.delete, View.GONE, R.id.delete_view, View.GONE);
                    }

                    window.findViewById(R.id.delete).setOnClickListener(new EssayReviseDeleteClickListener(EssayContextDialogCommmdActivity.this, comment_map, aD));
                    window.findViewById(R.id.delete_report).setOnClickListener(new EssayCommentReportClickListener(EssayContextDialogCommmdActivity.this, comment_map, aD));
                    break;
            }
        }
    };

    /**
     * The request runs in runInBackground, which emits the response data as a string, or null when
     * the result is not successful; onResult parses it and updates the list.
     */
    public void loadComments() {
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult result = remoteApi.getArticleReviseCard(page, pageSize, essayId);
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object aObj) {
                String jsonDataStr = (String) aObj;
                try {
                    JSONObject data = new JSONObject(jsonDataStr);
                    // Page 1 replaces the list, e.g. after a refresh the old rows are dropped; any
                    // later page is appended after the rows already shown.
                    if (page == 1) {
                        dataList.clear();
                    }
//                    数据列表
                    JSONArray datas = data.getJSONArray("datas");

                    // Each row is copied into a map keyed by the server's field names, which the
                    // adapter and the row dialogs read back, e.g. "memberId" for the delete check.
                    for (int i = 0; i < datas.length(); i++) {

                        JSONObject json = datas.getJSONObject(i);
                        String content = json.getString("content");
                        String id = json.getString("id");
                        String createTime = json.getString("createTime");
                        HashMap<String, Object> mapString = new HashMap<>();
                        mapString.put("content", content);
                        mapString.put("id", id);
                        mapString.put("createTime", createTime + "");
                        mapString.put("memberId", json.getString("memberId"));
                        mapString.put("likers", json.getString("likers"));
                        mapString.put("type", json.getString("type"));
                        mapString.put("nickname", json.getString("nickname"));
                        mapString.put("liked", json.getBoolean("liked"));
                        mapString.put("recentComments", json.getString("recentComments"));
                        mapString.put("memberId", json.getString("memberId") + "");
                        mapString.put("aid", json.getString("aid") + "");
                        mapString.put("avatar", json.getString("avatar") + "");
                        mapString.put("comments", json.getString("comments") + "");
                        dataList.add(mapString);
                    }
                    // Only an empty page ends paging. A page shorter than pageSize still leaves
                    // hasMore true, so the next scroll to the end asks for one more page, which
                    // comes back empty.
                    if (datas.length() == 0) {
                        hasMore = false;
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException ex) {

                }
            }

            @Override
            public void onFinished(boolean success) {
                // Clears the flag whether or not the load succeeded, so a later scroll to the end
                // can request again.
                loadingComments = false;
            }
        }.start2();
    }
    /**
     * The essay load; the like listener it creates reaches this screen through it.
     */
    public abstract class LikeBinder extends BackgroundTask {
        /**
         * Bound when the task is created, so code that holds only the task can still reach the
         * screen.
         */
        public final EssayContextDialogCommmdActivity activity = EssayContextDialogCommmdActivity.this;
    }

    /**
     * Requests the detail with an empty second argument. An empty or failed response shows the
     * activity_tpis view and hides activity_tpis_view. Otherwise the header is filled and the
     * comment page is loaded.
     */
    public void loadEssay() {
        new LikeBinder() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult result = remoteApi.getArticleDetail(essayId,"");
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object aObj) {
                String jsonString = (String) aObj;


                // Also covers the null emitted when the request is not successful.
                if (StringUtils.isNotEmpty(jsonString) == false) {//判断是否为空
                    findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                    findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
                } else {
                    try {
                        JSONObject datas = new JSONObject(jsonString);
                        JSONArray jsonArray = datas.getJSONArray("datas");
                        // With an empty "datas" array the header is left as it was, but comments
                        // are still loaded below.
                        if (jsonArray.length() >= 1) {
                            essayJson = jsonArray.getJSONObject(0);
                            try {
                                images = essayJson.getJSONArray("images");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            String userImg = essayJson.getString("avatar").toString();
                            avatarUrl =  MediaFiles.toImageUrl(userImg);
                            String s = essayJson.getString("likers");
                            // Unlike the two counters below, a count of "0" does not set any text
                            // here, so the label keeps whatever it showed before.
                            if (!s.equals("0")) {
                                ((TextView) findViewById(R.id.praise_count)).setText( s + "");
                            }
                            // A count of "0" shows an empty label, and any other value is shown as
                            // is, e.g. "5" shows "5".
                            String yq = essayJson.getString("revisers").toString();
                            if (null != yq) {
                                if (!yq.equals("0")) {
                                    ((TextView) findViewById(R.id.dinmic_layout_comments)).setText( yq);
                                } else {
                                    ((TextView) findViewById(R.id.dinmic_layout_comments)).setText( "");
                                }
                            }
                            ((TextView) findViewById(R.id.essay_contxt_share_count)).setText( essayJson.getString("shareCount"));

                            String commentps = essayJson.getString("comments").toString();
                            if (null != commentps) {
                                if (!commentps.equals("0")) {
                                    ((TextView) findViewById(R.id.essay_context_commes)).setText(commentps);
                                } else {
                                    ((TextView) findViewById(R.id.essay_context_commes)).setText( "");
                                }
                            }
                            // The "liked" flag picks the filled or plain praise drawable.
                            if (essayJson.getBoolean("liked")) {
                                praiseButton.setBackgroundResource(R.drawable.praise_on);
                            } else {
                                praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                            }
//                            点击事件
                            praiseButton.setOnClickListener(new LikeToggleListener(this));
                        }
                    } catch (JSONException error) {

                    }
                          // Sits outside the try, so the first comment page is requested even when
                          // parsing the essay fails; this keeps the essay-then-comments order.
                          loadComments();
                }
            }
        }.start2();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below looks views up in it.
        setContentView(R.layout.activity_essay_context_dialog_commmd);
        
        Intent intent = getIntent();
        essayId=intent.getStringExtra("id");
        // swipeHelper comes from TranslateActivity.
        swipeBackLayout=swipeHelper.swipeBackLayout;
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_ALL);
        praiseButton=(Button) findViewById(R.id.dinamic_praise);
        // The adapter is created on dataList before loadEssay starts, because the comment result
        // calls adapter.notifyDataSetChanged.
        adapter = new EssayPostAdapter(this, dataList);
        adapter.mainId = essayId;
        listView = (ListView) findViewById(R.id.dlinat_list);

        loadEssay();
        commentEditText= (EditText) findViewById(R.id.dynamic_edit_text);
        adapter.handler = handler;
        listView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.dialog_swfier);//获取SwipeRefreshLayout实例
        refreshLayout.setColorSchemeResources(//设置下拉进度条的颜色变化
                R.color.yellow_off,
                R.color.yellow_on,
                R.color.yellow_off,
                R.color.yellow_on);
        // Refresh starts from page 1 and reloads the essay, which then reloads the comments. The
        // spinner is hidden at once instead of waiting for the response.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hasMore = true;
                page = 1;
                // Cleared so that a scroll load still marked as running cannot block the next page
                // after the refresh.
                loadingComments = false;
                loadEssay();
                refreshLayout.setRefreshing(false);
            }
        });
//        listview  滑动事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
//                表示滑动到底部
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == listView.getHeight()) {
//                最后一条数据
                        if (hasMore && !loadingComments) {
                            loadingComments = true;
                            // Page 1 comes from the loadEssay chain, so the first scroll to the
                            // end requests page 2.
                            page++;
                            loadComments();
                        }
                    }
                }
            }
        });


//       评论事件
        findViewById(R.id.essay_iwantograde_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the comment and correction buttons for the input panel, then shows the
                // keyboard and moves focus to the text field.
                findViewById(R.id.essay_iwantograde_comments).setVisibility(View.GONE);
                findViewById(R.id.essay_iwantograde_correcting).setVisibility(View.GONE);
                findViewById(R.id.dynamic_detaileds).setVisibility(View.VISIBLE);
                AppUtils2.showSoftKeyboard(EssayContextDialogCommmdActivity.this.commentEditText);
                EssayContextDialogCommmdActivity.this.commentEditText.setFocusable(true);
                EssayContextDialogCommmdActivity.this.commentEditText.setFocusableInTouchMode(true);
                EssayContextDialogCommmdActivity.this.commentEditText.requestFocus();
            }
        });
//        改错
        findViewById(R.id.essay_iwantograde_correcting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the correction screen for this essay with type "1" and empty context and
                // images extras.
                startActivity(new Intent(EssayContextDialogCommmdActivity.this, NewCorrectingActivity.class)
                        .putExtra("type", "1")
                        .putExtra("id", essayId)
                        .putExtra("context", "")
                        .putExtra("images", ""));
            }
        });
//        发表评论
        findViewById(R.id.dynamic_sends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled at once so repeated taps cannot post twice. Only the empty-text branch
                // below enables it again.
                findViewById(R.id.dynamic_sends).setEnabled(false);

                String commend_text = commentEditText.getText().toString();

                // With non-empty text, the bar is restored, the text is posted through
                // CommentPostTask and the field is cleared. Empty text shows a toast instead.
                if (StringUtils.isNotEmpty(commend_text)) {
                    findViewById(R.id.essay_iwantograde_comments).setVisibility(View.VISIBLE);
                    findViewById(R.id.essay_iwantograde_correcting).setVisibility(View.VISIBLE);
                    findViewById(R.id.dynamic_detaileds).setVisibility(View.GONE);
                    AppUtils2.hideKeyboardFromView(commentEditText);
                    new CommentPostTask(EssayContextDialogCommmdActivity.this, commend_text).start2();
                    commentEditText.setText("");
                } else {
                    findViewById(R.id.dynamic_sends).setEnabled(true);
                    AppUtils2.showLongToastRes(R.string.Contentcannotbeempty);
                }
                AppUtils2.hideKeyboardFromView(commentEditText);
            }
        });
        // Shares the essay's subject, content and avatar URL as an "article"; it does nothing
        // until essayJson has loaded.
        findViewById(R.id.dinamic_layout_shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (essayJson == null) {
                        return;
                    }
                    startShare(essayId, essayJson.getString("subject").toString(), essayJson.getString("content").toString(), avatarUrl, "article");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Does the same share as the button above.
        findViewById(R.id.dinamic_praise_shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (essayJson == null) {
                        return;
                    }
                    startShare(essayId, essayJson.getString("subject").toString(), essayJson.getString("content").toString(), avatarUrl, "article");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
