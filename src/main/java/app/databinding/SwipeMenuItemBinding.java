/*
 * Holds the views of a swipe-menu list row as final fields for subclasses that bind data to them.
 * The constructor forwards the binding component, root view and local field count to
 * ViewDataBinding and stores each view exactly as it was passed in.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tubb.smrv.SwipeMenuLayout;

public abstract class SwipeMenuItemBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final Button leftButton;
    public final Button rightButton;
    public final LinearLayout leftContainer;
    public final TextView nameView;
    public final TextView timeView;
    public final LinearLayout contentLayout;
    public final LinearLayout rowLayout;
    public final SwipeMenuLayout swipeMenuLayout;

    /**
     * Only subclasses can call this constructor, since the class is abstract. Every view argument
     * is stored as given, with no type or null check beyond the parameter types.
     */
    public SwipeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, TextView subtitleView, ImageView iconView, Button leftButton
        , Button rightButton, LinearLayout leftContainer, TextView nameView, TextView timeView
        , LinearLayout contentLayout, LinearLayout rowLayout, SwipeMenuLayout swipeMenuLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.leftContainer = leftContainer;
        this.nameView = nameView;
        this.timeView = timeView;
        this.contentLayout = contentLayout;
        this.rowLayout = rowLayout;
        this.swipeMenuLayout = swipeMenuLayout;
    }

}
