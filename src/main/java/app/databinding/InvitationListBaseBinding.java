/*
 * Abstract base holding sixteen views of the invitation-list layout and an
 * InvitationListPresenter. InvitationListBinding fills the views from its slot array and
 * implements setViewModel and the bind pass.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.invitation.presenter.InvitationListPresenter;
import com.garvira.fennodex.presentation.view.widget.MyListView;

public abstract class InvitationListBaseBinding extends ViewDataBinding {

    // views
    public final TextView titleText;
    public final FloatingActionButton fab;
    public final LinearLayout bottomLayout;
    public final LinearLayout contentLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout titleLayout;
    public final LinearLayout filterLayout;
    public final ImageView avatarImage;
    public final MyListView listView;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView countText;
    public final TextView dateText;
    public final TextView nameText;
    public final TextView contentText;
    public final TextView statusText;
    /**
     * Not set by the constructor. InvitationListBinding.setViewModel stores it, and its
     * executeBindings reads the presenter's activity.
     */
    public InvitationListPresenter viewModel;
    /**
     * The sixteen view parameters come in an order unlike the fields, and eight are TextViews, so
     * a swapped argument compiles. InvitationListBinding attaches click listeners to nameText,
     * dateText, contentText, statusText, countText and bottomLayout, so those must receive the
     * right views.
     */
    public InvitationListBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
    LinearLayout titleLayout, TextView subtitleText, ImageView avatarImage, LinearLayout filterLayout, FloatingActionButton fab, MyListView listView, SwipeRefreshLayout refreshLayout, TextView timeText,

    TextView nameText, TextView dateText, TextView contentText, TextView statusText, TextView countText,
    LinearLayout bottomLayout, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.fab = fab;
        this.titleLayout = titleLayout;
        this.listView = listView;
        this.bottomLayout = bottomLayout;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.filterLayout = filterLayout;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.timeText = timeText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.contentText = contentText;
        this.statusText = statusText;
        this.countText = countText;
    }

    public abstract void setViewModel(InvitationListPresenter viewModel);
}
