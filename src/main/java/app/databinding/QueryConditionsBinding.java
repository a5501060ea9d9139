/*
 * Routes clicks on a query-conditions layout to methods of an activity. The constructor finds
 * eight views in the inflated tree and passes them to the base binding. It then marks an initial
 * bind as owed. setViewModel stores a presenter and marks bit 0x1 dirty. executeBindings reads the
 * presenter's activity, points four cached listener objects at it and attaches them to four text
 * views and two buttons. With no activity, it detaches them instead.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.dynamic.QueryConditionsPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;

public class QueryConditionsBinding extends CommentPanelBinding {

    /**
     * Maps layout view ids to slots of the bindings array. Only slot 7 is found by id; slots 0 to
     * 6 are found by the tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linaer_layout, 7);
    }
    // views
    public final LinearLayout mboundView0;
    // listeners
    public SelectListener mViewModelSelectAndroidViewViewOnClickListener;
    /**
     * Cached listener instances. Each is created on the first pass that finds an activity, and
     * later passes only replace its activity field.
     */
    public SelectResultsListener mViewModelSelectResultsAndroidViewViewOnClickListener;
    public SubmitListener mViewModelSubmitAndroidViewViewOnClickListener;
    public SelectTargetListener mViewModelSelectTargetAndroidViewViewOnClickListener;

    public QueryConditionsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots, indexes 0 to 7, cover the highest index used by the id table and the
        // constructor, which is 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private QueryConditionsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to track, so only the flag
        // bits set in this class drive rebinding.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
        );
        // The tags that located these views are cleared once the views are held in fields.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        // Storing this binding under the library's dataBinding tag lets the library's lookup
        // return it from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 records that the first bind is still owed. The first pass therefore runs
            // even if no presenter is ever set, and in that case it attaches null listeners.
            mDirtyFlags = 0x2L;
        }
        // This only schedules a pass; executeBindings runs later through the base class.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether from construction or from setViewModel;
            // executeBindings clears them all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(QueryConditionsPresenter ViewModel) {
        // A null presenter is accepted and still marks the binding dirty, so the next pass clears
        // every click listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id of the view model variable
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setViewModel call during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QueryConditionsPresenter viewModel = mViewModel;
        SelectListener viewModelSelectAndroidViewViewOnClickListener = null;
        SelectResultsListener viewModelSelectResultsAndroidViewViewOnClickListener = null;
        SubmitListener viewModelSubmitAndroidViewViewOnClickListener = null;
        SelectTargetListener viewModelSelectTargetAndroidViewViewOnClickListener = null;
        QueryConditionsActivity viewModelActivity = null;

        // Mask 0x3 covers both the presenter bit and the initial-bind bit; for example, flags 0x2
        // right after construction still enter here.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.activity;
                }

                // If the presenter or its activity is null, every listener local stays null, and
                // the block below sets null on all six views.
                if (viewModelActivity != null) {
                    // read ViewModel::Onselet
                    if (mViewModelSelectAndroidViewViewOnClickListener == null) {
                        mViewModelSelectAndroidViewViewOnClickListener = new SelectListener();
                    }
                    viewModelSelectAndroidViewViewOnClickListener = mViewModelSelectAndroidViewViewOnClickListener;
                    // Because the cached object is retargeted, views that still hold it from an
                    // earlier pass also start calling the new activity.
                    viewModelSelectAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::OnSelectResuts
                    if (mViewModelSelectResultsAndroidViewViewOnClickListener == null) {
                        mViewModelSelectResultsAndroidViewViewOnClickListener = new SelectResultsListener();
                    }
                    viewModelSelectResultsAndroidViewViewOnClickListener = mViewModelSelectResultsAndroidViewViewOnClickListener;
                    viewModelSelectResultsAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::onSubmit
                    if (mViewModelSubmitAndroidViewViewOnClickListener == null) {
                        mViewModelSubmitAndroidViewViewOnClickListener = new SubmitListener();
                    }
                    viewModelSubmitAndroidViewViewOnClickListener = mViewModelSubmitAndroidViewViewOnClickListener;
                    viewModelSubmitAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::Onselettarget
                    if (mViewModelSelectTargetAndroidViewViewOnClickListener == null) {
                        mViewModelSelectTargetAndroidViewViewOnClickListener = new SelectTargetListener();
                    }
                    viewModelSelectTargetAndroidViewViewOnClickListener = mViewModelSelectTargetAndroidViewViewOnClickListener;
                    viewModelSelectTargetAndroidViewViewOnClickListener.activity = viewModelActivity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // First and third text share one listener object, and second and fourth share another,
            // so each pair calls the same activity method.
            this.firstText.setOnClickListener(viewModelSelectAndroidViewViewOnClickListener);
            this.secondText.setOnClickListener(viewModelSelectTargetAndroidViewViewOnClickListener);
            this.thirdText.setOnClickListener(viewModelSelectAndroidViewViewOnClickListener);
            this.fourthText.setOnClickListener(viewModelSelectTargetAndroidViewViewOnClickListener);
            this.confirmButton.setOnClickListener(viewModelSelectResultsAndroidViewViewOnClickListener);
            this.cancelButton.setOnClickListener(viewModelSubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SelectListener implements android.view.View.OnClickListener{
        public QueryConditionsActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // The activity field is filled before executeBindings attaches this listener; the
            // clicked view is passed through unchanged.
            this.activity.Onselet(view); 
        }
    }
    public static class SelectResultsListener implements android.view.View.OnClickListener{
        public QueryConditionsActivity activity;
        @Override
        public void onClick(android.view.View view) {
            this.activity.OnSelectResuts(view); 
        }
    }
    public static class SubmitListener implements android.view.View.OnClickListener{
        public QueryConditionsActivity activity;
        @Override
        public void onClick(android.view.View view) {
            this.activity.onSubmit(view); 
        }
    }
    public static class SelectTargetListener implements android.view.View.OnClickListener{
        public QueryConditionsActivity activity;
        @Override
        public void onClick(android.view.View view) {
            this.activity.Onselettarget(view); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
