package com.garvira.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that can be kept square: its height then follows its width.
 */
public class RichFrameLayout extends FrameLayout {

    public boolean squaredAsWidth;

    public RichFrameLayout(Context context) {
        super(context);
    }

    public RichFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSquaredAsWidth(boolean squared) {
        squaredAsWidth = squared;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, squaredAsWidth ? widthMeasureSpec : heightMeasureSpec);
    }
}
