/*
 * A concrete binding with no expressions. It finds three views under a root, passes the ListView
 * and TextView to ListHeaderBinding, and only tracks whether its first, empty pass has run.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;

public class TimezoneListBinding extends ListHeaderBinding {
    /**
     * These ids fill slots 1 and 2 of the three-slot array that mapBindings returns; slot 0 is the
     * root LinearLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.oyourlocaltimezone, 1);
        VIEW_IDS.put(R.id.listView1, 2);
    }
    public final LinearLayout mboundView0;

    public TimezoneListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }
    private TimezoneListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ListView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag stops it from being matched again as a bound view.
        this.mboundView0.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // mark every binding as invalid and schedule the first rebind
        synchronized(this) {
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

    /**
     * Only clears the flags, so hasPendingBindings returns false after the first pass; no view is
     * updated.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
