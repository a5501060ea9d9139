/*
 * Binds a teacher video detail screen to a TeacherVideoPresenter by sending clicks on sixteen
 * views to ten handler methods of the presenter's TeacherVideoDetailActivity. Construction maps a
 * 36-slot view array, hands most views to the ProfileBinding base, clears binding tags on
 * seventeen views, sets the initial-bind bit and schedules a rebind. setProfileModel stores the
 * presenter and sets the model bit. executeBindings takes and clears the dirty bits, reads the
 * activity once, and then either attaches reused listeners that hold it or clears every click
 * listener when the presenter or activity is null.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.dynamic.TeacherVideoPresenter;
import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

public class TeacherVideoDetailBinding extends ProfileBinding {

    /**
     * Slots 17 to 35 are mapped by id; slots 0 to 16 come from binding tags, which matches the
     * seventeen views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.dynamic_detaileds, 17);
        viewIdToIndex.put(R.id.activity_tpis, 18);
        viewIdToIndex.put(R.id.dynamin_scrollview, 19);
        viewIdToIndex.put(R.id.teacherTitleText, 20);
        viewIdToIndex.put(R.id.TeacherSubject, 21);
        viewIdToIndex.put(R.id.linear_layout_title_v, 22);
        viewIdToIndex.put(R.id.dynamic_detailed_time, 23);
        viewIdToIndex.put(R.id.OnFollowvv, 24);
        viewIdToIndex.put(R.id.dynamic_text, 25);
        viewIdToIndex.put(R.id.translationss_qa, 26);
        viewIdToIndex.put(R.id.ijkview, 27);
        viewIdToIndex.put(R.id.dynamic_linear_ivew_pl, 28);
        viewIdToIndex.put(R.id.dynamic_detailed_sharecount, 29);
        viewIdToIndex.put(R.id.commentCount, 30);
        viewIdToIndex.put(R.id.dynamic_mylist_view, 31);
        viewIdToIndex.put(R.id.Thereisnocomment, 32);
        viewIdToIndex.put(R.id.TeacherViewWhit, 33);
        viewIdToIndex.put(R.id.SuggestedPostsss, 34);
        viewIdToIndex.put(R.id.dynamic_mylist_view_more, 35);
    }
    /**
     * Bit 0x1 marks a new presenter and bit 0x2 the owed initial bind; any nonzero value makes
     * hasPendingBindings return true.
     */
    public long dirtyFlags = -1L;
    /**
     * These three views are held here, not in the base class; praiseCountView gets the praise
     * listener and both share views get the share listener.
     */
    public final TextView praiseCountView;
    public final LinearLayout shareLayout;
    public final Button shareButton;
    /**
     * Listener objects are created on the first pass that has an activity and then reused; each
     * later rebind only replaces the activity they hold.
     */
    public ShareListener shareListener;
    public FollowYueListener yueListener;
    public TopChatListener topChatListener;
    public PraiseListener praiseListener;
    public CommentsListener commentsListener;
    public VideoDeleteListener deleteListener;
    public FollowListener followListener;
    public UserCenterListener userCenterListener;
    public MoreCommentListener moreCommentListener;
    public SubmitCommentListener submitCommentListener;

    public TeacherVideoDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, null, viewIdToIndex));
    }

    private TeacherVideoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so swapping two slot indices hands the base class the wrong
        // view without any error; a cast fails only when the view types differ.
        super(bindingComponent, root, 0, (TextView) bindings[16], (TextView) bindings[6], (LinearLayout) bindings[24], (TextView) bindings[7], (TextView) bindings[34], (TextView) bindings[21], (View) bindings[33], (TextView) bindings[32], (CircleImageView) bindings[4], (TextView) bindings[18], (TextView) bindings[30], (Button) bindings[10], (Button) bindings[3], (Button) bindings[15], (LinearLayout) bindings[0], (TextView) bindings[29], (TextView) bindings[23], (LinearLayout) bindings[17], (MyEditText) bindings[1], (LinearLayout) bindings[28], (MyListView) bindings[31], (MyListView) bindings[35], (Button) bindings[2], (TextView) bindings[25], (MyScrollView) bindings[19], (TextView) bindings[5], (TextView) bindings[9], (ImageView) bindings[8], (IjkVideoView) bindings[27], (TextView) bindings[12], (LinearLayout) bindings[22], (TextView) bindings[20], (TextView) bindings[26]);
        this.viewAllText.setTag(null);
        this.followButton.setTag(null);
        this.yueTextView.setTag(null);
        this.profilePhotoIcon.setTag(null);
        this.likeIcon.setTag(null);
        this.deleteButton.setTag(null);
        this.commentsButton.setTag(null);
        this.rootLayout.setTag(null);
        this.commentEdit.setTag(null);
        this.submitButton.setTag(null);
        this.nameView.setTag(null);
        this.topChatText.setTag(null);
        this.teacherIcon.setTag(null);
        this.praiseText.setTag(null);
        // These are final fields of this class, so they are assigned after the super call returns.
        this.praiseCountView = (TextView) bindings[11];
        this.praiseCountView.setTag(null);
        this.shareLayout = (LinearLayout) bindings[13];
        this.shareLayout.setTag(null);
        this.shareButton = (Button) bindings[14];
        this.shareButton.setTag(null);
        // Lets the library find this binding from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Only the initial-bind bit is set, so the first executeBindings clears every
                // listener unless setProfileModel has already run and raised the flags to 0x3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a presenter set during this pass
        // raises the flags again instead of being dropped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopChatListener profileModelOnTopChatAndroidViewViewOnClickListener = null;
        UserCenterListener profileModelOnUsercenterAndroidViewViewOnClickListener = null;
        FollowListener profileModelOnFollowAndroidViewViewOnClickListener = null;
        ShareListener profileModelOnShareAndroidViewViewOnClickListener = null;
        FollowYueListener profileModelOnFYoayueAndroidViewViewOnClickListener = null;
        SubmitCommentListener profileModelSubmitAndroidViewViewOnClickListener = null;
        CommentsListener profileModelCommentsAndroidViewViewOnClickListener = null;
        TeacherVideoDetailActivity profileModelActivity = null;
        PraiseListener profileModelOnPraiseAndroidViewViewOnClickListener = null;
        VideoDeleteListener videoDeleteAndroidViewViewOnClickListener = null;
        MoreCommentListener onMoreCommentAndroidViewViewOnClickListener = null;
        // Read once, so every check in this pass sees the same presenter.
        TeacherVideoPresenter profileModel = this.profileModel;
        if ((dirtyFlags & 0x3L) != 0) {

                boolean profileModelJavaLangObjectNull = false;
                // A null presenter and a presenter with a null activity give the same result: all
                // ten listener locals stay null and the views lose their listeners.
                profileModelActivity = profileModel != null ? profileModel.activity : null;

                profileModelJavaLangObjectNull = (profileModelActivity) != (null);
                // Past this check the activity is non-null, so every listener built here has a
                // target before any view receives it.
                if (profileModelJavaLangObjectNull) {

                    if ((dirtyFlags & 0x3L) != 0) {
                        if (praiseListener == null) {
                            praiseListener = new PraiseListener();
                        }
                        praiseListener.value = profileModelActivity;
                        profileModelOnPraiseAndroidViewViewOnClickListener = praiseListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (yueListener == null) {
                            yueListener = new FollowYueListener();
                        }
                        yueListener.value = profileModelActivity;
                        profileModelOnFYoayueAndroidViewViewOnClickListener = yueListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (submitCommentListener == null) {
                            submitCommentListener = new SubmitCommentListener();
                        }
                        submitCommentListener.value = profileModelActivity;
                        profileModelSubmitAndroidViewViewOnClickListener = submitCommentListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (topChatListener == null) {
                            topChatListener = new TopChatListener();
                        }
                        topChatListener.value = profileModelActivity;
                        profileModelOnTopChatAndroidViewViewOnClickListener = topChatListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (commentsListener == null) {
                            commentsListener = new CommentsListener();
                        }
                        commentsListener.value = profileModelActivity;
                        profileModelCommentsAndroidViewViewOnClickListener = commentsListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (deleteListener == null) {
                            deleteListener = new VideoDeleteListener();
                        }
                        deleteListener.value = profileModelActivity;
                        videoDeleteAndroidViewViewOnClickListener = deleteListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (followListener == null) {
                            followListener = new FollowListener();
                        }
                        followListener.value = profileModelActivity;
                        profileModelOnFollowAndroidViewViewOnClickListener = followListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (userCenterListener == null) {
                            userCenterListener = new UserCenterListener();
                        }
                        userCenterListener.value = profileModelActivity;
                        profileModelOnUsercenterAndroidViewViewOnClickListener = userCenterListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (moreCommentListener == null) {
                            moreCommentListener = new MoreCommentListener();
                        }
                        moreCommentListener.value = profileModelActivity;
                        onMoreCommentAndroidViewViewOnClickListener = moreCommentListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (shareListener == null) {
                            shareListener = new ShareListener();
                        }
                        shareListener.value = profileModelActivity;
                        profileModelOnShareAndroidViewViewOnClickListener = shareListener;
                    }
                }
        }
        // Sixteen views share ten listeners, so several views lead to the same handler, while
        // viewAllText, deleteButton, followButton, yueTextView and submitButton each have a
        // listener of their own.
        if ((dirtyFlags & 0x3L) != 0) {
            this.viewAllText.setOnClickListener(onMoreCommentAndroidViewViewOnClickListener);
            this.followButton.setOnClickListener(profileModelOnFollowAndroidViewViewOnClickListener);
            this.yueTextView.setOnClickListener(profileModelOnFYoayueAndroidViewViewOnClickListener);
            this.profilePhotoIcon.setOnClickListener(profileModelOnUsercenterAndroidViewViewOnClickListener);
            this.likeIcon.setOnClickListener(profileModelOnPraiseAndroidViewViewOnClickListener);
            this.deleteButton.setOnClickListener(videoDeleteAndroidViewViewOnClickListener);
            this.commentsButton.setOnClickListener(profileModelCommentsAndroidViewViewOnClickListener);
            this.commentEdit.setOnClickListener(profileModelCommentsAndroidViewViewOnClickListener);
            this.submitButton.setOnClickListener(profileModelSubmitAndroidViewViewOnClickListener);
            this.nameView.setOnClickListener(profileModelOnUsercenterAndroidViewViewOnClickListener);
            this.topChatText.setOnClickListener(profileModelOnTopChatAndroidViewViewOnClickListener);
            this.teacherIcon.setOnClickListener(profileModelOnTopChatAndroidViewViewOnClickListener);
            this.praiseText.setOnClickListener(profileModelOnPraiseAndroidViewViewOnClickListener);
            this.praiseCountView.setOnClickListener(profileModelOnPraiseAndroidViewViewOnClickListener);
            this.shareLayout.setOnClickListener(profileModelOnShareAndroidViewViewOnClickListener);
            this.shareButton.setOnClickListener(profileModelOnShareAndroidViewViewOnClickListener);
        }
    }

    /**
     * Each listener class below calls one activity method with the clicked view; value is set
     * before the listener is attached, so it holds an activity whenever a view uses it.
     */
    public static class ShareListener implements View.OnClickListener {
        public TeacherVideoDetailActivity value;

        @Override
        public void onClick(View view) {
            // Both shareLayout and shareButton lead here, so a tap on either one runs onShares
            // with the view that was tapped.
            this.value.onShares(view);
        }
    }

    public static class FollowYueListener implements View.OnClickListener {
        public TeacherVideoDetailActivity value;

        @Override
        public void onClick(View view) {
            this.value.OnFYoayue(view);
        }
    }

    public static class TopChatListener implements View.OnClickListener {
        public TeacherVideoDetailActivity value;

        @Override
        public void onClick(View view) {
            // Shared by topChatText and teacherIcon.
            this.value.onTopChat(view);
        }
    }

    public static class PraiseListener implements View.OnClickListener {
        public TeacherVideoDetailActivity value;

        @Override
        public void onClick(View view) {
            // Shared by likeIcon, praiseText and praiseCountView, so a tap on any of the three
            // runs onPraise once with the tapped view.
            this.value.onPraise(view);
        }
    }

    public static class CommentsListener implements View.OnClickListener {
        public TeacherVideoDetailActivity value;

        @Override
        public void onClick(View view) {
            // Reached from both commentsButton and the comment edit field, so a tap on the input
            // runs the same Comments handler.
            this.value.Comments(view);
        }
    }

    public static class VideoDeleteListener implements View.OnClickListener {
        public TeacherVideoDetailActivity value;

        @Override
        public void onClick(View view) {
            this.value.OnDelete(view);
        }
    }

    public static class FollowListener implements View.OnClickListener {
        public TeacherVideoDetailActivity value;

        @Override
        public void onClick(View view) {
            this.value.OnFollow(view);
        }
    }

    public static class UserCenterListener implements View.OnClickListener {
        public TeacherVideoDetailActivity value;

        @Override
        public void onClick(View view) {
            // Shared by profilePhotoIcon and nameView.
            this.value.OnUsercenter(view);
        }
    }

    public static class SubmitCommentListener implements View.OnClickListener {
        public TeacherVideoDetailActivity value;

        @Override
        public void onClick(View view) {
            this.value.Submit(view);
        }
    }

    public static class MoreCommentListener implements View.OnClickListener {
        public TeacherVideoDetailActivity value;

        @Override
        public void onClick(View view) {
            this.value.OnMoreComment(view);
        }
    }

    @Override
    public void setProfileModel(TeacherVideoPresenter profileModel) {
        this.profileModel = profileModel;
        synchronized(this) {
            // Adds 0x1 to any pending bits: before the first pass 0x2 becomes 0x3, and after it
            // 0x0 becomes 0x1; both pass the 0x3 mask.
            dirtyFlags |= 0x1L;
        }
        // Notifies property callbacks under this variable's field id, then schedules the rebind
        // that runs executeBindings.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
}
