/*
 * Connects the views of a screen to a HomePresenter, so that taps on seventeen views call one of
 * eleven methods on the NewHomActivity2 that the presenter holds. The public constructor finds the
 * views once through mapBindings. It keeps four layouts in fields of its own, passes the rest to
 * UserProfileBinding and marks the binding dirty so that a first pass is scheduled. setViewModel
 * stores the presenter, sets bit 0x1 and requests a rebind. executeBindings takes and clears
 * dirtyFlags under the object's lock, points one reusable listener per handler at the activity and
 * attaches them, or attaches null when there is no activity.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.home.dynamic.HomePresenter;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

/**
 * Listener fields are created on first need and kept across passes, and only their activity
 * reference is updated. OnSelectClickListener is shared by seven views, and every other listener
 * serves exactly one view.
 */
public class NewDynamicBinding2 extends UserProfileBinding {
    /**
     * Maps view ids to slots 18 to 43 of the bindings array. Slots 0 to 17 are found through the
     * views' binding tags, which the constructor clears after the lookup.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.relative_top, 18);
        viewIdMap.put(R.id.img_count_bg_min, 19);
        viewIdMap.put(R.id.newdynamic_title_view, 20);
        viewIdMap.put(R.id.radio_icons, 21);
        viewIdMap.put(R.id.newdynamiec_red, 22);
        viewIdMap.put(R.id.adsfsadfsadfsadfs, 23);
        viewIdMap.put(R.id.introdu_appbarlayout, 24);
        viewIdMap.put(R.id.collapse_toolbar, 25);
        viewIdMap.put(R.id.toolbar, 26);
        viewIdMap.put(R.id.hongmeview1111, 27);
        viewIdMap.put(R.id.titileptis1, 28);
        viewIdMap.put(R.id.titileptis2, 29);
        viewIdMap.put(R.id.hongmeview2222, 30);
        viewIdMap.put(R.id.liner_title_item, 31);
        viewIdMap.put(R.id.new_dynamic_view_horizontal_view, 32);
        viewIdMap.put(R.id.linear_new_dynamic_view, 33);
        viewIdMap.put(R.id.sfadfasdfsdfdsds, 34);
        viewIdMap.put(R.id.liner_title_item22, 35);
        viewIdMap.put(R.id.new_dynamic_view_horizontkechet, 36);
        viewIdMap.put(R.id.linear_new_dynamic_viewcherser, 37);
        viewIdMap.put(R.id.fewfwefewvifeww, 38);
        viewIdMap.put(R.id.tabs, 39);
        viewIdMap.put(R.id.screenscreen, 40);
        viewIdMap.put(R.id.recycler_v123, 41);
        viewIdMap.put(R.id.aaaaaaaaaa, 42);
        viewIdMap.put(R.id.afsdfdsfasfdsfv, 43);
    }

    /**
     * These four views are bound here rather than in UserProfileBinding: slot 0 is topLayout, 10
     * is listLayout, 14 is titleView and 8 is bottomLayout.
     */
    public final RelativeLayout topLayout;
    public final LinearLayout listLayout;
    public final TextView titleView;
    public final RelativeLayout bottomLayout;
    public DddiaadkecetsClickListener dddiaadkecetsListener;
    public TtileTipes1ClickListener ttileTipes1Listener;
    public NewbookingClickListener newbookingListener;
    public OnmoresClickListener onmoresListener;
    public TtileTipes2ClickListener ttileTipes2Listener;
    public ShowDialog32ClickListener showDialog32Listener;
    public ShowDialogClickListener showDialogListener;
    public OnSelectClickListener onSelectListener;
    /**
     * The field is named showDiasddssListener but holds a DiasddssClickListener. Likewise
     * onHelpListener holds a HelpClickListener and showDddiaadsdsListener a
     * DddiaadsdsClickListener.
     */
    public DiasddssClickListener showDiasddssListener;
    public DddiaadsdsClickListener showDddiaadsdsListener;
    public HelpClickListener onHelpListener;
    /**
     * Bit 0x1 marks a new presenter and bit 0x2 the constructor's first pass, and executeBindings
     * acts on either. The -1 initializer is overwritten with 2 in the constructor body.
     */
    public long dirtyFlags = -1L;

    public NewDynamicBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 44 is the length of the bindings array, covering every index from 0 to 43 that the
        // private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, null, viewIdMap));
    }

    // the views are looked up once and handed to the superclass constructor
    private NewDynamicBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count given to ViewDataBinding, so nothing observable is
        // watched and only setViewModel and the constructor mark the binding dirty. Each cast has
        // to match the view type the layout places in that slot, or the constructor throws
        // ClassCastException.
        super(bindingComponent, root,
            0, (TextView) bindings[17]
            , (LinearLayout) bindings[42]
            , (SwipeRefreshLayout) bindings[23]
            , (View) bindings[43]
            , (CollapsingToolbarLayout) bindings[25]
            , (View) bindings[38]
            , (LinearLayout) bindings[27]
            , (View) bindings[30]
            , (HorizontalScrollView) bindings[9]
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[19]
            , (AppBarLayout) bindings[24]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[37]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (HorizontalScrollView) bindings[32]
            , (HorizontalScrollView) bindings[36]
            , (TextView) bindings[20]
            , (ImageView) bindings[22]
            , (ImageView) bindings[2]
            , (ImageView) bindings[21]
            , (LoadMoreRecyclerView) bindings[41]
            , (RelativeLayout) bindings[18]
            , (TextView) bindings[40]
            , (View) bindings[34]
            , (TextView) bindings[12]
            , (TabLayout) bindings[39]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (Toolbar) bindings[26]
            , (TextView) bindings[13]
            , (TextView) bindings[11]);
        // Clears the binding tags that mapBindings used to find the tagged views, leaving the tag
        // free for other code on those views.
        this.nameText.setTag(null);
        this.tabScroll.setTag(null);
        this.avatarImage.setTag(null);
        this.actionLayout.setTag(null);
        this.followLayout.setTag(null);
        // These fields are final and set only here, after the superclass constructor has stored
        // the other views.
        this.topLayout =  (RelativeLayout) bindings[0];
        this.topLayout.setTag(null);
        this.listLayout =  (LinearLayout) bindings[10];
        this.listLayout.setTag(null);
        this.titleView =  (TextView) bindings[14];
        this.titleView.setTag(null);
        this.bottomLayout =  (RelativeLayout) bindings[8];
        this.bottomLayout.setTag(null);
        this.settingLayout.setTag(null);
        this.followText.setTag(null);
        this.fansText.setTag(null);
        this.vipIcon.setTag(null);
        this.likeText.setTag(null);
        this.moreText.setTag(null);
        this.titleBarText.setTag(null);
        this.subtitleText.setTag(null);
        this.backText.setTag(null);
        // Storing the binding under the library's dataBinding key lets the library return this
        // same object for the root view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // With bit 0x2 set, the first pass runs before any presenter is set. viewModel is then
            // null, so all seventeen views get a null listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A setViewModel that lands during
        // the pass then sets a new bit and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The presenter is read once, so this pass uses one value even if setViewModel runs
        // concurrently.
        HomePresenter viewModel = this.viewModel;
        DddiaadkecetsClickListener dddiaadkecetsListenerGetActivityShowDddiaadkecetsDddiaadkecetsClickListener = null;
        TtileTipes1ClickListener ttileTipes1ListenerGetActivityTtileTipes1TtileTipes1ClickListener = null;
        NewbookingClickListener newbookingListenerGetActivityNewbookingNewbookingClickListener = null;
        OnmoresClickListener onmoresListenerGetActivityOnmoresOnmoresClickListener = null;
        TtileTipes2ClickListener ttileTipes2ListenerGetActivityTtileTipes2TtileTipes2ClickListener = null;
        ShowDialog32ClickListener showDialog32ListenerGetActivityShowDialog32ShowDialog32ClickListener = null;
        ShowDialogClickListener showDialogListenerGetActivityShowDialogShowDialogClickListener = null;
        OnSelectClickListener onSelectListenerGetActivityOnSelectOnSelectClickListener = null;
        NewHomActivity2 viewModelActivity = null;
        DiasddssClickListener showDiasddssListenerGetActivityShowDiasddssDiasddssClickListener = null;
        DddiaadsdsClickListener showDddiaadsdsListenerGetActivityShowDddiaadsdsDddiaadsdsClickListener = null;
        HelpClickListener onHelpListenerGetActivityOnHelpHelpClickListener = null;

        // Example: a fresh binding has dirtyFlags 2, and 2 & 0x3 = 2, so this block runs. After
        // setViewModel it is 1 or 3, and both masked values are nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.activity;
                }


                // If the presenter or its activity is null, every local listener stays null and
                // the second block removes the click listeners from all seventeen views.
                if (viewModelActivity != null) {
                    // Each listener is created only once. On later passes the same object is
                    // repointed at the current activity, so nothing new is allocated when the
                    // presenter changes.
                    if (this.dddiaadkecetsListener == null) {
                        this.dddiaadkecetsListener = new DddiaadkecetsClickListener();
                    }
                    this.dddiaadkecetsListener.activity = viewModelActivity;
                    dddiaadkecetsListenerGetActivityShowDddiaadkecetsDddiaadkecetsClickListener = this.dddiaadkecetsListener;
                    if (this.ttileTipes1Listener == null) {
                        this.ttileTipes1Listener = new TtileTipes1ClickListener();
                    }
                    this.ttileTipes1Listener.activity = viewModelActivity;
                    ttileTipes1ListenerGetActivityTtileTipes1TtileTipes1ClickListener = this.ttileTipes1Listener;
                    if (this.newbookingListener == null) {
                        this.newbookingListener = new NewbookingClickListener();
                    }
                    this.newbookingListener.activity = viewModelActivity;
                    newbookingListenerGetActivityNewbookingNewbookingClickListener = this.newbookingListener;
                    if (this.onmoresListener == null) {
                        this.onmoresListener = new OnmoresClickListener();
                    }
                    this.onmoresListener.activity = viewModelActivity;
                    onmoresListenerGetActivityOnmoresOnmoresClickListener = this.onmoresListener;
                    if (this.ttileTipes2Listener == null) {
                        this.ttileTipes2Listener = new TtileTipes2ClickListener();
                    }
                    this.ttileTipes2Listener.activity = viewModelActivity;
                    ttileTipes2ListenerGetActivityTtileTipes2TtileTipes2ClickListener = this.ttileTipes2Listener;
                    if (this.showDialog32Listener == null) {
                        this.showDialog32Listener = new ShowDialog32ClickListener();
                    }
                    this.showDialog32Listener.activity = viewModelActivity;
                    showDialog32ListenerGetActivityShowDialog32ShowDialog32ClickListener = this.showDialog32Listener;
                    if (this.showDialogListener == null) {
                        this.showDialogListener = new ShowDialogClickListener();
                    }
                    this.showDialogListener.activity = viewModelActivity;
                    showDialogListenerGetActivityShowDialogShowDialogClickListener = this.showDialogListener;
                    if (this.onSelectListener == null) {
                        this.onSelectListener = new OnSelectClickListener();
                    }
                    this.onSelectListener.activity = viewModelActivity;
                    onSelectListenerGetActivityOnSelectOnSelectClickListener = this.onSelectListener;
                    if (this.showDiasddssListener == null) {
                        this.showDiasddssListener = new DiasddssClickListener();
                    }
                    this.showDiasddssListener.activity = viewModelActivity;
                    showDiasddssListenerGetActivityShowDiasddssDiasddssClickListener = this.showDiasddssListener;
                    if (this.showDddiaadsdsListener == null) {
                        this.showDddiaadsdsListener = new DddiaadsdsClickListener();
                    }
                    this.showDddiaadsdsListener.activity = viewModelActivity;
                    showDddiaadsdsListenerGetActivityShowDddiaadsdsDddiaadsdsClickListener = this.showDddiaadsdsListener;
                    if (this.onHelpListener == null) {
                        this.onHelpListener = new HelpClickListener();
                    }
                    this.onHelpListener.activity = viewModelActivity;
                    onHelpListenerGetActivityOnHelpHelpClickListener = this.onHelpListener;
                }
        }
        // Same mask as the block above, so listeners are built and attached in the same passes.
        if ((dirtyFlags & 0x3L) != 0) {

            this.nameText.setOnClickListener(newbookingListenerGetActivityNewbookingNewbookingClickListener);
            // onSelect is reached from tabScroll, actionLayout, listLayout, bottomLayout,
            // likeText, subtitleText and backText, and all seven share one listener object.
            this.tabScroll.setOnClickListener(onSelectListenerGetActivityOnSelectOnSelectClickListener);
            this.avatarImage.setOnClickListener(onHelpListenerGetActivityOnHelpHelpClickListener);
            this.actionLayout.setOnClickListener(onSelectListenerGetActivityOnSelectOnSelectClickListener);
            this.followLayout.setOnClickListener(dddiaadkecetsListenerGetActivityShowDddiaadkecetsDddiaadkecetsClickListener);
            this.listLayout.setOnClickListener(onSelectListenerGetActivityOnSelectOnSelectClickListener);
            this.titleView.setOnClickListener(showDiasddssListenerGetActivityShowDiasddssDiasddssClickListener);
            this.bottomLayout.setOnClickListener(onSelectListenerGetActivityOnSelectOnSelectClickListener);
            this.settingLayout.setOnClickListener(showDddiaadsdsListenerGetActivityShowDddiaadsdsDddiaadsdsClickListener);
            this.followText.setOnClickListener(showDialogListenerGetActivityShowDialogShowDialogClickListener);
            this.fansText.setOnClickListener(showDialog32ListenerGetActivityShowDialog32ShowDialog32ClickListener);
            this.vipIcon.setOnClickListener(onmoresListenerGetActivityOnmoresOnmoresClickListener);
            this.likeText.setOnClickListener(onSelectListenerGetActivityOnSelectOnSelectClickListener);
            this.moreText.setOnClickListener(ttileTipes1ListenerGetActivityTtileTipes1TtileTipes1ClickListener);
            this.titleBarText.setOnClickListener(ttileTipes2ListenerGetActivityTtileTipes2TtileTipes2ClickListener);
            this.subtitleText.setOnClickListener(onSelectListenerGetActivityOnSelectOnSelectClickListener);
            this.backText.setOnClickListener(onSelectListenerGetActivityOnSelectOnSelectClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings pass, and again after
            // each setViewModel until the next pass clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(HomePresenter viewModel) {
        // The presenter field is assigned before bit 0x1 is set, so the pass requested below reads
        // the new value.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners of this binding with the numeric id of its view-model
        // property.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Calls ShowDiasddss on the activity. It is attached only to titleView and does not check
     * activity for null.
     */
    public static class DiasddssClickListener implements android.view.View.OnClickListener{
        public NewHomActivity2 activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.ShowDiasddss(view);
        }
    }
    /**
     * Calls ShowDddiaadkecets on the activity. It is attached to followLayout.
     */
    public static class DddiaadkecetsClickListener implements android.view.View.OnClickListener{
        public NewHomActivity2 activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.ShowDddiaadkecets(view);
        }
    }
    /**
     * Calls onSelect on the activity. This single instance handles clicks from seven views, so the
     * passed view is the only thing that tells the caller apart.
     */
    public static class OnSelectClickListener implements android.view.View.OnClickListener{
        public NewHomActivity2 activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.onSelect(view);
        }
    }
    /**
     * Calls Newbooking on the activity. It is attached to nameText.
     */
    public static class NewbookingClickListener implements android.view.View.OnClickListener{
        public NewHomActivity2 activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.Newbooking(view);
        }
    }
    /**
     * Calls ShowDddiaadsds on the activity. It is attached to settingLayout.
     */
    public static class DddiaadsdsClickListener implements android.view.View.OnClickListener{
        public NewHomActivity2 activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.ShowDddiaadsds(view);
        }
    }
    /**
     * Calls Onmores on the activity. It is attached to vipIcon.
     */
    public static class OnmoresClickListener implements android.view.View.OnClickListener{
        public NewHomActivity2 activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.Onmores(view);
        }
    }
    /**
     * Calls ShowDialog on the activity. It is attached to followText.
     */
    public static class ShowDialogClickListener implements android.view.View.OnClickListener{
        public NewHomActivity2 activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.ShowDialog(view);
        }
    }
    /**
     * Calls TtileTipes1 on the activity. It is attached to moreText.
     */
    public static class TtileTipes1ClickListener implements android.view.View.OnClickListener{
        public NewHomActivity2 activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.TtileTipes1(view);
        }
    }
    /**
     * Calls TtileTipes2 on the activity. It is attached to titleBarText.
     */
    public static class TtileTipes2ClickListener implements android.view.View.OnClickListener{
        public NewHomActivity2 activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.TtileTipes2(view);
        }
    }
    /**
     * Calls ShowDialog32 on the activity. It is attached to fansText.
     */
    public static class ShowDialog32ClickListener implements android.view.View.OnClickListener{
        public NewHomActivity2 activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.ShowDialog32(view);
        }
    }
    /**
     * Calls OnHelp on the activity. It is attached to avatarImage.
     */
    public static class HelpClickListener implements android.view.View.OnClickListener{
        public NewHomActivity2 activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.OnHelp(view);
        }
    }
}
