package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.contact.presenters.NoticePresenter;

/**
 * Abstract base exposing the swipe refresh layout and the load more list. Its view model is only
 * held; no view expression reads it.
 */
public abstract class RefreshListBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final LoadMoreRecyclerView recyclerView;
    public NoticePresenter viewModel;

    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SwipeRefreshLayout refreshLayout,
        LoadMoreRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public void setViewModel(NoticePresenter viewModel) {
        this.viewModel = viewModel;
    }
}
