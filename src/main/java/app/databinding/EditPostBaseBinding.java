/*
 * Abstract base for a post-editing layout's binding: it holds ten views fixed at construction and
 * a SendEssayPresenter field, and leaves setViewModel to subclasses.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.dynamic.SendEssayPresenter;
import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.MyGridView;
import com.garvira.fennodex.presentation.view.widget.MyTitleEditText;

public abstract class EditPostBaseBinding extends ViewDataBinding {

    // views
    public final MyTitleEditText titleEdit;
    public final TextView submitText;
    public final MyGridView imageGrid;
    public final TextView counterText;
    public final MyEditText contentEdit;
    public final TextView hintText;
    public final LinearLayout photoLayout;
    public final ImageView photoImage;
    public final TextView tipText;
    public final TextView categoryText;
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public SendEssayPresenter viewModel;
    /**
     * Parameter order differs from field order, and five parameters are TextViews, so callers must
     * pass views in exactly this sequence. A swap still compiles but stores a view under the wrong
     * field.
     */
    public EditPostBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView photoImage, LinearLayout photoLayout,
            TextView tipText, TextView hintText, TextView counterText, final MyGridView imageGrid,
            MyEditText contentEdit,TextView submitText, MyTitleEditText titleEdit, TextView categoryText) {
        super(bindingComponent, root, localFieldCount);
        this.photoImage = photoImage;
        this.photoLayout = photoLayout;
        this.tipText = tipText;
        this.imageGrid = imageGrid;
        this.counterText = counterText;
        this.contentEdit = contentEdit;
        this.submitText = submitText;
        this.titleEdit = titleEdit;
        this.categoryText = categoryText;
        this.hintText = hintText;
    }

    public abstract void setViewModel(SendEssayPresenter viewModel);
}
