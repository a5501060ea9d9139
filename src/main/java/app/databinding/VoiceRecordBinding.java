/*
 * Wires a MediaPickerModel's fragment into three image clicks through a dirty-flag pass. The
 * constructor maps nine view slots from the root, passes eight to MediaPickerLayoutBinding and
 * keeps slot 0 as rootLayout. setViewModel stores the model in the inherited mViewModel and ORs 1
 * into dirtyFlags, and executeBindings then reads the model's VoiceRecordFragment and attaches
 * three cached listeners. The listeners share state through the toolbarLayout tag of the
 * fragment's binding, a Map read under the keys "file" and "time", and call back into the fragment
 * for playback, the finish callback and resetViews.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.group.topic.viewmodel.MediaPickerModel;
import app.presentation.base.PlayCompletionListener;
import app.presentation.base.VoiceRecordFragment;

import android.databinding.DataBindingComponent;

import java.io.File;
import java.util.Map;

/**
 * Binds a MediaPickerModel to the voice record layout and routes three image clicks to the model's
 * VoiceRecordFragment: cropImage deletes, galleryImage saves, previewImage toggles playback.
 */
public class VoiceRecordBinding extends MediaPickerLayoutBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 4 to 8 come from these resource ids; slots 0 to 3 are not listed here.
        VIEW_IDS.put(R.id.tip, 4);
        VIEW_IDS.put(R.id.left_amplitude, 5);
        VIEW_IDS.put(R.id.right_amplitude, 6);
        VIEW_IDS.put(R.id.record, 7);
        VIEW_IDS.put(R.id.panel, 8);
    }

    // views
    public final RelativeLayout rootLayout;
    // cached click listeners
    public DeleteFileListener deleteListener;
    public SaveFileListener saveListener;
    public TogglePlayListener toggleListener;

    public VoiceRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private VoiceRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.Button) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        this.cropImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.galleryImage.setTag(null);
        this.previewImage.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the all-ones initial value with 2, so the first pass sees 2 & 3 = 2 and
            // sets the three click listeners, null ones if no model is set yet.
            dirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MediaPickerModel viewModel = this.mViewModel;
        // A null model and a model with a null fragment are treated alike: no listener is built.
        VoiceRecordFragment fragment = (viewModel != null) ? viewModel.fragment : null;
        DeleteFileListener deleteListener = null;
        SaveFileListener saveListener = null;
        TogglePlayListener toggleListener = null;
        // Each listener is created once and cached; later passes only point it at the current
        // fragment, so after a pass it calls the fragment of the model bound at that pass.
        if ((dirtyFlags & 3L) != 0 && fragment != null) {
            deleteListener = this.deleteListener;
            if (deleteListener == null) {
                deleteListener = new DeleteFileListener();
                this.deleteListener = deleteListener;
            }
            deleteListener.fragment = fragment;
            saveListener = this.saveListener;
            if (saveListener == null) {
                saveListener = new SaveFileListener();
                this.saveListener = saveListener;
            }
            saveListener.fragment = fragment;
            toggleListener = this.toggleListener;
            if (toggleListener == null) {
                toggleListener = new TogglePlayListener();
                this.toggleListener = toggleListener;
            }
            toggleListener.fragment = fragment;
        }
        // With no fragment all three locals are null, which removes any earlier click handlers
        // from the images.
        if ((dirtyFlags & 3L) != 0) {
            this.cropImage.setOnClickListener(deleteListener);
            this.galleryImage.setOnClickListener(saveListener);
            this.previewImage.setOnClickListener(toggleListener);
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
    public void setViewModel(MediaPickerModel viewModel) {
        // mViewModel is inherited; the setter ORs in 1, so the next pass sees 1 & 3 = 1 and
        // rewires the listeners.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    // The panel's tag holds a map with the recording's "file" and "time".
    public static class TogglePlayListener implements View.OnClickListener {
        public VoiceRecordFragment fragment;

        @Override
        public void onClick(View view) {
            VoiceRecordFragment fragment = this.fragment;
            // The view's selected state tracks playback. Unselected: playRemoteAudio gets the
            // file's absolute path and a PlayCompletionListener, then the view becomes selected.
            // Selected: playRemoteAudio gets nulls and the view ends unselected, since
            // setSelected(false) is followed by setSelected(!true).
            boolean selected = view.isSelected();
            // The file comes from the toolbarLayout tag of the fragment's binding, under the key
            // "file".
            File file = (File) ((Map) fragment.getBinding().toolbarLayout.getTag()).get("file");
            if (!selected) {
                fragment.playRemoteAudio(file.getAbsolutePath(), new PlayCompletionListener(fragment));
            } else {
                fragment.playRemoteAudio(null, null);
                view.setSelected(false);
            }
            view.setSelected(!selected);
        }
    }

    public static class SaveFileListener implements View.OnClickListener {
        public VoiceRecordFragment fragment;

        @Override
        public void onClick(View view) {
            VoiceRecordFragment fragment = this.fragment;
            Map tag = (Map) fragment.getBinding().toolbarLayout.getTag();
            // With no tag the finish callback is skipped, and it is also skipped when the fragment
            // has no listener; time is read as a Long, so the map must store a Long under "time".
            if (tag != null) {
                VoiceRecordFragment.OnRecordFinishListener recordListener = fragment.listener;
                if (recordListener != null) {
                    recordListener.onRecordFinish((File) tag.get("file"), (Long) tag.get("time"));
                }
            }
            // Runs on every click, whether or not the callback fired.
            fragment.resetViews();
        }
    }

    public static class DeleteFileListener implements View.OnClickListener {
        public VoiceRecordFragment fragment;

        @Override
        public void onClick(View view) {
            VoiceRecordFragment fragment = this.fragment;
            // The tag is read before resetViews(), so the deleted file is the one tagged at click time.
            Map tag = (Map) fragment.getBinding().toolbarLayout.getTag();
            fragment.resetViews();
            // A click with no tag still resets the views but deletes nothing.
            if (tag != null) {
                ((File) tag.get("file")).delete();
            }
        }
    }
}
