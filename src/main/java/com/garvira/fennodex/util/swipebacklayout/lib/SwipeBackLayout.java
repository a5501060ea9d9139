package com.garvira.fennodex.util.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Holds the activity's content view and lets it be dragged away from a tracked edge. Once the
 * content has slid fully off screen the listeners get onSwipeFinish, which closes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    /**
     * A release past this share of the width (or height) finishes the swipe.
     */
    public static final float SCROLL_THRESHOLD = 0.3f;

    public interface SwipeListener {
        void onSwipeStateChanged(int state);

        void onSwipeEdgeReleased();

        void onSwipeProgress(int edgeFlag, float percentage);

        void onSwipeFinish();
    }

    public Activity activity;
    public List<SwipeListener> swipeListeners;
    public View contentView;
    public final ViewDragHelper dragHelper;
    public int edgeFlags = EDGE_LEFT;
    public int trackingEdge;
    public int contentLeft, contentTop;
    public float scrollPercent;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        setEdgeTrackingEnabled(EDGE_LEFT);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        contentView.layout(contentLeft, contentTop,
                contentLeft + contentView.getMeasuredWidth(), contentTop + contentView.getMeasuredHeight());
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child != contentView) return false;
            for (int edge : new int[]{EDGE_LEFT, EDGE_RIGHT, EDGE_BOTTOM}) {
                if ((edgeFlags & edge) != 0 && dragHelper.isEdgeTouched(edge, pointerId)) {
                    trackingEdge = edge;
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return (edgeFlags & (EDGE_LEFT | EDGE_RIGHT)) != 0 ? 1 : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return (edgeFlags & EDGE_BOTTOM) != 0 ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (trackingEdge == EDGE_LEFT) return Math.min(child.getWidth(), Math.max(left, 0));
            if (trackingEdge == EDGE_RIGHT) return Math.min(0, Math.max(left, -child.getWidth()));
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return trackingEdge == EDGE_BOTTOM ? Math.min(0, Math.max(top, -child.getHeight())) : 0;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (swipeListeners != null) {
                for (SwipeListener listener : swipeListeners) listener.onSwipeStateChanged(state);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            contentTop = top;
            scrollPercent = trackingEdge == EDGE_BOTTOM
                    ? Math.abs((float) top / changedView.getHeight())
                    : Math.abs((float) left / changedView.getWidth());
            invalidate();
            if (swipeListeners == null) return;
            for (SwipeListener listener : swipeListeners) listener.onSwipeProgress(trackingEdge, scrollPercent);
            // Fully off screen: the swipe is done.
            if (scrollPercent >= 1 && (activity == null || !activity.isFinishing())) {
                for (SwipeListener listener : swipeListeners) listener.onSwipeFinish();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int height = releasedChild.getHeight();
            int left = 0, top = 0;
            if (trackingEdge == EDGE_LEFT) {
                left = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD) ? width : 0;
            } else if (trackingEdge == EDGE_RIGHT) {
                left = xvel < 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD) ? -width : 0;
            } else if (trackingEdge == EDGE_BOTTOM) {
                top = yvel < 0 || (yvel == 0 && scrollPercent > SCROLL_THRESHOLD) ? -height : 0;
            }
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
            if (swipeListeners != null) {
                for (SwipeListener listener : swipeListeners) listener.onSwipeEdgeReleased();
            }
        }
    }
}
