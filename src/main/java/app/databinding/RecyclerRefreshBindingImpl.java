/*
 * Concrete binding for the refresh list layout that only resolves views: slots 1 to 3 come from
 * resource ids and slot 0 becomes rootLayout. With no variables and no expressions,
 * executeBindings just clears dirtyFlags, so hasPendingBindings is true only between construction
 * and the first pass.
 */
package app.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import android.databinding.DataBindingComponent;

public class RecyclerRefreshBindingImpl extends RecyclerRefreshBinding2  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The SwipeRefreshLayout is slot 1, the TextView slot 2 and the LoadMoreRecyclerView slot
        // 3, matching the casts in the private constructor.
        VIEW_IDS.put(R.id.swiprefresh_layout, 1);
        VIEW_IDS.put(R.id.Nothinghasbeensavedyet, 2);
        VIEW_IDS.put(R.id.recycler_v, 3);
    }

    // views
    public final LinearLayout rootLayout;

    public RecyclerRefreshBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private RecyclerRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (LoadMoreRecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[1]
               );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Setting 2 makes hasPendingBindings report true until the first executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so the pass only resets the flags.
            dirtyFlags = 0L;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
