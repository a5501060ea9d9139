/*
 * Declares the views of a refreshable list screen: empty-state text, load-more recycler,
 * swipe-refresh container, a title text and a title row. It also holds an EndContestListPresenter
 * slot. TouristMatchListBindingImpl supplies the views and implements setData.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.match.popup.EndContestListPresenter;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

abstract public class TouristMatchListBinding extends ViewDataBinding {

    public final TextView emptyView;

    public final LoadMoreRecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView teacherTypeView;

    public final LinearLayout titleLayout;

    public EndContestListPresenter data;

    /**
     * Each argument goes into the field of the same name; TouristMatchListBindingImpl passes slots
     * 5, 6, 4, 3 and 2 in this order, so both must stay in step.
     */
    public TouristMatchListBinding(Object bindingComponent, View root, int localFieldCount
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

    public abstract void setData(EndContestListPresenter data);

}
