/*
 * Switches an open dialog window of NewHomActivity2 into a waiting state on click, then starts
 * LearningSetupTask with the activity's view model. It hides two views, along with the dialog's
 * title and content. It shows the img view spinning at a constant speed with rotate_anim, plus a
 * third text view set to the abmomentmomentout string.
 */
package app.dynamic.tasks;

import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;

import app.home.dynamic.LearningSetupTask;

public class ShowRotatingDialogListener implements View.OnClickListener {
   public final NewHomActivity2 activity;
   public final Window window;

   public ShowRotatingDialogListener(NewHomActivity2 activity, Window window) {
      this.activity = activity;
      this.window = window;
   }

   @Override
   public void onClick(View v) {
      // All lookups go through the dialog's window rather than the activity, so the dialog's
      // layout must already be in place when this runs.
      window.findViewById(R.id.fasdfedsdfsefsef).setVisibility(View.GONE);
      window.findViewById(R.id.fasdfefsefsef).setVisibility(View.GONE);
      ImageView img99 = (ImageView) window.findViewById(R.id.img);
      Animation rotateAnim99 = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim);
      LinearInterpolator lin = new LinearInterpolator();
      // The linear interpolator replaces any easing on the loaded animation, so the rotation runs
      // at an even speed.
      rotateAnim99.setInterpolator(lin);
      img99.startAnimation(rotateAnim99);
      img99.setVisibility(View.VISIBLE);
      window.findViewById(R.id.dialogknow_context).setVisibility(View.GONE);
      ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.GONE);
      ((TextView) window.findViewById(R.id.dialogknow_contexfdft)).setText(R.string.abmomentmomentout);
      window.findViewById(R.id.dialogknow_contexfdft).setVisibility(View.VISIBLE);
      // The task starts after the view changes, so the waiting state is already shown; each click
      // starts another task.
      new LearningSetupTask(activity.getViewModel()).start();
   }
}
