/*
 * Binds a list layout to a MatchListPresenter by taking the activity that the presenter holds and
 * making one row forward taps to that activity's OnSelect. The constructor maps the views, sets
 * bit 1 and schedules a pass, and setData sets bit 0. executeBindings takes and clears both bits
 * under the lock, then attaches or clears the row's listener. One SelectListener instance is kept
 * across passes, and only its activity reference is replaced.
 */
package app.databinding;

import android.view.View;

import app.match.detail.presenter.MatchListPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchListActivity;

public class MatchListBindingImpl extends MatchListBinding {

    /**
     * Gives layout view ids their slots 2 to 6 in the binding array; slots 0 and 1 are not listed
     * here and are found through their binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_title_layout, 2);
        sViewsWithIds.put(R.id.teacher_type, 3);
        sViewsWithIds.put(R.id.swiprefresh_layout, 4);
        sViewsWithIds.put(R.id.Nopostsmatchthesearchyet, 5);
        sViewsWithIds.put(R.id.recycler_v, 6);
    }

    public final android.widget.LinearLayout headerLayout;

    public SelectListener selectListener;

    public final android.widget.LinearLayout clickableLayout;

    // bit 0: data changed, bit 1: full rebind requested
    public long dirtyFlags = 0xffffffffffffffffL;

    public MatchListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6: slot 0 is the root row and slot 1 the tappable row; the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MatchListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // Passes zero for the local field count, because this binding watches no observable fields
        // and is updated only through setData.
        super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView) bindings[6]
        , (android.support.v4.widget.SwipeRefreshLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        );
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.clickableLayout = (android.widget.LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        // Registering the binding on the root view lets the data-binding library return this same
        // instance for that view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Bit 1 marks a full rebind before requestRebind(), so the listener is wired even without
                // setData.
                dirtyFlags = 0x2L;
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
    public void setData(MatchListPresenter Data) {
        this.data = Data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a setData that arrives during a pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean dataDataActivityJavaLangObjectNull = false;
        MatchListPresenter Data = this.data;
        MatchListActivity dataActivity = null;
        SelectListener clickableLayoutAndroidxDatabindingViewDataBindingNullDataActivityOnSelectClickableLayoutAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Data != null) {
                    // read data.activity
                    dataActivity = Data.activity;
                }

                // read data.activity != null
                dataDataActivityJavaLangObjectNull = (dataActivity) != (null);
            // Example: with data null, or data.activity null, the local listener stays null and
            // the setOnClickListener call below removes any earlier listener from the row.
            if (dataDataActivityJavaLangObjectNull) {

                if (selectListener == null) {
                    selectListener = new SelectListener();
                }
                selectListener.value = dataActivity;

                clickableLayoutAndroidxDatabindingViewDataBindingNullDataActivityOnSelectClickableLayoutAndroidViewViewOnClickListener = selectListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.clickableLayout.setOnClickListener(clickableLayoutAndroidxDatabindingViewDataBindingNullDataActivityOnSelectClickableLayoutAndroidViewViewOnClickListener);
        }
    }

    /**
     * Passes the tapped view to value.OnSelect; it is attached only while value is non-null.
     */
    public static class SelectListener implements android.view.View.OnClickListener{
        public MatchListActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnSelect(arg0); 
        }
    }
}
