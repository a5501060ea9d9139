/*
 * Holds typed references to the views of a large edit form, which has 45 views including five
 * FlowLayout containers, a SeekBar and several row, section, panel and overlay groups, plus the
 * EditInformationPresenter the layout binds to. The constructor forwards the binding component,
 * root view and observed-field count to the data binding base class, then copies each view into a
 * final field of the same name. The views are fixed once the constructor returns; only viewModel
 * changes afterwards, through the abstract setViewModel that a concrete subclass implements. Code
 * that fills the form reaches the views directly through these public fields.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.apmem.tools.layouts.FlowLayout;

import app.my.task.EditInformationPresenter;

public abstract class FlowLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final LinearLayout actionLayout;
    /**
     * The first of five FlowLayout containers; FlowLayout wraps its children onto a new line when
     * a row is full, so the number of rows depends on the child count and the available width.
     */
    @NonNull
    public final FlowLayout flowContainer;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout optionLayout;
    @NonNull
    public final TextView optionText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout extraLayout;
    @NonNull
    public final TextView extraText;
    /**
     * rowLayout1 to rowLayout3 and valueText1 to valueText5 are numbered only by position; nothing
     * here pairs a value text with a row, so check the layout before relying on any such pairing.
     */
    @NonNull
    public final LinearLayout rowLayout1;
    @NonNull
    public final LinearLayout rowLayout2;
    @NonNull
    public final LinearLayout rowLayout3;
    @NonNull
    public final TextView valueText1;
    @NonNull
    public final TextView valueText2;
    @NonNull
    public final TextView valueText3;
    @NonNull
    public final TextView valueText4;
    @NonNull
    public final TextView valueText5;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView badgeText;
    /**
     * flowContainer2 to flowContainer5 are separate containers; a child view can belong to only
     * one of them at a time, so moving a child between them requires removing it from the first
     * one.
     */
    @NonNull
    public final FlowLayout flowContainer2;
    @NonNull
    public final FlowLayout flowContainer3;
    @NonNull
    public final FlowLayout flowContainer4;
    @NonNull
    public final FlowLayout flowContainer5;
    @NonNull
    public final TextView sectionText;
    @NonNull
    public final LinearLayout sectionLayout;
    @NonNull
    public final ImageView sectionImage;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView bottomText1;
    @NonNull
    public final TextView bottomText2;
    @NonNull
    public final ImageView bottomImage;
    /**
     * A plain SeekBar with no listener attached here; whoever holds this binding sets its range
     * and reacts to its changes.
     */
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final LinearLayout controlLayout;
    @NonNull
    public final RelativeLayout overlayLayout;
    @NonNull
    public final LinearLayout panelLayout;
    @NonNull
    public final TextView panelText;
    @NonNull
    public final LinearLayout listLayout;

    /**
     * Null until a presenter is supplied, as the constructor never sets it; keeping it public and
     * not final lets it be swapped without rebuilding the views.
     */
    public EditInformationPresenter viewModel;

    /**
     * All 45 view parameters follow the field order exactly; many share a type, such as the 18
     * TextViews and the five FlowLayouts, so an argument placed in the wrong position compiles and
     * silently binds the wrong view.
     */
    public FlowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView titleText, TextView subtitleText, TextView captionText,
                             LinearLayout headerLayout, TextView nameText, LinearLayout detailLayout,
                             TextView priceText, LinearLayout tagLayout, LinearLayout actionLayout,
                             FlowLayout flowContainer, LinearLayout footerLayout, TextView countText,
                             LinearLayout optionLayout, TextView optionText, TextView hintText,
                             LinearLayout extraLayout, TextView extraText, LinearLayout rowLayout1,
                             LinearLayout rowLayout2, LinearLayout rowLayout3, TextView valueText1,
                             TextView valueText2, TextView valueText3, TextView valueText4,
                             TextView valueText5, ImageView iconImage, TextView badgeText,
                             FlowLayout flowContainer2, FlowLayout flowContainer3,
                             FlowLayout flowContainer4, FlowLayout flowContainer5,
                             TextView sectionText, LinearLayout sectionLayout, ImageView sectionImage,
                             RelativeLayout bottomLayout, TextView bottomText1, TextView bottomText2,
                             ImageView bottomImage, SeekBar seekBar, ImageView thumbImage,
                             LinearLayout controlLayout, RelativeLayout overlayLayout,
                             LinearLayout panelLayout, TextView panelText, LinearLayout listLayout) {
        // Runs before any field is set, as Java requires; the base class stores the root and
        // allocates one observer slot per tracked local field from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.detailLayout = detailLayout;
        this.priceText = priceText;
        this.tagLayout = tagLayout;
        this.actionLayout = actionLayout;
        this.flowContainer = flowContainer;
        this.footerLayout = footerLayout;
        this.countText = countText;
        this.optionLayout = optionLayout;
        this.optionText = optionText;
        this.hintText = hintText;
        this.extraLayout = extraLayout;
        this.extraText = extraText;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.iconImage = iconImage;
        this.badgeText = badgeText;
        this.flowContainer2 = flowContainer2;
        this.flowContainer3 = flowContainer3;
        this.flowContainer4 = flowContainer4;
        this.flowContainer5 = flowContainer5;
        this.sectionText = sectionText;
        this.sectionLayout = sectionLayout;
        this.sectionImage = sectionImage;
        this.bottomLayout = bottomLayout;
        this.bottomText1 = bottomText1;
        this.bottomText2 = bottomText2;
        this.bottomImage = bottomImage;
        this.seekBar = seekBar;
        this.thumbImage = thumbImage;
        this.controlLayout = controlLayout;
        this.overlayLayout = overlayLayout;
        this.panelLayout = panelLayout;
        this.panelText = panelText;
        this.listLayout = listLayout;
    }

    /**
     * The parameter may be null, so an implementation must tolerate the presenter being removed
     * while the views stay bound.
     */
    public abstract void setViewModel(@Nullable EditInformationPresenter viewModel);
}
