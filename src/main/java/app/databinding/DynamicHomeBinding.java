/*
 * Binds its layout to a NewHomePresenter and wires seven views to click-handler methods on that
 * presenter's activity. The constructor collects 24 views by tag and ID, passes most of them to
 * the ListRefreshBinding2 superclass, marks a first pass pending and requests a rebind.
 * setViewModel stores the presenter, sets another dirty bit and requests a pass. executeBindings()
 * reads presenter.activity, points six reusable listener objects at it and attaches them to views.
 * Without a presenter or an activity, each view's listener is set to null instead. Each nested
 * listener class holds an activity and forwards the clicked view to one method on it.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomeActivity;

public class DynamicHomeBinding extends ListRefreshBinding2  {

    /**
     * Slots 8 to 23 come from these IDs. mapBindings fills slots 0 to 7 from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relative_top, 8);
        sViewsWithIds.put(R.id.img_count_bg_min, 9);
        sViewsWithIds.put(R.id.newdynamic_title_view, 10);
        sViewsWithIds.put(R.id.radio_icons, 11);
        sViewsWithIds.put(R.id.newdynamiec_red, 12);
        sViewsWithIds.put(R.id.swiprefresh_layout, 13);
        sViewsWithIds.put(R.id.recycler_v, 14);
        sViewsWithIds.put(R.id.newhomelayout, 15);
        sViewsWithIds.put(R.id.liner_title_item, 16);
        sViewsWithIds.put(R.id.new_dynamic_view_horizontal_view, 17);
        sViewsWithIds.put(R.id.linear_new_dynamic_view, 18);
        sViewsWithIds.put(R.id.moregongkai, 19);
        sViewsWithIds.put(R.id.tutorsss, 20);
        sViewsWithIds.put(R.id.newdynamic_views, 21);
        sViewsWithIds.put(R.id.tutorsss1, 22);
        sViewsWithIds.put(R.id.adfvsdfview, 23);
    }
    // listeners
    public DialogClickListener mDialogClickListener;
    /**
     * Each listener is created on the first pass that finds an activity and is then kept, so later
     * passes only replace its activity field instead of allocating a new object.
     */
    public HelpClickListener mHelpClickListener;
    public BookingClickListener mBookingClickListener;
    public ReferClickListener mReferClickListener;
    public PromptClickListener mPromptClickListener;
    public SelectClickListener mSelectClickListener;
    // views
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.TextView titleView;
    // values
    public long mDirtyFlags = -1;

    public DynamicHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 slots cover indices 0 to 23. The highest index is the one mapped from
        // R.id.adfvsdfview.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private DynamicHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[23]
            , (com.garvira.fennodex.presentation.view.widget.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            );
        // Removes the binding tags from the eight views that mapBindings placed by tag in slots 0
        // to 7.
        this.appointmentNotice.setTag(null);
        this.avatarImage.setTag(null);
        this.linearLayout1.setTag(null);
        this.linearLayout2.setTag(null);
        // Slots 0 and 4 are kept as fields of this class; the other tag-bound views are reached
        // through superclass fields.
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        this.textView2.setTag(null);
        this.floatingButton.setTag(null);
        // Lets the library find this binding again from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 marks the first pass as pending. It replaces the -1 field initializer,
                // so when requestRebind() is called only this bit is set, and it still matches the 0x3 mask in
                // executeBindings().
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is pending. It reads the flags under the same lock that
     * setViewModel and executeBindings() use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.home.dynamic.NewHomePresenter ViewModel) {
        // The presenter is stored before the dirty bit is set, so the pass requested below reads
        // the new presenter.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding of property id 23.
        // requestRebind() then schedules the pass that applies the change.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomeActivity activity = null;
        app.home.dynamic.NewHomePresenter viewModel = mViewModel;
        DialogClickListener dialogListener = null;
        HelpClickListener helpListener = null;
        BookingClickListener bookingListener = null;
        ReferClickListener referListener = null;
        PromptClickListener promptListener = null;
        SelectClickListener selectListener = null;

        // Either bit triggers this block. For example, if setViewModel runs before the first pass,
        // the flags are 0x2 | 0x1 = 0x3 and a single pass handles both.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presenter, or a presenter whose activity is null, every listener
                // local stays null, and the views below lose their click handlers.
                if (viewModel != null) {
                    // read viewModel.activity
                    activity = viewModel.activity;
                }

                // listeners are created once and rebound to the current activity
                if (activity != null) {
                    if (mDialogClickListener == null) {
                        mDialogClickListener = new DialogClickListener();
                    }
                    dialogListener = mDialogClickListener;
                    // Because the listener object is reused, reassigning activity also redirects
                    // clicks on any view that still holds this listener from an earlier pass.
                    dialogListener.activity = activity;
                    if (mHelpClickListener == null) {
                        mHelpClickListener = new HelpClickListener();
                    }
                    helpListener = mHelpClickListener;
                    helpListener.activity = activity;
                    if (mBookingClickListener == null) {
                        mBookingClickListener = new BookingClickListener();
                    }
                    bookingListener = mBookingClickListener;
                    bookingListener.activity = activity;
                    if (mReferClickListener == null) {
                        mReferClickListener = new ReferClickListener();
                    }
                    referListener = mReferClickListener;
                    referListener.activity = activity;
                    if (mPromptClickListener == null) {
                        mPromptClickListener = new PromptClickListener();
                    }
                    promptListener = mPromptClickListener;
                    promptListener.activity = activity;
                    if (mSelectClickListener == null) {
                        mSelectClickListener = new SelectClickListener();
                    }
                    selectListener = mSelectClickListener;
                    selectListener.activity = activity;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.appointmentNotice.setOnClickListener(bookingListener);
            this.avatarImage.setOnClickListener(helpListener);
            // linearLayout1 and linearLayout2 share one SelectClickListener, so a click on either
            // one calls the activity's onSelect.
            this.linearLayout1.setOnClickListener(selectListener);
            this.linearLayout2.setOnClickListener(selectListener);
            this.titleView.setOnClickListener(referListener);
            this.textView2.setOnClickListener(dialogListener);
            this.floatingButton.setOnClickListener(promptListener);
        }
    }
    // Listener Stub Implementations
    public static class DialogClickListener implements android.view.View.OnClickListener{
        /**
         * executeBindings() attaches this listener only after setting this field to an activity that is not
         * null.
         */
        public NewHomeActivity activity;
        /**
         * Attached to textView2; it passes the clicked view to ShowDialog on the current activity.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.ShowDialog(arg0);
        }
    }
    /**
     * Attached to avatarImage, whose clicks reach OnHelp on the activity.
     */
    public static class HelpClickListener implements android.view.View.OnClickListener{
        public NewHomeActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnHelp(arg0);
        }
    }
    /**
     * Attached to appointmentNotice, whose clicks reach Newbooking.
     */
    public static class BookingClickListener implements android.view.View.OnClickListener{
        public NewHomeActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.Newbooking(arg0);
        }
    }
    /**
     * Attached to titleView, the TextView kept in slot 4, whose clicks reach Referthem.
     */
    public static class ReferClickListener implements android.view.View.OnClickListener{
        public NewHomeActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.Referthem(arg0);
        }
    }
    /**
     * Attached to floatingButton, whose clicks reach OnPrompt.
     */
    public static class PromptClickListener implements android.view.View.OnClickListener{
        public NewHomeActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnPrompt(arg0);
        }
    }
    /**
     * Attached to both linearLayout1 and linearLayout2, so both views share one activity
     * reference.
     */
    public static class SelectClickListener implements android.view.View.OnClickListener{
        public NewHomeActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onSelect(arg0);
        }
    }
}
