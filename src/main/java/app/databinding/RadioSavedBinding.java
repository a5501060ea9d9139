/*
 * Connects a saved-radio screen's views to a SavedRadioPresenter, so that taps on three views call
 * onCollect, onPlay or onTop on the RadioSavedActivity held by the presenter. The constructor
 * finds the views once, keeps the two outer layouts itself and passes the rest to
 * TitledRecyclerBinding. setViewModel sets dirty bit 0x1 and requests a rebind. executeBindings
 * then reuses or creates the three listeners, points them at the activity and attaches them, or
 * attaches null while there is no activity.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.radio.presenter.SavedRadioPresenter;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.radio.RadioSavedActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

/**
 * Each listener field is created once and then only repointed at the current activity on later
 * passes.
 */
public class RadioSavedBinding extends TitledRecyclerBinding {
    /**
     * Fills slots 4 to 12 of the 13-slot bindings array by view id. Slots 0 to 3 come from the
     * views' binding tags, which the constructor clears.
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

    public final LinearLayout titleLayout;
    public final LinearLayout playerLayout;
    public CollectClickListener collectListener;
    public TopClickListener topListener;
    public PlayClickListener playListener;
    /**
     * Bit 0x1 marks a new presenter and bit 0x2 is set by the constructor. The -1 initializer is
     * replaced with 2 in the constructor body.
     */
    public long dirtyFlags = -1L;

    public RadioSavedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    // the views are looked up once and handed to the superclass constructor
    private RadioSavedBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 is the local field count, so no observable is watched. Slot 0 becomes
        // titleLayout and slot 1 playerLayout below, and the other slots go to the superclass.
        super(bindingComponent, root,
            0, (TextView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[7]
            , (LoadMoreRecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[4]);
        this.backIcon.setTag(null);
        this.searchIcon.setTag(null);
        this.titleLayout =  (LinearLayout) bindings[0];
        this.titleLayout.setTag(null);
        this.playerLayout =  (LinearLayout) bindings[1];
        this.playerLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Forces a first pass in which viewModel is null, so all three views get a null
            // listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel during the pass
            // sets a new bit instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SavedRadioPresenter viewModel = this.viewModel;
        CollectClickListener collectListenerGetActivityOnCollectCollectClickListener = null;
        TopClickListener topListenerGetActivityOnTopTopClickListener = null;
        PlayClickListener playListenerGetActivityOnPlayPlayClickListener = null;
        RadioSavedActivity viewModelActivity = null;

        // Example: after construction dirtyFlags is 2, and 2 & 0x3 = 2, so this block runs. After
        // setViewModel bit 1 gives 1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.activity;
                }


                // If the presenter or its activity is null, the three locals stay null and the
                // clicks are removed from backIcon, searchIcon and playerLayout.
                if (viewModelActivity != null) {
                    if (this.collectListener == null) {
                        this.collectListener = new CollectClickListener();
                    }
                    this.collectListener.activity = viewModelActivity;
                    collectListenerGetActivityOnCollectCollectClickListener = this.collectListener;
                    if (this.topListener == null) {
                        this.topListener = new TopClickListener();
                    }
                    this.topListener.activity = viewModelActivity;
                    topListenerGetActivityOnTopTopClickListener = this.topListener;
                    if (this.playListener == null) {
                        this.playListener = new PlayClickListener();
                    }
                    this.playListener.activity = viewModelActivity;
                    playListenerGetActivityOnPlayPlayClickListener = this.playListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // backIcon calls onCollect, searchIcon calls onPlay and playerLayout calls onTop.
            this.backIcon.setOnClickListener(collectListenerGetActivityOnCollectCollectClickListener);
            this.searchIcon.setOnClickListener(playListenerGetActivityOnPlayPlayClickListener);
            this.playerLayout.setOnClickListener(topListenerGetActivityOnTopTopClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, or after setViewModel, until executeBindings clears
            // the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SavedRadioPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners with the numeric id of the view-model property.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Calls onTop on the activity for clicks on playerLayout, and does not check activity for
     * null.
     */
    public static class TopClickListener implements android.view.View.OnClickListener{
        public RadioSavedActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.onTop(view);
        }
    }
    /**
     * Calls onCollect on the activity for clicks on backIcon.
     */
    public static class CollectClickListener implements android.view.View.OnClickListener{
        public RadioSavedActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.onCollect(view);
        }
    }
    /**
     * Calls onPlay on the activity for clicks on searchIcon.
     */
    public static class PlayClickListener implements android.view.View.OnClickListener{
        public RadioSavedActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.onPlay(view);
        }
    }
}
