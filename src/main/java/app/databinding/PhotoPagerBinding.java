/*
 * Abstract ViewDataBinding for a photo pager layout that exposes a ViewPager, a back button, an
 * image and a title, plus a PhotoPresenter slot. PhotoPagerBindingImpl in this package extends it,
 * looks the views up and implements setPhotoPage.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.my.task.account.PhotoPresenter;

public abstract class PhotoPagerBinding extends ViewDataBinding {
    // views
    public final ViewPager photoPager;
    public final Button backButton;
    public final ImageView photoImage;
    public final TextView titleText;
    // variables
    public PhotoPresenter photoModel;

    public PhotoPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ViewPager photoPager
            , Button backButton
            , ImageView photoImage
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.photoPager = photoPager;
        this.backButton = backButton;
        this.photoImage = photoImage;
        this.titleText = titleText;
    }


    /**
     * Implemented by PhotoPagerBindingImpl, which also wires the photo image's click handler from
     * the presenter.
     */
    public abstract void setPhotoPage(PhotoPresenter photoModel);

}
