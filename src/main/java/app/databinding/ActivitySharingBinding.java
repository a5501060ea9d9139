/*
 * Binds a layout that has no binding expressions. The constructor collects its views into a
 * nine-slot array using the id table, passes most of them to the base class and keeps slot 0 as
 * the root layout. It then marks and schedules one pass, which only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.garvira.fennodex.R;

public class ActivitySharingBinding extends SummaryBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not listed here
     * and is read as the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_sharing_scroll, 1);
        sViewsWithIds.put(R.id.ytimeline, 2);
        sViewsWithIds.put(R.id.hooseafriend, 3);
        sViewsWithIds.put(R.id.hooseachatroom, 4);
        sViewsWithIds.put(R.id.Recently, 5);
        sViewsWithIds.put(R.id.Recently1, 6);
        sViewsWithIds.put(R.id.sharing_listview, 7);
        sViewsWithIds.put(R.id.Recently2, 8);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivitySharingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 9 covers slots 0 through 8, and 8 is the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivitySharingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes views in its own parameter order, not slot order. Each cast
        // picks its slot by index, so the first view passed is slot 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.garvira.fennodex.presentation.view.widget.MyListView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding under the library's dataBinding tag lets the library find the
        // binding again from its root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // The field initializer has already set all ones, so this leaves exactly the
                // initial-pass bit, and hasPendingBindings reports true until the first pass.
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
     * With nothing to bind, a pass only resets the flags, after which hasPendingBindings returns
     * false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
