/*
 * Abstract ViewDataBinding for a list item exposing nine views, among them a
 * CustomRoundAngleImageView and a SwipeMenuLayout, plus a BindingCallback slot. A subclass passes
 * the views by position and implements setSwipeItem.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.CustomRoundAngleImageView;
import com.tubb.smrv.SwipeMenuLayout;

import app.group.topic.BindingCallback;

public abstract class SwipeItemBinding extends ViewDataBinding {
    // views
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final CustomRoundAngleImageView coverImage;
    public final TextView nameText;
    public final TextView statusText;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final SwipeMenuLayout swipeMenu;
    // variables
    public BindingCallback swipeModel;

    /**
     * Five of the nine parameters are TextViews, so their order must match the field order
     * exactly; the compiler cannot catch a swap among them.
     */
    public SwipeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , TextView subtitleText
            , TextView priceText
            , CustomRoundAngleImageView coverImage
            , TextView nameText
            , TextView statusText
            , LinearLayout leftLayout
            , LinearLayout rightLayout
            , SwipeMenuLayout swipeMenu
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.statusText = statusText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.swipeMenu = swipeMenu;
    }


    /**
     * Setter for swipeModel; this base class never reads the callback itself.
     */
    public abstract void setSwipeItem(BindingCallback swipeModel);

}
