// Stands in for the me.everything over-scroll library: dragging a view past the top or bottom of
// its content moves the view with the finger (divided by the drag ratio), and letting go bounces it
// back into place.
package me.everything.android.ui.overscroll;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

public class VerticalOverScrollBounceEffectDecorator implements View.OnTouchListener {
    protected final IOverScrollDecoratorAdapter mViewAdapter;
    protected final float mTouchDragRatioFwd;
    protected final float mTouchDragRatioBck;
    protected final float mDecelerateFactor;
    private float mStartY;
    private float mOffset;

    public VerticalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter viewAdapter) {
        this(viewAdapter, 3f, 1f, -2f);
    }

    public VerticalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter viewAdapter,
            float touchDragRatioFwd, float touchDragRatioBck, float decelerateFactor) {
        mViewAdapter = viewAdapter;
        mTouchDragRatioFwd = touchDragRatioFwd;
        mTouchDragRatioBck = touchDragRatioBck;
        mDecelerateFactor = decelerateFactor;
        View view = viewAdapter.getView();
        view.setOnTouchListener(this);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mStartY;
                boolean atStart = dy > 0 && mViewAdapter.isInAbsoluteStart();
                if (!atStart && !(dy < 0 && mViewAdapter.isInAbsoluteEnd())) {
                    mStartY = event.getY();
                    if (mOffset != 0) {
                        mOffset = 0;
                        view.setTranslationY(0);
                    }
                    return false;
                }
                mOffset = dy / (atStart ? mTouchDragRatioFwd : mTouchDragRatioBck);
                view.setTranslationY(mOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOffset == 0) {
                    return false;
                }
                mOffset = 0;
                view.animate().translationY(0).setDuration(200)
                        .setInterpolator(new DecelerateInterpolator(Math.abs(mDecelerateFactor))).start();
                return true;
        }
        return false;
    }
}
