/*
 * Holds typed references to the views of a match list screen: a title, a LoadMoreRecyclerView
 * inside a SwipeRefreshLayout, an empty text and a footer, plus the EndMatchListPresenter the
 * layout binds to. The constructor passes the base arguments up to ViewDataBinding and stores each
 * view, and the presenter arrives through the abstract setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.match.detail.presenter.EndMatchListPresenter;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LoadMoreRecyclerView recyclerView;
    /**
     * SwipeRefreshLayout keeps showing its spinner until code holding this binding turns
     * refreshing off.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The constructor leaves this null; setViewModel is the declared way to provide it.
     */
    public EndMatchListPresenter viewModel;

    /**
     * The five view arguments are positional, and two are TextViews, so swapping titleText and
     * emptyText would compile.
     */
    public RecyclerRefreshBinding(Object _bindingComponent,
                                  View _root,
                                  int _localFieldCount,
                                  TextView titleText,
                                  LoadMoreRecyclerView recyclerView,
                                  SwipeRefreshLayout refreshLayout,
                                  TextView emptyText,
                                  LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
    }

    /**
     * Accepts null, so an implementation must handle clearing the presenter.
     */
    public abstract void setViewModel(@Nullable EndMatchListPresenter viewModel);
}
