/*
 * Shows a two-column grid built on the static courseList. Its headers name the language from
 * KechengListActivity.selectedLanguageName and the string passed as the intent extra context.
 * SelectResultsLoadTask starts on create and again on each pull-to-refresh after pageNumber
 * returns to 1. The adapter is given handler, which treats message 0 as a call to
 * startRecordWithLimit under a 100-item cap and any other message as an index to open in
 * PhotoActivity.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.course.SelectResultsLoadTask;
import app.feed.ui.CourseGridAdapter2;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class KechengSelectActivity extends BaseActivity {
    public LoadMoreRecyclerView recyclerView;
    public int pageNumber = 1;
    public int pageSize = 100000;
    public CourseGridAdapter2 adapter;
    /**
     * This list is static and separate from KechengListFreamnetActivity.courseList. The adapter is
     * built on it directly, so the grid shows whatever this list holds once the adapter is
     * notified.
     */
    public static List<JSONObject> courseList = new ArrayList<>();
    public SwipeRefreshLayout swipeRefreshLayout;
    public String contextName = "";

    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Compares the size minus one with 100. A list of 100 gives 99 and calls
                    // startRecordWithLimit(true, 1), while a list of 101 gives 100 and shows the
                    // limit toast instead.
                    if (courseList.size() - 1 < 100) {
                        startRecordWithLimit(true, 1);
                    } else {
                        AppUtils2.showLongToastRes(R.string.Hasreachedthephotosonline);
                    }
                    break;
                default:
                    // Any nonzero what is treated as an item index and passed to PhotoActivity as
                    // a string extra, together with the tag PhotoalbumFM.
                    int index = msg.what;
                    Intent intent = new Intent(KechengSelectActivity.this, PhotoActivity.class);

                    intent.putExtra("index", "" + index);
                    intent.putExtra("tag", "PhotoalbumFM");
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kecheng_select);
        contextName = getIntent().getStringExtra("context");
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        ((TextView) findViewById(R.id.fsadfsafsadfsdfsdf)).setText(getString(R.string.learning) + KechengListActivity.selectedLanguageName);
        ((TextView) findViewById(R.id.fsadfsadfasdfsdfd)).setText(getString(R.string.leardsdsdsning) + contextName);

        adapter = new CourseGridAdapter2(courseList, this, handler);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        //设置进度View的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        //刷新中
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden before the reload starts, so it never waits for the
                // results.
                swipeRefreshLayout.setRefreshing(false); // 显示或者隐藏刷新进度
                pageNumber = 1;
                new SelectResultsLoadTask(KechengSelectActivity.this).execute();
                ;
            }
        });
        new SelectResultsLoadTask(this).execute();
    }
}
