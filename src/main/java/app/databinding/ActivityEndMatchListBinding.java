/*
 * Binds the end-match list screen. The constructor maps seven views, passes five of them to the
 * RecyclerRefreshBinding superclass and keeps the root and a select row itself. setViewModel
 * stores an EndMatchListPresenter, raises bit 0x1 and requests a rebind. executeBindings clears
 * the bits under the lock and, when the presenter has an activity, attaches one cached listener
 * that forwards clicks on selectLayout to the activity's OnSelect.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.match.detail.presenter.EndMatchListPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.EndMatchListActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class ActivityEndMatchListBinding extends RecyclerRefreshBinding {

    /**
     * Slots 2 to 6 are found by view ID. Slots 0 and 1 come from the layout's binding tags and
     * become the two fields declared here.
     */
    public static final SparseIntArray viewIndices =
            new SparseIntArray();

    static {
        viewIndices.put(R.id.Nopostsmatchthesearchyet, 5);

        viewIndices.put(R.id.recycler_v, 6);
        viewIndices.put(R.id.swiprefresh_layout, 4);
        viewIndices.put(R.id.teacher_type, 3);
        viewIndices.put(R.id.user_title_layout, 2);
    }

    public final android.widget.LinearLayout topLayout;

    public final android.widget.LinearLayout selectLayout;

    /**
     * Bit 0x1 is set by setViewModel and bit 0x2 by the constructor for the first pass;
     * executeBindings() zeroes the whole field.
     */
    public long mDirtyFlags = -1L;
    // OnClickListener
    public app.databinding.ActivityEndMatchListBinding.EndMatchListClickListener endMatchListener;


    public ActivityEndMatchListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndices));
    }

    // The views are mapped once and then handed to the super constructor
    private ActivityEndMatchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five casts must follow the parameter order of the superclass constructor, and slot 6
        // must hold a LoadMoreRecyclerView.
        super(bindingComponent, root, 0
                , (TextView) bindings[5], (LoadMoreRecyclerView) bindings[6], (SwipeRefreshLayout) bindings[4], (TextView) bindings[3], (LinearLayout) bindings[2]);
        this.topLayout = (android.widget.LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.selectLayout = (android.widget.LinearLayout) bindings[1];
        this.selectLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 makes the first executeBindings() pass enter the 0x3 branch and set selectLayout's
            // listener, which stays null until a presenter with an activity is set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(EndMatchListPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();

    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen under one lock, so a presenter set during the pass
            // raises 0x1 again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EndMatchListActivity viewModelActivity = null;
        EndMatchListClickListener endMatchListener = null;
        if ((dirtyFlags & 0x3L) != 0) {


            // If the presenter or its activity is null, endMatchListener stays null and the
            // handler on selectLayout is removed.
            if (viewModel != null) {
                // read endMatchListPresenter.activity
                viewModelActivity = viewModel.activity;
            }


            if (viewModelActivity != null) {
                // read (endMatchListPresenter.activity).OnSelect(v)
                if (this.endMatchListener == null) {
                    // Created once and reused. Only its activity field changes from pass to pass.
                    this.endMatchListener = new EndMatchListClickListener();
                }
                this.endMatchListener.activity = viewModelActivity;
                endMatchListener = this.endMatchListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.selectLayout.setOnClickListener(endMatchListener);
        }
    }

    // Listener Stub Implementations
    public static class EndMatchListClickListener implements android.view.View.OnClickListener {
        public EndMatchListActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // The clicked view is passed straight to OnSelect.
            activity.OnSelect(view);
        }
    }
}
