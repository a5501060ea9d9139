/*
 * Tracks a hide animation for ScrollAwareFABBehavior through its mIsAnimatingOut flag. Starting
 * the animation sets the flag, and cancelling or ending it clears the flag. Only a completed
 * animation also sets the view to GONE.
 */
package app.dynamic.tasks;

import android.support.v4.view.ViewPropertyAnimatorListener;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.ScrollAwareFABBehavior;

public class FabAnimatorListener implements ViewPropertyAnimatorListener {
   public final ScrollAwareFABBehavior behavior;

   public FabAnimatorListener(ScrollAwareFABBehavior behavior) {
      this.behavior = behavior;
   }

   @Override
   public void onAnimationCancel(View view) {
      // A cancelled animation leaves the view visible, because only onAnimationEnd hides it.
      behavior.mIsAnimatingOut = false;
   }

   @Override
   public void onAnimationEnd(View view) {
      behavior.mIsAnimatingOut = false;
      view.setVisibility(View.GONE);
   }

   @Override
   public void onAnimationStart(View view) {
      // The flag stays true until the animation is cancelled or ends.
      behavior.mIsAnimatingOut = true;
   }
}
