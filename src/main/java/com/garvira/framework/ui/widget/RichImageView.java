package com.garvira.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can be kept square: its height then follows its width.
 */
public class RichImageView extends ImageView {

    public boolean squaredWithWidth;

    public RichImageView(Context context) {
        super(context);
    }

    public RichImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSquaredWithWidth(boolean squared) {
        squaredWithWidth = squared;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, squaredWithWidth ? widthMeasureSpec : heightMeasureSpec);
    }
}
