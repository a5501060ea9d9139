/*
 * Binds a list layout to a RecentlyRadioListPresenter and routes three click targets to methods of
 * the presenter's RadioListenedListActivity. The constructor fills 13 view slots, passes eleven to
 * ContactsBinding, keeps the root and top layouts, sets bit 1 of dirtyFlags and requests a first
 * pass. setViewModel sets bit 0 and requests another pass. executeBindings clears the flags under
 * a lock, reads the activity and attaches cached listeners, or null ones when there is no
 * activity.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.radio.presenter.RecentlyRadioListPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.radio.RadioListenedListActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class RadioListenedBinding extends ContactsBinding {

    /**
     * Slots 4 to 12 come from these ids. Slots 0 to 3 are not listed, so mapBindings fills them
     * from views tagged for binding.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.swiprefresh_layout, 4);
        viewIdMap.put(R.id.Nopostsmatchthesearchyet, 5);
        viewIdMap.put(R.id.recycler_v, 6);
        viewIdMap.put(R.id.radio_play_view, 7);
        viewIdMap.put(R.id.liear_paly_loading, 8);
        viewIdMap.put(R.id.img_view_icon, 9);
        viewIdMap.put(R.id.radio_name, 10);
        viewIdMap.put(R.id.radio_land1, 11);
        viewIdMap.put(R.id.radio_land2, 12);
    }

    // views
    public final LinearLayout containerLayout;
    /**
     * containerLayout (slot 0) and topLayout (slot 1) are kept here because the ContactsBinding
     * constructor does not receive them.
     */
    public final LinearLayout topLayout;

    // bit 0: view model changed, bit 1: full rebind requested
    public long dirtyFlags = -1L;

    // listeners
    public PlayListener playListener;
    /**
     * Cached listeners are created on the first pass with a non-null activity and are re-pointed,
     * not recreated, on later passes.
     */
    public TopListener topListener;
    public CollectListener collectListener;

    public RadioListenedBinding(DataBindingComponent db, View root) {
        this(db, root, ViewDataBinding.mapBindings(db, root, 13, null, viewIdMap));
    }

    /**
     * The array is passed through this constructor so the casts can feed super before this class
     * assigns its final fields.
     */
    private RadioListenedBinding(DataBindingComponent db, View root, Object[] bindings) {
        super(db, root, 0
                , (TextView) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[7]
                , (LoadMoreRecyclerView) bindings[6]
                , (SwipeRefreshLayout) bindings[4]
        );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Bit 1 alone (value 2) makes the first pass run even before a presenter is set. In that
        // case it attaches null listeners.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * ORs in bit 0, keeping any pending bit 1, and notifies property callbacks under id 30 before
     * requesting a rebind.
     */
    @Override
    public void setViewModel(RecentlyRadioListPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Flags are copied and zeroed under the lock, so a presenter set during this pass schedules
     * another pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        RecentlyRadioListPresenter viewModel = this.viewModel;
        PlayListener playListener = null;
        TopListener topListener = null;
        CollectListener collectListener = null;
        // Stays null when the presenter or its activity is null. leftIcon, rightIcon and topLayout
        // then lose their click handlers.
        RadioListenedListActivity viewModelActivity = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.activity;
                }

            // Each block reuses or creates the cached listener and points it at the current
            // activity.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::onPlay
                    playListener = this.playListener;
                    if (playListener == null) {
                        playListener = new PlayListener();
                        this.playListener = playListener;
                    }
                    playListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::onTop
                    topListener = this.topListener;
                    if (topListener == null) {
                        topListener = new TopListener();
                        this.topListener = topListener;
                    }
                    topListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::onCollect
                    collectListener = this.collectListener;
                    if (collectListener == null) {
                        collectListener = new CollectListener();
                        this.collectListener = collectListener;
                    }
                    collectListener.activity = viewModelActivity;
                }
            }
        }
        // leftIcon leads to onCollect, rightIcon to onPlay and the whole topLayout to onTop.
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftIcon.setOnClickListener(collectListener);
            this.rightIcon.setOnClickListener(playListener);
            this.topLayout.setOnClickListener(topListener);
        }
    }

    /**
     * Returns true while any flag bit is set, for example 2 before the first pass, and false after
     * executeBindings zeroes the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // callbacks implementations
    public static class TopListener implements android.view.View.OnClickListener {

        /**
         * Set by executeBindings before the listener is attached; onClick forwards the tapped view
         * to onTop.
         */
        public RadioListenedListActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.onTop(view);
        }
    }

    public static class CollectListener implements android.view.View.OnClickListener {

        public RadioListenedListActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.onCollect(view);
        }
    }

    /**
     * Attached to rightIcon. Like the other two listeners, it only forwards the view to its
     * activity method.
     */
    public static class PlayListener implements android.view.View.OnClickListener {

        public RadioListenedListActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.onPlay(view);
        }
    }
}
