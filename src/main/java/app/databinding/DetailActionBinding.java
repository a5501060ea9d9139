/*
 * Holds typed references to the eighteen views of a detail layout and a slot for a ThirdPartyLogin
 * model, as an abstract ViewDataBinding. A concrete subclass finds the views, passes each one to
 * the constructor in the declared order, and implements setDetail for the model. Code that uses
 * the binding reads views straight from these public final fields instead of searching the view
 * tree.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.login.ThirdPartyLogin;

public abstract class DetailActionBinding extends ViewDataBinding {
    // views
    public final TextView titleText;
    public final ImageView coverImage;
    public final LinearLayout infoLayout;
    public final FrameLayout frameLayout;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView priceText;
    public final TextView countText;
    public final TextView timeText;
    public final LinearLayout actionLayout;
    public final TextView descText;
    public final TextView stateText;
    public final LinearLayout buttonLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    // variables
    public ThirdPartyLogin detailModel;

    /**
     * Arguments are matched to fields by position only, so a caller that swaps two views of the
     * same type, such as nameText and levelText, still compiles but fills the wrong fields.
     */
    public DetailActionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , ImageView coverImage
            , LinearLayout infoLayout
            , FrameLayout frameLayout
            , ImageView leftImage
            , ImageView rightImage
            , TextView nameText
            , TextView levelText
            , TextView priceText
            , TextView countText
            , TextView timeText
            , LinearLayout actionLayout
            , TextView descText
            , TextView stateText
            , LinearLayout buttonLayout
            , Button firstButton
            , Button secondButton
            , Button thirdButton
    ) {
        // ViewDataBinding receives the root view, the binding component and the local field count
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.coverImage = coverImage;
        this.infoLayout = infoLayout;
        this.frameLayout = frameLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.priceText = priceText;
        this.countText = countText;
        this.timeText = timeText;
        this.actionLayout = actionLayout;
        this.descText = descText;
        this.stateText = stateText;
        this.buttonLayout = buttonLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }


    /**
     * Assigning detailModel directly only stores the reference; any work to push the model into
     * the views belongs to the implementation of this setter.
     */
    public abstract void setDetail(ThirdPartyLogin detailModel);

}
