/*
 * Syncs several horizontal scroll views through UserTableActivity. A touch marks this view as the
 * activity's scrollSource, and its scroll changes are then passed to syncScroll; scrolls of views
 * that are not the source go only to the superclass. The context must be a UserTableActivity, or
 * the constructor cast throws ClassCastException.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

public class UserNewHScrollView extends HorizontalScrollView {
	
	private UserTableActivity activity;


	public UserNewHScrollView(Context context) {
		super(context);
		activity=(UserTableActivity)context;
	}
	public UserNewHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (UserTableActivity)context;
	}
	 
     
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (activity.scrollSource == this)//当该滚动是由当前view引起时，同步其他view（实现同步滚动）
            activity. syncScroll(l, t);
        else//其他view引起的当前view的滚动交由父类处理
            super.onScrollChanged(l, t, oldl, oldt);
 
    }
    @Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The source stays this view after the finger lifts, so fling scrolling keeps driving the
		// others until another view is touched.
		activity.scrollSource = this;
		return super.onTouchEvent(ev);
	}

}
