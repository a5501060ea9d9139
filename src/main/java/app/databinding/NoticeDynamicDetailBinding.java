/*
 * Wires the click handlers of a notice detail screen to the activity held by a
 * NoticeCommentPresenter. The constructor maps the inflated view tree into 41 slots and hands most
 * of the views to VideoPlayerBinding3, keeping three for itself. It then clears their binding
 * tags, marks a full rebind and requests a pass. setViewModel stores the presenter and raises the
 * view-model bit. executeBindings then reads the presenter's activity, points each cached listener
 * at it and attaches the listeners to nineteen views. Every read and write of the dirty flags
 * happens under the binding's own lock, and listener objects are created once and reused
 * afterward.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;
import app.home.dynamic.NoticeCommentPresenter;

/**
 * Binds the notice detail layout. Slots 0–19 hold views that carry bindings, and slots 20–40 hold
 * the id-only views from sViewsWithIds. Eleven handlers on the view model's activity are routed to
 * nineteen views; executeBindings() shows which view reaches which handler.
 */
public class NoticeDynamicDetailBinding extends VideoPlayerBinding3  {

    /**
     * Built once when the class loads and shared by every instance. mapBindings looks up each
     * view's id here. An id listed here but absent from the inflated layout leaves its slot null,
     * and the constructor's cast then passes that null on.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dynamic_detaileds, 20);
        sViewsWithIds.put(R.id.activity_tpis, 21);
        sViewsWithIds.put(R.id.dynamin_scrollview, 22);
        sViewsWithIds.put(R.id.linear_layout_title_v, 23);
        sViewsWithIds.put(R.id.dynamic_detailed_time, 24);
        sViewsWithIds.put(R.id.dynamic_text, 25);
        sViewsWithIds.put(R.id.dynamic_detalied_two, 26);
        sViewsWithIds.put(R.id.relayoutvie_layout, 27);
        sViewsWithIds.put(R.id.dinamic_item_seekbar, 28);
        sViewsWithIds.put(R.id.dinamic_layout_voidov, 29);
        sViewsWithIds.put(R.id.huati_icon_layout, 30);
        sViewsWithIds.put(R.id.huati_icon_img, 31);
        sViewsWithIds.put(R.id.hataboutthis, 32);
        sViewsWithIds.put(R.id.translationss_qa, 33);
        sViewsWithIds.put(R.id.ijkview, 34);
        sViewsWithIds.put(R.id.dynamic_detalied_three, 35);
        sViewsWithIds.put(R.id.linaer_layouts, 36);
        sViewsWithIds.put(R.id.dynamic_linear_ivew_pl, 37);
        sViewsWithIds.put(R.id.dynamic_detailed_sharecount, 38);
        sViewsWithIds.put(R.id.commentCount, 39);
        sViewsWithIds.put(R.id.dynamic_mylist_view, 40);
    }
    // views
    public final TextView praiseCountText;
    /**
     * Together with praiseCountText, these are the only views this class declares itself. The
     * private constructor fills them from slots 14, 16 and 17 rather than through the superclass
     * call.
     */
    public final LinearLayout shareLayout;
    public final Button shareButton;
    // listeners
    public NoticeDynamicDetailBinding.ShareClickListener mNoticeDynamicDetailPresenterOnShareAndroidViewViewOnClickListener;
    /**
     * Each listener cache starts null and is filled on the first pass that finds a non-null
     * activity. Later passes reuse the same object and only replace its value, so a view that
     * already holds it follows the new activity.
     */
    public NoticeDynamicDetailBinding.LikeClickListener mNoticeDynamicDetailPresenterPraiseAndroidViewViewOnClickListener;
    public NoticeDynamicDetailBinding.PraiseClickListener mNoticeDynamicDetailPresenterOnPraiseAndroidViewViewOnClickListener;
    public NoticeDynamicDetailBinding.DeleteClickListener mNoticeDynamicDetailPresenterOnDeleteAndroidViewViewOnClickListener;
    public NoticeDynamicDetailBinding.ImageDownClickListener mNoticeDynamicDetailPresenterImageDownAndroidViewViewOnClickListener;
    public NoticeDynamicDetailBinding.ImageClickListener mNoticeDynamicDetailPresenterOnImageViewAndroidViewViewOnClickListener;
    public NoticeDynamicDetailBinding.CommentClickListener mNoticeDynamicDetailPresenterCommentsAndroidViewViewOnClickListener;
    public NoticeDynamicDetailBinding.MoreClickListener mNoticeDynamicDetailPresenterOnMoreAndroidViewViewOnClickListener;
    public NoticeDynamicDetailBinding.SubmitClickListener mNoticeDynamicDetailPresenterSubmitAndroidViewViewOnClickListener;
    public NoticeDynamicDetailBinding.UserCenterClickListener mNoticeDynamicDetailPresenterOnUsercenterAndroidViewViewOnClickListener;
    public NoticeDynamicDetailBinding.PayClickListener mNoticeDynamicDetailPresenterOnPayAndroidViewViewOnClickListener;
    // bit 0: view model changed, bit 1: rebind everything
    public long mDirtyFlags = -1L;

    /**
     * Asks ViewDataBinding.mapBindings to walk root and fill a 41-slot array, indices 0 to 40,
     * from the layout's tagged views and the sViewsWithIds map. The null argument means no
     * included layouts are mapped.
     */
    public NoticeDynamicDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, null, sViewsWithIds));
    }
    /**
     * Casts each slot to the widget type VideoPlayerBinding3 expects, in its parameter order, and
     * passes zero local observable fields because nothing here observes a property. A slot holding
     * a different widget type throws ClassCastException during construction.
     */
    private NoticeDynamicDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[3]
            , (TextView) bindings[21]
            , (TextView) bindings[39]
            , (SeekBar) bindings[28]
            , (TextView) bindings[29]
            , (Button) bindings[13]
            , (Button) bindings[5]
            , (Button) bindings[18]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[19]
            , (TextView) bindings[38]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[26]
            , (MyEditText) bindings[1]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[37]
            , (MyListView) bindings[40]
            , (Button) bindings[2]
            , (TextView) bindings[25]
            , (ScrollView) bindings[22]
            , (TextView) bindings[4]
            , (TextView) bindings[32]
            , (ImageView) bindings[31]
            , (LinearLayout) bindings[30]
            , (IjkVideoView) bindings[34]
            , (ImageView) bindings[12]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[23]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[27]
            , (TextView) bindings[33]
            );
        // Clears the tag that mapBindings used to locate each bound view, so the views' own tags
        // start empty. Every one of the nineteen views that receives a listener in executeBindings
        // is cleared in this run of calls.
        this.avatarView.setTag(null);
        this.playButton.setTag(null);
        this.pauseButton.setTag(null);
        this.fullscreenButton.setTag(null);
        // The only view cleared here that never receives a listener in executeBindings.
        this.controlLayout.setTag(null);
        this.titleText.setTag(null);
        this.commentEdit.setTag(null);
        this.coverImage.setTag(null);
        this.sendButton.setTag(null);
        this.nicknameText.setTag(null);
        this.muteIcon.setTag(null);
        this.cameraIcon.setTag(null);
        this.videoCoverImage.setTag(null);
        this.speakerIcon.setTag(null);
        this.hangupIcon.setTag(null);
        this.hintText.setTag(null);
        // These three are assigned here instead of in the super call, so each has to be cast and
        // stored before its tag can be cleared on the following line.
        this.praiseCountText = (TextView) bindings[14];
        this.praiseCountText.setTag(null);
        this.shareLayout = (LinearLayout) bindings[16];
        this.shareLayout.setTag(null);
        this.shareButton = (Button) bindings[17];
        this.shareButton.setTag(null);
        this.closeIcon.setTag(null);
        // Registers this binding on the root under the library's dataBinding tag key, which is how
        // DataBindingUtil.getBinding(root) finds it later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Narrows the all-ones starting value to the rebind-everything bit alone. The first pass
        // then runs every branch even if setViewModel is never called, attaching null listeners
        // when there is no activity.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules the first executeBindings pass instead of running it inline, so
        // hasPendingBindings reports true until that pass has run.
        this.requestRebind();
    }

    /**
     * Runs one binding pass: takes and clears the dirty bits, and when bit 0 or bit 1 was set,
     * refreshes and re-attaches every listener. For example, right after construction the flags
     * are 0x2, and 0x2 & 0x3 is nonzero, so the first pass binds everything. A pass that finds 0
     * touches no view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock. A setViewModel that lands after this block
        // raises bit 0 again and leads to another pass, instead of being cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against a single presenter even if the
        // field is reassigned while it runs.
        NoticeCommentPresenter viewModel = this.viewModel;
        // All listener locals start null. If the presenter or its activity is null they stay null,
        // and the attach block passes null to setOnClickListener, which removes whatever listener
        // an earlier pass set.
        NoticeDynamicDetailedActivity viewModelActivity = null;
        NoticeDynamicDetailBinding.ShareClickListener viewModelActivityOnShareAndroidViewViewOnClickListener = null;
        NoticeDynamicDetailBinding.LikeClickListener viewModelActivityPraiseAndroidViewViewOnClickListener = null;
        NoticeDynamicDetailBinding.PraiseClickListener viewModelActivityOnPraiseAndroidViewViewOnClickListener = null;
        NoticeDynamicDetailBinding.DeleteClickListener viewModelActivityOnDeleteAndroidViewViewOnClickListener = null;
        NoticeDynamicDetailBinding.ImageDownClickListener viewModelActivityImageDownAndroidViewViewOnClickListener = null;
        NoticeDynamicDetailBinding.ImageClickListener viewModelActivityOnImageViewAndroidViewViewOnClickListener = null;
        NoticeDynamicDetailBinding.CommentClickListener viewModelActivityCommentsAndroidViewViewOnClickListener = null;
        NoticeDynamicDetailBinding.MoreClickListener viewModelActivityOnMoreAndroidViewViewOnClickListener = null;
        NoticeDynamicDetailBinding.SubmitClickListener viewModelActivitySubmitAndroidViewViewOnClickListener = null;
        NoticeDynamicDetailBinding.UserCenterClickListener viewModelActivityOnUsercenterAndroidViewViewOnClickListener = null;
        NoticeDynamicDetailBinding.PayClickListener viewModelActivityOnPayAndroidViewViewOnClickListener = null;

        // One mask serves both bits, because a new view model (0x1) and a full rebind (0x2) each
        // need the activity re-read and every listener refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null presenter leaves viewModelActivity null, which skips the listener block
                // below.
                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.activity;
                }

                // The eleven handlers follow the same three steps. If a listener is cached it is
                // reused; otherwise one is created and cached. Then its value is pointed at this
                // activity. Because the cached object is updated in place, a view already holding
                // it reaches the new activity even before setOnClickListener runs again.
                if (viewModelActivity != null) {
                    // read viewModel::activity.onShares
                    viewModelActivityOnShareAndroidViewViewOnClickListener = mNoticeDynamicDetailPresenterOnShareAndroidViewViewOnClickListener;
                    if (viewModelActivityOnShareAndroidViewViewOnClickListener == null) {
                        viewModelActivityOnShareAndroidViewViewOnClickListener = new NoticeDynamicDetailBinding.ShareClickListener();
                        mNoticeDynamicDetailPresenterOnShareAndroidViewViewOnClickListener = viewModelActivityOnShareAndroidViewViewOnClickListener;
                    }
                    // Assigned on every pass that reaches here, so a presenter whose activity has
                    // changed retargets the shared listener rather than leaving it on the old one.
                    viewModelActivityOnShareAndroidViewViewOnClickListener.value = viewModelActivity;
                    // read viewModel::activity.Praise
                    viewModelActivityPraiseAndroidViewViewOnClickListener = mNoticeDynamicDetailPresenterPraiseAndroidViewViewOnClickListener;
                    if (viewModelActivityPraiseAndroidViewViewOnClickListener == null) {
                        viewModelActivityPraiseAndroidViewViewOnClickListener = new NoticeDynamicDetailBinding.LikeClickListener();
                        mNoticeDynamicDetailPresenterPraiseAndroidViewViewOnClickListener = viewModelActivityPraiseAndroidViewViewOnClickListener;
                    }
                    viewModelActivityPraiseAndroidViewViewOnClickListener.value = viewModelActivity;
                    // read viewModel::activity.onPraise
                    viewModelActivityOnPraiseAndroidViewViewOnClickListener = mNoticeDynamicDetailPresenterOnPraiseAndroidViewViewOnClickListener;
                    if (viewModelActivityOnPraiseAndroidViewViewOnClickListener == null) {
                        viewModelActivityOnPraiseAndroidViewViewOnClickListener = new NoticeDynamicDetailBinding.PraiseClickListener();
                        mNoticeDynamicDetailPresenterOnPraiseAndroidViewViewOnClickListener = viewModelActivityOnPraiseAndroidViewViewOnClickListener;
                    }
                    viewModelActivityOnPraiseAndroidViewViewOnClickListener.value = viewModelActivity;
                    // read viewModel::activity.OnDelete
                    viewModelActivityOnDeleteAndroidViewViewOnClickListener = mNoticeDynamicDetailPresenterOnDeleteAndroidViewViewOnClickListener;
                    if (viewModelActivityOnDeleteAndroidViewViewOnClickListener == null) {
                        viewModelActivityOnDeleteAndroidViewViewOnClickListener = new NoticeDynamicDetailBinding.DeleteClickListener();
                        mNoticeDynamicDetailPresenterOnDeleteAndroidViewViewOnClickListener = viewModelActivityOnDeleteAndroidViewViewOnClickListener;
                    }
                    viewModelActivityOnDeleteAndroidViewViewOnClickListener.value = viewModelActivity;
                    // read viewModel::activity.ImageDown
                    viewModelActivityImageDownAndroidViewViewOnClickListener = mNoticeDynamicDetailPresenterImageDownAndroidViewViewOnClickListener;
                    if (viewModelActivityImageDownAndroidViewViewOnClickListener == null) {
                        viewModelActivityImageDownAndroidViewViewOnClickListener = new NoticeDynamicDetailBinding.ImageDownClickListener();
                        mNoticeDynamicDetailPresenterImageDownAndroidViewViewOnClickListener = viewModelActivityImageDownAndroidViewViewOnClickListener;
                    }
                    viewModelActivityImageDownAndroidViewViewOnClickListener.value = viewModelActivity;
                    // read viewModel::activity.OnImageView
                    viewModelActivityOnImageViewAndroidViewViewOnClickListener = mNoticeDynamicDetailPresenterOnImageViewAndroidViewViewOnClickListener;
                    if (viewModelActivityOnImageViewAndroidViewViewOnClickListener == null) {
                        viewModelActivityOnImageViewAndroidViewViewOnClickListener = new NoticeDynamicDetailBinding.ImageClickListener();
                        mNoticeDynamicDetailPresenterOnImageViewAndroidViewViewOnClickListener = viewModelActivityOnImageViewAndroidViewViewOnClickListener;
                    }
                    viewModelActivityOnImageViewAndroidViewViewOnClickListener.value = viewModelActivity;
                    // read viewModel::activity.Comments
                    viewModelActivityCommentsAndroidViewViewOnClickListener = mNoticeDynamicDetailPresenterCommentsAndroidViewViewOnClickListener;
                    if (viewModelActivityCommentsAndroidViewViewOnClickListener == null) {
                        viewModelActivityCommentsAndroidViewViewOnClickListener = new NoticeDynamicDetailBinding.CommentClickListener();
                        mNoticeDynamicDetailPresenterCommentsAndroidViewViewOnClickListener = viewModelActivityCommentsAndroidViewViewOnClickListener;
                    }
                    viewModelActivityCommentsAndroidViewViewOnClickListener.value = viewModelActivity;
                    // read viewModel::activity.onMore
                    viewModelActivityOnMoreAndroidViewViewOnClickListener = mNoticeDynamicDetailPresenterOnMoreAndroidViewViewOnClickListener;
                    if (viewModelActivityOnMoreAndroidViewViewOnClickListener == null) {
                        viewModelActivityOnMoreAndroidViewViewOnClickListener = new NoticeDynamicDetailBinding.MoreClickListener();
                        mNoticeDynamicDetailPresenterOnMoreAndroidViewViewOnClickListener = viewModelActivityOnMoreAndroidViewViewOnClickListener;
                    }
                    viewModelActivityOnMoreAndroidViewViewOnClickListener.value = viewModelActivity;
                    // read viewModel::activity.Submit
                    viewModelActivitySubmitAndroidViewViewOnClickListener = mNoticeDynamicDetailPresenterSubmitAndroidViewViewOnClickListener;
                    if (viewModelActivitySubmitAndroidViewViewOnClickListener == null) {
                        viewModelActivitySubmitAndroidViewViewOnClickListener = new NoticeDynamicDetailBinding.SubmitClickListener();
                        mNoticeDynamicDetailPresenterSubmitAndroidViewViewOnClickListener = viewModelActivitySubmitAndroidViewViewOnClickListener;
                    }
                    viewModelActivitySubmitAndroidViewViewOnClickListener.value = viewModelActivity;
                    // read viewModel::activity.OnUsercenter
                    viewModelActivityOnUsercenterAndroidViewViewOnClickListener = mNoticeDynamicDetailPresenterOnUsercenterAndroidViewViewOnClickListener;
                    if (viewModelActivityOnUsercenterAndroidViewViewOnClickListener == null) {
                        viewModelActivityOnUsercenterAndroidViewViewOnClickListener = new NoticeDynamicDetailBinding.UserCenterClickListener();
                        mNoticeDynamicDetailPresenterOnUsercenterAndroidViewViewOnClickListener = viewModelActivityOnUsercenterAndroidViewViewOnClickListener;
                    }
                    viewModelActivityOnUsercenterAndroidViewViewOnClickListener.value = viewModelActivity;
                    // read viewModel::activity.OnPay
                    viewModelActivityOnPayAndroidViewViewOnClickListener = mNoticeDynamicDetailPresenterOnPayAndroidViewViewOnClickListener;
                    if (viewModelActivityOnPayAndroidViewViewOnClickListener == null) {
                        viewModelActivityOnPayAndroidViewViewOnClickListener = new NoticeDynamicDetailBinding.PayClickListener();
                        mNoticeDynamicDetailPresenterOnPayAndroidViewViewOnClickListener = viewModelActivityOnPayAndroidViewViewOnClickListener;
                    }
                    // Last of the eleven steps. From here on, every listener local is non-null and
                    // targets the same activity.
                    viewModelActivityOnPayAndroidViewViewOnClickListener.value = viewModelActivity;
                }
        }
        // Routing: the six images share ImageDown, and fullscreenButton and commentEdit share
        // Comments. hintText and praiseCountText share onPraise, while playButton uses Praise.
        // shareLayout and shareButton share onShares. The avatar goes to OnImageView and the
        // nickname to OnUsercenter.
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same mask as the refresh block above, so listeners are re-attached
            // only on passes that also refreshed them. Views that share a handler receive the same
            // listener instance.
            this.avatarView.setOnClickListener(viewModelActivityOnImageViewAndroidViewViewOnClickListener);
            this.playButton.setOnClickListener(viewModelActivityPraiseAndroidViewViewOnClickListener);
            this.pauseButton.setOnClickListener(viewModelActivityOnDeleteAndroidViewViewOnClickListener);
            this.fullscreenButton.setOnClickListener(viewModelActivityCommentsAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(viewModelActivityOnMoreAndroidViewViewOnClickListener);
            this.commentEdit.setOnClickListener(viewModelActivityCommentsAndroidViewViewOnClickListener);
            this.coverImage.setOnClickListener(viewModelActivityImageDownAndroidViewViewOnClickListener);
            this.sendButton.setOnClickListener(viewModelActivitySubmitAndroidViewViewOnClickListener);
            this.nicknameText.setOnClickListener(viewModelActivityOnUsercenterAndroidViewViewOnClickListener);
            this.muteIcon.setOnClickListener(viewModelActivityImageDownAndroidViewViewOnClickListener);
            this.cameraIcon.setOnClickListener(viewModelActivityImageDownAndroidViewViewOnClickListener);
            this.videoCoverImage.setOnClickListener(viewModelActivityImageDownAndroidViewViewOnClickListener);
            this.speakerIcon.setOnClickListener(viewModelActivityImageDownAndroidViewViewOnClickListener);
            this.hangupIcon.setOnClickListener(viewModelActivityImageDownAndroidViewViewOnClickListener);
            this.hintText.setOnClickListener(viewModelActivityOnPraiseAndroidViewViewOnClickListener);
            this.praiseCountText.setOnClickListener(viewModelActivityOnPraiseAndroidViewViewOnClickListener);
            this.shareLayout.setOnClickListener(viewModelActivityOnShareAndroidViewViewOnClickListener);
            this.shareButton.setOnClickListener(viewModelActivityOnShareAndroidViewViewOnClickListener);
            this.closeIcon.setOnClickListener(viewModelActivityOnPayAndroidViewViewOnClickListener);
        }
    }

    /**
     * True while any dirty bit is set: from construction until the first executeBindings() pass, and again after
     * each setViewModel.
     */
    @Override
    public boolean hasPendingBindings() {
        // Checked under the same lock that guards every write, so a caller sees the flags either
        // before or after a concurrent setViewModel, never partway.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores the presenter before raising bit 0, so the pass that requestRebind schedules reads
     * the new value. It then notifies property observers of this binding with id 13. Passing null
     * is accepted, and on the next pass every listener is detached.
     */
    @Override
    public void setViewModel(NoticeCommentPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // ORed rather than assigned, so a pending full rebind is kept. Called before the first
            // pass, the flags go from 0x2 to 0x3, and the pass still binds everything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // Calls the ViewDataBinding implementation directly, which posts a pass unless one is
        // already pending.
        super.requestRebind();
    }
    // Listener Stub Implementations
    public static class ShareClickListener implements View.OnClickListener{
        /**
         * In every listener class below, value is set to a non-null activity in executeBindings() before the
         * listener is attached. onClick dereferences it with no null check.
         */
        public NoticeDynamicDetailedActivity value;
        @Override
        public void onClick(View arg0) {
            // The clicked view is forwarded unchanged, so onShares can tell shareLayout from
            // shareButton by its argument.
            this.value.onShares(arg0); 
        }
    }
    /**
     * Calls Praise and is attached only to playButton. It is not the same as
     * PraiseClickListener, which calls onPraise.
     */
    public static class LikeClickListener implements View.OnClickListener{
        public NoticeDynamicDetailedActivity value;
        @Override
        public void onClick(View arg0) {
            // arg0 is always playButton, the only view that holds this listener.
            this.value.Praise(arg0); 
        }
    }
    /**
     * Calls onPraise for both hintText and praiseCountText.
     */
    public static class PraiseClickListener implements View.OnClickListener{
        public NoticeDynamicDetailedActivity value;
        @Override
        public void onClick(View arg0) {
            // arg0 is either hintText or praiseCountText, the two views that share this listener.
            this.value.onPraise(arg0); 
        }
    }
    /**
     * Calls OnDelete and is attached to pauseButton only.
     */
    public static class DeleteClickListener implements View.OnClickListener{
        public NoticeDynamicDetailedActivity value;
        @Override
        public void onClick(View arg0) {
            // arg0 is always pauseButton.
            this.value.OnDelete(arg0); 
        }
    }
    /**
     * Calls ImageDown and serves six views: coverImage, muteIcon, cameraIcon, videoCoverImage,
     * speakerIcon and hangupIcon. All six share one cached instance.
     */
    public static class ImageDownClickListener implements View.OnClickListener{
        public NoticeDynamicDetailedActivity value;
        @Override
        public void onClick(View arg0) {
            // The tapped view is passed through, and it is the only way ImageDown learns which of
            // its six views was clicked.
            this.value.ImageDown(arg0); 
        }
    }
    /**
     * Calls OnImageView and is attached to avatarView only.
     */
    public static class ImageClickListener implements View.OnClickListener{
        public NoticeDynamicDetailedActivity value;
        @Override
        public void onClick(View arg0) {
            // arg0 is always avatarView.
            this.value.OnImageView(arg0); 
        }
    }
    /**
     * Calls Comments from both fullscreenButton and commentEdit.
     */
    public static class CommentClickListener implements View.OnClickListener{
        public NoticeDynamicDetailedActivity value;
        @Override
        public void onClick(View arg0) {
            // arg0 is either fullscreenButton or commentEdit, since the two share this listener.
            this.value.Comments(arg0); 
        }
    }
    /**
     * Calls onMore and is attached to titleText only.
     */
    public static class MoreClickListener implements View.OnClickListener{
        public NoticeDynamicDetailedActivity value;
        @Override
        public void onClick(View arg0) {
            // arg0 is always titleText.
            this.value.onMore(arg0); 
        }
    }
    /**
     * Calls Submit and is attached to sendButton only.
     */
    public static class SubmitClickListener implements View.OnClickListener{
        public NoticeDynamicDetailedActivity value;
        @Override
        public void onClick(View arg0) {
            // arg0 is always sendButton.
            this.value.Submit(arg0); 
        }
    }
    /**
     * Calls OnUsercenter and holds no state beyond value, so its single cached instance is
     * attached to nicknameText alone.
     */
    public static class UserCenterClickListener implements View.OnClickListener{
        public NoticeDynamicDetailedActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.OnUsercenter(arg0); 
        }
    }
    /**
     * Calls OnPay and is attached to closeIcon only.
     */
    public static class PayClickListener implements View.OnClickListener{
        public NoticeDynamicDetailedActivity value;
        @Override
        public void onClick(View arg0) {
            // arg0 is always closeIcon, the one view routed to OnPay.
            this.value.OnPay(arg0); 
        }
    }
}
