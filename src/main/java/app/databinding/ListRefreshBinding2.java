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

/**
 * Base binding for a layout driven by a NewHomePresenter. It combines a SwipeRefreshLayout with a
 * LoadMoreRecyclerView and keeps final references to 22 views.
 */
public abstract class ListRefreshBinding2 extends ViewDataBinding {

    /**
     * Not final and not assigned here. It stays null until a subclass's setViewModel or another
     * writer sets it.
     */
    public NewHomePresenter mViewModel;
    public final TextView textView1;
    public final View view1;
    public final CircleImageView circleImageView;
    public final ImageView imageView1;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final TextView textView2;
    public final HorizontalScrollView horizontalScrollView;
    public final TextView textView3;
    public final View view2;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final LinearLayout linearLayout6;
    public final ImageView imageView4;
    public final LoadMoreRecyclerView recyclerView;
    public final RelativeLayout relativeLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView4;
    public final TextView textView5;

    /**
     * Parameter order must match what the subclass passes. Five LinearLayouts come in a row, and
     * view1 and view2 are typed only as View, so a misordered argument in either spot still
     * compiles.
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
        // The superclass constructor runs before any view field is set. Each field is final and is
        // assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.view1 = view1;
        this.circleImageView = circleImageView;
        this.imageView1 = imageView1;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.textView2 = textView2;
        this.horizontalScrollView = horizontalScrollView;
        this.textView3 = textView3;
        this.view2 = view2;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout6 = linearLayout6;
        this.imageView4 = imageView4;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    /**
     * The concrete binding supplies this, including how the presenter is stored.
     */
    public abstract void setViewModel(NewHomePresenter viewModel);
}
