/*
 * Binds the tourist match list layout to a TouriMatchListPresenter and sends clicks on
 * selectLayout to OnSelect of the presenter's TouriMatchListActivity. The constructor locates
 * seven views, passes five of them to LoadMoreListBaseBinding, keeps the root and select layouts,
 * and schedules a first bind. setViewModel stores the presenter and sets a dirty bit.
 * executeBindings then attaches one reusable listener aimed at the current activity.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.match.popup.TouriMatchListPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.match.TouriMatchListActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class TouristMatchListBinding2 extends LoadMoreListBaseBinding  {

    /**
     * Slots 2 to 6 come from these ids. Slots 0 and 1, taken below as the root and select layouts,
     * are not listed.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Created on the first bind that has an activity and reused afterwards, with only its activity
     * field changing.
     */
    public SelectClickListener selectListener;
    public final LinearLayout selectLayout;
    public final LinearLayout rootLayout;

    /**
     * Bit 0x2 from the constructor forces the first bind, and bit 0x1 from setViewModel marks a
     * new presenter.
     */
    public long mDirtyFlags = -1L;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.user_title_layout, 2);
        VIEWS_WITH_IDS.put(R.id.teacher_type, 3);
        VIEWS_WITH_IDS.put(R.id.swiprefresh_layout, 4);
        VIEWS_WITH_IDS.put(R.id.Nopostsmatchthesearchyet, 5);
        VIEWS_WITH_IDS.put(R.id.recycler_v, 6);
    }

    public TouristMatchListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private TouristMatchListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(TextView)bindings[5]
                , ((LoadMoreRecyclerView)bindings[6])
                , ((SwipeRefreshLayout)bindings[4])
                ,(TextView)bindings[3]
                , ((LinearLayout)bindings[2]));
        this.selectLayout = (LinearLayout) bindings[1];
        this.selectLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                    // Leaves only bit 0x2, so the first executeBindings sets the select listener,
                    // which is null if no view model has been set.
                    this.mDirtyFlags = 2L;
                }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                    return mDirtyFlags != 0;
                }
    }
    @Override
    public void setViewModel(app.match.popup.TouriMatchListPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                    mDirtyFlags |= 1L;
                }
        // Notifies observers of property id 19 before the rebind request.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so a bit set during the bind survives
            // for the next pass.
            mDirtyFlags = 0;
        }
        TouriMatchListPresenter viewModel = this.viewModel;
        TouriMatchListActivity ViewModelActivity = (viewModel != null) ? viewModel.activity : null;

        SelectClickListener selectClickListener = null;
        // Example: construction followed by setViewModel leaves flags 3, and 3 & 3 = 3, so the
        // listener is refreshed. With a null presenter or activity it stays null, and selectLayout
        // loses its listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (ViewModelActivity != null) {
                SelectClickListener selectClickListener1 = this.selectListener;
                if (selectClickListener1 == null) {
                    selectClickListener1 = new SelectClickListener();
                    this.selectListener = selectClickListener1;
                }
                selectClickListener1.activity = ViewModelActivity;
                selectClickListener = selectClickListener1;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.selectLayout.setOnClickListener(selectClickListener);
        }
    }

    public static class SelectClickListener implements View.OnClickListener{
        public TouriMatchListActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.OnSelect(arg0);
        }
    }
}
