/*
 * Abstract base holding five views of a refreshable load-more list layout and a
 * TouriMatchListPresenter field, with setViewModel left to subclasses.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.match.popup.TouriMatchListPresenter;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public abstract class LoadMoreListBaseBinding extends ViewDataBinding {

    // views
    public final TextView emptyText;
    public final TextView loadingText;
    public final LinearLayout footerLayout;
    public final LoadMoreRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public TouriMatchListPresenter viewModel;
    /**
     * The parameter order is emptyText, recyclerView, refreshLayout, loadingText, footerLayout.
     * The two TextViews can be swapped without a compile error.
     */
    public LoadMoreListBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyText,
                              LoadMoreRecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                            TextView loadingText, LinearLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.loadingText = loadingText;
        this.footerLayout = footerLayout;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(TouriMatchListPresenter viewModel);
}
