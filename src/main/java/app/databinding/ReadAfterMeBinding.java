/*
 * Binds its layout to a ReadAfterMePresenter and wires six views to click-handler methods on that
 * presenter's activity. The constructor collects 23 views by tag and ID, hands most of them to the
 * PlayerControlBinding superclass, marks a first pass pending and requests a rebind. setViewModel
 * stores the presenter, sets dirty bit 0x1 and requests another pass. executeBindings() reads
 * presenter.activity, points six lazily created listeners at it and attaches one listener to each
 * view. When there is no presenter or activity, it sets null listeners instead.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadAfterMeActivity;

public class ReadAfterMeBinding extends PlayerControlBinding {

    /**
     * Slots 7 to 22 come from these IDs, while mapBindings fills slots 0 to 6 from the views'
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.readAfterTextView, 7);
        sViewsWithIds.put(R.id.read_image_one, 8);
        sViewsWithIds.put(R.id.read_image_two, 9);
        sViewsWithIds.put(R.id.read_image_three, 10);
        sViewsWithIds.put(R.id.read_image_four, 11);
        sViewsWithIds.put(R.id.read_image_five, 12);
        sViewsWithIds.put(R.id.read_image_sex, 13);
        sViewsWithIds.put(R.id.linear_layouts, 14);
        sViewsWithIds.put(R.id.read_me_adpter_seekbar, 15);
        sViewsWithIds.put(R.id.read_me_adpter_lengs, 16);
        sViewsWithIds.put(R.id.linear_two_layouts, 17);
        sViewsWithIds.put(R.id.read_me_adpter_seekbar_twos, 18);
        sViewsWithIds.put(R.id.read_me_adpter_twos__lengs, 19);
        sViewsWithIds.put(R.id.sssssss, 20);
        sViewsWithIds.put(R.id.read_after_textcount, 21);
        sViewsWithIds.put(R.id.my_recoreding_textview, 22);
    }
    // listeners
    public PayClickListener mPayClickListener;
    /**
     * Each listener object is built on the first pass that sees an activity and is reused
     * afterwards. Later passes only change its activity field.
     */
    public RecordClickListener mRecordClickListener;
    public SubmitClickListener mSubmitClickListener;
    public PayTwoClickListener mPayTwoClickListener;
    public DeleteClickListener mDeleteClickListener;
    public DeleteTwoClickListener mDeleteTwoClickListener;
    // views
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.ImageView imageView;
    // values
    public long mDirtyFlags = -1;

    public ReadAfterMeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 slots cover indices 0 to 22, the highest being the slot mapped from
        // R.id.my_recoreding_textview.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private ReadAfterMeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.Button) bindings[6]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[21]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[16]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.SeekBar) bindings[15]
                , (android.widget.SeekBar) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[20]
        );
        // Removes the binding tags from the seven tag-placed views in slots 0 to 6.
        this.deleteButton.setTag(null);
        this.payButtonSecond.setTag(null);
        // Slots 0 and 5 are kept as fields of this class. The other tag-bound views are reached
        // through superclass fields such as deleteButton.
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[5];
        this.imageView.setTag(null);
        this.recordButton.setTag(null);
        this.playButtonFirst.setTag(null);
        this.playButtonSecond.setTag(null);
        // Records this binding on the root view under the library's dataBinding key, so it can be
        // looked up from that view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 marks the first pass as pending. It replaces the -1 field initializer before
            // requestRebind() is called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is pending, read under the lock shared with setViewModel and
     * executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.home.dynamic.ReadAfterMePresenter ViewModel) {
        // Assigning the presenter before raising bit 0x1 makes the pass requested below see the
        // new value.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding of property id 2. requestRebind() then
        // schedules executeBindings().
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvira.fennodex.presentation.view.activity.Dynamic.ReadAfterMeActivity activity = null;
        app.home.dynamic.ReadAfterMePresenter viewModel = mViewModel;
        PayClickListener payListener = null;
        RecordClickListener recordListener = null;
        SubmitClickListener submitListener = null;
        PayTwoClickListener payTwoListener = null;
        DeleteClickListener deleteListener = null;
        DeleteTwoClickListener deleteTwoListener = null;

        // For example, flags of 0x2 (first pass), 0x1 (presenter set) or 0x3 (both) all pass this
        // mask, so one pass covers any mix.
        if ((dirtyFlags & 0x3L) != 0) {


            // If the presenter or its activity is null, all six listener locals stay null, and the
            // views below lose their click handlers.
            if (viewModel != null) {
                // read viewModel.activity
                activity = viewModel.activity;
            }

            // listeners are created once and rebound to the current activity
            if (activity != null) {
                if (mPayClickListener == null) {
                    mPayClickListener = new PayClickListener();
                }
                payListener = mPayClickListener;
                // Overwriting activity on the shared listener also affects any view still holding
                // it from an earlier pass.
                payListener.activity = activity;
                if (mRecordClickListener == null) {
                    mRecordClickListener = new RecordClickListener();
                }
                recordListener = mRecordClickListener;
                recordListener.activity = activity;
                if (mSubmitClickListener == null) {
                    mSubmitClickListener = new SubmitClickListener();
                }
                submitListener = mSubmitClickListener;
                submitListener.activity = activity;
                if (mPayTwoClickListener == null) {
                    mPayTwoClickListener = new PayTwoClickListener();
                }
                payTwoListener = mPayTwoClickListener;
                payTwoListener.activity = activity;
                if (mDeleteClickListener == null) {
                    mDeleteClickListener = new DeleteClickListener();
                }
                deleteListener = mDeleteClickListener;
                deleteListener.activity = activity;
                if (mDeleteTwoClickListener == null) {
                    mDeleteTwoClickListener = new DeleteTwoClickListener();
                }
                deleteTwoListener = mDeleteTwoClickListener;
                deleteTwoListener.activity = activity;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.deleteButton.setOnClickListener(deleteListener);
            // payButtonSecond receives the DeleteTwoClickListener, so its clicks call OnDeleteTwo.
            this.payButtonSecond.setOnClickListener(deleteTwoListener);
            // imageView is the view kept from slot 5; it gets the SubmitClickListener.
            this.imageView.setOnClickListener(submitListener);
            this.recordButton.setOnClickListener(recordListener);
            this.playButtonFirst.setOnClickListener(payListener);
            this.playButtonSecond.setOnClickListener(payTwoListener);
        }
    }

    // Listener Stub Implementations
    public static class PayClickListener implements android.view.View.OnClickListener {
        /**
         * executeBindings() attaches this listener only after setting this field to an activity that is not
         * null.
         */
        public ReadAfterMeActivity activity;

        /**
         * Attached to playButtonFirst; it passes the clicked view to OnPay on the current
         * activity.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnPay(arg0);
        }
    }

    public static class RecordClickListener implements android.view.View.OnClickListener {
        public ReadAfterMeActivity activity;

        /**
         * Attached to recordButton, whose clicks reach Onstartrecording.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.Onstartrecording(arg0);
        }
    }

    public static class SubmitClickListener implements android.view.View.OnClickListener {
        public ReadAfterMeActivity activity;

        /**
         * Attached to imageView (slot 5), whose clicks reach OnSubmit.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSubmit(arg0);
        }
    }

    public static class PayTwoClickListener implements android.view.View.OnClickListener {
        public ReadAfterMeActivity activity;

        /**
         * Attached to playButtonSecond, whose clicks reach OnPayTwo.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnPayTwo(arg0);
        }
    }

    public static class DeleteClickListener implements android.view.View.OnClickListener {
        public ReadAfterMeActivity activity;

        /**
         * Attached to deleteButton, whose clicks reach OnDelete.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnDelete(arg0);
        }
    }

    public static class DeleteTwoClickListener implements android.view.View.OnClickListener {
        public ReadAfterMeActivity activity;

        /**
         * Attached to payButtonSecond, whose clicks reach OnDeleteTwo.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnDeleteTwo(arg0);
        }
    }
}
