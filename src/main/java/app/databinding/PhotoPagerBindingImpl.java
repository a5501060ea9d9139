/*
 * Binds a PhotoPresenter to the photo pager layout by wiring photoImage's click to the presenter's
 * PhotoActivity. The public constructor maps five view slots from the root, and the private one
 * hands four to the base class and keeps slot 0 as rootLayout. Changes are tracked in dirtyFlags:
 * the constructor sets 2, setPhotoPage ORs in 1, and executeBindings redoes the click wiring when
 * either is set, then clears them.
 */
package app.databinding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;

import app.my.task.account.PhotoPresenter;

import android.databinding.DataBindingComponent;

public class PhotoPagerBindingImpl extends PhotoPagerBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 2 to 4 of the bindings array are found by resource id through this table; slots 0
        // and 1 are not listed and become rootLayout and photoImage.
        VIEW_IDS.put(R.id.photo_view_page, 2);
        VIEW_IDS.put(R.id.title_text, 3);
        VIEW_IDS.put(R.id.title_btn_backs, 4);
    }

    // views
    public final RelativeLayout rootLayout;
    // cached click listener
    public DeletePhotoListener deleteListener;

    public PhotoPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private PhotoPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ViewPager) bindings[2]
                , (Button) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
               );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoImage.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the all-ones initial value with 2, so the first executeBindings sees 2 & 3
            // = 2 and sets the click listener even before any presenter is set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PhotoPresenter photoModel = this.photoModel;
        PhotoActivity photoActivity = (photoModel != null) ? photoModel.activity : null;
        DeletePhotoListener deleteListener = null;

        // Both a dirty bit and a non-null activity are needed to build the listener; one instance
        // is cached and only its activity field is updated on later passes.
        if ((dirtyFlags & 3) != 0 && photoActivity != null) {
                deleteListener = this.deleteListener;
                if (deleteListener == null) {
                    deleteListener = new DeletePhotoListener();
                    this.deleteListener = deleteListener;
                }
                deleteListener.photoActivity = photoActivity;
        }
        if ((dirtyFlags & 3) != 0) {
            // If the presenter or its activity is null, deleteListener stays null here and the
            // image's click listener is removed.
            this.photoImage.setOnClickListener(deleteListener);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPhotoPage(PhotoPresenter PhotoPage) {
        this.photoModel = PhotoPage;
        synchronized (this) {
            // Marks value 1 dirty; with 1 & 3 = 1 the next executeBindings rebinds the click
            // handler for the new presenter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public static class DeletePhotoListener implements android.view.View.OnClickListener{
        public PhotoActivity photoActivity;

        @Override
        public void onClick(android.view.View arg0) {
            photoActivity.onDelete(arg0);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
