/*
 * Binds a presenter to five click targets. executeBindings reads the presenter's activity,
 * repoints five reused listeners at it, and attaches one each to mboundView1, nameView,
 * middleIconView, rightIconView and titleView. setViewModel sets dirty bit 0x1 and schedules a
 * pass, and the constructor sets 0x2 so the first pass also attaches listeners. When the presenter
 * or its activity is null, all five views lose their listeners in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.garvira.fennodex.R;

public class NewDynamicBinding extends ProfileBaseBinding {

    /**
     * Ids fill slots 6 to 13. Slots 0 to 5, including the CoordinatorLayout in slot 0 and the
     * RelativeLayout in slot 1, are filled without this table, fourteen slots in all.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swiprefresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_v, 7);
        sViewsWithIds.put(R.id.newdynamic_views, 8);
        sViewsWithIds.put(R.id.relative_top, 9);
        sViewsWithIds.put(R.id.imageView4, 10);
        sViewsWithIds.put(R.id.img_count_bg_min, 11);
        sViewsWithIds.put(R.id.newdynamiec_red, 12);
        sViewsWithIds.put(R.id.new_dynamic_S1, 13);
    }
    // views
    public final android.support.design.widget.CoordinatorLayout mboundView0;
    /**
     * Of the two views held here, only mboundView1 takes a listener; its click goes to OnHelp.
     */
    public final android.widget.RelativeLayout mboundView1;
    // OnClickListener
    public app.databinding.NewDynamicBinding.HelpClickListener mAndroidViewViewOnClickListenerOnClick;
    /**
     * Each listener field caches one instance per binding. The suffix number matches the local of
     * the same suffix in executeBindings, not a slot index or a view.
     */
    public app.databinding.NewDynamicBinding.RadioClickListener mAndroidViewViewOnClickListenerOnClick1;
    public app.databinding.NewDynamicBinding.ScrollToTopClickListener mAndroidViewViewOnClickListenerOnClick2;
    public app.databinding.NewDynamicBinding.BookingClickListener mAndroidViewViewOnClickListenerOnClick3;
    public app.databinding.NewDynamicBinding.PromptClickListener mAndroidViewViewOnClickListenerOnClick4;

    public NewDynamicBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots, indices 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private NewDynamicBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order is not slot order. For example, the first view passed is slot 5
        // and the second is slot 10.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.garvira.fennodex.presentation.view.widget.CircleImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.support.design.widget.FloatingActionButton) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[6]
            );
        // titleView, nameView, middleIconView and rightIconView come from the base class and
        // receive listeners in executeBindings. Their mapping tags are cleared here, along with
        // those of the two views held in this class.
        this.titleView.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nameView.setTag(null);
        this.middleIconView.setTag(null);
        this.rightIconView.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // This overrides the all-ones field initializer, so the first pass sees only 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The bit is set under the lock shared with executeBindings, so a mid-pass call carries over
     * to the next pass. Callbacks on this binding are notified before the pass is scheduled.
     */
    @Override
    public void setViewModel(app.home.dynamic.NewdynamicPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together keeps a setViewModel made during this pass from
        // being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.home.dynamic.NewdynamicPresenter viewModel = this.viewModel;
        com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity presenterActivity = null;
        app.databinding.NewDynamicBinding.HelpClickListener androidViewViewOnClickListenerOnClick = null;
        app.databinding.NewDynamicBinding.RadioClickListener androidViewViewOnClickListenerOnClick1 = null;
        app.databinding.NewDynamicBinding.ScrollToTopClickListener androidViewViewOnClickListenerOnClick2 = null;
        app.databinding.NewDynamicBinding.BookingClickListener androidViewViewOnClickListenerOnClick3 = null;
        app.databinding.NewDynamicBinding.PromptClickListener androidViewViewOnClickListenerOnClick4 = null;

        // Example: if setViewModel runs twice before the first pass, dirtyFlags is 0x2 | 0x1 =
        // 0x3, and a single pass binds using only the later presenter.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.activity
                    presenterActivity = viewModel.activity;
                }

                // All five listeners share this guard, so they are attached or cleared as a group.
                if (presenterActivity != null) {
                    // read viewModel.activity::OnHelp
                    androidViewViewOnClickListenerOnClick = mAndroidViewViewOnClickListenerOnClick;
                    if (androidViewViewOnClickListenerOnClick == null) {
                        androidViewViewOnClickListenerOnClick = new app.databinding.NewDynamicBinding.HelpClickListener();
                        mAndroidViewViewOnClickListenerOnClick = androidViewViewOnClickListenerOnClick;
                    }
                    // Repointing value instead of building a new listener keeps one object per
                    // view across rebinds while still following a changed activity.
                    androidViewViewOnClickListenerOnClick.value = presenterActivity;
                    // read viewModel.activity::OnRadio
                    androidViewViewOnClickListenerOnClick1 = mAndroidViewViewOnClickListenerOnClick1;
                    if (androidViewViewOnClickListenerOnClick1 == null) {
                        androidViewViewOnClickListenerOnClick1 = new app.databinding.NewDynamicBinding.RadioClickListener();
                        mAndroidViewViewOnClickListenerOnClick1 = androidViewViewOnClickListenerOnClick1;
                    }
                    androidViewViewOnClickListenerOnClick1.value = presenterActivity;
                    // read viewModel.activity::OnTotop
                    androidViewViewOnClickListenerOnClick2 = mAndroidViewViewOnClickListenerOnClick2;
                    if (androidViewViewOnClickListenerOnClick2 == null) {
                        androidViewViewOnClickListenerOnClick2 = new app.databinding.NewDynamicBinding.ScrollToTopClickListener();
                        mAndroidViewViewOnClickListenerOnClick2 = androidViewViewOnClickListenerOnClick2;
                    }
                    androidViewViewOnClickListenerOnClick2.value = presenterActivity;
                    // read viewModel.activity::Newbooking
                    androidViewViewOnClickListenerOnClick3 = mAndroidViewViewOnClickListenerOnClick3;
                    if (androidViewViewOnClickListenerOnClick3 == null) {
                        androidViewViewOnClickListenerOnClick3 = new app.databinding.NewDynamicBinding.BookingClickListener();
                        mAndroidViewViewOnClickListenerOnClick3 = androidViewViewOnClickListenerOnClick3;
                    }
                    androidViewViewOnClickListenerOnClick3.value = presenterActivity;
                    // read viewModel.activity::OnPrompt
                    androidViewViewOnClickListenerOnClick4 = mAndroidViewViewOnClickListenerOnClick4;
                    if (androidViewViewOnClickListenerOnClick4 == null) {
                        androidViewViewOnClickListenerOnClick4 = new app.databinding.NewDynamicBinding.PromptClickListener();
                        mAndroidViewViewOnClickListenerOnClick4 = androidViewViewOnClickListenerOnClick4;
                    }
                    androidViewViewOnClickListenerOnClick4.value = presenterActivity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 calls OnHelp, nameView OnTotop, middleIconView OnPrompt, rightIconView
            // OnRadio and titleView Newbooking. The listener suffixes do not follow the order of
            // these lines.
            this.mboundView1.setOnClickListener(androidViewViewOnClickListenerOnClick);
            this.nameView.setOnClickListener(androidViewViewOnClickListenerOnClick2);
            this.middleIconView.setOnClickListener(androidViewViewOnClickListenerOnClick4);
            this.rightIconView.setOnClickListener(androidViewViewOnClickListenerOnClick1);
            this.titleView.setOnClickListener(androidViewViewOnClickListenerOnClick3);
        }
    }
    // Listener Stub Implementations
    public static class HelpClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned in executeBindings before this listener is attached to mboundView1.
         */
        public com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnHelp(arg0);
        }
    }
    /**
     * Forwards rightIconView clicks, with the clicked view, to the activity's OnRadio.
     */
    public static class RadioClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnRadio(arg0);
        }
    }
    /**
     * Forwards nameView clicks, with the clicked view, to the activity's OnTotop.
     */
    public static class ScrollToTopClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnTotop(arg0);
        }
    }
    /**
     * Forwards titleView clicks, with the clicked view, to the activity's Newbooking.
     */
    public static class BookingClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.Newbooking(arg0);
        }
    }
    /**
     * Forwards middleIconView clicks, with the clicked view, to the activity's OnPrompt.
     */
    public static class PromptClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnPrompt(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
