/*
 * Shows a teaching video's comment thread on a swipe-back screen. onCreate builds the list adapter
 * and attaches refresh, like, share, send and load-more listeners, each built with this activity,
 * then starts LoadVideoDetailTask. The fields are public so those helper classes can read and
 * update paging state (page, pageSize, loading, hasMore), the shared items list and detail. The
 * adapter holds messageHandler; a message with code 234324 carrying a comment's JSON text opens an
 * action dialog that offers translation and reporting of that comment.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.util.swipebacklayout.lib.SwipeBackLayout;

import app.dynamic.teachingvideo.CommentRefreshListener;
import app.dynamic.teachingvideo.VideoDialogLikeClickListener;
import app.dynamic.teachingvideo.LoadMoreScrollListener;
import app.dynamic.teachingvideo.LoadVideoDetailTask;
import app.dynamic.teachingvideo.ShareTeachingVideoButtonListener;
import app.dynamic.teachingvideo.ShareTeachingVideoListener;
import app.dynamic.teachingvideo.ToggleSearchListener;
import app.feed.ui.TeachingVideoPostAdapter;
import app.fennodex.core.AppLog;
import app.translate.swipeback.TranslateActivity;
import app.media.files.StringUtils;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeachViewDialogCommndActivity extends TranslateActivity {
    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public TeachingVideoPostAdapter adapter;
    /**
     * Video id from the "id" extra; given to the adapter as mainId and sent as firstId in reports.
     */
    public String commentId = "";
    public boolean loading = false;
    public boolean hasMore = true;
    /**
     * Row list shared with the adapter, which reads the same instance.
     */
    public List<JSONObject> items = new ArrayList<>();
    /**
     * Paging starts at page 1 with 10 items per page.
     */
    public int page = 1;
    public int pageSize = 10;
    public EditText commentInput;
    public JSONObject detail;
    public boolean enabled = true;
    public TextView likeCountView;
    public Button likeButton;
    public String content;
    public SwipeBackLayout swipeBackLayout;
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 234324: msg.obj is parsed as a comment's JSON. Malformed text only prints a
            // stack trace, and no dialog opens.
            switch (msg.what) {
                case 234324:
                    try {
                        JSONObject comment = new JSONObject(msg.obj.toString());
                        showCommentDialog(comment);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_view_dialog_commnd);
        commentId = getIntent().getStringExtra("id");
        // swipeHelper comes from TranslateActivity; EDGE_ALL lets a swipe from any screen edge
        // dismiss the activity.
        swipeBackLayout = swipeHelper.swipeBackLayout;
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_ALL);
        commentInput = (EditText)findViewById(R.id.dynamic_edit_text);
        adapter = new TeachingVideoPostAdapter(this, items);
        adapter.mainId = commentId;
        adapter.handler = messageHandler;
        listView = (ListView) findViewById(R.id.dlinat_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.dialog_swfier);
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
        likeCountView = (TextView) findViewById(R.id.likeCount);
        likeButton = (Button) findViewById(R.id.dynaic_zan);
        likeButton.setOnClickListener(new VideoDialogLikeClickListener(this));
        findViewById(R.id.shaer_viewcsdresr).setOnClickListener(new ShareTeachingVideoListener(this));
        findViewById(R.id.btn_viewcsdresr).setOnClickListener(new ShareTeachingVideoButtonListener(this));
        findViewById(R.id.dynamic_sends).setOnClickListener(new ToggleSearchListener(this));
        // Load-more paging is driven by list scrolling through LoadMoreScrollListener.
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        loadVideoDetail(this);
    }
    /**
     * Logs a fixed tag and starts a LoadVideoDetailTask for the given activity; onCreate calls it
     * last, after the adapter and every listener are in place.
     */
    public static void loadVideoDetail(TeachViewDialogCommndActivity activity) {
        AppLog.logError("__________getTransLed_____","520");
        new LoadVideoDetailTask(activity).start2();
    }

    public void showCommentDialog(final JSONObject comment) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window content is replaced, so the custom layout takes
        // the place of the default alert content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = null;
                try {
                    content = comment.getString("content").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Translation opens only for non-empty content; the dialog closes in every case.
                if(StringUtils.isNotEmpty(content))
                    TeachViewDialogCommndActivity.this.showTranslateDialog(false, content, TeachViewDialogCommndActivity.this);
                dialog.dismiss();
            }
        });
        // Hides the delete entries in the dialog layout, so it offers only translate and report.
        AppHelper.setWindowTwoVisibilities(window, R.id.delete, View.GONE, R.id.delete_view, View.GONE);
        window.findViewById(R.id.delete_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the report: the reported member, a fixed audit type, the video id, the
                // comment id and its text. If a JSON field is missing, the remaining puts in the
                // try are skipped, but the report screen still opens.
                Intent intent = new Intent(TeachViewDialogCommndActivity.this, DynamicReportActivity.class);
                try {
                    intent.putExtra("toId", comment.getString("memberId").toString());
                    intent.putExtra("auditObjectType", "101");
                    intent.putExtra("firstId", TeachViewDialogCommndActivity.this.commentId);
                    intent.putExtra("secondId", comment.getString("id").toString());
                    intent.putExtra("thirdId", "");
                    intent.putExtra("text", comment.getString("content").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("imgUrl", "");
                intent.putExtra("audioUrl", "");
                startActivity(intent);
                dialog.dismiss();
            }
        });



    }
}
