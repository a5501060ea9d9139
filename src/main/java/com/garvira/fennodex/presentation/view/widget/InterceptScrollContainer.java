/*
 * LinearLayout that never intercepts touch events during dispatch and logs each check, so touches,
 * scroll gestures included, go on to its children.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptScrollContainer extends LinearLayout {
    public InterceptScrollContainer(Context context) {
        super(context);
    }

    public InterceptScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {


        Log.i("pdwy","ScrollContainer onInterceptTouchEvent" );
        // Returning false leaves every event to the children.
        return false;
    }


}
