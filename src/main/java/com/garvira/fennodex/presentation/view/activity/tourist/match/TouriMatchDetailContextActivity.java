/*
 * Shows one read-aloud contest with its comments. onCreate reads the contest id from the launching
 * intent's "id" extra into the static matchId and binds the image, praise, comment-count and input
 * views. It then starts two tasks that load the contest detail and its comments, and attaches a
 * send listener and a text watcher. The tasks, listener and watcher are all given this activity,
 * so they can reach its public fields, such as detail, comments, the views and commentAdapter.
 * Page start and end are reported to Umeng analytics in onResume and onPause.
 */
package com.garvira.fennodex.presentation.view.activity.tourist.match;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.ReadMeCommentAdapter;
import app.tourist.match.ui.ReadAloudCommentsTask;
import app.tourist.match.ui.ReadAloudDetailTask;
import app.tourist.match.ui.SpanRemovingTextWatcher;
import app.tourist.match.ui.TouriMatchDetailLoginClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TouriMatchDetailContextActivity extends BaseActivity {
    /**
     * Static, so one value is shared by all instances and outlives the activity. Each onCreate
     * overwrites it with the new intent's id, which is null when the extra is missing.
     */
    public static String matchId = "";
    public boolean flag;
    public String text;
    public ImageView centerImage;
    public Button praiseButton;
    public EditText inputEdit;
    public TextView praiseCountView, commentsCountView;
    public MyListView commentsList;
    public ReadMeCommentAdapter commentAdapter;
    public JSONObject detail;
    public List<JSONObject> comments = new ArrayList<JSONObject>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail_context);
        setTitle(R.string.ReadAloudContest);

        matchId = getIntent().getStringExtra("id");
        // Built over the comments list and given this activity's handler before the list view is
        // attached.
        commentAdapter = new ReadMeCommentAdapter(this, comments);
        commentAdapter.handler = handler;
        centerImage = (ImageView) findViewById(R.id.personal_center_image);
        inputEdit = (EditText) findViewById(R.id.dynamic_edit_text);
        praiseCountView = (TextView) findViewById(R.id.praise_count);
        commentsCountView = (TextView) findViewById(R.id.dinmic_layout_comments);
        praiseButton = (Button) findViewById(R.id.dinamic_praise);
        commentsList = (MyListView) findViewById(R.id.read_me_comments_listview);
        commentsList.setAdapter(commentAdapter);
        // Started only after every view field and the adapter are assigned, so any of them the
        // tasks read through the activity is already set.
        new ReadAloudDetailTask(this, matchId).start();
        new ReadAloudCommentsTask(this).start();
        findViewById(R.id.dynamic_sends).setOnClickListener(new TouriMatchDetailLoginClickListener(this));
        inputEdit.addTextChangedListener(new SpanRemovingTextWatcher(this));
    }


    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume, so that Umeng pairs
        // the two calls.
        MobclickAgent.onPageEnd("TouriMatchDetailContextActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TouriMatchDetailContextActivity");
        MobclickAgent.onResume(this);
    }
}
