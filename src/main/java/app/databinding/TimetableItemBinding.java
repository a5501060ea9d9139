/*
 * Maps a four-slot timetable row into the base binding's divider, action button and title label,
 * plus its own root layout. It tracks a presenter with two dirty bits. The constructor and
 * setViewModel only set bits and schedule a pass, and the pass clears them.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;

/**
 * This row binds no view to its presenter and has no click wiring. The binding only keeps its
 * views and the presenter.
 */
public class TimetableItemBinding extends TimetableItemBaseBinding {
    // views
    public final LinearLayout rootLayout;
    /**
     * Three ids are mapped to slots 1 to 3. Slot 0, the root, is found by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adferasfdsfsdf, 1);
        sViewsWithIds.put(R.id.text_title_lable, 2);
        sViewsWithIds.put(R.id.newtimetabnamic_S, 3);
    }

    // 0x1: viewModel; 0x2: everything needs rebinding
    public long dirtyFlags = -1;

    public TimetableItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TimetableItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the divider, slot 3 the action button and slot 2 the title label.
        super(bindingComponent, root, 0,  (View) bindings[1],
                (FloatingActionButton) bindings[3],
                (TextView) bindings[2]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Registers this binding on the root under the dataBinding key for later lookup.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Unlike the other bindings here, no property change is reported; only bit 0x1 is set before
     * the rebind.
     */
    @Override
    public void setViewModel(app.timetable.appointment.MyTimeTableHelper viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /**
     * The pass only zeroes the flags, which is what makes hasPendingBindings return false
     * afterwards.
     */
    @Override
    public void executeBindings() {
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
