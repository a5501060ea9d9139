package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline;
import com.tubb.smrv.SwipeMenuLayout;

import app.feed.viewmodel.ConversationViewModel;

/**
 * Base binding of a conversation list row (layout msg_category_item), bound to a
 * ConversationViewModel.
 */
public abstract class MsgCategoryItemBinding extends ViewDataBinding {
    public final CircleImageViewOnline avatar;
    public final TextView deleteButton;
    public final TextView itemButton;
    public final TextView markReadButton;
    public final TextView titleText;
    public final TextView unreadBadge;
    public final TextView timeText;
    public final LinearLayout itemLayout;
    public final LinearLayout menuLayout;
    public final SwipeMenuLayout swipeLayout;
    public final TextView summaryText;

    public ConversationViewModel viewModel;

    public MsgCategoryItemBinding(Object bindingComponent, View root, int localFieldCount, CircleImageViewOnline avatar,
                                  TextView deleteButton, TextView itemButton, TextView markReadButton, TextView titleText,
                                  TextView unreadBadge, TextView timeText, LinearLayout itemLayout, LinearLayout menuLayout,
                                  SwipeMenuLayout swipeLayout, TextView summaryText) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.deleteButton = deleteButton;
        this.itemButton = itemButton;
        this.markReadButton = markReadButton;
        this.titleText = titleText;
        this.unreadBadge = unreadBadge;
        this.timeText = timeText;
        this.itemLayout = itemLayout;
        this.menuLayout = menuLayout;
        this.swipeLayout = swipeLayout;
        this.summaryText = summaryText;
    }

    public abstract void setViewModel(ConversationViewModel viewModel);
}
