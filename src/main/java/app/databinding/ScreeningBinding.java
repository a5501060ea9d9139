/*
 * Declares twenty views of a filter screen and a presenter slot filled through setData. The views
 * are ten text views, seven images, two buttons and one edit field. ScreeningBindingImpl passes
 * the views in and gives ten of them click listeners; others, such as titleText and searchEdit,
 * are only held for callers.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.user.relation.ScreeningPresenter;

abstract public class ScreeningBinding extends ViewDataBinding {

    public final TextView titleText;

    public final EditText searchEdit;

    public final ImageView backImage;

    public final ImageView deleteImage;

    public final ImageView nearlyImage;

    public final ImageView farImage;

    public final ImageView learningImage;

    public final Button countriesButton;

    public final TextView countriesText;

    public final TextView professorText;

    public final TextView resultsText;

    public final TextView learningText;

    public final ImageView deleteImage1;

    public final ImageView deleteImage2;

    public final TextView nearlyText2;

    public final TextView farText2;

    public final TextView submitText;

    public final TextView formhomeText;

    public final Button submitButton;

    public final TextView labelText;

    /**
     * Public and not final, so it starts null and can be replaced; ScreeningBindingImpl reads only
     * its activity field when wiring clicks.
     */
    public ScreeningPresenter data;

    /**
     * Twenty views are stored in parameter order. Seven ImageViews appear among them, so a swapped
     * argument still compiles but can attach a listener to the wrong image.
     */
    public ScreeningBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , EditText searchEdit
        , ImageView backImage
        , ImageView deleteImage
        , ImageView nearlyImage
        , ImageView farImage
        , ImageView learningImage
        , Button countriesButton
        , TextView countriesText
        , TextView professorText
        , TextView resultsText
        , TextView learningText
        , ImageView deleteImage1
        , ImageView deleteImage2
        , TextView nearlyText2
        , TextView farText2
        , TextView submitText
        , TextView formhomeText
        , Button submitButton
        , TextView labelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.searchEdit = searchEdit;
        this.backImage = backImage;
        this.deleteImage = deleteImage;
        this.nearlyImage = nearlyImage;
        this.farImage = farImage;
        this.learningImage = learningImage;
        this.countriesButton = countriesButton;
        this.countriesText = countriesText;
        this.professorText = professorText;
        this.resultsText = resultsText;
        this.learningText = learningText;
        this.deleteImage1 = deleteImage1;
        this.deleteImage2 = deleteImage2;
        this.nearlyText2 = nearlyText2;
        this.farText2 = farText2;
        this.submitText = submitText;
        this.formhomeText = formhomeText;
        this.submitButton = submitButton;
        this.labelText = labelText;
    }

    /**
     * ScreeningBindingImpl stores the presenter here and schedules a pass that rewires every click
     * listener.
     */
    public abstract void setData(ScreeningPresenter data);

}
