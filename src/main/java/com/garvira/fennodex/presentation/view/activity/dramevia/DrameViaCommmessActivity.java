/*
 * Opens one comment's detail. onCreate reads the "id" extra, finds the list view and reply box,
 * builds a CommentAdapter4 over the shared `comments` list, and starts LoadCommentDetailTask with
 * this activity and that id, so the task can reach these public fields.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.os.Bundle;
import android.widget.EditText;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dramevia.ui.LoadCommentDetailTask;
import app.feed.ui.CommentAdapter4;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DrameViaCommmessActivity extends BaseActivity {
    public List<JSONObject> comments = new ArrayList<>();

    public CommentAdapter4 commentAdapter;
    public EditText editText;
    public String videoId = "";
    public MyListView commentListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_show_commmess);
        videoId = getIntent().getStringExtra("id");


        commentListView = (MyListView) findViewById(R.id.read_me_comments_listview);
        commentAdapter = new CommentAdapter4(this, comments);
        editText = (EditText) findViewById(R.id.dynamic_edit_text);
        // The "id" extra is used as the comment id for the load task.
        String commentId = videoId;
        new LoadCommentDetailTask(this, commentId).execute();
    }
}
