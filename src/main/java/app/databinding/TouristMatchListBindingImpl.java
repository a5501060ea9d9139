/*
 * Binds a list layout to an EndContestListPresenter so that taps on one row reach OnSelect of the
 * EndTouriMatchListActivity held by the presenter. Construction maps seven views, sets bit 1 and
 * schedules a pass; setData sets bit 0. executeBindings reads and clears the bits under the lock,
 * then attaches the row's listener or removes it. A single SelectListener is created on first need
 * and reused, and only its activity field is replaced.
 */
package app.databinding;

import android.view.View;

import app.match.popup.EndContestListPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.match.EndTouriMatchListActivity;

public class TouristMatchListBindingImpl extends TouristMatchListBinding {

    /**
     * Assigns slots 2 to 6 by layout id; slots 0 and 1 are located through their binding tags.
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

    public TouristMatchListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root row, 1 the tappable row, and 2 to 6 the views the parent
        // stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TouristMatchListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // Zero local fields are tracked, because changes arrive only through setData.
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
        // Registering the binding on the root view lets the data-binding library map that view
        // back to this instance.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Bit 1 is set before requestRebind() so the first executeBindings() pass wires the click even if setData is
                // never called.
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
    public void setData(EndContestListPresenter Data) {
        this.data = Data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The snapshot is taken and zeroed in one locked step, so a setData arriving mid-pass
        // still sets a bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean dataDataActivityJavaLangObjectNull = false;
        EndContestListPresenter Data = this.data;
        EndTouriMatchListActivity dataActivity = null;
        SelectListener clickableLayoutAndroidxDatabindingViewDataBindingNullDataActivityOnSelectClickableLayoutAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Data != null) {
                    // read data.activity
                    dataActivity = Data.activity;
                }

                // read data.activity != null
                dataDataActivityJavaLangObjectNull = (dataActivity) != (null);
            // Example: a presenter whose activity is null makes this false; the local stays null
            // and the row's listener is removed, so taps on it do nothing.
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
        public EndTouriMatchListActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnSelect(arg0); 
        }
    }
}
