/*
 * Reacts to each scroll of the home screen's RecyclerView by toggling a floating button and a
 * sticky header in NewHomeActivity's binding. It first reads the top offset of the first visible
 * child and acts only when that offset is not zero. Scrolling up (negative dy) pops the floating
 * button in, and scrolling down pops it out, each with a 100 ms scale animation about its centre.
 * It then records the first and last visible positions in public fields. The sticky header and its
 * divider are shown unless the first item's header row is still on screen.
 */
package app.dynamic.tasks;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomeActivity;

import app.databinding.ListRefreshBinding2;
import app.fennodex.core.AppLog;

public class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
   /**
    * Positions from the most recent scroll that passed the top-offset check; visibleCount is last
    * minus first, so three rows on screen give 2.
    */
   public int firstVisible;
   public int lastVisible;
   public int visibleCount;
   public final NewHomeActivity activity;

   public AutoPlayScrollListener(NewHomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

      LinearLayoutManager layoutManager = (LinearLayoutManager) activity.getBinding().recyclerView.getLayoutManager();
      View firstChild = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
      // When no view is laid out for the first visible position, for example with an empty list,
      // nothing is toggled and the fields keep their old values.
      if (firstChild == null) {
         return;
      }
      int top = firstChild.getTop();

      // A top of exactly 0 means the first child sits flush with the list's top edge; such events
      // leave the button, the header and the recorded positions unchanged.
      if (top != 0) {

         if (dy < 0) {
            if (activity.getBinding().floatingButton.getVisibility() == View.GONE) {
               // Grows from zero to full size around the view's own centre (0.5, 0.5 relative to
               // itself); visibility is set right after the animation starts, so the view is drawn
               // while it scales.
               ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                      0.5f);
               scaleAnimation.setDuration(100);
               activity.getBinding().floatingButton.startAnimation(scaleAnimation);
               activity.getBinding().floatingButton.setVisibility(View.VISIBLE);
            }
         } else {
            // Scrolls with dy of zero or more hide the button only while its container is also
            // visible.
            if (activity.getBinding().floatingContainer.getVisibility() == View.VISIBLE && activity.getBinding().floatingButton.getVisibility() == View.VISIBLE) {
               ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                      0.5f);
               scaleAnimation.setDuration(100);
               activity.getBinding().floatingButton.startAnimation(scaleAnimation);
               activity.getBinding().floatingButton.setVisibility(View.GONE);
            }
         }
         firstVisible = activity.layoutManager.findFirstVisibleItemPosition();
         lastVisible = activity.layoutManager.findLastVisibleItemPosition();
         // Counts gaps rather than items: positions 4 to 6 give 2, so the branch below is taken
         // while at most four rows are visible.
         visibleCount = lastVisible - firstVisible;
         if (visibleCount <= 3) {
            // Child 0 is the topmost laid-out row; if its layout has no such header row, the
            // lookup yields null and the sticky header keeps its current state.
            View topChild = recyclerView.getChildAt(0);
            LinearLayout jiaoshoursyuayn = topChild.findViewById(R.id.jiaoshoursyuayn);
            if (jiaoshoursyuayn != null) {
               // Show the sticky header once the first item's header row is scrolled out of view
               Rect scrollBounds = new Rect();
               // getLocalVisibleRect returns false once no part of the row is on screen, and that
               // is the case in which the sticky header replaces it.
               boolean b = jiaoshoursyuayn.getLocalVisibleRect(scrollBounds);
               if (b) {
                  // While the row is visible, the header is hidden only near the start of the list
                  // (last visible position 0 or 1); otherwise it is left as it was.
                  if (lastVisible <= 1) {
                     activity.getBinding().stickyHeader.setVisibility(View.GONE);
                     activity.getBinding().stickyHeaderDivider.setVisibility(View.GONE);
                  }

               } else {
                  activity.getBinding().stickyHeader.setVisibility(View.VISIBLE);
                  activity.getBinding().stickyHeaderDivider.setVisibility(View.VISIBLE);
               }
               AppLog.logError("_______autoPlayVideo________", scrollBounds.centerX() + "______+" + scrollBounds.centerY() + "_____" + scrollBounds.top + "_______" + scrollBounds.bottom + "_________________ " +
                      "________" + b + "_____" + lastVisible + "__");

            }
         } else {
            // With more than four rows visible, the header and divider are always shown.
            activity.getBinding().stickyHeader.setVisibility(View.VISIBLE);
            activity.getBinding().stickyHeaderDivider.setVisibility(View.VISIBLE);
         }

         AppLog.logError("____onScrolled__", dx + "__" + dy + "___" + firstVisible + "____" + lastVisible + "____" + visibleCount);

      }

   }
}
