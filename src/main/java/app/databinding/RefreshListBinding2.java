/*
 * Concrete data binding for a layout whose root LinearLayout holds a swipe-refresh layout and a
 * load-more recycler view, both found by id and handed to the superclass. It sets the initial-bind
 * bit and requests one rebind, after which executeBindings only clears the flags.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

/**
 * Binding with no variables. It only holds the refresh layout and recycler view, so executeBindings() has
 * nothing to evaluate.
 */
public class RefreshListBinding2 extends RefreshListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.swiprefresh_layout, 1);
        sViewsWithIds.put(R.id.user_recycview, 2);
    }

    public RefreshListBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots: 0 is the root, and 1 and 2 come from the id map, so only the
        // root needs its tag cleared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RefreshListBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SwipeRefreshLayout) bindings[1], (LoadMoreRecyclerView) bindings[2]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Nothing else in this class sets the flags again, so after the first pass
            // hasPendingBindings returns false.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Only clears the flags. Without this, hasPendingBindings() would keep reporting a pending bind.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
