package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import app.radio.presenter.RadioListPresenter;

/**
 * Holds the list layout's views, including the swipe-refresh container and the load-more list, for
 * a subclass to bind. The view fields are final and set once; viewModel is the only field replaced
 * later.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public RadioListPresenter viewModel;
    public final TextView chatTextview;
    public final ImageView emptyLayoutImage;
    public final ImageView ellipse2;
    public final ImageView numbermessage2;
    public final LinearLayout chatlayout;
    public final TextView chatTextview3;
    public final TextView chatTextview4;
    public final TextView chatTextview5;
    public final LinearLayout chatlayout2;
    public final LoadMoreRecyclerView recyleview;
    public final SwipeRefreshLayout swipe;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final LinearLayout chatlayout4;

    /**
     * Sixteen positional view parameters. Adjacent TextViews and LinearLayouts can be swapped
     * without a compile error, so keep callers in this exact order.
     */
    public RecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView chatTextview,
            ImageView emptyLayoutImage, ImageView ellipse2, ImageView numbermessage2, LinearLayout chatlayout,
            TextView chatTextview3, TextView chatTextview4, TextView chatTextview5, LinearLayout chatlayout2,
            LoadMoreRecyclerView recyleview, SwipeRefreshLayout swipe, TextView textView, TextView textView2,
            TextView textView3, TextView textView4, LinearLayout chatlayout4) {
        super(bindingComponent, root, localFieldCount);
        this.chatTextview = chatTextview;
        this.emptyLayoutImage = emptyLayoutImage;
        this.ellipse2 = ellipse2;
        this.numbermessage2 = numbermessage2;
        this.chatlayout = chatlayout;
        this.chatTextview3 = chatTextview3;
        this.chatTextview4 = chatTextview4;
        this.chatTextview5 = chatTextview5;
        this.chatlayout2 = chatlayout2;
        this.recyleview = recyleview;
        this.swipe = swipe;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.chatlayout4 = chatlayout4;
    }

    /**
     * A subclass stores the presenter in viewModel and schedules a rebind.
     */
    public abstract void setViewModel(RadioListPresenter viewModel);
}
