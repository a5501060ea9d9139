/*
 * Binds a CommentAnswerTask's activity to the click handlers of a video detail layout. The
 * constructor pulls 29 views out of the layout, marks a first pass pending and requests a rebind,
 * and setViewModel marks another pass. executeBindings snapshots and clears the dirty bits under
 * the object's lock. On a pass with an activity, it repoints seven cached listener objects at that
 * activity and attaches them to twelve views. Each listener forwards its click to one activity
 * method, and reads its target only at click time.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.dynamic.CommentAnswerTask;
import android.databinding.DataBindingComponent;
import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.NotieTeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

/**
 * Binds the video detail layout to a CommentAnswerTask. Its only job is routing view
 * clicks to the presenter's NotieTeacherVideoDetailActivity.
 */
public class NoticeTeacherVideoDetailBindingImpl extends MediaDetailLayoutBinding  {

    /**
     * Entries 13 to 28 give the slots of views located by id; slots 0 to 12 have no entry in this
     * map.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dynamic_detaileds, 13);
        sViewsWithIds.put(R.id.activity_tpis, 14);
        sViewsWithIds.put(R.id.dynamin_scrollview, 15);
        sViewsWithIds.put(R.id.NoticeTeacherVidwoDetail, 16);
        sViewsWithIds.put(R.id.teacherTitleText, 17);
        sViewsWithIds.put(R.id.TeacherSubject, 18);
        sViewsWithIds.put(R.id.linear_layout_title_v, 19);
        sViewsWithIds.put(R.id.dynamic_detailed_time, 20);
        sViewsWithIds.put(R.id.dynamic_text, 21);
        sViewsWithIds.put(R.id.translationss_qa, 22);
        sViewsWithIds.put(R.id.ijkview, 23);
        sViewsWithIds.put(R.id.dynamic_linear_ivew_pl, 24);
        sViewsWithIds.put(R.id.dynamic_detailed_sharecount, 25);
        sViewsWithIds.put(R.id.commentCount, 26);
        sViewsWithIds.put(R.id.dynamic_mylist_view, 27);
        sViewsWithIds.put(R.id.Thereisnocomment, 28);
    }
    // listeners
    public PraiseClickListenerImpl praiseClickListener;
    /**
     * Each of the seven listener fields is created on the first pass that has an activity, then
     * reused. Later passes only repoint its value.
     */
    public SubmitClickListenerImpl submitClickListener;
    public CommentClickListenerImpl commentClickListener;
    public DeleteClickListenerImpl deleteClickListener;
    public FollowClickListenerImpl followClickListener;
    public UserCenterClickListenerImpl userCenterClickListener;
    public ShareClickListenerImpl shareClickListener;
    // views
    public final LinearLayout shareLayout;
    /**
     * shareLayout, shareButton2 and praiseText are held in this class rather than passed to the
     * superclass; their slots 10, 11 and 8 are read after the super call.
     */
    public final Button shareButton2;
    public final TextView praiseText;

    public NoticeTeacherVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 29 is the bindings array size, covering slots 0 to 28, and 28 is the highest value in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    private NoticeTeacherVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives 26 views in its own parameter order; the slot index passed, not
        // the position in this list, decides which layout view each parameter gets.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[18]
            , (TextView) bindings[28]
            , (CircleImageView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[26]
            , (Button) bindings[7]
            , (Button) bindings[3]
            , (Button) bindings[12]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[25]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[13]
            , (MyEditText) bindings[1]
            , (LinearLayout) bindings[24]
            , (MyListView) bindings[27]
            , (Button) bindings[2]
            , (TextView) bindings[21]
            , (MyScrollView) bindings[15]
            , (TextView) bindings[5]
            , (IjkVideoView) bindings[23]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[17]
            , (TextView) bindings[22]
            );
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.followButton.setTag(null);
        this.messageButton.setTag(null);
        this.shareButton.setTag(null);
        this.contentLayout.setTag(null);
        this.commentInput.setTag(null);
        this.sendButton.setTag(null);
        this.durationText.setTag(null);
        this.progressText.setTag(null);
        this.shareLayout = (LinearLayout) bindings[10];
        this.shareLayout.setTag(null);
        this.shareButton2 = (Button) bindings[11];
        this.shareButton2.setTag(null);
        this.praiseText = (TextView) bindings[8];
        this.praiseText.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, so the binding can
        // be fetched from the root view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Bit 0x2 forces a full pass. executeBindings() tests mask 0x3, so the first pass sets listeners even
        // before a presenter exists. This replaces the field's initial all-ones value.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules a binding pass instead of calling executeBindings inline; that pass sees the
        // 0x2 bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value. The read
            // uses the same lock that setViewModel and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CommentAnswerTask viewModel) {
        // The presenter is stored before the bit is set under the lock. A pass that later takes
        // the same lock and sees bit 0x1 therefore also sees the new presenter.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property-change callbacks with field id 42 before the rebind is
        // requested.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing happen together under the lock. A setViewModel call that lands
        // during this pass therefore sets a bit that survives for the next pass instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotieTeacherVideoDetailActivity viewModelActivity = null;
        CommentAnswerTask viewModel = this.mViewModel;
        PraiseClickListenerImpl praiseListener = null;
        SubmitClickListenerImpl submitListener = null;
        CommentClickListenerImpl commentListener = null;
        DeleteClickListenerImpl deleteListener = null;
        FollowClickListenerImpl followListener = null;
        UserCenterClickListenerImpl userCenterListener = null;
        ShareClickListenerImpl shareListener = null;

        // Example: after construction the flags are 0x2, giving 0x2 & 0x3 = 2; after setViewModel
        // bit 0x1 gives at least 1. Both run the pass, while flags of 0 skip all view work.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read mViewModel.activity
                    viewModelActivity = viewModel.activity;
                }

                // With no presenter or no activity, every listener local stays null and this block
                // is skipped. The calls below then remove every click handler, while the cached
                // listener objects keep their old value.
                if (viewModelActivity != null) {
                    if (praiseClickListener == null) {
                        praiseClickListener = new PraiseClickListenerImpl();
                    }
                    // The same object is repointed rather than replaced, so a view already holding
                    // it clicks through to the new activity.
                    praiseClickListener.value = viewModelActivity;
                    praiseListener = praiseClickListener;
                    if (submitClickListener == null) {
                        submitClickListener = new SubmitClickListenerImpl();
                    }
                    submitClickListener.value = viewModelActivity;
                    submitListener = submitClickListener;
                    if (commentClickListener == null) {
                        commentClickListener = new CommentClickListenerImpl();
                    }
                    commentClickListener.value = viewModelActivity;
                    commentListener = commentClickListener;
                    if (deleteClickListener == null) {
                        deleteClickListener = new DeleteClickListenerImpl();
                    }
                    deleteClickListener.value = viewModelActivity;
                    deleteListener = deleteClickListener;
                    if (followClickListener == null) {
                        followClickListener = new FollowClickListenerImpl();
                    }
                    followClickListener.value = viewModelActivity;
                    followListener = followClickListener;
                    if (userCenterClickListener == null) {
                        userCenterClickListener = new UserCenterClickListenerImpl();
                    }
                    userCenterClickListener.value = viewModelActivity;
                    userCenterListener = userCenterClickListener;
                    if (shareClickListener == null) {
                        shareClickListener = new ShareClickListenerImpl();
                    }
                    shareClickListener.value = viewModelActivity;
                    shareListener = shareClickListener;
                }
        }
        // Same mask test as above: listeners are computed in the first block, then all twelve
        // views are updated in this one.
        if ((dirtyFlags & 0x3L) != 0) {

            // Listeners follow this table, not the field names. followButton, progressText and
            // praiseText all call onPraise. shareButton and commentInput both call Comments.
            this.nameText.setOnClickListener(followListener);
            // avatarImage and durationText share the user-center listener, and shareLayout and
            // shareButton2 share the share listener. nameText alone calls OnFollow, messageButton
            // alone OnDelete and sendButton alone Submit.
            this.avatarImage.setOnClickListener(userCenterListener);
            this.followButton.setOnClickListener(praiseListener);
            this.messageButton.setOnClickListener(deleteListener);
            this.shareButton.setOnClickListener(commentListener);
            this.commentInput.setOnClickListener(commentListener);
            this.sendButton.setOnClickListener(submitListener);
            this.durationText.setOnClickListener(userCenterListener);
            this.progressText.setOnClickListener(praiseListener);
            this.shareLayout.setOnClickListener(shareListener);
            this.shareButton2.setOnClickListener(shareListener);
            this.praiseText.setOnClickListener(praiseListener);
        }
    }
    // Listener Stub Implementations
    public static class PraiseClickListenerImpl implements View.OnClickListener{
        /**
         * Only executeBindings() assigns this, and only with a non-null activity. The listener is attached to
         * views in the same pass.
         */
        public NotieTeacherVideoDetailActivity value;
        /**
         * value is read on each click, not captured when the listener is attached. A later pass
         * that repoints it redirects clicks without touching the views.
         */
        @Override
        public void onClick(View arg0) {
            this.value.onPraise(arg0); 
        }
    }
    /**
     * Attached only to sendButton; value is set only in executeBindings, under the same rule as
     * the praise listener.
     */
    public static class SubmitClickListenerImpl implements View.OnClickListener{
        public NotieTeacherVideoDetailActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.Submit(arg0); 
        }
    }
    /**
     * Shared by two views, so one assignment to value redirects clicks on both.
     */
    public static class CommentClickListenerImpl implements View.OnClickListener{
        public NotieTeacherVideoDetailActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.Comments(arg0); 
        }
    }
    /**
     * Attached only to nameText.
     */
    public static class FollowClickListenerImpl implements View.OnClickListener{
        public NotieTeacherVideoDetailActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.OnFollow(arg0); 
        }
    }
    /**
     * Attached only to messageButton.
     */
    public static class DeleteClickListenerImpl implements View.OnClickListener{
        public NotieTeacherVideoDetailActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.OnDelete(arg0); 
        }
    }
    /**
     * Shared by avatarImage and durationText.
     */
    public static class UserCenterClickListenerImpl implements View.OnClickListener{
        public NotieTeacherVideoDetailActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.OnUsercenter(arg0); 
        }
    }
    /**
     * Shared by shareLayout and shareButton2.
     */
    public static class ShareClickListenerImpl implements View.OnClickListener{
        public NotieTeacherVideoDetailActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.onShares(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
