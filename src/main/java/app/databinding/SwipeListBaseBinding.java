/*
 * Abstract base that stores a title TextView, a load-more list and a swipe-refresh layout passed
 * in by a subclass such as SavedListBinding; it declares no view model.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public abstract class SwipeListBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    public final LoadMoreRecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Passes the first three arguments to ViewDataBinding and keeps the views in final fields, so
     * they cannot be replaced after construction.
     */
    public SwipeListBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView titleView, LoadMoreRecyclerView listView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }
}
