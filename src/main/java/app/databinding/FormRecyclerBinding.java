/*
 * Holds final references to seventeen views of one form screen and a presenter field: nine text
 * views, three images, four edit fields and a load-more recycler list. A subclass passes each view
 * into the constructor in a fixed order and implements setData. Callers then use the public fields
 * directly instead of looking views up by id.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.course.detail.CourseDraftPresenter;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

abstract public class FormRecyclerBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ImageView avatarImage;

    public final TextView nameText;

    public final TextView genderText;

    public final ImageView arrowImage;

    public final ImageView iconImage;

    public final TextView labelText;

    public final EditText firstEdit;

    public final TextView secondLabel;

    public final EditText secondEdit;

    public final TextView thirdLabel;

    public final EditText thirdEdit;

    public final TextView fourthLabel;

    public final EditText fourthEdit;

    public final TextView footerLabel;

    public final LoadMoreRecyclerView recyclerView;

    public final TextView footerText;

    /**
     * Public and not final, so it reads null until something assigns it, and any holder of the
     * binding can replace it; reads must allow for null.
     */
    public CourseDraftPresenter data;

    /**
     * Each view argument is copied into the field of the same name, so a subclass must pass views
     * in exactly this order. Swapping two arguments of the same type, such as two EditTexts, still
     * compiles but puts the wrong view in each field.
     */
    public FormRecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , ImageView avatarImage
        , TextView nameText
        , TextView genderText
        , ImageView arrowImage
        , ImageView iconImage
        , TextView labelText
        , EditText firstEdit
        , TextView secondLabel
        , EditText secondEdit
        , TextView thirdLabel
        , EditText thirdEdit
        , TextView fourthLabel
        , EditText fourthEdit
        , TextView footerLabel
        , LoadMoreRecyclerView recyclerView
        , TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.genderText = genderText;
        this.arrowImage = arrowImage;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.firstEdit = firstEdit;
        this.secondLabel = secondLabel;
        this.secondEdit = secondEdit;
        this.thirdLabel = thirdLabel;
        this.thirdEdit = thirdEdit;
        this.fourthLabel = fourthLabel;
        this.fourthEdit = fourthEdit;
        this.footerLabel = footerLabel;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

    /**
     * Abstract, so each concrete binding decides how a new presenter leads to a rebind.
     */
    public abstract void setData(CourseDraftPresenter data);

}
