/*
 * Binds a photo-editing screen to a PhotoEditingPresenter so that clicks on the send button reach
 * the presenter's activity through onSubmit. The constructor maps five view slots, clears the tags
 * on the root layout and send button, sets the initial-bind bit and requests a rebind.
 * setInputModel stores the presenter and sets the model bit. executeBindings attaches the listener
 * only when both the presenter and its activity are present, and otherwise clears it.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.my.task.PhotoEditingPresenter;
import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.PhotoEditingActivity;

public class PhotoEditingBinding extends InputBinding {

    /**
     * Only slots 2 to 4 are mapped by id; slots 0 and 1, the root layout and a button, come from
     * the layout's binding tags.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.activity_photo_image_view, 2);
        viewIdToIndex.put(R.id.activity_photot_editext, 3);
        viewIdToIndex.put(R.id.chenboxs, 4);
    }
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public PhotoEditingBinding.SubmitClickListener submitListener;

    public PhotoEditingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private PhotoEditingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (MyEditText) bindings[3], (CheckBox) bindings[4], (Button) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.send.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads inputModel once, so every check in this pass uses the same presenter.
        PhotoEditingPresenter model = inputModel;
        PhotoEditingBinding.SubmitClickListener javaInputModelSubmitAndroidViewViewOnClickListener = null;
        PhotoEditingActivity inputModelActivity;
        if ((dirtyFlags & 0x3L) != 0) {

                // A presenter with no activity is handled like no presenter: the local stays null
                // and the send button's listener is cleared.
                inputModelActivity = (model != null) ? model.activity : null;

                if (inputModelActivity != null) {
                    if (submitListener == null) {
                        submitListener = new SubmitClickListener();
                    }
                    // The listener holds the activity rather than the presenter, so a new
                    // presenter with a different activity takes effect on the next pass.
                    submitListener.value = inputModelActivity;
                    javaInputModelSubmitAndroidViewViewOnClickListener = submitListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.send.setOnClickListener(javaInputModelSubmitAndroidViewViewOnClickListener);
        }
    }

    public static class SubmitClickListener implements View.OnClickListener {
        public PhotoEditingActivity value;

        @Override
        public void onClick(View view) {
            this.value.onSubmit(view);
        }
    }

    @Override
    public void setInputModel(PhotoEditingPresenter inputModel) {
        // Sets the model bit on top of any pending bit, so 0x2 becomes 0x3 before the first pass
        // and 0x0 becomes 0x1 after it; both match the 0x3 mask.
        this.inputModel = inputModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
}
