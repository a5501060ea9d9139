/*
 * Holds a title bar with left and right images, a LoadMoreRecyclerView, a RelativeLayout and a
 * SwipeRefreshLayout, plus a TouristHomeListLoader. A subclass sets all of them once through the
 * constructor, and only viewModel changes afterwards.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import app.tourist.dynamic.TouristHomeListLoader;

public abstract class RefreshBaseBinding extends ViewDataBinding {
    public TouristHomeListLoader viewModel;
    public final ImageView maptitleLeftBack;
    public final TextView maptitle;
    public final ImageView maptitleRight;
    public final LoadMoreRecyclerView listView;
    public final RelativeLayout mappeopleimage;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Assignment is positional: mapuserList fills listView and srlDiyList fills refreshLayout,
     * while the other parameters keep their field names.
     */
    public RefreshBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView maptitleLeftBack,
            TextView maptitle, ImageView maptitleRight, LoadMoreRecyclerView mapuserList,
            RelativeLayout mappeopleimage, SwipeRefreshLayout srlDiyList) {
        // localFieldCount goes straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.maptitleLeftBack = maptitleLeftBack;
        this.maptitle = maptitle;
        this.maptitleRight = maptitleRight;
        this.listView = mapuserList;
        this.mappeopleimage = mappeopleimage;
        this.refreshLayout = srlDiyList;
    }

    /**
     * The subclass decides how the loader is stored and when the views are rebound.
     */
    public abstract void setViewModel(TouristHomeListLoader viewModel);
}
