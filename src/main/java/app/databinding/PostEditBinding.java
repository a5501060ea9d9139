/*
 * Holds typed references to ten views of a post editor, plus the TranslationPresenter variable.
 * The views include a title field and a content field built on app-specific edit widgets, an image
 * grid, photo and video layouts and several text labels. A concrete subclass passes the views in
 * through the constructor and implements setViewModel. Nothing here reacts to clicks or text.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.MyGridView;
import com.garvira.fennodex.presentation.view.widget.MyTitleEditText;
import app.home.dynamic.TranslationPresenter;

public abstract class PostEditBinding extends ViewDataBinding {

    // views
    public final ImageView closeIcon;
    public final LinearLayout photoLayout;
    public final LinearLayout videoLayout;
    public final TextView submitText;
    public final TextView hintText;
    public final TextView countText;
    public final MyGridView imageGrid;
    public final MyTitleEditText titleEdit;
    public final MyEditText contentEdit;
    public final TextView locationText;
    // variables
    public TranslationPresenter viewModel;

    /**
     * Forwards the base arguments, then stores each view in the final field of the same name with
     * no null check. Parameter order is the contract with the subclass. Four TextViews and two
     * LinearLayouts share types, so a swap would still compile but bind the wrong view.
     */
    public PostEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIcon
        , LinearLayout photoLayout
        , LinearLayout videoLayout
        , TextView submitText
        , TextView hintText
        , TextView countText
        , MyGridView imageGrid
        , MyTitleEditText titleEdit
        , MyEditText contentEdit
        , TextView locationText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.photoLayout = photoLayout;
        this.videoLayout = videoLayout;
        this.submitText = submitText;
        this.hintText = hintText;
        this.countText = countText;
        this.imageGrid = imageGrid;
        this.titleEdit = titleEdit;
        this.contentEdit = contentEdit;
        this.locationText = locationText;
    }

    /**
     * Abstract so that callers can hand over a TranslationPresenter without knowing the concrete
     * subclass.
     */
    public abstract void setViewModel(TranslationPresenter viewModel);

}
