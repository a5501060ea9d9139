package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.tubb.smrv.SwipeMenuRecyclerView;

/**
 * A binding with no view model and no listeners. It only keeps the three id-mapped views and the
 * root.
 */
public class SwipeMenuLayoutBindingImpl extends SwipeMenuLayoutBinding {
  public static final SparseIntArray sViewsWithIds;

  static  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.achatschatsbout, 1);
    sViewsWithIds.put(R.id.swipeMenuRecycleView, 2);
    sViewsWithIds.put(R.id.swipeMenuRecycleViews, 3);
  }
  // views
  public final LinearLayout mboundView0;

  public SwipeMenuLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0 and the three id-mapped views at 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private SwipeMenuLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ListView) bindings[2]
        , (SwipeMenuRecyclerView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Only the root's tag is cleared. The three id-mapped views keep theirs.
    this.mboundView0.setTag(null);
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    // mark all bindings dirty and schedule a rebind
    synchronized(this) {
        // Narrows the all-ones initial value to the invalidate-all bit, so hasPendingBindings() reports pending
        // work until executeBindings() runs.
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
    // nothing is bound; only clear the dirty flags
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
