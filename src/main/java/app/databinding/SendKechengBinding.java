/*
 * Connects seven views of an inflated layout to six click handlers on an activity. The constructor
 * maps 24 views from the tree. It passes the seventeen found by id to the base binding and keeps
 * the seven found by tag, slots 0 to 6, as its own fields. setViewModel stores a presenter and
 * sets bit 0x1, and the constructor sets bit 0x2. Each executeBindings pass consumes both bits,
 * reads the presenter's activity, and retargets or creates one listener object per activity
 * method. The clickable views in this class are those seven own fields, and the views handed to
 * the base class get no listeners here.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.course.detail.SendKechengPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.SendKechengActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class SendKechengBinding extends ContactFormBinding {

    /**
     * Supplies slots 7 to 23 of the bindings array by view id. The lower slots come from tagged
     * views, so the two ranges must not overlap.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Entries run in order from 7 up to 23, one per id. A new id needs a free slot above 23
        // and a larger slot count in mapBindings.
        sViewsWithIds.put(R.id.sadfesfsdfdsfds, 7);
        sViewsWithIds.put(R.id.image_fengm, 8);
        sViewsWithIds.put(R.id.Imagefengmadd, 9);
        sViewsWithIds.put(R.id.asdfefsfasdfefdsfdsf, 10);
        sViewsWithIds.put(R.id.fasdfasdfsadfsdf, 11);
        sViewsWithIds.put(R.id.Doidsdsdsdstlater, 12);
        sViewsWithIds.put(R.id.kechengname_length, 13);
        sViewsWithIds.put(R.id.kechengname, 14);
        sViewsWithIds.put(R.id.kechengmubiaolength, 15);
        sViewsWithIds.put(R.id.kechengmubiao, 16);
        sViewsWithIds.put(R.id.kechengrenqunlength, 17);
        sViewsWithIds.put(R.id.kechengrenqun, 18);
        sViewsWithIds.put(R.id.kechengmiaoshulenght, 19);
        sViewsWithIds.put(R.id.kechengmiaoshu, 20);
        sViewsWithIds.put(R.id.imagelength, 21);
        sViewsWithIds.put(R.id.cialiaotcount, 22);
        sViewsWithIds.put(R.id.recycler_v, 23);
    }
    // views
    public final LinearLayout mboundView0;
    /**
     * The tagged views in slots 1 to 6 are kept here because each gets a click listener below.
     * Slot 0 is the root container.
     */
    public final RelativeLayout mboundView1;
    public final LinearLayout mboundView2;
    public final LinearLayout mboundView3;
    public final LinearLayout mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;
    // listeners
    public SelectListener mViewModelSelectFSFEEFEAndroidViewViewOnClickListener;
    /**
     * One cached listener per activity method. Each is built on the first pass that sees a
     * non-null activity and then reused with only its activity field reset.
     */
    public SelectImageListener mViewModelSelcetFnemgAndroidViewViewOnClickListener;
    public MaterialsListListener mViewModelCailiaotListAndroidViewViewOnClickListener;
    public SubmitCaokaoListener mViewModelOnsubintsCaokaofdAndroidViewViewOnClickListener;
    public SubmitListener mViewModelOnsubintsfsdAndroidViewViewOnClickListener;
    public CheckListener mViewModelOnchektfofeAndroidViewViewOnClickListener;

    public SendKechengBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 slots cover indexes 0 to 23, and 23 is the highest index in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private SendKechengBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every view handed to the base class comes from the id table, indexes 7 to 23. The casts
        // are checked at run time, so a layout change that alters a view's type fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[22]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (TextView) bindings[21]
            , (EditText) bindings[20]
            , (TextView) bindings[19]
            , (EditText) bindings[16]
            , (TextView) bindings[15]
            , (EditText) bindings[14]
            , (TextView) bindings[13]
            , (EditText) bindings[18]
            , (TextView) bindings[17]
            , (LoadMoreRecyclerView) bindings[23]
            , (TextView) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag after the view is captured leaves the tagged views without their
        // lookup markers once they are bound.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Registers this binding on the root under the library's dataBinding tag, so the library
        // can find it again from that view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 forces the first pass to rewire all six views, even when no presenter has
            // been set yet.
            mDirtyFlags = 0x2L;
        }
        // This queues a pass rather than running one; until it runs, hasPendingBindings reports
        // true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means either the initial bind or a presenter change has not yet been
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SendKechengPresenter ViewModel) {
        // No check for null or for the same presenter: every call sets bit 0x1 and leads to a full
        // rewiring pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id of the view model variable
        notifyPropertyChanged(31);
        // This runs after the bit is set, so the queued pass is sure to see the change.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset under the same lock used by setViewModel, so no update is
            // lost between reading and clearing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SendKechengPresenter viewModel = mViewModel;
        SelectListener viewModelSelectFSFEEFEAndroidViewViewOnClickListener = null;
        SelectImageListener viewModelSelcetFnemgAndroidViewViewOnClickListener = null;
        MaterialsListListener viewModelCailiaotListAndroidViewViewOnClickListener = null;
        SubmitCaokaoListener viewModelOnsubintsCaokaofdAndroidViewViewOnClickListener = null;
        SubmitListener viewModelOnsubintsfsdAndroidViewViewOnClickListener = null;
        CheckListener viewModelOnchektfofeAndroidViewViewOnClickListener = null;
        SendKechengActivity viewModelActivity = null;

        // If setViewModel was called before the first pass, flags are 0x3 and one pass handles
        // both bits.
        if ((dirtyFlags & 0x3L) != 0) {

                // The activity is read once per pass from the presenter's activity field, and
                // every listener below is pointed at that single value.
                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.activity;
                }

                // Without an activity, all six listener locals stay null, and the next block
                // removes the click handlers from all six views.
                if (viewModelActivity != null) {
                    // read ViewModel::SelectFSFEEFE
                    if (mViewModelSelectFSFEEFEAndroidViewViewOnClickListener == null) {
                        // This object is created only once; later passes reach the assignment
                        // below with the same instance.
                        mViewModelSelectFSFEEFEAndroidViewViewOnClickListener = new SelectListener();
                    }
                    viewModelSelectFSFEEFEAndroidViewViewOnClickListener = mViewModelSelectFSFEEFEAndroidViewViewOnClickListener;
                    // This listener now calls into this pass's activity, including from views that
                    // already held it.
                    viewModelSelectFSFEEFEAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::SelcetFnemg
                    if (mViewModelSelcetFnemgAndroidViewViewOnClickListener == null) {
                        mViewModelSelcetFnemgAndroidViewViewOnClickListener = new SelectImageListener();
                    }
                    viewModelSelcetFnemgAndroidViewViewOnClickListener = mViewModelSelcetFnemgAndroidViewViewOnClickListener;
                    viewModelSelcetFnemgAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::CailiaotList
                    if (mViewModelCailiaotListAndroidViewViewOnClickListener == null) {
                        mViewModelCailiaotListAndroidViewViewOnClickListener = new MaterialsListListener();
                    }
                    viewModelCailiaotListAndroidViewViewOnClickListener = mViewModelCailiaotListAndroidViewViewOnClickListener;
                    viewModelCailiaotListAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::OnsubintsCaokaofd
                    if (mViewModelOnsubintsCaokaofdAndroidViewViewOnClickListener == null) {
                        mViewModelOnsubintsCaokaofdAndroidViewViewOnClickListener = new SubmitCaokaoListener();
                    }
                    viewModelOnsubintsCaokaofdAndroidViewViewOnClickListener = mViewModelOnsubintsCaokaofdAndroidViewViewOnClickListener;
                    viewModelOnsubintsCaokaofdAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::Onsubintsfsd
                    if (mViewModelOnsubintsfsdAndroidViewViewOnClickListener == null) {
                        mViewModelOnsubintsfsdAndroidViewViewOnClickListener = new SubmitListener();
                    }
                    viewModelOnsubintsfsdAndroidViewViewOnClickListener = mViewModelOnsubintsfsdAndroidViewViewOnClickListener;
                    viewModelOnsubintsfsdAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::Onchektfofe
                    if (mViewModelOnchektfofeAndroidViewViewOnClickListener == null) {
                        mViewModelOnchektfofeAndroidViewViewOnClickListener = new CheckListener();
                    }
                    viewModelOnchektfofeAndroidViewViewOnClickListener = mViewModelOnchektfofeAndroidViewViewOnClickListener;
                    viewModelOnchektfofeAndroidViewViewOnClickListener.activity = viewModelActivity;
                }
        }
        // Uses the same mask as the block above, so listeners are set, or cleared to null,
        // whenever the presenter or initial-bind bit was present.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each of the six views gets its own listener object; none shares a handler here,
            // unlike the other bindings in this package.
            this.mboundView1.setOnClickListener(viewModelSelcetFnemgAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelSelectFSFEEFEAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnchektfofeAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelCailiaotListAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(viewModelOnsubintsCaokaofdAndroidViewViewOnClickListener);
            // The last assignment; after it, all six views reflect the activity read at the start
            // of this pass.
            this.mboundView6.setOnClickListener(viewModelOnsubintsfsdAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SelectListener implements android.view.View.OnClickListener{
        public SendKechengActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view, which here is always the slot-2 layout, to the activity
            // method of the same name.
            this.activity.SelectFSFEEFE(view); 
        }
    }
    public static class SelectImageListener implements android.view.View.OnClickListener{
        public SendKechengActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Attached only to the slot-1 layout; the click goes straight to the activity with
            // that view as its argument.
            this.activity.SelcetFnemg(view); 
        }
    }
    public static class MaterialsListListener implements android.view.View.OnClickListener{
        public SendKechengActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Serves only the slot-4 layout and passes it on unchanged.
            this.activity.CailiaotList(view); 
        }
    }
    public static class SubmitCaokaoListener implements android.view.View.OnClickListener{
        public SendKechengActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // The activity field is set before this object is attached, and the slot-5 text view
            // is the only view using it.
            this.activity.OnsubintsCaokaofd(view); 
        }
    }
    public static class SubmitListener implements android.view.View.OnClickListener{
        public SendKechengActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Used by the slot-6 text view alone; it forwards that view to the activity.
            this.activity.Onsubintsfsd(view); 
        }
    }
    public static class CheckListener implements android.view.View.OnClickListener{
        public SendKechengActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Handles clicks from the slot-3 layout only and forwards them to the activity method
            // of the same name.
            this.activity.Onchektfofe(view); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
