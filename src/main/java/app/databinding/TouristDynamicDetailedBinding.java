/*
 * Binds a large layout of 40 mapped views to ten click handlers on an activity. Slots 0 to 18 are
 * found by tag and slots 19 to 39 by id; most are handed to the base binding, and three tagged
 * views are kept as fields here. setViewModel stores a view model and sets bit 0x1, and the
 * constructor sets bit 0x2. executeBindings clears both bits, reads the view model's activity and
 * retargets ten cached listener objects at it. It then assigns them to eighteen views, several of
 * which share one listener.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.tourist.dynamic.CommentLoader;
import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.TouristDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;

public class TouristDynamicDetailedBinding extends ReadMeDetailBinding {

    /**
     * The id table fills slots 19 to 39. Slots 0 to 18 come from tagged views, and the constructor
     * clears those tags afterwards.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Entries are numbered from 19 without gaps up to 39. Adding an id needs slot 40 and a
        // larger count in mapBindings.
        sViewsWithIds.put(R.id.dynamic_detaileds, 19);
        sViewsWithIds.put(R.id.dynamic_edit_text, 20);
        sViewsWithIds.put(R.id.activity_tpis, 21);
        sViewsWithIds.put(R.id.dynamin_scrollview, 22);
        sViewsWithIds.put(R.id.linear_layout_title_v, 23);
        sViewsWithIds.put(R.id.dynamic_detailed_time, 24);
        sViewsWithIds.put(R.id.dynamic_text, 25);
        sViewsWithIds.put(R.id.dynamic_detalied_two, 26);
        sViewsWithIds.put(R.id.relayoutvie_layout, 27);
        sViewsWithIds.put(R.id.dinamic_item_seekbar, 28);
        sViewsWithIds.put(R.id.dinamic_layout_voidov, 29);
        sViewsWithIds.put(R.id.huati_icon_img, 30);
        sViewsWithIds.put(R.id.hataboutthis, 31);
        sViewsWithIds.put(R.id.translationss_qa, 32);
        sViewsWithIds.put(R.id.dynamic_detalied_three, 33);
        sViewsWithIds.put(R.id.linaer_layouts, 34);
        sViewsWithIds.put(R.id.dynamic_linear_ivew_pl, 35);
        sViewsWithIds.put(R.id.dynamic_detailed_sharecount, 36);
        sViewsWithIds.put(R.id.dynamic_detaile_comments, 37);
        sViewsWithIds.put(R.id.commentCount, 38);
        sViewsWithIds.put(R.id.dynamic_mylist_view, 39);
    }
    // views
    public final TextView mboundView14;
    /**
     * These three tagged views, slots 14, 16 and 17, are held here rather than in the base class;
     * each receives a click listener in executeBindings.
     */
    public final LinearLayout mboundView16;
    public final Button mboundView17;
    // listeners
    public PopListener mViewModelOnPopAndroidViewViewOnClickListener;
    /**
     * One cached listener field per activity method, ten in all. Each is created lazily on the
     * first pass that finds a non-null activity.
     */
    public ImageViewListener mViewModelOnImageViewAndroidViewViewOnClickListener;
    public MoreListener mViewModelOnMoreAndroidViewViewOnClickListener;
    public ShareListener mViewModelOnSharesAndroidViewViewOnClickListener;
    public DeleteListener mViewModelOnDeleteAndroidViewViewOnClickListener;
    public ImageDownListener mViewModelImageDownAndroidViewViewOnClickListener;
    public PraiseListener mViewModelOnPraiseAndroidViewViewOnClickListener;
    public PayListener mViewModelOnPayAndroidViewViewOnClickListener;
    public UserCenterListener mViewModelOnUsercenterAndroidViewViewOnClickListener;
    public SubmitListener mViewModelSubmitAndroidViewViewOnClickListener;

    public TouristDynamicDetailedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 40 slots cover indexes 0 to 39, and 39 is the highest index in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }

    private TouristDynamicDetailedBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives views from both sources, for example tagged slots 0 and 13 and
        // id slots 21 and 39. The argument order must match the base constructor's parameters, and
        // each cast is checked only at run time.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[21]
            , (TextView) bindings[38]
            , (SeekBar) bindings[28]
            , (TextView) bindings[29]
            , (Button) bindings[13]
            , (Button) bindings[4]
            , (Button) bindings[37]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[18]
            , (TextView) bindings[36]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[26]
            , (MyEditText) bindings[20]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[35]
            , (MyListView) bindings[39]
            , (Button) bindings[1]
            , (TextView) bindings[25]
            , (ScrollView) bindings[22]
            , (TextView) bindings[3]
            , (TextView) bindings[31]
            , (ImageView) bindings[30]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[12]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[23]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[27]
            , (TextView) bindings[32]
        );
        // Nineteen tags are cleared in all, sixteen through base-class fields and three through
        // this class's own fields. That matches the nineteen tagged slots, 0 to 18.
        this.imageIcon.setTag(null);
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.layoutA.setTag(null);
        this.textW.setTag(null);
        this.imageD.setTag(null);
        this.button4.setTag(null);
        this.textJ.setTag(null);
        this.layoutM.setTag(null);
        this.imageN.setTag(null);
        this.imageP.setTag(null);
        this.imageQ.setTag(null);
        this.imageR.setTag(null);
        this.imageS.setTag(null);
        this.textT.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (Button) bindings[17];
        this.mboundView17.setTag(null);
        this.imageW.setTag(null);
        // The root keeps a reference to this binding under the library's dataBinding tag, so the
        // binding can be recovered from that view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 makes the first scheduled pass wire all eighteen clickable views even before
            // any view model exists.
            mDirtyFlags = 0x2L;
        }
        // This schedules the pass; the listeners are attached when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either the initial-bind bit or the view-model bit is set; executeBindings
            // resets both in one step.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CommentLoader ViewModel) {
        // The value is stored without a null check. A null value later yields a null activity, and
        // the pass then removes every click handler.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps bit 0x2 if the first pass has not run yet. For example, flags 0x2
            // become 0x3, and one pass serves both.
            mDirtyFlags |= 0x1L;
        }
        // BR id of the view model variable
        notifyPropertyChanged(13);
        // Requested after the bit is set, so the pass that runs is certain to include this change.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock. A setViewModel that races with this pass
            // sets a new bit and causes a further pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentLoader viewModel = mViewModel;
        PopListener viewModelOnPopAndroidViewViewOnClickListener = null;
        ImageViewListener viewModelOnImageViewAndroidViewViewOnClickListener = null;
        MoreListener viewModelOnMoreAndroidViewViewOnClickListener = null;
        ShareListener viewModelOnSharesAndroidViewViewOnClickListener = null;
        DeleteListener viewModelOnDeleteAndroidViewViewOnClickListener = null;
        ImageDownListener viewModelImageDownAndroidViewViewOnClickListener = null;
        PraiseListener viewModelOnPraiseAndroidViewViewOnClickListener = null;
        PayListener viewModelOnPayAndroidViewViewOnClickListener = null;
        UserCenterListener viewModelOnUsercenterAndroidViewViewOnClickListener = null;
        SubmitListener viewModelSubmitAndroidViewViewOnClickListener = null;
        TouristDynamicDetailedActivity viewModelActivity = null;

        // Either bit triggers a full rewiring; this class has no narrower bits, so every pass
        // either updates all eighteen views or none.
        if ((dirtyFlags & 0x3L) != 0) {

                // The activity is read from the view model's activity field once per pass, and all
                // ten listeners are aimed at that value.
                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.activity;
                }

                // A null activity skips every listener setup, leaving all ten locals null, so the
                // block below clears handlers on all eighteen views.
                if (viewModelActivity != null) {
                    // read ViewModel::OnPop
                    if (mViewModelOnPopAndroidViewViewOnClickListener == null) {
                        // Created only the first time; later passes reuse this instance, so views
                        // still holding it follow each new activity.
                        mViewModelOnPopAndroidViewViewOnClickListener = new PopListener();
                    }
                    viewModelOnPopAndroidViewViewOnClickListener = mViewModelOnPopAndroidViewViewOnClickListener;
                    viewModelOnPopAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::OnImageView
                    if (mViewModelOnImageViewAndroidViewViewOnClickListener == null) {
                        mViewModelOnImageViewAndroidViewViewOnClickListener = new ImageViewListener();
                    }
                    viewModelOnImageViewAndroidViewViewOnClickListener = mViewModelOnImageViewAndroidViewViewOnClickListener;
                    // Only the icon image uses this listener, but it is cached and retargeted like
                    // the rest.
                    viewModelOnImageViewAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::onMore
                    if (mViewModelOnMoreAndroidViewViewOnClickListener == null) {
                        mViewModelOnMoreAndroidViewViewOnClickListener = new MoreListener();
                    }
                    viewModelOnMoreAndroidViewViewOnClickListener = mViewModelOnMoreAndroidViewViewOnClickListener;
                    viewModelOnMoreAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::onShares
                    if (mViewModelOnSharesAndroidViewViewOnClickListener == null) {
                        mViewModelOnSharesAndroidViewViewOnClickListener = new ShareListener();
                    }
                    viewModelOnSharesAndroidViewViewOnClickListener = mViewModelOnSharesAndroidViewViewOnClickListener;
                    // The share listener set up here is later shared by two views, the slot-16
                    // layout and the slot-17 button.
                    viewModelOnSharesAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::OnDelete
                    if (mViewModelOnDeleteAndroidViewViewOnClickListener == null) {
                        mViewModelOnDeleteAndroidViewViewOnClickListener = new DeleteListener();
                    }
                    viewModelOnDeleteAndroidViewViewOnClickListener = mViewModelOnDeleteAndroidViewViewOnClickListener;
                    viewModelOnDeleteAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::ImageDown
                    if (mViewModelImageDownAndroidViewViewOnClickListener == null) {
                        mViewModelImageDownAndroidViewViewOnClickListener = new ImageDownListener();
                    }
                    viewModelImageDownAndroidViewViewOnClickListener = mViewModelImageDownAndroidViewViewOnClickListener;
                    // This single object is later attached to six image views, so one retarget
                    // here moves all six to the new activity.
                    viewModelImageDownAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::onPraise
                    if (mViewModelOnPraiseAndroidViewViewOnClickListener == null) {
                        mViewModelOnPraiseAndroidViewViewOnClickListener = new PraiseListener();
                    }
                    viewModelOnPraiseAndroidViewViewOnClickListener = mViewModelOnPraiseAndroidViewViewOnClickListener;
                    // The praise listener later serves three views: button1, textT and the slot-14
                    // text.
                    viewModelOnPraiseAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::OnPay
                    if (mViewModelOnPayAndroidViewViewOnClickListener == null) {
                        mViewModelOnPayAndroidViewViewOnClickListener = new PayListener();
                    }
                    viewModelOnPayAndroidViewViewOnClickListener = mViewModelOnPayAndroidViewViewOnClickListener;
                    viewModelOnPayAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::OnUsercenter
                    if (mViewModelOnUsercenterAndroidViewViewOnClickListener == null) {
                        mViewModelOnUsercenterAndroidViewViewOnClickListener = new UserCenterListener();
                    }
                    viewModelOnUsercenterAndroidViewViewOnClickListener = mViewModelOnUsercenterAndroidViewViewOnClickListener;
                    // Pointed at the same activity as the others; within one pass, all ten never
                    // refer to different activities.
                    viewModelOnUsercenterAndroidViewViewOnClickListener.activity = viewModelActivity;
                    // read ViewModel::Submit
                    if (mViewModelSubmitAndroidViewViewOnClickListener == null) {
                        mViewModelSubmitAndroidViewViewOnClickListener = new SubmitListener();
                    }
                    viewModelSubmitAndroidViewViewOnClickListener = mViewModelSubmitAndroidViewViewOnClickListener;
                    // This is the last listener set up; after it, every local is non-null for this
                    // pass.
                    viewModelSubmitAndroidViewViewOnClickListener.activity = viewModelActivity;
                }
        }
        // Same mask as above, so the assignments run exactly when the listener setup block ran,
        // including with null listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            // Assignments follow; a view listed more than once among the listeners simply shares
            // that object with its siblings.
            this.imageIcon.setOnClickListener(viewModelOnImageViewAndroidViewViewOnClickListener);
            this.button1.setOnClickListener(viewModelOnPraiseAndroidViewViewOnClickListener);
            this.button2.setOnClickListener(viewModelOnDeleteAndroidViewViewOnClickListener);
            this.textW.setOnClickListener(viewModelOnMoreAndroidViewViewOnClickListener);
            // imageD and the five images that follow all get the same ImageDown object. The
            // activity tells them apart only by the view argument passed to its method.
            this.imageD.setOnClickListener(viewModelImageDownAndroidViewViewOnClickListener);
            this.button4.setOnClickListener(viewModelSubmitAndroidViewViewOnClickListener);
            this.textJ.setOnClickListener(viewModelOnUsercenterAndroidViewViewOnClickListener);
            // layoutM is the only view wired to the pop handler.
            this.layoutM.setOnClickListener(viewModelOnPopAndroidViewViewOnClickListener);
            this.imageN.setOnClickListener(viewModelImageDownAndroidViewViewOnClickListener);
            this.imageP.setOnClickListener(viewModelImageDownAndroidViewViewOnClickListener);
            this.imageQ.setOnClickListener(viewModelImageDownAndroidViewViewOnClickListener);
            this.imageR.setOnClickListener(viewModelImageDownAndroidViewViewOnClickListener);
            this.imageS.setOnClickListener(viewModelImageDownAndroidViewViewOnClickListener);
            this.textT.setOnClickListener(viewModelOnPraiseAndroidViewViewOnClickListener);
            // This is the third view sharing the praise listener, after button1 and textT; a click
            // on any of them calls onPraise with that view.
            this.mboundView14.setOnClickListener(viewModelOnPraiseAndroidViewViewOnClickListener);
            this.mboundView16.setOnClickListener(viewModelOnSharesAndroidViewViewOnClickListener);
            this.mboundView17.setOnClickListener(viewModelOnSharesAndroidViewViewOnClickListener);
            // This is the final assignment of the pass; imageW alone leads to the pay handler.
            this.imageW.setOnClickListener(viewModelOnPayAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class PopListener implements android.view.View.OnClickListener{
        public TouristDynamicDetailedActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view unchanged. The activity is set before this object is first
            // attached, and on a pass with no activity the binding sets the views' listeners to
            // null instead.
            this.activity.OnPop(view); 
        }
    }
    public static class ImageViewListener implements android.view.View.OnClickListener{
        public TouristDynamicDetailedActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Called only from the icon image; it hands that view to the activity.
            this.activity.OnImageView(view); 
        }
    }
    public static class MoreListener implements android.view.View.OnClickListener{
        public TouristDynamicDetailedActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Serves textW alone and passes the clicked view through to the activity.
            this.activity.onMore(view); 
        }
    }
    public static class ShareListener implements android.view.View.OnClickListener{
        public TouristDynamicDetailedActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Reached from either share view, so the argument tells the activity which one was
            // clicked.
            this.activity.onShares(view); 
        }
    }
    public static class DeleteListener implements android.view.View.OnClickListener{
        public TouristDynamicDetailedActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Attached only to button2; the click goes straight to the activity's delete method.
            this.activity.OnDelete(view); 
        }
    }
    public static class ImageDownListener implements android.view.View.OnClickListener{
        public TouristDynamicDetailedActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Shared by six image views; the view argument is the only thing that distinguishes
            // them.
            this.activity.ImageDown(view); 
        }
    }
    public static class PraiseListener implements android.view.View.OnClickListener{
        public TouristDynamicDetailedActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Reached from three views, and it passes whichever one was clicked.
            this.activity.onPraise(view); 
        }
    }
    public static class PayListener implements android.view.View.OnClickListener{
        public TouristDynamicDetailedActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Used by imageW only; it forwards that view to the activity.
            this.activity.OnPay(view); 
        }
    }
    public static class UserCenterListener implements android.view.View.OnClickListener{
        public TouristDynamicDetailedActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Serves textJ alone and hands that view to the activity.
            this.activity.OnUsercenter(view); 
        }
    }
    public static class SubmitListener implements android.view.View.OnClickListener{
        public TouristDynamicDetailedActivity activity;
        @Override
        public void onClick(android.view.View view) {
            // Attached only to button4; it forwards the click to the activity's Submit method.
            this.activity.Submit(view); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
