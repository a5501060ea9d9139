/*
 * Shows the courses the user created in a swipe-menu list, and is the first tab that
 * MyCreateKCActivity hosts. onCreate sets up the list, then hands the adapter this activity's
 * handler and its own courseList object. Each resume starts CourseListLoader with this activity.
 * The handler takes two codes: 5454 opens a delete confirmation for the id in msg.obj, and 99999
 * starts CourseListLoader again and shows a long toast.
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
import app.course.CourseListDismissListener;
import app.course.DeleteDraftListener;
import app.course.CourseListLoader;
import app.feed.ui.CourseListAdapter;
import app.fennodex.core.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

/**
 *我创建的课程列表页
 */
public class MyCreateKClistActivity extends BaseActivity {
    public SwipeMenuRecyclerView recyclerView;
    public CourseListAdapter adapter;
    /**
     * onCreate points the adapter at this very list, so both share one object; changes here appear
     * once the adapter is notified.
     */
    public List<JSONObject> courseList = new ArrayList();
    public int pageIndex = 1, pageSize = 1000000;
    /**
     * Built with the activity, on the looper of the thread that creates it; the adapter gets a
     * reference in onCreate so it can post messages here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5454:
                    // msg.obj must be non-null; its string form is the id handed to
                    // DeleteDraftListener.
                    String id=msg.obj.toString();
                    final MyCreateKClistActivity context = MyCreateKClistActivity.this;
                    String data = context.getString(R.string.abodeleteddeletedut);

                    final AlertDialog mAlertDialog = new AlertDialog.Builder(context, R.style.newdialgsss).create();

                    mAlertDialog.setCanceledOnTouchOutside(false);
                    // The dialog is shown before its content is set, because AlertDialog installs
                    // its own layout on first show and would replace the custom view.
                    mAlertDialog.show();

                    android.view.Window window = mAlertDialog.getWindow();
                    window.setContentView(R.layout.alertdialog_del_activity);
                    ((TextView) window.findViewById(R.id.alerdialg_title)).setText(R.string.Suretodelete);
                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(data);
                    ((TextView) window.findViewById(R.id.queren)).setTextColor(context.getResources().getColor(R.color.yellow));

                    // quxiaos gets the dialog and this handler; queren, colored yellow above, gets
                    // the dialog and the id.
                    window.findViewById(R.id.quxiaos).setOnClickListener(new CourseListDismissListener(context, mAlertDialog, handler));
                    window.findViewById(R.id.queren).setOnClickListener(new DeleteDraftListener(context, mAlertDialog, id));

                    break;
                case 99999:
                    new CourseListLoader(
                            MyCreateKClistActivity.this).execute();
                    AppUtils2.showLongToast(R.string.decdsddsdsslined);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_create_kclist);

        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.swipeMenuRecycleViews);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。

        adapter = new CourseListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.handler = handler;

        SwipeMenuRecyclerView finalRv1 = recyclerView;
        finalRv1.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 2dp gap below every row.
                outRect.bottom = CommonUtils.dpToPx(2);
            }

        });


    // Nothing keeps this decorator; constructing it over the wrapped list is the whole setup.
    new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(recyclerView), 1f, 1f, -2f);

    /**
     * 关闭ItemView的动画
     * 由于ItemView在侧滑后就会自己选中添加动画效果
     * 可以通过将SimpleItemAnimator的动画关闭来关闭它
     */
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        List<JSONObject> list = courseList;
        // courseList is still empty here, so either branch leaves the adapter holding this
        // activity's list object with no rows to redraw.
        if (adapter.courses.size() == list.size()) {
            adapter.courses = list;
            adapter.notifyItemRangeChanged(0, list.size());
        } else {
            adapter.courses = list;
            adapter.notifyDataSetChanged();
        }

    /**
     * 关闭已经打开的侧滑菜单
     */
    for (int i = 0; i < recyclerView.getChildCount(); i++) {
        // Every row view must be a SwipeMenuLayout, or this cast throws.
        SwipeMenuLayout v = (SwipeMenuLayout) recyclerView.getChildAt(i);
        if (v.isMenuOpen()) {
            v.smoothCloseMenu();
        }
    }
}
    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first load happens here, and every return to
        // this screen reloads the list.
        new CourseListLoader(
                MyCreateKClistActivity.this).execute();
    }

}
