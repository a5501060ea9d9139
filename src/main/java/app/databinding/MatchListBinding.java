/*
 * Declares the views of a refreshable list screen and a slot for its presenter: empty-state text,
 * load-more recycler, swipe-refresh container, a title text and a title row. MatchListBindingImpl
 * supplies the views and implements setData.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.match.detail.presenter.MatchListPresenter;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

abstract public class MatchListBinding extends ViewDataBinding {

    public final TextView emptyView;

    public final LoadMoreRecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView teacherTypeView;

    public final LinearLayout titleLayout;

    public MatchListPresenter data;

    /**
     * Views are stored in parameter order; MatchListBindingImpl fills each argument from a fixed
     * slot of its binding array, so both lists must change together.
     */
    public MatchListBinding(Object bindingComponent, View root, int localFieldCount
        , TextView emptyView
        , LoadMoreRecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        , TextView teacherTypeView
        , LinearLayout titleLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.teacherTypeView = teacherTypeView;
        this.titleLayout = titleLayout;
    }

    public abstract void setData(MatchListPresenter data);

}
