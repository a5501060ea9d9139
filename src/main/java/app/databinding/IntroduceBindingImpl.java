/*
 * Connects an IntroducePresenter to a layout holding a ViewPager, so page changes reach the
 * presenter's IntroduceActivity. The constructor locates the views, marks a first pass pending and
 * requests a rebind. setViewModel marks another pass and requests a rebind again. executeBindings
 * takes and clears the dirty bits under the object's lock, then builds and installs the page
 * listener when bit 0x1 or 0x2 was set.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import account.login.IntroducePresenter;
import app.presentation.actions.IntroducePageChangeListener;
import android.databinding.DataBindingComponent;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.IntroduceActivity;

public class IntroduceBindingImpl extends ViewPagerLayoutBinding  {

    /**
     * Maps R.id.viewGroup to slot 2 of the array that mapBindings fills; slots 0 and 1 have no
     * entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewGroup, 2);
    }
    // views
    public final LinearLayout mboundView0;

    public IntroduceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is the size of that array: slot 0 is the root LinearLayout, slot 1 the ViewPager
        // and slot 2 the viewGroup layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private IntroduceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ViewPager) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // The all-ones field initializer has already run by this point, so this leaves
                // only the first-pass bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(IntroducePresenter viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntroduceActivity viewModelActivity = null;
        IntroducePageChangeListener viewModelActivityPageChangeListener = null;
        IntroducePresenter viewModel = this.mViewModel;

        // Mask 0x3 accepts either bit. After the constructor the flags are 0x2 and 0x2 & 0x3 = 2,
        // and after setViewModel they are 0x3, so both cases run a pass.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.activity;
                }

                // A new listener is built on every pass. With no presenter or no activity the
                // local stays null, and the ViewPager's listener is cleared.
                if (viewModelActivity != null) {
                    viewModelActivityPageChangeListener = new IntroducePageChangeListener(viewModelActivity);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.viewPager.setOnPageChangeListener(viewModelActivityPageChangeListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
