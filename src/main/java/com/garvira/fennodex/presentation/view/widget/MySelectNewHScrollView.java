/*
 * Horizontal scroller for SelectTimeTabActivity: both constructors cast the context to that
 * activity, so any other host fails at construction. A touch marks the view as the activity's
 * activeScrollView, and only that marked view passes its new offsets to syncScroll. Every other
 * instance handles the scroll change the default way.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectTimeTabActivity;

public class MySelectNewHScrollView extends HorizontalScrollView {

    public SelectTimeTabActivity timeTabActivity;

    public MySelectNewHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timeTabActivity = (SelectTimeTabActivity) context;
    }

    public MySelectNewHScrollView(Context context) {
        super(context);
        timeTabActivity = (SelectTimeTabActivity) context;
    }


    /**
     * 当表格滚动的时候，其他的表格也相应的进行滚动
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (timeTabActivity.activeScrollView == this) {
            timeTabActivity.syncScroll(l, t);
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 记录当前触屏的表格
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The mark is recorded before super handles the event, so it is already set when the
        // resulting scroll arrives.
        timeTabActivity.activeScrollView = this;
        return super.onTouchEvent(ev);
    }
}
