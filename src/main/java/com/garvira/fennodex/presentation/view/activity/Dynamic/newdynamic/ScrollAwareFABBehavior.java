/*
 * Hides a floating action button with a shrink-and-fade animation when nested content scrolls
 * down, and brings it back when the content scrolls up. onStartNestedScroll opts in to vertical
 * scrolls only. onNestedScroll then picks hide or show from the sign of dyConsumed.
 * mIsAnimatingOut keeps a second hide from starting while one is flagged as running; this class
 * only reads it, and the hide animation's listener is given this behavior instance.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;

import app.dynamic.tasks.FabAnimatorListener;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    public static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    public boolean mIsAnimatingOut = false;

    /**
     * The (Context, AttributeSet) signature lets CoordinatorLayout create this behavior when a
     * layout declares it; both arguments are ignored.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.e("", "");

        // The button hides only when content moved down (positive dyConsumed), no hide is flagged
        // and the button is visible; for example dyConsumed 12 hides it, while dyConsumed 0 takes
        // neither branch.
        if (dyConsumed > 0 && !this.mIsAnimatingOut && child.getVisibility() == View.VISIBLE) {
            // User scrolled down and the FAB is currently visible -> hide the FAB
            ViewPropertyAnimatorCompat animate = ViewCompat.animate(child);
            animate.scaleX(0f);
            animate.scaleY(0f);
            animate.alpha(0f);
            animate.setInterpolator(INTERPOLATOR);
            animate.withLayer();
            // The listener gets this behavior so the animation's end can be tied back to it.
            FabAnimatorListener listener = new FabAnimatorListener(this);
            animate.setListener(listener);
            animate.start();
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // User scrolled up and the FAB is currently not visible -> show the FAB
            child.setVisibility(View.VISIBLE);
            // Scale and alpha go back to 1 from whatever the hide animation left, so a
            // half-finished hide is reversed smoothly.
            ViewPropertyAnimatorCompat animate = ViewCompat.animate(child);
            animate.scaleX(1f);
            animate.scaleY(1f);
            animate.alpha(1f);
            animate.setInterpolator(INTERPOLATOR);
            animate.withLayer();
            // ViewCompat.animate hands back the same animator for a view, so the hide listener is
            // cleared here; otherwise it would also fire when the show animation ends.
            animate.setListener(null);
            animate.start();
        }
    }

    /**
     * Only the exact vertical axis value returns true; a scroll reporting both axes together is
     * ignored.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Ensure we react to vertical scrolling
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }


}
