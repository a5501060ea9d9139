/*
 * Binds a layout with a ViewPager and a navigation LinearLayout found by id, plus the root
 * LinearLayout kept here. It has no bound expressions, so executeBindings only clears the dirty
 * bits set by the constructor.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.garvira.fennodex.R;

public class EmotionBinding extends PagerBinding {
    /**
     * Slot 1 is the pager and slot 2 the navigation layout; slot 0, the root layout, has no id
     * entry.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.vp_emotion, 1);
        viewIds.put(R.id.ll_emotion_nav, 2);
    }

    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public EmotionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots under root; the constructor below passes slots 2 and 1 in
        // the order the superclass expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    // Receives the views looked up once, so they can be handed to the superclass constructor
    private EmotionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (ViewPager) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Bit 2 marks the first bind as pending until the executeBindings scheduled by
        // requestRebind clears it.
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, the only effect is resetting the flags, which makes
        // hasPendingBindings return false.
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
