package app.dynamic.tasks;

import a.c.g.j.s;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.ScrollAwareFABBehavior;

/**
 * Keeps the behaviour's animating flag in step with the animation callbacks.
 */
public class FabAnimatorListener implements s {
   public final ScrollAwareFABBehavior behavior;

   public FabAnimatorListener(ScrollAwareFABBehavior behavior) {
      this.behavior = behavior;
   }

   @Override
   public void a(View view) {
      behavior.animating = false;
   }

   @Override
   public void b(View view) {
      // Besides clearing the flag, this callback also hides the view.
      behavior.animating = false;
      view.setVisibility(View.GONE);
   }

   @Override
   public void c(View view) {
      // The flag stays true until a or b runs.
      behavior.animating = true;
   }
}
