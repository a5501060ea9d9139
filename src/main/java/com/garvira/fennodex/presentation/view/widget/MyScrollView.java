/*
 * Vertical scroll view that reports its vertical offset to one optional listener after each scroll
 * change.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the view's own scroll handling finishes before the listener
        // receives t, the new top offset.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onVerticalScroll(t);
        }
    }

    /**
     * Holds at most one listener; setting a new one replaces the old, and null turns the callback
     * off.
     */
    public ScrollListener scrollListener;

    /**
     * 设置滑动监听器
     */
    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 外部滚动监听器
     */
    public interface ScrollListener {
        /**
         * 滚动监听回调
         */
        void onVerticalScroll(int y);
    }

}
