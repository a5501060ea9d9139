/*
 * Binds a tourist home list screen to a TouristHomeListLoader by attaching click handlers that
 * forward to the loader's TouristHomeListActivity. The constructor maps the view tree into eleven
 * slots, passes six of them to the refresh base class and keeps the coordinator root and four
 * login icons itself. It then marks the binding dirty and requests a rebind. setViewModel sets
 * another dirty bit and rebinds. executeBindings clears the flags under the lock and points three
 * reusable listeners at the activity, and all four login icons share the one that calls
 * StartLogin.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.TouristHomeListActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import app.tourist.dynamic.TouristHomeListLoader;

public class TouristHomeListBinding extends RefreshBaseBinding {

    /**
     * Covers slots 7 to 10 only; every slot used, 0 through 10, must fit within the 11 slots
     * requested from mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.relative_top, 7);
        sViewsWithIds.put(R.id.newdynamic_title_view, 8);
        sViewsWithIds.put(R.id.swiprefresh_layout, 9);
        sViewsWithIds.put(R.id.recycler_v, 10);
    }

    public final CoordinatorLayout coordinatorLayout;
    public final ImageView loginIconLeft;
    public final ImageView loginIconCenter;
    public final ImageView loginIconRight;
    public final ImageView loginIconEnd;

    public TouristHomeListBinding(android.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private TouristHomeListBinding(android.databinding.DataBindingComponent component, View root, Object[] views) {
        // Passes 0 as the local field count. The casts fix which slot feeds each base-class view,
        // for example slots 1 and 2 as the two ImageViews and slot 10 as the list.
        super(component, root, 0, (ImageView) views[1], (TextView) views[8], (ImageView) views[2], (LoadMoreRecyclerView) views[10], (RelativeLayout) views[7], (SwipeRefreshLayout) views[9]);
        this.maptitleLeftBack.setTag(null);
        // Slot 0 is the coordinator layout and slots 3 to 6 are the login icons.
        coordinatorLayout = (CoordinatorLayout) views[0];
        coordinatorLayout.setTag(null);
        loginIconLeft = (ImageView) views[3];
        loginIconLeft.setTag(null);
        loginIconCenter = (ImageView) views[4];
        loginIconCenter.setTag(null);
        loginIconRight = (ImageView) views[5];
        loginIconRight.setTag(null);
        loginIconEnd = (ImageView) views[6];
        loginIconEnd.setTag(null);
        this.maptitleRight.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag id, so it can
        // be looked up from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // The -1 field initializer has already run by this point. This replaces it with bit 1
            // alone, so the first pass in executeBindings() attaches listeners even before any loader is set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a setViewModel during this pass
        // raises a bit for the next pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TouristHomeListLoader loader = this.viewModel;
        // Example: the constructor leaves 2 and setViewModel ORs in 1, giving 3; 3 & 3 is 3, so
        // the listeners are rebuilt. A later pass with flags of 0 skips all work.
        long bindingFlags = dirtyFlags & 3;
        MoreClickListener androidViewViewOnClickListenerMore = null;
        LoginClickListener androidViewViewOnClickListenerLoginLoad = null;
        MatchClickListener androidViewViewOnClickListenerMatch = null;
        if (bindingFlags != 0) {

            // A null loader or a loader whose activity is null leaves all three locals null, so
            // the views below get null click listeners.
            TouristHomeListActivity loaderActivity = loader != null ? loader.activity : null;

            if (loaderActivity != null) {
                {
                    // Each listener is created once and afterwards only repointed at the current
                    // activity.
                    if (loginListener == null) {
                        loginListener = new LoginClickListener();
                    }
                    loginListener.activity = loaderActivity;
                }
                androidViewViewOnClickListenerLoginLoad = loginListener;
                {
                    if (moreListener == null) {
                        moreListener = new MoreClickListener();
                    }
                    moreListener.activity = loaderActivity;
                }
                androidViewViewOnClickListenerMore = moreListener;
                {
                    if (matchListener == null) {
                        matchListener = new MatchClickListener();
                    }
                    matchListener.activity = loaderActivity;
                }
                androidViewViewOnClickListenerMatch = matchListener;
            }
        }
        if ((dirtyFlags & 3) != 0) {

            // maptitleLeftBack is wired to onMore and maptitleRight to onMatch.
            this.maptitleLeftBack.setOnClickListener(androidViewViewOnClickListenerMore);
            this.loginIconLeft.setOnClickListener(androidViewViewOnClickListenerLoginLoad);
            this.loginIconCenter.setOnClickListener(androidViewViewOnClickListenerLoginLoad);
            this.loginIconRight.setOnClickListener(androidViewViewOnClickListenerLoginLoad);
            this.loginIconEnd.setOnClickListener(androidViewViewOnClickListenerLoginLoad);
            this.maptitleRight.setOnClickListener(androidViewViewOnClickListenerMatch);
        }
    }

    // Listener Stub Implementations
    public static class MoreClickListener implements View.OnClickListener {
        public TouristHomeListActivity activity;

        @Override
        public void onClick(View arg0) {
            // This is only installed by executeBindings() after activity has been set to a non-null value.
            activity.onMore(arg0);
        }
    }
    public static class LoginClickListener implements View.OnClickListener {
        public TouristHomeListActivity activity;

        @Override
        public void onClick(View arg0) {
            // Shared by all four login icons.
            activity.StartLogin(arg0);
        }
    }
    public static class MatchClickListener implements View.OnClickListener {
        public TouristHomeListActivity activity;

        @Override
        public void onClick(View arg0) {
            activity.onMatch(arg0);
        }
    }
    
    public MoreClickListener moreListener;
    public MatchClickListener matchListener;
    public LoginClickListener loginListener;
    /**
     * Pending-change bits read and cleared by executeBindings; setViewModel contributes value 1.
     */
    public long dirtyFlags = -1;

    @Override
    public void setViewModel(TouristHomeListLoader item) {
        this.viewModel = item;
        synchronized (this) {
            // The OR keeps a constructor bit that is still pending.
            dirtyFlags |= 1;
        }
        // Observers are told about property id 47 before the rebind is requested.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
}
