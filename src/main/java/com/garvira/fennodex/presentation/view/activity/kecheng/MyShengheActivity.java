/*
 * Shows one of two course lists as a two-column grid, chosen by the "type" extra: "shenghe" loads
 * through ReviewCourseTask, and any other value loads through PublishedCourseTask.
 * MyCreateKCActivity hosts two instances as tabs, one for each type. Pulling to refresh resets
 * pageIndex to 1 and reruns the same task. Message code 34546 on the handler opens a single-button
 * notice dialog.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.course.ReviewCourseTask;
import app.course.PublishedCourseTask;
import app.feed.ui.CourseGridAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 审核中或已发布的课程列表
 */
public class MyShengheActivity extends BaseActivity {

    public CourseGridAdapter2 adapter;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public int pageIndex = 1, pageSize = 100000;
    /**
     * Each instance keeps its own list. MyCreateKCActivity hosts two of them at once, for
     * "shenghe" and "fabu".
     */
    public List<JSONObject> itemList = new ArrayList<>();

    /**
     * Passed to the adapter in onCreate, so the adapter can post here to open the notice.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 34546:
                    showKechengDialog(getString(R.string.aboutdsdsdsdsdsdsdsdsds));
                    break;
            }
        }
    };
    /**
     * Set in onCreate from the "type" extra; each instance keeps its own.
     */
    public String listType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shenghe);
        // Without the extra this is null, and the equals checks below throw a
        // NullPointerException.
        listType = getIntent().getStringExtra("type");

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        // The adapter receives this instance's own itemList and handler.
        adapter = new CourseGridAdapter2(itemList,this,handler);
        adapter.reviewMode = true;
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off,
                R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The spinner is turned off before the task starts, not when it finishes.
                        swipeRefreshLayout.setRefreshing(false);

                        // A refresh always restarts from the first page; the type decides which
                        // task runs.
                        pageIndex = 1;
                        if (listType.equals("shenghe")) {
                            new ReviewCourseTask(MyShengheActivity.this).execute();
                        } else {
                            new PublishedCourseTask(MyShengheActivity.this).execute();
                        }
                    }
                });
        // This is the same choice the refresh listener makes, done once at creation for the first
        // load.
        if (listType.equals("shenghe")) {
            new ReviewCourseTask(this).execute();
        } else {
            new PublishedCourseTask(this).execute();
        }
    }

    /*显示课程提示对话框*/
    @Override
    public void showKechengDialog(String message) {
        // Overrides the inherited dialog method; only quxiaos is wired, and it just dismisses the
        // dialog.
        final AlertDialog mAlertDialog = new AlertDialog.Builder(
                MyShengheActivity.this,
                R.style.newdialgsss).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        // Shown before setContentView, so the layout AlertDialog installs on first show does not
        // replace the custom one.
        mAlertDialog.show();
        android.view.Window window = mAlertDialog
                .getWindow();
        window.setContentView(R.layout.kecheng_alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialgdsdssdsds_text))
                .setText(message);
        ((TextView) window.findViewById(R.id.alerdialg_title)).
                setText(R.string.aboutdsdsdsdsdsds);
        ((TextView) window.findViewById(R.id.alerdialgdsdssdsds_text)).setGravity(Gravity.LEFT);

        window.findViewById(R.id.quxiaos).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                });
    }
}
