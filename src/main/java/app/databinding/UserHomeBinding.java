/*
 * Binds a user home screen to the activity held by a MatchPresenter, routing clicks on eighteen
 * views to three handlers on that activity. The constructor maps the view tree into 24 slots and
 * passes seventeen views to ProfileInfoBinding, keeping seven itself. It then clears binding tags
 * and flags a full rebind. setViewModel raises the view-model bit. executeBindings reads the
 * activity, retargets the three cached listeners at it and attaches them, giving onSelect every
 * view except moreButton and referButton. The dirty flags are read and written only under the
 * binding's lock.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import app.home.MatchPresenter;

public class UserHomeBinding extends ProfileInfoBinding  {

    /**
     * Fills slots 19 to 23 of the 24-slot array. A listed id that is missing from the inflated
     * layout leaves its slot null, and that null is passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView5, 19);
        sViewsWithIds.put(R.id.swiprefresh_layout, 20);
        sViewsWithIds.put(R.id.recycler_v, 21);
        sViewsWithIds.put(R.id.new_dynamic_S, 22);
        sViewsWithIds.put(R.id.user_home_layouts, 23);
    }
    // views
    public final CoordinatorLayout rootLayout;
    /**
     * rootLayout and these six views are declared here rather than in ProfileInfoBinding, and all
     * seven are assigned in the private constructor from slots 0 and 16 to 18 and 4 to 6.
     */
    public final ImageView moreButton;
    public final View selectView;
    public final Button referButton;
    public final ImageView selectIcon;
    public final HorizontalScrollView tagScroll;
    public final LinearLayout contentLayout;
    // listeners
    public UserHomeBinding.MoreClickListener mUserHomeMoreAndroidViewViewOnClickListener;
    /**
     * Listener caches are null until a pass sees a non-null activity, then reused with only their
     * value replaced. The single SelectClickListener instance is shared by sixteen views.
     */
    public UserHomeBinding.ReferClickListener mUserHomeReferAndroidViewViewOnClickListener;
    public UserHomeBinding.SelectClickListener mUserHomeSelectAndroidViewViewOnClickListener;
    // bit 0: view model changed, bit 1: rebind everything
    public long mDirtyFlags = -1L;

    /**
     * Builds the 24-slot array, indices 0 to 23, from root via mapBindings, with no included
     * layouts.
     */
    public UserHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    /**
     * Casts slots to the types ProfileInfoBinding expects, in its parameter order, and passes zero
     * local observable fields. A slot holding a different widget type throws ClassCastException
     * here.
     */
    private UserHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[22]
            , (LoadMoreRecyclerView) bindings[21]
            , (SwipeRefreshLayout) bindings[20]
            , (TextView) bindings[19]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[2]
            );
        // Clears the binding tag on each view that receives a listener in executeBindings, plus
        // rootLayout, which receives none.
        this.schoolText.setTag(null);
        this.headerLayout.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreButton = (ImageView) bindings[16];
        this.moreButton.setTag(null);
        this.selectView = (View) bindings[17];
        this.selectView.setTag(null);
        this.referButton = (Button) bindings[18];
        this.referButton.setTag(null);
        this.selectIcon = (ImageView) bindings[4];
        this.selectIcon.setTag(null);
        this.tagScroll = (HorizontalScrollView) bindings[5];
        this.tagScroll.setTag(null);
        this.contentLayout = (LinearLayout) bindings[6];
        this.contentLayout.setTag(null);
        this.weightText.setTag(null);
        this.languageText.setTag(null);
        this.goalText.setTag(null);
        this.interestText.setTag(null);
        this.ageText.setTag(null);
        this.heightText.setTag(null);
        this.titleText.setTag(null);
        this.jobText.setTag(null);
        this.cityText.setTag(null);
        this.footerLayout.setTag(null);
        // Registers this binding on root under the library's dataBinding key, so
        // DataBindingUtil.getBinding(root) returns it.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Narrows the all-ones starting value to the rebind-everything bit. The first pass
        // therefore attaches listeners even if no view model is set, and they are null when there
        // is no activity.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules that first pass instead of running it inline.
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is from construction until the first executeBindings() pass and
     * again after each setViewModel.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores the presenter before raising bit 0, so the pass that requestRebind schedules reads
     * the new value. notifyPropertyChanged(50) then tells property observers of this binding that
     * the variable changed. A null presenter is accepted, and the next pass attaches null
     * listeners to all eighteen views.
     */
    @Override
    public void setViewModel(MatchPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // ORed so that a pending full rebind survives. Called before the first pass, the flags
            // go from 0x2 to 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * One pass: snapshot and clear the flags under the lock, then if bit 0 or 1 was set, read the
     * presenter's activity, refresh the three cached listeners and attach them. For example,
     * setViewModel after the first pass leaves the flags at 0x1; 0x1 & 0x3 is 1, so the pass
     * rebinds. A pass that finds 0 leaves every view's listener as it was.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the lock means a setViewModel arriving after this point sets bit 0 again
        // and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the pass uses a single presenter throughout.
        MatchPresenter viewModel = this.viewModel;
        // These locals stay null when the presenter or its activity is null, and the attach block
        // then clears the listener on all eighteen views.
        UserHomeActivity viewModelActivity = null;
        UserHomeBinding.MoreClickListener viewModelActivityOnMoreAndroidViewViewOnClickListener = null;
        UserHomeBinding.ReferClickListener viewModelActivityOnReferthemAndroidViewViewOnClickListener = null;
        UserHomeBinding.SelectClickListener viewModelActivityOnSelectAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.activity;
                }

                // Each of the three listeners is created on first need and cached in its field. It
                // is then retargeted at the current activity on every pass that reaches this
                // block, so views already holding it follow the change.
                if (viewModelActivity != null) {
                    // read viewModel::activity.onMore
                    viewModelActivityOnMoreAndroidViewViewOnClickListener = mUserHomeMoreAndroidViewViewOnClickListener;
                    if (viewModelActivityOnMoreAndroidViewViewOnClickListener == null) {
                        viewModelActivityOnMoreAndroidViewViewOnClickListener = new UserHomeBinding.MoreClickListener();
                        mUserHomeMoreAndroidViewViewOnClickListener = viewModelActivityOnMoreAndroidViewViewOnClickListener;
                    }
                    viewModelActivityOnMoreAndroidViewViewOnClickListener.value = viewModelActivity;
                    // read viewModel::activity.onReferthem
                    viewModelActivityOnReferthemAndroidViewViewOnClickListener = mUserHomeReferAndroidViewViewOnClickListener;
                    if (viewModelActivityOnReferthemAndroidViewViewOnClickListener == null) {
                        viewModelActivityOnReferthemAndroidViewViewOnClickListener = new UserHomeBinding.ReferClickListener();
                        mUserHomeReferAndroidViewViewOnClickListener = viewModelActivityOnReferthemAndroidViewViewOnClickListener;
                    }
                    viewModelActivityOnReferthemAndroidViewViewOnClickListener.value = viewModelActivity;
                    // read viewModel::activity.onSelect
                    viewModelActivityOnSelectAndroidViewViewOnClickListener = mUserHomeSelectAndroidViewViewOnClickListener;
                    if (viewModelActivityOnSelectAndroidViewViewOnClickListener == null) {
                        viewModelActivityOnSelectAndroidViewViewOnClickListener = new UserHomeBinding.SelectClickListener();
                        mUserHomeSelectAndroidViewViewOnClickListener = viewModelActivityOnSelectAndroidViewViewOnClickListener;
                    }
                    viewModelActivityOnSelectAndroidViewViewOnClickListener.value = viewModelActivity;
                }
        }
        // Attached under the same mask as the refresh block. onMore goes to moreButton and
        // onReferthem to referButton only, while every other view, text fields and layouts
        // included, calls onSelect.
        if ((dirtyFlags & 0x3L) != 0) {
            this.schoolText.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.headerLayout.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.moreButton.setOnClickListener(viewModelActivityOnMoreAndroidViewViewOnClickListener);
            this.selectView.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.referButton.setOnClickListener(viewModelActivityOnReferthemAndroidViewViewOnClickListener);
            this.selectIcon.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.tagScroll.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.contentLayout.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.weightText.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.languageText.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.goalText.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.interestText.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.ageText.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.heightText.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.jobText.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.cityText.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
            this.footerLayout.setOnClickListener(viewModelActivityOnSelectAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class MoreClickListener implements View.OnClickListener{
        /**
         * Set to a non-null activity in executeBindings() before this listener is ever attached. onClick
         * dereferences it without a check.
         */
        public UserHomeActivity value;
        @Override
        public void onClick(View arg0) {
            // The clicked view is forwarded, and here it is always moreButton.
            this.value.onMore(arg0); 
        }
    }
    /**
     * Calls onReferthem and is attached to referButton alone.
     */
    public static class ReferClickListener implements View.OnClickListener{
        public UserHomeActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.onReferthem(arg0); 
        }
    }
    /**
     * Calls onSelect for sixteen views, so the handler receives whichever one was tapped as its
     * argument.
     */
    public static class SelectClickListener implements View.OnClickListener{
        public UserHomeActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.onSelect(arg0); 
        }
    }
}
