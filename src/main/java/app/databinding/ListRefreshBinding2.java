/*
 * Exposes twenty-two views of a screen built around a SwipeRefreshLayout and a
 * LoadMoreRecyclerView as final fields, together with a NewHomePresenter view model slot. A
 * subclass calls the constructor with the views in a fixed order. The constructor renames them as
 * it stores them: for example, textView1 becomes appointmentNotice and linearLayout5 becomes
 * moreButton. The presenter is supplied later through the abstract setViewModel, which the
 * subclass implements.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.home.dynamic.NewHomePresenter;

public abstract class ListRefreshBinding2 extends ViewDataBinding {

    /**
     * Starts null because the constructor leaves it unset. It is the only field here that can
     * change after construction.
     */
    public NewHomePresenter mViewModel;
    public final TextView appointmentNotice;
    public final View stickyHeaderDivider;
    public final CircleImageView avatarImage;
    public final ImageView messageRedDot;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout hotContainer;
    public final LinearLayout tipLayout;
    public final LinearLayout moreButton;
    public final TextView textView2;
    public final HorizontalScrollView emptyView;
    public final TextView textView3;
    public final View stickyHeader;
    public final ImageView helpRedDot;
    public final ImageView floatingButton;
    public final LinearLayout emptyLayout;
    public final ImageView radioView;
    public final LoadMoreRecyclerView recyclerView;
    public final RelativeLayout floatingContainer;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tutorsText;
    public final TextView tutorsFilterText;

    /**
     * Arguments are matched by position, not by name. linearLayout3 to linearLayout5 land in
     * hotContainer, tipLayout and moreButton, and view1 and view2 land in stickyHeaderDivider and
     * stickyHeader. Any reordering therefore rebinds views of the same type without a compile
     * error.
     */
    public ListRefreshBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView1
        , View view1
        , CircleImageView circleImageView
        , ImageView imageView1
        , LinearLayout linearLayout1
        , LinearLayout linearLayout2
        , LinearLayout linearLayout3
        , LinearLayout linearLayout4
        , LinearLayout linearLayout5
        , TextView textView2
        , HorizontalScrollView horizontalScrollView
        , TextView textView3
        , View view2
        , ImageView imageView2
        , ImageView imageView3
        , LinearLayout linearLayout6
        , ImageView imageView4
        , LoadMoreRecyclerView recyclerView
        , RelativeLayout relativeLayout
        , SwipeRefreshLayout swipeRefreshLayout
        , TextView textView4
        , TextView textView5
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appointmentNotice = textView1;
        this.stickyHeaderDivider = view1;
        this.avatarImage = circleImageView;
        this.messageRedDot = imageView1;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.hotContainer = linearLayout3;
        this.tipLayout = linearLayout4;
        this.moreButton = linearLayout5;
        this.textView2 = textView2;
        this.emptyView = horizontalScrollView;
        this.textView3 = textView3;
        this.stickyHeader = view2;
        this.helpRedDot = imageView2;
        this.floatingButton = imageView3;
        this.emptyLayout = linearLayout6;
        this.radioView = imageView4;
        this.recyclerView = recyclerView;
        this.floatingContainer = relativeLayout;
        this.swipeRefresh = swipeRefreshLayout;
        this.tutorsText = textView4;
        this.tutorsFilterText = textView5;
    }

    /**
     * Implemented by the subclass; this abstract base only declares the field and does not define
     * how a new presenter leads to a rebind.
     */
    public abstract void setViewModel(NewHomePresenter viewModel);
}
