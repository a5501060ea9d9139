/*
 * Pulls a timetable layout's 33 views into fields, so callers can reach them through the binding.
 * There is no view model and no listener. The constructor marks one first pass pending and
 * requests a rebind. executeBindings only zeroes the dirty flags, which is all that separates a
 * pending binding from a finished one.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.InterceptScrollContainer;
import com.garvira.fennodex.presentation.view.widget.MySelectNewHScrollView;

public class TimeTableBindingImpl extends SelectTabsLayoutBinding  {

    /**
     * The 32 entries map ids to slots 1 to 32; slot 0, the root, has no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title_lable, 1);
        sViewsWithIds.put(R.id.asdfsadgdfgd, 2);
        sViewsWithIds.put(R.id.textView1, 3);
        sViewsWithIds.put(R.id.textViews1s, 4);
        sViewsWithIds.put(R.id.scroollContainter, 5);
        sViewsWithIds.put(R.id.horizontalScrollView1, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.linare_view_one, 8);
        sViewsWithIds.put(R.id.time_table_one_img_1, 9);
        sViewsWithIds.put(R.id.time_table_one_img_2, 10);
        sViewsWithIds.put(R.id.timetable_one, 11);
        sViewsWithIds.put(R.id.textView3, 12);
        sViewsWithIds.put(R.id.linare_view_two, 13);
        sViewsWithIds.put(R.id.time_table_two_img_1, 14);
        sViewsWithIds.put(R.id.time_table_two_img_2, 15);
        sViewsWithIds.put(R.id.timetable_two, 16);
        sViewsWithIds.put(R.id.textView4, 17);
        sViewsWithIds.put(R.id.linare_view_three, 18);
        sViewsWithIds.put(R.id.time_table_three_img_1, 19);
        sViewsWithIds.put(R.id.time_table_three_img_2, 20);
        sViewsWithIds.put(R.id.timetable_three, 21);
        sViewsWithIds.put(R.id.textView5, 22);
        sViewsWithIds.put(R.id.linare_view_four, 23);
        sViewsWithIds.put(R.id.time_table_four_img_1, 24);
        sViewsWithIds.put(R.id.time_table_four_img_2, 25);
        sViewsWithIds.put(R.id.timetable_four, 26);
        sViewsWithIds.put(R.id.textView6, 27);
        sViewsWithIds.put(R.id.linare_view_five, 28);
        sViewsWithIds.put(R.id.time_table_five_img_1, 29);
        sViewsWithIds.put(R.id.time_table_five_img_2, 30);
        sViewsWithIds.put(R.id.timetable_five, 31);
        sViewsWithIds.put(R.id.listView1, 32);
    }
    // views
    public final LinearLayout mboundView0;

    public TimeTableBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 33 is the array size: the root in slot 0 plus the 32 id-mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    private TimeTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All 32 id-mapped views, slots 1 to 32, go to the superclass in its own parameter order;
        // the slot index passed decides which view each parameter gets.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (MySelectNewHScrollView) bindings[6]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[13]
            , (ListView) bindings[32]
            , (InterceptScrollContainer) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[17]
            , (TextView) bindings[22]
            , (TextView) bindings[27]
            , (TextView) bindings[4]
            , (ImageView) bindings[29]
            , (ImageView) bindings[30]
            , (ImageView) bindings[24]
            , (ImageView) bindings[25]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[19]
            , (ImageView) bindings[20]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (TextView) bindings[31]
            , (TextView) bindings[26]
            , (TextView) bindings[11]
            , (TextView) bindings[21]
            , (TextView) bindings[16]
            );
        // Only slot 0 is kept in this class, and only its tag is cleared here.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, so it can be
        // fetched from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Bit 0x2 marks the pending first pass. executeBindings() clears it, after which hasPendingBindings() returns false.
        synchronized(this) {
                // No code in this class sets any bit other than 0x2, so the flags are all-ones,
                // 0x2 or 0.
                mDirtyFlags = 0x2L;
        }
        // Schedules the pass that clears the flag instead of clearing it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending. The read uses the same lock that executeBindings
        // writes under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // With no view model and nothing to set on the views, this pass does no view work; it
        // exists only to zero the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
