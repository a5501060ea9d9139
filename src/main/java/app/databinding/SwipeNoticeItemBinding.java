package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.tubb.smrv.SwipeMenuLayout;

/**
 * Item binding whose root is a SwipeMenuLayout. No view model or other variables are bound.
 */
public class SwipeNoticeItemBinding extends SwipeMenuItemBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.smContentView, 1);
        VIEW_IDS.put(R.id.fends_item_icon, 2);
        VIEW_IDS.put(R.id.notice_text_view, 3);
        VIEW_IDS.put(R.id.notice_control_layout, 4);
        VIEW_IDS.put(R.id.notice_button_accept, 5);
        VIEW_IDS.put(R.id.notice_button_Refused, 6);
        VIEW_IDS.put(R.id.accepting_state, 7);
        VIEW_IDS.put(R.id.notice_layout_text_tiem, 8);
        VIEW_IDS.put(R.id.smMenuViewRight, 9);
        VIEW_IDS.put(R.id.btnDelete, 10);
    }

    public SwipeNoticeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Length 11 covers slots 0–10. Every slot except the root has an id entry in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }
    private SwipeNoticeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (ImageView) bindings[2]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (SwipeMenuLayout) bindings[0]
            );
        // The root at slot 0 is passed to the superclass as the SwipeMenuLayout, so no separate
        // root field exists, and its tag is cleared through swipeMenuLayout.
        this.swipeMenuLayout.setTag(null);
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
