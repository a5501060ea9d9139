/*
 * Shows the photos of one album in a three-column grid with pull-to-refresh. onCreate reads the
 * album id, name and count from the launching intent and builds the title from them. It binds a
 * PostImageAdapter to the static photoList and starts an XiangceLoader, which is given the
 * activity, with page set to 1. A refresh resets page to 1 and starts another loader. The adapter
 * also receives the handler, and each message it gets opens PhotoActivity with the message's what
 * value as the index.
 */
package com.garvira.fennodex.presentation.view.activity.My.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.feed.ui.PostImageAdapter;
import app.helper.AppHelper;
import app.list.task.XiangceLoader;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户主页相册列表
 */
public class UserXiangceActivity extends BaseActivity {
    
    public LoadMoreRecyclerView photoRecyclerView;
    /**
     * Static, so one list is shared by every instance of this activity and outlives it; the
     * adapter is built over this same list object.
     */
    public static List<HashMap<String, Object>> photoList = new ArrayList<>();
    public TextView promptText;
    public PostImageAdapter photoAdapter;
    public String albumId = "";
    public String albumName = "";
    public String albumCount = "";
    /**
     * Set back to 1 before every load started here, both on create and on refresh.
     */
    public int page = 1;
    public int pageSize = 20;
    public boolean loading;
    public SwipeRefreshLayout refreshLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_xiangce);
        this.albumId = getIntent().getStringExtra("id");
        this.albumName = getIntent().getStringExtra("name");
        this.albumCount = getIntent().getStringExtra("count");
        // The title is set only when both extras are non-empty; name "Trip" and count "12" give
        // "Trip", then the album string, then "(12)".
        if (StringUtils.isNotEmpty(this.albumName) && StringUtils.isNotEmpty(this.albumCount)) {
            setTitleText(this.albumName + getString(R.string.Thephotoalbum) + "(" + this.albumCount + ")");
        }
        this.photoRecyclerView = findViewById(R.id.recycler_v);
        this.promptText = findViewById(R.id.introducation_text_prompt);
        // handler is a field initializer, so it already exists when it is passed to the adapter
        // here.
        this.photoAdapter = new PostImageAdapter(photoList, this, this.handler);
        this.refreshLayout = findViewById(R.id.swiprefresh_layout);
        this.photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        this.photoRecyclerView.setAdapter(this.photoAdapter);
        this.refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page is reset before the loader starts, so a refresh always begins from the
                // first page.
                UserXiangceActivity.this.page = 1;
                new XiangceLoader(UserXiangceActivity.this).start2();
                UserXiangceActivity.this.photoRecyclerView.setAdapter(UserXiangceActivity.this.photoAdapter);
                // The spinner is cleared right after the loader is started, without waiting for it
                // to finish.
                UserXiangceActivity.this.refreshLayout.setRefreshing(false);
            }
        });

        this.page = 1;
        new XiangceLoader(this).start2();
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is used as the position of the tapped photo.
            Intent intent = new Intent(UserXiangceActivity.this, PhotoActivity.class);
            // The helper is given msg.what, an empty string, the intent and the key "index".
            AppHelper.appendAndPutExtra(new StringBuilder(), msg.what, "", intent, "index");
            intent.putExtra("tag", "PhotoFranment");
            UserXiangceActivity.this.startActivity(intent);
        }
    };
}
