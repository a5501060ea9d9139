/*
 * Binds a layout whose root LinearLayout holds a swipe-refresh container and a
 * LoadMoreRecyclerView, with no view model and no click listeners. The constructor finds the three
 * views once, passes two of them to RefreshRecyclerBinding and marks the binding dirty, so the
 * only pass just clears dirtyFlags.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class RecyclerRefreshBinding3 extends RefreshRecyclerBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.swiprefresh_layout, 1);
        viewIdMap.put(R.id.recycler_v, 2);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public RecyclerRefreshBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The bindings array has 3 slots: slot 0 is the tagged root, and slots 1 and 2 are found
        // by id through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // the views are looked up once and handed to the superclass constructor
    private RecyclerRefreshBinding3(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            0, (LoadMoreRecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]);
        this.rootLayout =  (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 2L;
        }
        // The scheduled pass does nothing but clear the flags, after which hasPendingBindings
        // returns false.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only resets the flags that the constructor set.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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

}
