/*
 * Exposes the eighteen views of a layout built around a custom grid view, a custom edit text and a
 * SeekBar, together with a VideoUploadPresenter slot named communityModel, as an abstract
 * ViewDataBinding. A subclass resolves the views, hands them to the constructor in declared order
 * and implements setCommunity. Every view field is final, so the set of views is fixed once the
 * binding exists.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.MyGridView;

import app.contact.presenters.VideoUploadPresenter;

public abstract class GridEditBinding extends ViewDataBinding {
    // views
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final TextView nameText;
    public final TextView countText;
    public final TextView descText;
    public final TextView memberText;
    public final ImageView avatarImage;
    public final ImageView coverImage;
    public final ImageView moreImage;
    public final ImageView addImage;
    public final TextView tagText;
    public final LinearLayout tagLayout;
    public final MyGridView gridView;
    public final MyEditText editText;
    public final LinearLayout contentLayout;
    public final ImageView iconImage;
    public final TextView hintText;
    /**
     * Declared as a SeekBar, so callers get SeekBar methods such as setOnSeekBarChangeListener,
     * not just progress display.
     */
    public final SeekBar progressBar;
    // variables
    public VideoUploadPresenter communityModel;

    /**
     * Each argument is copied to the field of the same name; the order of the eighteen view
     * parameters must match what the subclass passes, since several share a type and a swap would
     * not be caught by the compiler.
     */
    public GridEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout leftLayout
            , LinearLayout rightLayout
            , TextView nameText
            , TextView countText
            , TextView descText
            , TextView memberText
            , ImageView avatarImage
            , ImageView coverImage
            , ImageView moreImage
            , ImageView addImage
            , TextView tagText
            , LinearLayout tagLayout
            , MyGridView gridView
            , MyEditText editText
            , LinearLayout contentLayout
            , ImageView iconImage
            , TextView hintText
            , SeekBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.nameText = nameText;
        this.countText = countText;
        this.descText = descText;
        this.memberText = memberText;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.moreImage = moreImage;
        this.addImage = addImage;
        this.tagText = tagText;
        this.tagLayout = tagLayout;
        this.gridView = gridView;
        this.editText = editText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.hintText = hintText;
        this.progressBar = progressBar;
    }


    /**
     * Setter for the layout's VideoUploadPresenter variable; this abstract class itself never
     * reads communityModel.
     */
    public abstract void setCommunity(VideoUploadPresenter communityModel);

}
