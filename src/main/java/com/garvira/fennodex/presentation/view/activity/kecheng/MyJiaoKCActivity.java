/*
 * Lists the courses the user teaches in a swipe-menu list. onCreate sets the list up like the
 * created-courses screen, points the adapter at this activity's courseList and handler, then
 * starts CourseListTask once. There is no onResume reload, so the list is fetched only at creation
 * and when the handler gets code 99999. Code 5454 opens a confirmation whose two buttons are
 * relabelled and rewired.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.support.v7.widget.SimpleItemAnimator;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.tubb.smrv.SwipeMenuLayout;
import com.tubb.smrv.SwipeMenuRecyclerView;

import app.util.CommonUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.course.CourseDeleteConfirmListener;
import app.course.CourseDialogHandlerListener;
import app.course.CourseListTask;
import app.feed.ui.MyCourseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

/**
 *我教的课程
 */
public class MyJiaoKCActivity extends BaseActivity {
    public MyCourseAdapter adapter;
    public SwipeMenuRecyclerView recyclerView;

    public List<JSONObject> courseList = new ArrayList();
    /**
     * Bound to the looper of the thread that builds the activity; the adapter receives it in
     * onCreate so rows can post messages here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5454:
                    // msg.obj must be non-null; its string becomes the id passed to
                    // CourseDeleteConfirmListener.
                    String id=msg.obj.toString();
                    final MyJiaoKCActivity context = MyJiaoKCActivity.this;
                    String data = context.getString(R.string.abodeleteddsuresureeletedut);
                    final AlertDialog mAlertDialog = new AlertDialog.Builder(context, R.style.newdialgsss).create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    // Shown before setContentView, because AlertDialog installs its default layout
                    // on first show and would otherwise replace the custom one.
                    mAlertDialog.show();
                    android.view.Window window = mAlertDialog.getWindow();
                    window.setContentView(R.layout.alertdialog_del_activity);
                    ((TextView) window.findViewById(R.id.alerdialg_title)).setText(R.string.Reminder);
                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(data);
                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.cancel);
                    ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Widddddthdraw);
                    ((TextView) window.findViewById(R.id.quxiaos)).setTextColor(context.getResources().getColor(R.color.yellow));
                    ((TextView) window.findViewById(R.id.queren)).setTextColor(context.getResources().getColor(R.color.text_color));


                    // The roles are swapped against the ids: quxiaos, yellow and labelled from
                    // Widddddthdraw, receives the id, while queren, labelled cancel, receives the
                    // dialog and this handler.
                    window.findViewById(R.id.quxiaos).setOnClickListener(new CourseDeleteConfirmListener(context, mAlertDialog, id));
                    window.findViewById(R.id.queren).setOnClickListener(new CourseDialogHandlerListener(context, mAlertDialog, handler));

                    break;
                case 99999:
                    // Refetches the list with no toast, unlike the created-courses screen.
                    new CourseListTask(MyJiaoKCActivity.this).execute();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_jiao_kc);
        setTitle(R.string.CoursesIteach);
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.swipeMenuRecycleViews);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        adapter = new MyCourseAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.handler = handler;

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = CommonUtils.dpToPx(2);
            }
        });
        // Nothing keeps this decorator; constructing it over the wrapped list is the whole setup.
        new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(recyclerView), 1f, 1f, -2f);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        List<JSONObject> list = courseList;
        // courseList is still empty, so either branch leaves the adapter holding this activity's
        // list object with nothing new to draw.
        if (adapter.items.size() == list.size()) {
            adapter.items = list;
            adapter.notifyItemRangeChanged(0, list.size());
        } else {
            adapter.items = list;
            adapter.notifyDataSetChanged();
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Every row view must be a SwipeMenuLayout, or this cast throws.
            SwipeMenuLayout v = (SwipeMenuLayout) recyclerView.getChildAt(i);
            if (v.isMenuOpen()) {
                v.smoothCloseMenu();
            }
        }

        // This is the only load outside the handler, so coming back to this screen does not
        // refresh the list.
        new CourseListTask(this).execute();
    }

}
