/*
 * Connects five views of an inflated layout to click handlers that forward to the
 * RadioListActivity held by the bound RadioListPresenter. The constructor fills a 19-slot array
 * with mapBindings, passes most views to the base class, keeps three here and flags a first pass.
 * setViewModel sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the
 * bits, reuses or creates four cached listeners aimed at the presenter's activity and attaches
 * them, with one listener serving two views.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.radio.presenter.RadioListPresenter;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.radio.RadioListActivity;

public class RadioListActivityBinding extends RecyclerBaseBinding {
    /**
     * Ids registered here take slots 6 to 18. R.id.radio_land2 takes slot 18, the last of the 19
     * slots that mapBindings allocates. Slots 0 to 5 hold the views whose tags are cleared.
     */
    public final static SparseIntArray sViewsWithIds = new SparseIntArray();
    public TopListener topListener;
    public CollectListener collectListener;
    public PlayListener playListener;
    public MoreListener moreListener;
    /**
     * Same bit scheme as the other bindings: 0x1 is set by setViewModel, 0x2 by the constructor,
     * and -1 sets everything until construction narrows it.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout layoutOne;
    public final ImageView leftIcon;
    public final LinearLayout rightIcon;

    static {
        sViewsWithIds.put(R.id.user_home_text_view_distance, 6);
        sViewsWithIds.put(R.id.user_home_text_view_1, 7);
        sViewsWithIds.put(R.id.user_home_text_view_2, 8);
        sViewsWithIds.put(R.id.user_home_text_view_3, 9);
        sViewsWithIds.put(R.id.swiprefresh_layout, 10);
        sViewsWithIds.put(R.id.Nopostsmatchthesearchyet, 11);
        sViewsWithIds.put(R.id.recycler_v, 12);
        sViewsWithIds.put(R.id.radio_play_view, 13);
        sViewsWithIds.put(R.id.liear_paly_loading, 14);
        sViewsWithIds.put(R.id.img_view_icon, 15);
        sViewsWithIds.put(R.id.radio_name, 16);
        sViewsWithIds.put(R.id.radio_land1, 17);
        sViewsWithIds.put(R.id.radio_land2, 18);
    }

    public RadioListActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates 19 slots. Views in slots 0 to 5 are dereferenced directly, so the layout must
        // contain each of them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private RadioListActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (android.widget.LinearLayout) bindings[13]
                , (com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView) bindings[12]
                , (android.support.v4.widget.SwipeRefreshLayout) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
        );
        this.collectImage.setTag(null);
        this.playImage.setTag(null);
        // Slot 0 is the root layout. leftIcon and rightIcon come from slots 2 and 3 and are typed
        // as an ImageView and a LinearLayout.
        this.layoutOne = (android.widget.LinearLayout) bindings[0];
        this.layoutOne.setTag(null);
        this.leftIcon = (android.widget.ImageView) bindings[2];
        this.leftIcon.setTag(null);
        this.rightIcon = (android.widget.LinearLayout) bindings[3];
        this.rightIcon.setTag(null);
        this.moreLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Forces the first pass; if no presenter is set by then, that pass clears every click
        // listener by attaching null.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes the flags and clears them atomically under the lock, so a concurrent setViewModel
        // schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RadioListPresenter viewModel = this.viewModel;
        RadioListActivity viewModelActivity = null;
        CollectListener collectListener = null;
        PlayListener playListener = null;
        MoreListener moreListener = null;
        TopListener topListener = null;

        // 0x2 & 0x3 or 0x1 & 0x3 is nonzero, so both the first pass and a presenter change rebuild
        // the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.activity
                viewModelActivity = viewModel.activity;
            }
            // Listeners are created once and cached. Each pass only redirects them to the current
            // activity; with a null presenter or activity they stay null for this pass.
            if (viewModelActivity != null) {
                topListener = this.topListener;
                if (topListener == null) {
                    topListener = new TopListener();
                    this.topListener = topListener;
                }
                topListener.activity = viewModelActivity;
                collectListener = this.collectListener;
                if (collectListener == null) {
                    collectListener = new CollectListener();
                    this.collectListener = collectListener;
                }
                collectListener.activity = viewModelActivity;
                playListener = this.playListener;
                if (playListener == null) {
                    playListener = new PlayListener();
                    this.playListener = playListener;
                }
                playListener.activity = viewModelActivity;
                moreListener = this.moreListener;
                if (moreListener == null) {
                    moreListener = new MoreListener();
                    this.moreListener = moreListener;
                }
                moreListener.activity = viewModelActivity;
            }
        }
        // leftIcon and moreLayout share moreListener, so both call onMore. rightIcon calls onTop,
        // collectImage calls onCollect and playImage calls onPlay.
        if ((dirtyFlags & 0x3L) != 0) {
            this.collectImage.setOnClickListener(collectListener);
            this.playImage.setOnClickListener(playListener);
            this.leftIcon.setOnClickListener(moreListener);
            this.rightIcon.setOnClickListener(topListener);
            this.moreLayout.setOnClickListener(moreListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings clears the bits set by construction or setViewModel.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(RadioListPresenter ViewModel) {
        // Writes the presenter before the locked bit update, so the pass that sees bit 0x1 reads
        // this presenter, then notifies observers and requests the rebind.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class MoreListener implements View.OnClickListener {
        /**
         * Set by executeBindings before attachment; onClick calls through it without a null check.
         */
        public RadioListActivity activity;

        @Override
        public void onClick(View view) {
            activity.onMore(view);
        }
    }

    public static class PlayListener implements View.OnClickListener {
        public RadioListActivity activity;

        @Override
        public void onClick(View view) {
            activity.onPlay(view);
        }
    }

    public static class CollectListener implements View.OnClickListener {
        public RadioListActivity activity;

        @Override
        public void onClick(View view) {
            activity.onCollect(view);
        }
    }

    public static class TopListener implements View.OnClickListener {
        public RadioListActivity activity;

        @Override
        public void onClick(View view) {
            activity.onTop(view);
        }
    }
}
