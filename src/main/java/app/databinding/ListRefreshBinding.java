/*
 * Abstract ViewDataBinding for a layout built around a LoadMoreRecyclerView inside a
 * SwipeRefreshLayout, holding a TeacherListPresenter as its model. The constructor stores twelve
 * views into public final fields, several under names different from their parameters, and a
 * subclass implements setListModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.user.relation.TeacherListPresenter;

public abstract class ListRefreshBinding extends ViewDataBinding {
    // views
    public final TextView emptyText;
    public final RelativeLayout referView;
    public final TextView titleText;
    public final LoadMoreRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView motherTongueText;
    public final TextView filterTitle;
    public final LinearLayout emptyView;
    public final TextView filterText;
    public final LinearLayout bottomLayout;
    // variables
    public TeacherListPresenter listModel;

    /**
     * Fields follow position, not parameter name: headerLayout is stored in referView,
     * refreshLayout in swipeRefreshLayout, timeText in motherTongueText, countText in filterTitle,
     * footerLayout in emptyView and moreText in filterText.
     */
    public ListRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView emptyText
            , RelativeLayout headerLayout
            , TextView titleText
            , LoadMoreRecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
            , ImageView avatarImage
            , TextView nameText
            , TextView timeText
            , TextView countText
            , LinearLayout footerLayout
            , TextView moreText
            , LinearLayout bottomLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.emptyText = emptyText;
        this.referView = headerLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = refreshLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.motherTongueText = timeText;
        this.filterTitle = countText;
        this.emptyView = footerLayout;
        this.filterText = moreText;
        this.bottomLayout = bottomLayout;
    }


    /**
     * Setter for listModel; this base class does not read the presenter, so its effect depends on
     * the implementation.
     */
    public abstract void setListModel(TeacherListPresenter listModel);

}
