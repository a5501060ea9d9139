/*
 * Binds the video recording screen. The constructor maps 11 views, passes nine to the
 * VideoPlayerBinding superclass, keeps the root and a control row itself, and requests a first
 * pass. setPlayer stores a RecordingVidioPresenter, raises bit 0x1 and requests a rebind.
 * executeBindings clears the bits under the lock, reads player.activity and attaches four cached
 * listeners, each forwarding clicks on one view to one activity method. The two views kept here
 * get no listener.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import account.login.RecordingVidioPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.RecordingVidioActivity;

public class ActivityRecordingBinding extends VideoPlayerBinding {

    /**
     * IDs map to slots 6 to 10. Slots 0 to 5 come from the layout's binding tags, including the
     * four views that get click listeners.
     */
    public static final SparseIntArray viewIndices =
            new SparseIntArray();

    static {
        viewIndices.put(R.id.ll_voice_retry, 8);
        viewIndices.put(R.id.recording_text_count, 7);

        viewIndices.put(R.id.seekbar, 10);
        viewIndices.put(R.id.surface_view, 9);
        viewIndices.put(R.id.texture_view, 6);
    }

    /**
     * The root view from slot 0.
     */
    public final android.widget.RelativeLayout mainLayout;

    /**
     * Slot 1. Its tag is cleared, but executeBindings() gives it no listener.
     */
    public final android.widget.LinearLayout controlLayout2;
    /**
     * Bit 0x1 is set by setPlayer and bit 0x2 by the constructor; executeBindings() zeroes the
     * field when it starts a pass.
     */
    public long mDirtyFlags = -1L;
    // OnClickListener
    public app.databinding.ActivityRecordingBinding.ShowListener showListener;
    public app.databinding.ActivityRecordingBinding.SubmitListener submitListener;
    public app.databinding.ActivityRecordingBinding.DimmesListener dimmesListener;
    public app.databinding.ActivityRecordingBinding.RecordingListener recordingListener;

    public ActivityRecordingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndices));
    }

    // The views are mapped once and then handed to the super constructor
    private ActivityRecordingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 must hold a SurfaceView and slot 6 a TextureView, in the order the superclass
        // constructor takes them; otherwise the cast throws while the binding is built.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2], (ImageView) bindings[4], (Button) bindings[3], (LinearLayout) bindings[8], (RelativeLayout) bindings[5], (TextView) bindings[7], (SeekBar) bindings[10], (SurfaceView) bindings[9], (TextureView) bindings[6]);
        this.playImage.setTag(null);
        this.coverImage.setTag(null);
        this.retryButton.setTag(null);
        this.mainLayout = (android.widget.RelativeLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.controlLayout2 = (android.widget.LinearLayout) bindings[1];
        this.controlLayout2.setTag(null);
        this.overlayLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 makes the first executeBindings() pass set all four listeners, as null until a player with
            // an activity is set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setPlayer(RecordingVidioPresenter Player) {
        // The player field is written before the flag is raised under the lock, so a pass that
        // sees 0x1 also sees this player.
        this.player = Player;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        // Rebind requests made before a pass runs are merged, so two quick setPlayer calls bind
        // only the last player.
        super.requestRebind();

    }

    @Override
    public void executeBindings() {
        // Copy-and-clear in one locked step: a player set during this pass sets 0x1 again and gets
        // its own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordingVidioActivity playerActivity = null;
        ShowListener showListener = null;
        SubmitListener submitListener = null;
        DimmesListener dimmesListener = null;
        RecordingListener recordingListener = null;
        if ((dirtyFlags & 0x3L) != 0) {


            // With no player, or a player whose activity is null, all four locals stay null, and
            // the second branch strips every click handler.
            if (player != null) {
                // read player.activity
                playerActivity = player.activity;
            }


            // The listeners are created and filled in a different order from the one in which they
            // are attached. Order has no effect here, because each listener is used only after
            // this whole block has finished.
            if (playerActivity != null) {
                // read (player.activity).OnSubmit(v)
                if (this.submitListener == null) {
                    this.submitListener = new SubmitListener();
                }
                this.submitListener.activity = playerActivity;
                submitListener = this.submitListener;
                // read (player.activity).OnShow(v)
                if (this.showListener == null) {
                    this.showListener = new ShowListener();
                }
                this.showListener.activity = playerActivity;
                showListener = this.showListener;
                // read (player.activity).OnDimmes(v)
                if (this.dimmesListener == null) {
                    this.dimmesListener = new DimmesListener();
                }
                this.dimmesListener.activity = playerActivity;
                dimmesListener = this.dimmesListener;
                // read (player.activity).Recording(v)
                if (this.recordingListener == null) {
                    this.recordingListener = new RecordingListener();
                }
                this.recordingListener.activity = playerActivity;
                recordingListener = this.recordingListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // playImage calls OnShow, coverImage calls OnSubmit, retryButton calls Recording and
            // overlayLayout calls OnDimmes. Each of these four views gets its own listener
            // instance.
            this.playImage.setOnClickListener(showListener);
            this.coverImage.setOnClickListener(submitListener);
            this.retryButton.setOnClickListener(recordingListener);
            this.overlayLayout.setOnClickListener(dimmesListener);
        }
    }

    // Listener Stub Implementations
    public static class ShowListener implements android.view.View.OnClickListener {
        /**
         * executeBindings() sets activity to a non-null value before attaching this listener. The field is
         * public, so a null written elsewhere makes onClick throw; the same holds for the three
         * listeners below.
         */
        public RecordingVidioActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.OnShow(view);
        }
    }

    public static class SubmitListener implements android.view.View.OnClickListener {
        public RecordingVidioActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked cover image view to OnSubmit.
            activity.OnSubmit(view);
        }
    }

    public static class DimmesListener implements android.view.View.OnClickListener {
        public RecordingVidioActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked overlay view to OnDimmes.
            activity.OnDimmes(view);
        }
    }

    public static class RecordingListener implements android.view.View.OnClickListener {
        public RecordingVidioActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked retry button to the activity's Recording method.
            activity.Recording(view);
        }
    }
}
