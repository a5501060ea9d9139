/*
 * Image view that clips its drawing to a rectangle with 30-pixel rounded corners, using the size
 * recorded in onLayout. Views smaller than 60 pixels on either side, or not yet laid out, are
 * drawn unclipped.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CustomRoundAngleImageView extends AppCompatImageView {
    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init();
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
        init();
    }

    public final void init() {

    }









    @Override
    public void dispatchDraw(Canvas canvas) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        // 60 is the smallest size that fits two 30-pixel corners per side; each corner is a
        // quadratic curve whose control point is the rectangle corner.
        if(viewWidth >= 60 && viewHeight >= 60) {
            //only computer angle 15
            Path path = new Path();
            path.moveTo(30, 0);
            path.lineTo(viewWidth - 30, 0);
            path.quadTo(viewWidth, 0, viewWidth, 30);
            path.lineTo(viewWidth, viewHeight - 30);
            path.quadTo(viewWidth, viewHeight, viewWidth - 30, viewHeight);
            path.lineTo(30, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - 30);
            path.lineTo(0, 30);
            path.quadTo(0, 0, 30, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
    /**
     * Zero until the first layout.
     */
    public float viewWidth, viewHeight;

}
