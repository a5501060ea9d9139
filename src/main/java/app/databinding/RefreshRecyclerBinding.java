/*
 * Pairs a LoadMoreRecyclerView with its SwipeRefreshLayout for a layout that binds no variables,
 * so there is no setViewModel; the constructor forwards the base arguments and keeps both views in
 * final fields.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public abstract class RefreshRecyclerBinding extends ViewDataBinding {

    // views
    public final LoadMoreRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadMoreRecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }


}
