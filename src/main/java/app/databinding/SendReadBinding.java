/*
 * Binds a compose-style layout to a SendReadPresenter and routes nine click targets to methods of
 * the presenter's SendReadActivity. The constructor fills 22 view slots, passes 21 to
 * EditProfileBinding, keeps recorImgLayout itself, clears the binding tags, sets bit 1 of
 * dirtyFlags and requests a first pass. setViewModel stores the presenter, sets bit 0 and requests
 * another pass. executeBindings then copies and clears the flags under a lock, reads the activity
 * and attaches cached listeners. When the presenter or its activity is null, it attaches null
 * listeners instead. dirtyFlags is the state these methods share, always accessed inside
 * synchronized(this).
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.home.dynamic.SendReadPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;
import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.MyGridView;
import com.garvira.fennodex.presentation.view.widget.MyTitleEditText;

public class SendReadBinding extends EditProfileBinding {

    /**
     * Slots 10 to 21 come from these ids. Slots 0 to 9 are not listed, so mapBindings fills them
     * from views the layout tags for binding.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.screening_learning, 10);
        viewIdMap.put(R.id.imge_icon, 11);
        viewIdMap.put(R.id.text_name, 12);
        viewIdMap.put(R.id.recording_pay, 13);
        viewIdMap.put(R.id.read_me_adpter_seekbar, 14);
        viewIdMap.put(R.id.read_me_adpter_lengs, 15);
        viewIdMap.put(R.id.send_dynamic_gridview, 16);
        viewIdMap.put(R.id.LinearLayout1, 17);
        viewIdMap.put(R.id.send_read_text_photo, 18);
        viewIdMap.put(R.id.send_read_text_voice, 19);
        viewIdMap.put(R.id.LinearLayout2, 20);
        viewIdMap.put(R.id.addphosandvice, 21);
    }

    // views
    public final LinearLayout recorImgLayout;

    // bit 0: view model changed, bit 1: full rebind requested
    public long dirtyFlags = -1L;

    // listeners
    public RecordingListener recordingListener;
    /**
     * Seven cached listeners, one per activity callback. Each is created on the first pass that
     * has a non-null activity and is reused afterwards, with only its activity field reassigned.
     */
    public InputThemeListener inputThemeListener;
    public PaysListener paysListener;
    public RecorImgListener recorImgListener;
    public ChooseListener chooseListener;
    public DeleteListener deleteListener;
    public InputReadMeListener inputReadMeListener;

    /**
     * mapBindings returns an array with 22 slots for the views under root. The null argument maps
     * no included layouts.
     */
    public SendReadBinding(DataBindingComponent db, View root) {
        this(db, root, ViewDataBinding.mapBindings(db, root, 22, null, viewIdMap));
    }

    /**
     * Unlike the other two bindings, slot 0 is passed to super here, and only slot 6 stays in this
     * class. Each cast throws ClassCastException if the layout holds another widget type in that
     * slot.
     */
    private SendReadBinding(DataBindingComponent db, View root, Object[] bindings) {
        super(db, root, 0
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[21]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[15]
                , (ImageView) bindings[3]
                , (SeekBar) bindings[14]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[1]
                , (MyGridView) bindings[16]
                , (MyEditText) bindings[5]
                , (ImageView) bindings[4]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (MyTitleEditText) bindings[2]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[9]
                , (TextView) bindings[12]
        );
        // Clears the tag of each view taken from a binding slot, so the marker mapBindings used to
        // find it is not left on the view.
        this.rowLayout.setTag(null);
        // recorImgLayout must be assigned after super returns, because a final field of this class
        // cannot be set before the superclass constructor completes.
        this.recorImgLayout = (LinearLayout) bindings[6];
        this.recorImgLayout.setTag(null);
        this.arrowIcon.setTag(null);
        this.avatarIcon.setTag(null);
        this.counterText.setTag(null);
        this.bioInput.setTag(null);
        this.clearIcon.setTag(null);
        this.titleInput.setTag(null);
        this.footerLayout.setTag(null);
        this.deleteIcon.setTag(null);
        // Storing this binding under the library's dataBinding key on root lets the data binding
        // library recover it from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Overwrites the all-bits initial value with 2, so the first pass runs even without a
        // presenter and leaves every click target without a listener.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * ORs in bit 0 so that a pending bit 1 survives; for example, 2 becomes 3. Property callbacks
     * are notified under id 3 before a rebind is requested.
     */
    @Override
    public void setViewModel(SendReadPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The copy-and-zero happens in one locked step. A setViewModel during this pass therefore sets
     * a bit that the next pass handles.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PaysListener paysListener = null;
        InputReadMeListener inputReadMeListener = null;
        DeleteListener deleteListener = null;
        SendReadPresenter viewModel = this.viewModel;
        InputThemeListener inputThemeListener = null;
        ChooseListener chooseListener = null;
        // Stays null when the presenter or its activity is null, which skips every block below and
        // leaves all listener locals null.
        SendReadActivity viewModelActivity = null;
        RecorImgListener recorImgListener = null;
        RecordingListener recordingListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.activity;
                }

            // Each block reuses the cached listener or creates one, then re-targets it at the
            // current activity. recorImgListener ends up on both recorImgLayout and arrowIcon.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::OnrecorImg
                    recorImgListener = this.recorImgListener;
                    if (recorImgListener == null) {
                        recorImgListener = new RecorImgListener();
                        this.recorImgListener = recorImgListener;
                    }
                    recorImgListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::InputReadMe
                    inputReadMeListener = this.inputReadMeListener;
                    if (inputReadMeListener == null) {
                        inputReadMeListener = new InputReadMeListener();
                        this.inputReadMeListener = inputReadMeListener;
                    }
                    inputReadMeListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::Delete
                    deleteListener = this.deleteListener;
                    if (deleteListener == null) {
                        deleteListener = new DeleteListener();
                        this.deleteListener = deleteListener;
                    }
                    deleteListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::InputTheme
                    inputThemeListener = this.inputThemeListener;
                    if (inputThemeListener == null) {
                        inputThemeListener = new InputThemeListener();
                        this.inputThemeListener = inputThemeListener;
                    }
                    inputThemeListener.activity = viewModelActivity;
                }
            }
            // recordingListener is attached to two views, rowLayout and deleteIcon, so both reach
            // Onrecording.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::Onrecording
                    recordingListener = this.recordingListener;
                    if (recordingListener == null) {
                        recordingListener = new RecordingListener();
                        this.recordingListener = recordingListener;
                    }
                    recordingListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::Pays
                    paysListener = this.paysListener;
                    if (paysListener == null) {
                        paysListener = new PaysListener();
                        this.paysListener = paysListener;
                    }
                    paysListener.activity = viewModelActivity;
                }
            }
            // This is the last of seven blocks that share one condition. After a pass, either all
            // seven locals point at the current activity or all are null.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::chooase
                    chooseListener = this.chooseListener;
                    if (chooseListener == null) {
                        chooseListener = new ChooseListener();
                        this.chooseListener = chooseListener;
                    }
                    chooseListener.activity = viewModelActivity;
                }
            }
        }
        // Nine views get a listener. footerLayout has its tag cleared above but gets none here.
        // bioInput and titleInput receive click listeners, so their callbacks run on taps, not on
        // typing.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rowLayout.setOnClickListener(recordingListener);
            this.recorImgLayout.setOnClickListener(recorImgListener);
            this.arrowIcon.setOnClickListener(recorImgListener);
            this.avatarIcon.setOnClickListener(paysListener);
            this.counterText.setOnClickListener(chooseListener);
            this.bioInput.setOnClickListener(inputReadMeListener);
            this.clearIcon.setOnClickListener(deleteListener);
            this.titleInput.setOnClickListener(inputThemeListener);
            this.deleteIcon.setOnClickListener(recordingListener);
        }
    }

    /**
     * Returns true for any nonzero flag value, such as 1 after setViewModel, and false once
     * executeBindings has cleared the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // callbacks implementations
    public static class PaysListener implements android.view.View.OnClickListener {

        /**
         * Set by executeBindings before the listener is attached to avatarIcon; onClick forwards
         * the tapped view to Pays.
         */
        public SendReadActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.Pays(view);
        }
    }

    /**
     * Attached to counterText, and it forwards taps to chooase.
     */
    public static class ChooseListener implements android.view.View.OnClickListener {

        public SendReadActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.chooase(view);
        }
    }

    public static class InputThemeListener implements android.view.View.OnClickListener {

        public SendReadActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.InputTheme(view);
        }
    }

    /**
     * Attached to clearIcon. Taps on deleteIcon go to Onrecording instead.
     */
    public static class DeleteListener implements android.view.View.OnClickListener {

        public SendReadActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.Delete(view);
        }
    }

    public static class RecorImgListener implements android.view.View.OnClickListener {

        public SendReadActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.OnrecorImg(view);
        }
    }

    /**
     * One instance serves rowLayout and deleteIcon, and Onrecording receives whichever view was
     * tapped.
     */
    public static class RecordingListener implements android.view.View.OnClickListener {

        public SendReadActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.Onrecording(view);
        }
    }

    /**
     * Attached to bioInput, and it forwards the tap to InputReadMe.
     */
    public static class InputReadMeListener implements android.view.View.OnClickListener {

        public SendReadActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.InputReadMe(view);
        }
    }
}
