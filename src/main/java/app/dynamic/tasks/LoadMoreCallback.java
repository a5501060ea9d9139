/*
 * Load-more listener for NewHomeActivity's LoadMoreRecyclerView; onLoadMore performs no action, so
 * reaching the end of the list triggers nothing through this listener.
 */
package app.dynamic.tasks;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomeActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class LoadMoreCallback implements LoadMoreRecyclerView.LoadMoreListener {
   public final NewHomeActivity activity;

   public LoadMoreCallback(NewHomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLoadMore() {

   }
}
