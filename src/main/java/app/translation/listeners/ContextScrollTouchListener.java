/*
 * Requests the next page of translations when a drag reaches the bottom of the scroll view, by
 * incrementing activity.page and calling loadTranslations(false).
 */
package app.translation.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.trans.TouriTranslationContextActivity;

import app.fennodex.core.AppLog;

public class ContextScrollTouchListener implements View.OnTouchListener {
   public final TouriTranslationContextActivity activity;
   /**
    * Set once a page is requested and cleared on each ACTION_DOWN, so one drag asks for at most
    * one page.
    */
   private boolean pageRequested;

   public ContextScrollTouchListener(TouriTranslationContextActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         pageRequested = false;
      }
      // Taps and finger-up events never trigger paging.
      if(event.getAction() == MotionEvent.ACTION_MOVE) {

         // scrollY comes from the touched view, while the content height comes from the first
         // child of read_me_scrplview.
         int scrollY = view.getScrollY();
         int viewHeight = view.getHeight();
         ScrollView scrolltest = (ScrollView) activity.findViewById(R.id.read_me_scrplview);
         int scrollViewMeasuredHeight = scrolltest.getChildAt(0).getMeasuredHeight();
         if(scrollY == 0) {
            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
         }
         AppLog.logError("__________", scrollY + viewHeight + "__________________" + scrollViewMeasuredHeight);
         // Paging fires only on an exact match, and only once in a drag. For example, scrollY 1200
         // plus height 800 equals a child height of 2000.
         if(scrollY + viewHeight == scrollViewMeasuredHeight && !pageRequested) {
            pageRequested = true;
            activity.page++;
            activity.loadTranslations(false);
         }
      }
      // Returning false leaves the event unconsumed, so the view still scrolls normally.
      return false;
   }
}
