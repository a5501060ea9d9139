/*
 * Holds typed references to the views of one inflated card layout, among them a circular avatar,
 * name and subtitle texts, four value texts and four label texts, plus the AuditTeacherPresenter
 * the layout binds to. The constructor hands the binding component, root view and observed-field
 * count to the data binding base class, then stores each view once in a final field. The presenter
 * arrives later through setModel, which only a concrete subclass implements.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.teacher.profile2.AuditTeacherPresenter;

public abstract class CircleAvatarBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout cardLayout;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText1;
    @NonNull
    public final TextView valueText2;
    @NonNull
    public final TextView valueText3;
    @NonNull
    public final TextView valueText4;
    @NonNull
    public final TextView labelText1;
    @NonNull
    public final TextView labelText2;
    @NonNull
    public final TextView labelText3;
    @NonNull
    public final TextView labelText4;

    /**
     * The constructor leaves this null; setModel is the declared way to supply a presenter, and
     * the field is public and not final, so it can be replaced.
     */
    public AuditTeacherPresenter model;

    /**
     * Views are matched by position, and eleven of the parameters are TextViews, so swapping two
     * of them, such as a value text and a label text, still compiles but wires the wrong view.
     */
    public CircleAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView titleText, LinearLayout headerLayout, LinearLayout bodyLayout,
                               LinearLayout footerLayout, ImageView iconImage,
                               RelativeLayout cardLayout, CircleImageView avatarImage,
                               TextView nameText, TextView subtitleText, TextView valueText1,
                               TextView valueText2, TextView valueText3, TextView valueText4,
                               TextView labelText1, TextView labelText2, TextView labelText3,
                               TextView labelText4) {
        // Must run first: the base ViewDataBinding keeps the root view and sizes its table of
        // observed local fields from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.cardLayout = cardLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
    }

    /**
     * Accepts null, so an implementation must handle the presenter being cleared.
     */
    public abstract void setModel(@Nullable AuditTeacherPresenter model);
}
