/*
 * Holds the views of a list screen (a LoadMoreRecyclerView inside a SwipeRefreshLayout, with
 * header, footer and text views around it) plus a RadioListPresenter. A subclass supplies the
 * views once through the constructor. Assignment is positional and most parameter names differ
 * from the field names, so the argument order decides which view lands where. Only viewModel
 * changes afterwards.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import app.radio.presenter.RadioListPresenter;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public RadioListPresenter viewModel;
    public final TextView titleText;
    public final ImageView collectImage;
    public final ImageView playImage;
    public final ImageView searchIcon;
    public final LinearLayout listFooterLayout;
    public final TextView emptyText;
    public final TextView countText;
    public final TextView hintText;
    public final LinearLayout headerLayout;
    public final LoadMoreRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView detailText;
    public final TextView statusText;
    public final LinearLayout moreLayout;

    /**
     * For example, emptyLayoutImage fills collectImage, recyleview fills recyclerView and swipe
     * fills refreshLayout. The chatTextview parameters map in order to titleText, emptyText,
     * countText and hintText, and textView to textView4 map to nameText, timeText, detailText and
     * statusText.
     */
    public RecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView chatTextview,
            ImageView emptyLayoutImage, ImageView ellipse2, ImageView numbermessage2, LinearLayout chatlayout,
            TextView chatTextview3, TextView chatTextview4, TextView chatTextview5, LinearLayout chatlayout2,
            LoadMoreRecyclerView recyleview, SwipeRefreshLayout swipe, TextView textView, TextView textView2,
            TextView textView3, TextView textView4, LinearLayout chatlayout4) {
        // localFieldCount is handed to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.titleText = chatTextview;
        this.collectImage = emptyLayoutImage;
        this.playImage = ellipse2;
        this.searchIcon = numbermessage2;
        // chatlayout, chatlayout2 and chatlayout4 become listFooterLayout, headerLayout and
        // moreLayout.
        this.listFooterLayout = chatlayout;
        this.emptyText = chatTextview3;
        this.countText = chatTextview4;
        this.hintText = chatTextview5;
        this.headerLayout = chatlayout2;
        this.recyclerView = recyleview;
        this.refreshLayout = swipe;
        this.nameText = textView;
        this.timeText = textView2;
        this.detailText = textView3;
        this.statusText = textView4;
        this.moreLayout = chatlayout4;
    }

    /**
     * The subclass decides how the presenter is stored and when the views are rebound.
     */
    public abstract void setViewModel(RadioListPresenter viewModel);
}
