/*
 * Shows the photos of one album in a three-column grid and routes grid actions through handler,
 * which is passed to AlbumPhotoGridAdapter together with the static photoList. Code 0 on that
 * handler asks to add a photo, and any other code opens PhotoActivity at that index. Each onResume
 * sets page to 1 and starts MyXiangceLoadTask, and pull-to-refresh does the same. Pictures
 * returned under the "picture" action arrive in onResult, and each one opens PhotoEditingActivity.
 */
package com.garvira.fennodex.presentation.view.activity.My.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.PhotoEditingActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.feed.ui.AlbumPhotoGridAdapter;
import app.list.task.MyXiangceLoadTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyXiangceActivity extends BaseActivity {

    public AlbumPhotoGridAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;
    public int page = 1, pageSize = 100;
    public boolean isLoading;
    public String albumName="",albumCount="";
    /**
     * Static, so one list is shared by every instance of this activity and outlives it; the
     * adapter is built on this same list object.
     */
    public  static List<HashMap<String, Object>> photoList = new ArrayList<>();
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {               //添加
                // Adding is allowed while the list holds at most 100 entries: with 100 entries, 99
                // < 100 passes; with 101 entries, 100 < 100 fails and the limit toast is shown
                // instead.
                if (photoList.size() - 1 < 100) {
                    startRecordWithLimit(true, 1);
                }else {
                    AppUtils2.showLongToastRes(R.string.Hasreachedthephotosonline);
                }
            } else {
                // Any other message opens the photo at that index
                Intent intent = new Intent(MyXiangceActivity.this, PhotoActivity.class);
                // The index travels as a string, so message code 5 becomes "5"; PhotoActivity also
                // gets "PhotoalbumFM" as its tag.
                intent.putExtra("index", msg.what + "");
                intent.putExtra("tag", "PhotoalbumFM");
                startActivity(intent);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_xiangce);
        getIntent().getStringExtra("id");
        albumName = getIntent().getStringExtra("name");
        albumCount = getIntent().getStringExtra("count");
        // The title is set only when both the name and count extras are non-empty; for example
        // "Trip" and "12" give Trip, then the album label, then (12).
        if (StringUtils.isNotEmpty(albumName) && StringUtils.isNotEmpty(albumCount)) {
            setTitleText(albumName+getString(R.string.Thephotoalbum)+"("+albumCount+")");
        }
        recyclerView = findViewById(R.id.recycler_v);
        adapter = new AlbumPhotoGridAdapter(photoList, this, handler);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        recyclerView.setLayoutManager(new GridLayoutManager(MyXiangceActivity.this,3));
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                new MyXiangceLoadTask(MyXiangceActivity.this).start();
                // The spinner is turned off right after start() returns, not when loading ends.
                refreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, which starts no load itself, so the first load
        // begins here and returning to this screen reloads from page 1.
        page = 1;
        new MyXiangceLoadTask(MyXiangceActivity.this).start();
    }

    @Override
    public void onResult(String action, Map result) {
       if("picture".equals(action)) {
            // The "files" entry is cast to ArrayList<String>, and one PhotoEditingActivity is
            // started per path, so three picked pictures start three editors.
            for (String selectedPhotosPath : (ArrayList<String>) result.get("files"))
                startActivity(new Intent(this, PhotoEditingActivity.class).putExtra("image_path", selectedPhotosPath));
        }
    }

}
