package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import a.c.g.j.p;
import a.c.g.j.r;
import a.c.g.j.x.b_2;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;

import app.dynamic.tasks.FabAnimatorListener;

/**
 * Hides the floating action button when content scrolls down and shows it again when content
 * scrolls up. It is driven by nested scroll events from the enclosing CoordinatorLayout.
 */
public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    public static final Interpolator INTERPOLATOR = new b_2();

    /**
     * Checked before hiding, so a hide that is already running is not started again by further
     * downward scroll events.
     */
    public boolean mIsAnimatingOut = false;

    /**
     * This (Context, AttributeSet) constructor is what lets the behavior be named in a layout's
     * app:layout_behavior attribute, since CoordinatorLayout builds it reflectively.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.e("", "");

        // Only dyConsumed decides direction: a positive value means the content scrolled down, a
        // negative value means up, and zero does nothing.
        if (dyConsumed > 0 && !this.mIsAnimatingOut && child.getVisibility() == View.VISIBLE) {
            // User scrolled down and the FAB is currently visible -> hide the FAB
            r animate = p.a(child);
            // The view is read again before every step, and the step is skipped if it has become
            // null.
            View animatedView = animate.a.get();
            if (animatedView != null) {
                animatedView.animate().scaleX(0f);
            }
            animatedView = animate.a.get();
            if (animatedView != null) {
                animatedView.animate().scaleY(0f);
            }
            animate.a(0f);
            animate.d(INTERPOLATOR);
            animatedView = animate.a.get();
            if (animatedView != null) {
                animatedView.animate().withLayer();
            }
            FabAnimatorListener listener = new FabAnimatorListener(this);
            animatedView = animate.a.get();
            if (animatedView != null) {
                animate.f(animatedView, listener);
            }
            animate.h();
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // User scrolled up and the FAB is currently not visible -> show the FAB
            child.setVisibility(View.VISIBLE);
            // The button is made visible before the scale-up starts; otherwise it would grow while
            // not being drawn.
            r animate = p.a(child);
            View animatedView = animate.a.get();
            if (animatedView != null) {
                animatedView.animate().scaleX(1f);
            }
            animatedView = animate.a.get();
            if (animatedView != null) {
                animatedView.animate().scaleY(1f);
            }
            animate.a(1f);
            animate.d(INTERPOLATOR);
            animatedView = animate.a.get();
            if (animatedView != null) {
                animatedView.animate().withLayer();
            }
            animate.e(null);
            animate.h();
        }
    }

    /**
     * Only a purely vertical nested scroll is accepted. An axes value that also carries the
     * horizontal flag fails this equality test.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Ensure we react to vertical scrolling
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }


}
