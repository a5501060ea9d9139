/*
 * Holds three view references for a swipe menu screen: a TextView, a ListView and a
 * SwipeMenuRecyclerView. There is no view model, and the class does nothing beyond storing them.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tubb.smrv.SwipeMenuRecyclerView;

public abstract class SwipeMenuLayoutBinding extends ViewDataBinding {
  public final TextView achatschatsbout;

  public final ListView swipeMenuRecycleView;

  public final SwipeMenuRecyclerView swipeMenuRecycleViews;

  /**
   * The two list fields differ only by a trailing s, so argument order alone decides which one
   * holds the ListView.
   */
  public SwipeMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView achatschatsbout, ListView swipeMenuRecycleView,
      SwipeMenuRecyclerView swipeMenuRecycleViews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achatschatsbout = achatschatsbout;
    this.swipeMenuRecycleView = swipeMenuRecycleView;
    this.swipeMenuRecycleViews = swipeMenuRecycleViews;
  }
}
