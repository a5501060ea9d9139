/*
 * Binds a wheel picker layout that has no data variables. The constructor fills a four-slot view
 * array, passes the wheel and two buttons to the base class, clears the root's binding tag and
 * requests one rebind. executeBindings only clears the dirty flag, so the binding reports pending
 * work only until that first pass.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.WheelView;

public class WheelViewBinding extends WheelPickerBinding2 {

    /**
     * Slots 1 to 3 are mapped by id; slot 0 is the root layout, found by its binding tag.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.wheel_cancel, 1);
        viewIdToIndex.put(R.id.wheel_confirm, 2);
        viewIdToIndex.put(R.id.user_whereview, 3);
    }
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public WheelViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdToIndex));
    }

    private WheelViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (WheelView) bindings[3], (Button) bindings[1], (Button) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x1 is the only dirty bit this class uses, because it has no setter that raises
                // another one.
                dirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
