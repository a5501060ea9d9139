/*
 * Abstract base that stores twelve views from a subclass, among them a circular avatar, a floating
 * action button, a load-more list, a footer layout and a swipe-refresh container. It also holds a
 * public NewdynamicPresenter view model that subclasses set through setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.dynamic.NewdynamicPresenter;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    public final TextView titleView;
    public final CircleImageView avatarView;
    public final ImageView iconView;
    public final FloatingActionButton addButton;
    public final TextView nameView;
    /**
     * Typed as a plain View, so any kind of view can be passed for this slot.
     */
    public final View dividerView;
    public final ImageView leftIconView;
    public final ImageView middleIconView;
    public final ImageView rightIconView;
    /**
     * The list and the refresh container are kept as separate fields; nothing in this class
     * connects them.
     */
    public final LoadMoreRecyclerView listView;
    public final LinearLayout footerLayout;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Not final and not set by the constructor, so it stays null until setViewModel or another
     * writer assigns it.
     */
    public NewdynamicPresenter viewModel;

    /**
     * Hands the first three arguments to ViewDataBinding and copies the rest unchanged; the four
     * ImageView parameters share a type, so their positions must match what the subclass passes.
     */
    public ProfileBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView titleView, CircleImageView avatarView, ImageView iconView, FloatingActionButton addButton, TextView nameView, View dividerView, ImageView leftIconView, ImageView middleIconView, ImageView rightIconView, LoadMoreRecyclerView listView, LinearLayout footerLayout, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.addButton = addButton;
        this.nameView = nameView;
        this.dividerView = dividerView;
        this.leftIconView = leftIconView;
        this.middleIconView = middleIconView;
        this.rightIconView = rightIconView;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(NewdynamicPresenter viewModel);
}
