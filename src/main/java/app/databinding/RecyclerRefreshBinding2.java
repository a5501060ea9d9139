/*
 * Abstract ViewDataBinding for a layout with a TextView, a LoadMoreRecyclerView and a
 * SwipeRefreshLayout, with no model variable and so no setter. RecyclerRefreshBindingImpl supplies
 * the three views by position.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public abstract class RecyclerRefreshBinding2 extends ViewDataBinding {
    // views
    public final TextView emptyText;
    public final LoadMoreRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Views are stored by position with no further setup; tags and the root view are handled by
     * the subclass.
     */
    public RecyclerRefreshBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView emptyText
            , LoadMoreRecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }


}
