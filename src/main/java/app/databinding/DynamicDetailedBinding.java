/*
 * Connects a detail screen's views to a DynamicDetailPresenter by sending view clicks to methods
 * on the presenter's activity. The private constructor fills 45 view slots from the layout, passes
 * most of them to the ProfileDetailBinding constructor, keeps three more itself, clears their
 * binding tags and asks for a first rebind. setViewModel and that first request set bits in
 * mDirtyFlags. executeBindings() takes those bits, reuses or creates one click stub per action,
 * points each stub at the current activity and attaches the stubs to the views. When there is no
 * activity, the same pass attaches null listeners instead.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.home.dynamic.DynamicDetailPresenter;

public class DynamicDetailedBinding extends ProfileDetailBinding  {

    /**
     * Maps layout view ids to their index in the array that mapBindings builds. The ids listed
     * here fill slots 21 to 44; mapBindings fills the lower slots from the binding tags on the
     * views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dynamic_detaileds, 21);
        sViewsWithIds.put(R.id.activity_tpis, 22);
        sViewsWithIds.put(R.id.dynamin_scrollview, 23);
        sViewsWithIds.put(R.id.linear_layout_title_v, 24);
        sViewsWithIds.put(R.id.dynamic_detailed_time, 25);
        sViewsWithIds.put(R.id.dynamic_text, 26);
        sViewsWithIds.put(R.id.dynamic_detalied_two, 27);
        sViewsWithIds.put(R.id.relayoutvie_layout, 28);
        sViewsWithIds.put(R.id.dinamic_item_seekbar, 29);
        sViewsWithIds.put(R.id.dinamic_layout_voidov, 30);
        sViewsWithIds.put(R.id.huati_icon_layout, 31);
        sViewsWithIds.put(R.id.huati_icon_img, 32);
        sViewsWithIds.put(R.id.hataboutthis, 33);
        sViewsWithIds.put(R.id.translationss_qa, 34);
        sViewsWithIds.put(R.id.ijkview, 35);
        sViewsWithIds.put(R.id.dynamic_detalied_three, 36);
        sViewsWithIds.put(R.id.linaer_layouts, 37);
        sViewsWithIds.put(R.id.dynamic_linear_ivew_pl, 38);
        sViewsWithIds.put(R.id.dynamic_detailed_sharecount, 39);
        sViewsWithIds.put(R.id.commentCount, 40);
        sViewsWithIds.put(R.id.dynamic_mylist_view, 41);
        sViewsWithIds.put(R.id.Thereisnocomment, 42);
        sViewsWithIds.put(R.id.SuggestedPostsss, 43);
        sViewsWithIds.put(R.id.mylist_more_view, 44);
    }
    // views
    public final android.widget.TextView mboundView14;
    public final android.widget.LinearLayout mboundView16;
    public final android.widget.Button mboundView17;
    // listeners
    public ImageViewClickListener install;
    /**
     * There is one instance per listener type, created on the first executeBindings() pass that finds an
     * activity and then kept. Later passes only rewrite its value, so these fields still hold the
     * last activity after the presenter goes away.
     */
    public MoreClickListener installMoreListener;
    public CommentsClickListener installCommentsListener;
    public ShareClickListener installShareListener;
    public ImageDownClickListener installImageDownListener;
    public PraiseClickListener installPraiseListener;
    public MoreDynamicClickListener installMoreDynamicListener;
    public UserCenterClickListener installUserCenterListener;
    public PayClickListener installPayListener;
    public SubmitClickListener installSubmitListener;
    public OnDeleteClickListener installDeleteListener;
    public OnPraiseClickListener installOnPraiseListener;

    public DynamicDetailedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 45 is the length of the slot array, one more than the highest slot (44) in
        // sViewsWithIds. The array is built here and handed to the private constructor, so the
        // super call can read it before any field of this class is set.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
    }

    private DynamicDetailedBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass constructor's parameters, not by index.
        // Each cast must therefore match both the view in the layout and its parameter position,
        // or inflation fails with ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[43]
            , (TextView) bindings[42]
            , (TextView) bindings[20]
            , (CircleImageView) bindings[3]
            , (TextView) bindings[22]
            , (TextView) bindings[40]
            , (SeekBar) bindings[29]
            , (TextView) bindings[30]
            , (Button) bindings[13]
            , (Button) bindings[5]
            , (Button) bindings[18]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[19]
            , (TextView) bindings[39]
            , (TextView) bindings[25]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[27]
            , (MyEditText) bindings[1]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[38]
            , (MyListView) bindings[41]
            , (Button) bindings[2]
            , (TextView) bindings[26]
            , (MyScrollView) bindings[23]
            , (TextView) bindings[4]
            , (TextView) bindings[33]
            , (ImageView) bindings[32]
            , (LinearLayout) bindings[31]
            , (IjkVideoView) bindings[35]
            , (ImageView) bindings[12]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[37]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[44]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[28]
            , (TextView) bindings[34]
    );
        // Clearing these tags removes the binding markers that mapBindings used to find the views,
        // which leaves each view's own tag free for other uses.
        this.genderText.setTag(null);
        this.avatarImage.setTag(null);
        this.followButton.setTag(null);
        this.messageButton.setTag(null);
        this.callButton.setTag(null);
        this.actionLayout.setTag(null);
        this.levelText.setTag(null);
        this.inputEdit.setTag(null);
        this.coverImage.setTag(null);
        this.sendButton.setTag(null);
        this.titleText.setTag(null);
        this.iconImage1.setTag(null);
        this.iconImage2.setTag(null);
        this.iconImage3.setTag(null);
        this.iconImage4.setTag(null);
        this.iconImage5.setTag(null);
        this.statusText.setTag(null);
        // Slots 14, 16 and 17 are captured here rather than in the superclass. In executeBindings() they receive
        // the onPraise and share listeners.
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.Button) bindings[17];
        this.mboundView17.setTag(null);
        this.arrowImage.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag key, which is
        // where the library looks to find the binding that belongs to a view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Starting at 0x2 makes the first executeBindings() pass see 0x2 & 0x3 = 2. Every view then gets a
        // listener assignment even if setViewModel is never called, and without a presenter those
        // assignments are all null.
        synchronized (this) {
                // Java runs the all-ones field initializer for mDirtyFlags as soon as super(...)
                // returns, so that value is already set by now and this write replaces it.
                mDirtyFlags = 0x2L;
        }
        // requestRebind() schedules executeBindings() instead of running it here, so the 0x2 set
        // above is what that later pass takes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is the only pending state tracked here. It holds 0x2 right after
        // construction, so this returns true until the first executeBindings() pass clears it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means a setViewModel call made during this
        // pass sets 0x1 again and gets a pass of its own, instead of being wiped out by this
        // reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DynamicDetailPresenter viewModel = mViewModel;
        // Only the two low bits count: 0x1 comes from setViewModel and 0x2 from the constructor.
        // For example, dirty 0x3 gives 3 and triggers one rebind, while a value with neither bit,
        // such as 0x4, gives 0 and both blocks below are skipped.
        long changedFlags = dirtyFlags & 0x3L;
        ImageViewClickListener imageViewListener = null;
        MoreClickListener moreListener = null;
        CommentsClickListener commentsListener = null;
        ShareClickListener shareListener = null;
        ImageDownClickListener imageDownListener = null;
        PraiseClickListener praiseListener = null;
        MoreDynamicClickListener moreDynamicListener = null;
        UserCenterClickListener userCenterListener = null;
        PayClickListener payListener = null;
        SubmitClickListener submitListener = null;
        OnDeleteClickListener deleteListener = null;
        OnPraiseClickListener onPraiseListener = null;

        if (changedFlags != 0) {
            // A null presenter and a presenter whose activity field is null are handled the same
            // way: every listener local stays null.
            DynamicDetailedActivity viewModelActivity = viewModel != null ? viewModel.activity : null;
            // the listeners are reused and only get the current activity
            if (viewModelActivity != null) {
                // Each stub is first read into a local. The second block then attaches stubs
                // through these locals, which stay null when no activity was found.
                imageViewListener = this.install;
                if (imageViewListener == null) {
                    imageViewListener = new ImageViewClickListener();
                    this.install = imageViewListener;
                }
                imageViewListener.value = viewModelActivity;
                moreListener = this.installMoreListener;
                if (moreListener == null) {
                    moreListener = new MoreClickListener();
                    this.installMoreListener = moreListener;
                }
                moreListener.value = viewModelActivity;
                commentsListener = this.installCommentsListener;
                if (commentsListener == null) {
                    commentsListener = new CommentsClickListener();
                    this.installCommentsListener = commentsListener;
                }
                commentsListener.value = viewModelActivity;
                shareListener = this.installShareListener;
                if (shareListener == null) {
                    shareListener = new ShareClickListener();
                    this.installShareListener = shareListener;
                }
                shareListener.value = viewModelActivity;
                imageDownListener = this.installImageDownListener;
                if (imageDownListener == null) {
                    imageDownListener = new ImageDownClickListener();
                    this.installImageDownListener = imageDownListener;
                }
                imageDownListener.value = viewModelActivity;
                praiseListener = this.installPraiseListener;
                if (praiseListener == null) {
                    praiseListener = new PraiseClickListener();
                    this.installPraiseListener = praiseListener;
                }
                praiseListener.value = viewModelActivity;
                moreDynamicListener = this.installMoreDynamicListener;
                if (moreDynamicListener == null) {
                    moreDynamicListener = new MoreDynamicClickListener();
                    this.installMoreDynamicListener = moreDynamicListener;
                }
                moreDynamicListener.value = viewModelActivity;
                userCenterListener = this.installUserCenterListener;
                if (userCenterListener == null) {
                    userCenterListener = new UserCenterClickListener();
                    this.installUserCenterListener = userCenterListener;
                }
                userCenterListener.value = viewModelActivity;
                payListener = this.installPayListener;
                if (payListener == null) {
                    payListener = new PayClickListener();
                    this.installPayListener = payListener;
                }
                payListener.value = viewModelActivity;
                submitListener = this.installSubmitListener;
                if (submitListener == null) {
                    submitListener = new SubmitClickListener();
                    this.installSubmitListener = submitListener;
                }
                submitListener.value = viewModelActivity;
                deleteListener = this.installDeleteListener;
                if (deleteListener == null) {
                    deleteListener = new OnDeleteClickListener();
                    this.installDeleteListener = deleteListener;
                }
                deleteListener.value = viewModelActivity;
                onPraiseListener = this.installOnPraiseListener;
                if (onPraiseListener == null) {
                    onPraiseListener = new OnPraiseClickListener();
                    this.installOnPraiseListener = onPraiseListener;
                }
                onPraiseListener.value = viewModelActivity;
            }
        }
        // This block runs under the same condition as the one above, so all the views below are
        // reassigned together. With no activity, each setOnClickListener gets null and the view
        // loses its stub.
        if (changedFlags != 0) {
            this.genderText.setOnClickListener(moreDynamicListener);
            this.avatarImage.setOnClickListener(imageViewListener);
            this.followButton.setOnClickListener(praiseListener);
            this.messageButton.setOnClickListener(deleteListener);
            // callButton and inputEdit share one listener and both call Comments; the view
            // argument tells them apart.
            this.callButton.setOnClickListener(commentsListener);
            this.levelText.setOnClickListener(moreListener);
            this.inputEdit.setOnClickListener(commentsListener);
            // One ImageDownClickListener serves coverImage and the five icon images; the clicked
            // view that ImageDown receives is the only thing that differs between them.
            this.coverImage.setOnClickListener(imageDownListener);
            this.sendButton.setOnClickListener(submitListener);
            this.titleText.setOnClickListener(userCenterListener);
            this.iconImage1.setOnClickListener(imageDownListener);
            this.iconImage2.setOnClickListener(imageDownListener);
            this.iconImage3.setOnClickListener(imageDownListener);
            this.iconImage4.setOnClickListener(imageDownListener);
            this.iconImage5.setOnClickListener(imageDownListener);
            this.statusText.setOnClickListener(onPraiseListener);
            // statusText and mboundView14 share the onPraise stub, and mboundView16 and
            // mboundView17 share the share stub.
            this.mboundView14.setOnClickListener(onPraiseListener);
            this.mboundView16.setOnClickListener(shareListener);
            this.mboundView17.setOnClickListener(shareListener);
            this.arrowImage.setOnClickListener(payListener);
        }
    }

    @Override
    public void setViewModel(DynamicDetailPresenter viewModel) {
        // The presenter is stored before the 0x1 bit is set under the lock. A pass that takes that
        // bit therefore reads this presenter or a later one.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers about the change through notifyPropertyChanged under its fixed
        // id. The rebind itself comes from requestRebind(), which schedules executeBindings().
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class ImageViewClickListener implements android.view.View.OnClickListener{
        /**
         * Each stub forwards the click and its view to one activity method held in value. executeBindings() only
         * assigns value a non-null activity, and it attaches a stub to views only after that
         * assignment.
         */
        public com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity value;
        @Override
        public void onClick(android.view.View view) {
            // Sends the click to the activity's OnImageView; executeBindings() attaches this stub
            // only to avatarImage.
            this.value.OnImageView(view);
        }
    }
    /**
     * Attached only to levelText; calls the activity's onMore.
     */
    public static class MoreClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onMore(view);
        }
    }
    /**
     * Attached to callButton and inputEdit; calls the activity's Comments.
     */
    public static class CommentsClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.Comments(view);
        }
    }
    /**
     * Attached to mboundView16 and mboundView17, the two slots this class captures itself; calls
     * onShares.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onShares(view);
        }
    }
    /**
     * Attached to coverImage and iconImage1 through iconImage5, six views in all; calls ImageDown.
     */
    public static class ImageDownClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.ImageDown(view);
        }
    }
    /**
     * Separate from OnPraiseClickListener: this stub calls Praise and is attached to followButton,
     * while the other calls onPraise.
     */
    public static class PraiseClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.Praise(view);
        }
    }
    /**
     * Attached only to genderText; calls onMoreDynic.
     */
    public static class MoreDynamicClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onMoreDynic(view);
        }
    }
    /**
     * Attached only to titleText; calls OnUsercenter.
     */
    public static class UserCenterClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnUsercenter(view);
        }
    }
    /**
     * Attached only to arrowImage; calls OnPay.
     */
    public static class PayClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnPay(view);
        }
    }
    /**
     * Attached only to sendButton; calls Submit.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.Submit(view);
        }
    }
    /**
     * Attached only to messageButton; calls OnDelete.
     */
    public static class OnDeleteClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnDelete(view);
        }
    }
    /**
     * Attached to statusText and mboundView14; calls onPraise, which is a different method from
     * the Praise used by PraiseClickListener.
     */
    public static class OnPraiseClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onPraise(view);
        }
    }
    // dirty flags: 0x1 view model changed, 0x2 rebind everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
