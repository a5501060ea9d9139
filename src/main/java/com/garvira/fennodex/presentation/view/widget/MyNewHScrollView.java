/*
 * Horizontal scroller that must be created with a MyTimeTableActivity context, since both
 * constructors cast the context to it. Touching a view marks it as the activity's touchView. When
 * that marked view scrolls, its new offsets go to the activity's smoothScrollTo, while other
 * instances fall back to the default scroll handling.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeTableActivity;

/**
 * 自定义横向滚动View
 *
 */
public class MyNewHScrollView extends HorizontalScrollView {

    public MyTimeTableActivity timeTableActivity;

    public MyNewHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timeTableActivity = (MyTimeTableActivity) context;
    }

    public MyNewHScrollView(Context context) {
        super(context);
        timeTableActivity = (MyTimeTableActivity) context;
    }


    /**
     * 当表格滚动的时候，其他的表格也相应的进行滚动
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (timeTableActivity.touchView == this) {
            timeTableActivity.smoothScrollTo(l, t);
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 记录当前触屏的表格
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The mark is set on every touch event before super runs, so it is in place by the time
        // the resulting scroll reaches onScrollChanged.
        timeTableActivity.touchView = this;
        return super.onTouchEvent(ev);
    }
}
