/*
 * Handles swipe-to-refresh on NewHomeActivity by asking the view model to reload the tutor list
 * and then clearing the refresh spinner.
 */
package app.dynamic.tasks;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomeActivity;

import app.databinding.ListRefreshBinding2;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final NewHomeActivity activity;

   public RefreshListener(NewHomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefresh() {
      activity.getViewModel().loadTutorList();
      // The spinner is switched off as soon as loadTutorList returns, not from any completion
      // callback in this class.
      activity.getBinding().swipeRefresh.setRefreshing(false);
   }
}
