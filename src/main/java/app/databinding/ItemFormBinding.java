/*
 * Abstract data-binding base that exposes twenty-six views of a form-like layout as public final
 * fields and declares a presenter variable, model, whose setter a concrete subclass implements.
 * The constructor hands the binding component, root and local field count to ViewDataBinding and
 * then stores each view argument in order.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.menu.ChatPresenter;

public abstract class ItemFormBinding extends ViewDataBinding {
    /**
     * model is a plain public field, and this class tracks no changes to it.
     */
    public ChatPresenter model;
    public final TextView titleText;
    public final ImageView iconImage;
    public final LinearLayout headerLayout;
    public final ImageView arrowImage;
    /**
     * divider is typed as a plain View, so any view type from the layout can be passed for it.
     */
    public final View divider;
    public final ImageView photoImage;
    public final LinearLayout contentLayout;
    public final ImageView avatarImage;
    public final LinearLayout listLayout;
    public final ListView itemList;
    public final ImageView searchIcon;
    public final FrameLayout emptyLayout;
    public final ImageView clearIcon;
    public final Button confirmButton;
    public final EditText messageEdit;
    public final Button cancelButton;
    public final ImageView checkImage;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView summaryText;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final LinearLayout footerLayout;
    public final ImageView addIcon;
    public final ImageView removeIcon;
    public final LinearLayout bottomLayout;

    /**
     * Views are matched to fields by argument position, so a concrete subclass has to pass them in
     * this exact order.
     */
    public ItemFormBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
            ImageView iconImage, LinearLayout headerLayout, ImageView arrowImage, View divider, ImageView photoImage,
            LinearLayout contentLayout, ImageView avatarImage, LinearLayout listLayout, ListView itemList,
            ImageView searchIcon, FrameLayout emptyLayout, ImageView clearIcon, Button confirmButton,
            EditText nameInput, Button cancelButton, ImageView checkImage, TextView labelText, TextView valueText,
            TextView summaryText, ImageView startIcon, ImageView endIcon, LinearLayout footerLayout,
            ImageView addIcon, ImageView removeIcon, LinearLayout bottomLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.arrowImage = arrowImage;
        this.divider = divider;
        this.photoImage = photoImage;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.listLayout = listLayout;
        this.itemList = itemList;
        this.searchIcon = searchIcon;
        this.emptyLayout = emptyLayout;
        this.clearIcon = clearIcon;
        this.confirmButton = confirmButton;
        // The parameter named nameInput is stored in messageEdit, so callers reach this EditText
        // only through messageEdit.
        this.messageEdit = nameInput;
        this.cancelButton = cancelButton;
        this.checkImage = checkImage;
        this.labelText = labelText;
        this.valueText = valueText;
        this.summaryText = summaryText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.footerLayout = footerLayout;
        this.addIcon = addIcon;
        this.removeIcon = removeIcon;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Abstract, so the subclass decides how the presenter is stored and when its views are
     * refreshed.
     */
    public abstract void setModel(ChatPresenter model);
}
