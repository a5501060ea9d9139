/*
 * Binds a list screen whose swipe-refresh layout, title TextView and load-more list are found by
 * id and passed to SwipeListBaseBinding, while the root layout stays here. The class binds no
 * expressions, so its dirty bits only track whether the first bind has run.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class SavedListBinding extends SwipeListBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slot 1 becomes refreshLayout, slot 2 titleView and slot 3 listView in the constructor;
        // slot 0 is the root.
        viewIds.put(R.id.swiprefresh_layout, 1);
        viewIds.put(R.id.Nothinghasbeensavedyet, 2);
        viewIds.put(R.id.recycler_v, 3);
    }

    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public SavedListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root, 4, null, viewIds));
    }

    // Receives the views looked up once, so they can be handed to the superclass constructor
    private SavedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions follow SwipeListBaseBinding's parameters: title, then list, then refresh
        // layout.
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[2],
                (LoadMoreRecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 2 keeps hasPendingBindings true until the scheduled executeBindings clears it.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing to bind, so clearing the flags is the only effect.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

}
