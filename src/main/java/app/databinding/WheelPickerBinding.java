/*
 * Binds the wheel date-picker layout. It maps four views, gives the picker and the two buttons to
 * DatePickerBinding and keeps the root LinearLayout. No variable is bound, so the only state is
 * the 0x1 dirty bit that the constructor sets and the first rebind clears.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.garvira.fennodex.R;

public class WheelPickerBinding extends DatePickerBinding {

    /**
     * The picker and the two buttons are found by id at slots 1 to 3. Slot 0 is the tagged root,
     * which makes the array size 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final LinearLayout rootlayout;

    static {
        sViewsWithIds.put(R.id.wheel_cancel, 1);
        sViewsWithIds.put(R.id.wheel_confirm, 2);
        sViewsWithIds.put(R.id.user_whereview, 3);
    }

    public WheelPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private WheelPickerBinding(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.aigestudio.wheelpicker.widget.curved.WheelDatePicker) bindings[3]
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[2]
                );
        // Only slot 0 carries a binding tag, so it is the only view whose tag is cleared.
        this.rootlayout = (android.widget.LinearLayout) bindings[0];
        this.rootlayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x1 keeps hasPendingBindings true until the scheduled pass runs.
                mDirtyFlags = 0x1l;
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
    public void executeBindings() {
        // Nothing to apply, so clearing the flags is all that happens, and hasPendingBindings() reports false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
