/*
 * Holds typed references to the views of a scrolling settings form: a title, an icon, label and
 * value texts, three row layouts, a ScrollView with two content layouts, two hint texts and a
 * footer, plus the SetPresenter the layout binds to. The constructor forwards the binding
 * component, root and observed-field count to the data binding base class, then stores each view
 * once in a final field. The presenter is attached later through the abstract setItem.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.my.task.account.SetPresenter;

public abstract class ScrollFormBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final LinearLayout rowLayout1;
    @NonNull
    public final LinearLayout rowLayout2;
    @NonNull
    public final LinearLayout rowLayout3;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout1;
    @NonNull
    public final LinearLayout contentLayout2;
    @NonNull
    public final TextView hintText1;
    @NonNull
    public final TextView hintText2;
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Holds the presenter even though it is named item; the constructor never sets it, so it stays
     * null until supplied through setItem.
     */
    public SetPresenter item;

    /**
     * Parameters follow the field order; six are TextViews and six are LinearLayouts, so a
     * misplaced argument of the same type compiles and binds the wrong view.
     */
    public ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView titleText, ImageView iconImage, TextView labelText,
                             TextView valueText, LinearLayout rowLayout1, LinearLayout rowLayout2,
                             LinearLayout rowLayout3, TextView summaryText, ScrollView scrollView,
                             LinearLayout contentLayout1, LinearLayout contentLayout2,
                             TextView hintText1, TextView hintText2, LinearLayout footerLayout) {
        // The base class must be set up before any field is assigned; it keeps the root and
        // allocates observer slots from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.summaryText = summaryText;
        this.scrollView = scrollView;
        this.contentLayout1 = contentLayout1;
        this.contentLayout2 = contentLayout2;
        this.hintText1 = hintText1;
        this.hintText2 = hintText2;
        this.footerLayout = footerLayout;
    }

    /**
     * The argument may be null, so an implementation must cope with the presenter being removed.
     */
    public abstract void setItem(@Nullable SetPresenter item);
}
