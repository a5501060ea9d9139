/*
 * Connects a match detail screen's views to a MatchDetailPresenter by sending view clicks to
 * methods on the presenter's activity. The private constructor fills 76 view slots from the
 * layout, passes most of them to the SettingsBinding constructor, keeps the root-level slot 0
 * itself, clears binding tags and asks for a first rebind. setViewModel and that first request set
 * bits in mDirtyFlags. executeBindings() takes those bits, creates or reuses ten click stubs,
 * points each one at the current activity and attaches them to thirteen views. When there is no
 * activity, the same pass attaches null listeners instead.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;

import app.match.detail.presenter.MatchDetailPresenter;

public class MatchDetailBinding extends SettingsBinding  {

    /**
     * Maps layout view ids to their slot in the array that mapBindings builds. The ids listed here
     * fill slots 14 to 75; slots 0 to 13 are filled from the binding tags on the views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.maitc_view1, 14);
        sViewsWithIds.put(R.id.dynamin_scrollview, 15);
        sViewsWithIds.put(R.id.linear_invite_view, 16);
        sViewsWithIds.put(R.id.imge_11, 17);
        sViewsWithIds.put(R.id.imge_22, 18);
        sViewsWithIds.put(R.id.imge_33, 19);
        sViewsWithIds.put(R.id.imge_44, 20);
        sViewsWithIds.put(R.id.imge_55, 21);
        sViewsWithIds.put(R.id.imge_66, 22);
        sViewsWithIds.put(R.id.imge_77, 23);
        sViewsWithIds.put(R.id.imge_88, 24);
        sViewsWithIds.put(R.id.imge_99, 25);
        sViewsWithIds.put(R.id.imge_100, 26);
        sViewsWithIds.put(R.id.layout_winner_view, 27);
        sViewsWithIds.put(R.id.activity_match_content, 28);
        sViewsWithIds.put(R.id.langName, 29);
        sViewsWithIds.put(R.id.createTime, 30);
        sViewsWithIds.put(R.id.endTime, 31);
        sViewsWithIds.put(R.id.dinamic_layout_Like, 32);
        sViewsWithIds.put(R.id.praise_countss, 33);
        sViewsWithIds.put(R.id.dinmic_layout_pigaiss, 34);
        sViewsWithIds.put(R.id.newdynamic_view_layout_view, 35);
        sViewsWithIds.put(R.id.tanslations_translationtranslation, 36);
        sViewsWithIds.put(R.id.dinmic_layout_comments, 37);
        sViewsWithIds.put(R.id.matcht_zj_view, 38);
        sViewsWithIds.put(R.id.matcht_lieanr_my, 39);
        sViewsWithIds.put(R.id.dinamic_main_layout, 40);
        sViewsWithIds.put(R.id.dinammic_layout_icon, 41);
        sViewsWithIds.put(R.id.fends_item_namess, 42);
        sViewsWithIds.put(R.id.dinamic_layout_time, 43);
        sViewsWithIds.put(R.id.relayoutvie_layout, 44);
        sViewsWithIds.put(R.id.dinamic_layout_voidov, 45);
        sViewsWithIds.put(R.id.personal_center_image, 46);
        sViewsWithIds.put(R.id.dinamic_layout_Likenew, 47);
        sViewsWithIds.put(R.id.dinamic_praise, 48);
        sViewsWithIds.put(R.id.praise_count, 49);
        sViewsWithIds.put(R.id.new_dynamic_layout, 50);
        sViewsWithIds.put(R.id.btn_shar, 51);
        sViewsWithIds.put(R.id.dinmic_layout_pigai, 52);
        sViewsWithIds.put(R.id.match_item_liear_view, 53);
        sViewsWithIds.put(R.id.imge_1, 54);
        sViewsWithIds.put(R.id.imge_2, 55);
        sViewsWithIds.put(R.id.imge_3, 56);
        sViewsWithIds.put(R.id.imge_4, 57);
        sViewsWithIds.put(R.id.imge_5, 58);
        sViewsWithIds.put(R.id.imge_6, 59);
        sViewsWithIds.put(R.id.imge_7, 60);
        sViewsWithIds.put(R.id.imge_8, 61);
        sViewsWithIds.put(R.id.imge_9, 62);
        sViewsWithIds.put(R.id.imge_10, 63);
        sViewsWithIds.put(R.id.new_dynamic_comments_views, 64);
        sViewsWithIds.put(R.id.newdynamic_user_icons, 65);
        sViewsWithIds.put(R.id.newdynamic_user_name, 66);
        sViewsWithIds.put(R.id.new_dynamic_comments_textconte, 67);
        sViewsWithIds.put(R.id.matched_linew, 68);
        sViewsWithIds.put(R.id.updateFirst, 69);
        sViewsWithIds.put(R.id.match_listview, 70);
        sViewsWithIds.put(R.id.Noentryrecording, 71);
        sViewsWithIds.put(R.id.MatchDeltailView, 72);
        sViewsWithIds.put(R.id.SuggestedPostsssss, 73);
        sViewsWithIds.put(R.id.match_more_list, 74);
        sViewsWithIds.put(R.id.mant_essay_item_text_head, 75);
    }
    // views
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    public TakeClickListener installTakeListener;
    /**
     * There is one instance per listener type, created on the first executeBindings() pass that finds an
     * activity and then kept for the life of the binding. Later passes only rewrite value, so the
     * fields keep the last activity even after the presenter is replaced by null.
     */
    public ToTopClickListener installToTopListener;
    public StartUserHomeClickListener installStartUserHomeListener;
    public MatchShareClickListener installShareListener;
    public MatchPraiseClickListener installPraiseListener;
    public WinnersClickListener installWinnersListener;
    public ShowClickListener installShowListener;
    public MoreCommandClickListener installMoreCommandListener;
    public UserHomeClickListener installUserHomeListener;
    public InviteClickListener installInviteListener;

    public MatchDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 76 is the length of the slot array, one more than the highest slot (75) in
        // sViewsWithIds. The array is built here so the private constructor's super call can read
        // it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 76, null, sViewsWithIds));
    }

    private MatchDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. Several
        // slots are passed as plain View, so no narrower cast checks them. Changing the layout
        // means keeping each cast and each position in step, or inflation fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[72]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[73]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[34]
            , (com.garvira.fennodex.presentation.view.widget.MyScrollView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[53]
            , (com.garvira.fennodex.presentation.view.widget.MyListView) bindings[70]
            , (com.garvira.fennodex.presentation.view.widget.MyListView) bindings[74]
            , (android.view.View) bindings[68]
            , (android.widget.LinearLayout) bindings[39]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[67]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.view.View) bindings[35]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[9]
    );
        // Every view whose tag is cleared here, except mboundView0, is given a stub in
        // executeBindings(). Clearing the tag removes the marker that mapBindings used to find the
        // view.
        this.joinButton.setTag(null);
        this.floatingView.setTag(null);
        this.startUserHomeView.setTag(null);
        this.shareView.setTag(null);
        this.likeButton.setTag(null);
        this.winnersLayout.setTag(null);
        this.showButton.setTag(null);
        this.moreCommandView.setTag(null);
        // Slot 0 is captured here only so its tag can be cleared; executeBindings() gives it no listener.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareButton.setTag(null);
        this.userHomeView.setTag(null);
        this.userHomeAvatar.setTag(null);
        this.userHomeName.setTag(null);
        this.inviteView.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag key, which is
        // where the library looks to find the binding that belongs to a view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Starting at 0x2 makes the first executeBindings() pass see 0x2 & 0x3 = 2. Every view then gets a
        // listener assignment even if setViewModel is never called, and without a presenter those
        // assignments are all null.
        synchronized (this) {
                // Java runs the all-ones field initializer for mDirtyFlags as soon as super(...)
                // returns, so this write replaces that value before any rebind is requested.
                mDirtyFlags = 0x2L;
        }
        // requestRebind() schedules executeBindings() instead of running it here, so the 0x2 set
        // above is what the first pass takes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is the only pending state tracked here. It holds 0x2 after construction and
        // 0x1 after setViewModel, and both make this return true until executeBindings() resets
        // the flags to 0.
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
        // Reading and clearing the flags under one lock means a setViewModel call made while this
        // pass runs sets 0x1 again and gets another pass, instead of being lost in this reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MatchDetailPresenter viewModel = mViewModel;
        // Only the two low bits count. For example, 0x1 from setViewModel gives 1, and 0x2
        // together with 0x1 gives 3; both rebind once. A value with neither bit, such as 0x8,
        // gives 0 and both blocks below are skipped.
        long changedFlags = dirtyFlags & 0x3L;
        MoreCommandClickListener moreCommandListener = null;
        MatchShareClickListener shareListener = null;
        StartUserHomeClickListener startUserHomeListener = null;
        WinnersClickListener winnersListener = null;
        InviteClickListener inviteListener = null;
        ToTopClickListener toTopListener = null;
        ShowClickListener showListener = null;
        MatchPraiseClickListener praiseListener = null;
        TakeClickListener takeListener = null;
        UserHomeClickListener userHomeListener = null;

        if (changedFlags != 0) {
            // A null presenter and a presenter with a null activity field are handled the same
            // way: all ten listener locals stay null.
            MatchDetailActivity viewModelActivity = viewModel != null ? viewModel.activity : null;
            // the listeners are reused and only get the current activity
            if (viewModelActivity != null) {
                // Each stub is read into a local first, so the second block attaches stubs through
                // locals that stay null whenever no activity was found.
                moreCommandListener = this.installMoreCommandListener;
                if (moreCommandListener == null) {
                    moreCommandListener = new MoreCommandClickListener();
                    this.installMoreCommandListener = moreCommandListener;
                }
                moreCommandListener.value = viewModelActivity;
                shareListener = this.installShareListener;
                if (shareListener == null) {
                    shareListener = new MatchShareClickListener();
                    this.installShareListener = shareListener;
                }
                shareListener.value = viewModelActivity;
                startUserHomeListener = this.installStartUserHomeListener;
                if (startUserHomeListener == null) {
                    startUserHomeListener = new StartUserHomeClickListener();
                    this.installStartUserHomeListener = startUserHomeListener;
                }
                startUserHomeListener.value = viewModelActivity;
                winnersListener = this.installWinnersListener;
                if (winnersListener == null) {
                    winnersListener = new WinnersClickListener();
                    this.installWinnersListener = winnersListener;
                }
                winnersListener.value = viewModelActivity;
                inviteListener = this.installInviteListener;
                if (inviteListener == null) {
                    inviteListener = new InviteClickListener();
                    this.installInviteListener = inviteListener;
                }
                inviteListener.value = viewModelActivity;
                toTopListener = this.installToTopListener;
                if (toTopListener == null) {
                    toTopListener = new ToTopClickListener();
                    this.installToTopListener = toTopListener;
                }
                toTopListener.value = viewModelActivity;
                showListener = this.installShowListener;
                if (showListener == null) {
                    showListener = new ShowClickListener();
                    this.installShowListener = showListener;
                }
                showListener.value = viewModelActivity;
                praiseListener = this.installPraiseListener;
                if (praiseListener == null) {
                    praiseListener = new MatchPraiseClickListener();
                    this.installPraiseListener = praiseListener;
                }
                praiseListener.value = viewModelActivity;
                takeListener = this.installTakeListener;
                if (takeListener == null) {
                    takeListener = new TakeClickListener();
                    this.installTakeListener = takeListener;
                }
                takeListener.value = viewModelActivity;
                userHomeListener = this.installUserHomeListener;
                if (userHomeListener == null) {
                    userHomeListener = new UserHomeClickListener();
                    this.installUserHomeListener = userHomeListener;
                }
                userHomeListener.value = viewModelActivity;
            }
        }
        // This block runs under the same condition as the block above, so all thirteen views are
        // reassigned together. With no activity, every call here passes null and the views lose
        // their stubs.
        if (changedFlags != 0) {
            this.joinButton.setOnClickListener(takeListener);
            this.floatingView.setOnClickListener(toTopListener);
            this.startUserHomeView.setOnClickListener(startUserHomeListener);
            this.shareView.setOnClickListener(shareListener);
            this.likeButton.setOnClickListener(praiseListener);
            this.winnersLayout.setOnClickListener(winnersListener);
            this.showButton.setOnClickListener(showListener);
            this.moreCommandView.setOnClickListener(moreCommandListener);
            // shareView and shareButton share one MatchShareClickListener.
            this.shareButton.setOnClickListener(shareListener);
            // userHomeView, userHomeAvatar and userHomeName share one UserHomeClickListener, so
            // all three reach OnUserHome with whichever view was clicked.
            this.userHomeView.setOnClickListener(userHomeListener);
            this.userHomeAvatar.setOnClickListener(userHomeListener);
            this.userHomeName.setOnClickListener(userHomeListener);
            this.inviteView.setOnClickListener(inviteListener);
        }
    }

    @Override
    public void setViewModel(MatchDetailPresenter viewModel) {
        // The presenter is stored before the 0x1 bit is set under the lock, so a pass that takes
        // that bit reads this presenter or a later one.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers about the change through notifyPropertyChanged under its fixed
        // id. The rebind itself comes from requestRebind(), which schedules executeBindings().
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class TakeClickListener implements android.view.View.OnClickListener{
        /**
         * Each stub forwards the click and its view to one activity method held in value. executeBindings() only
         * assigns value a non-null activity, and it attaches a stub to views only after that
         * assignment.
         */
        public com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity value;
        @Override
        public void onClick(android.view.View view) {
            // Sends the click to the activity's OnTake; executeBindings() attaches this stub only
            // to joinButton.
            this.value.OnTake(view);
        }
    }
    /**
     * Attached only to floatingView; calls OnTotop.
     */
    public static class ToTopClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnTotop(view);
        }
    }
    /**
     * Separate from UserHomeClickListener: this stub calls OnStartUserHome and is attached only to
     * startUserHomeView.
     */
    public static class StartUserHomeClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnStartUserHome(view);
        }
    }
    /**
     * Attached to shareView and shareButton; calls OnShare.
     */
    public static class MatchShareClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnShare(view);
        }
    }
    /**
     * Attached only to likeButton; calls OnPraise.
     */
    public static class MatchPraiseClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnPraise(view);
        }
    }
    /**
     * Attached only to winnersLayout; calls OnWinners.
     */
    public static class WinnersClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnWinners(view);
        }
    }
    /**
     * Attached only to showButton; calls OnShow.
     */
    public static class ShowClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnShow(view);
        }
    }
    /**
     * Attached only to moreCommandView; calls OnMoreCommmd.
     */
    public static class MoreCommandClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnMoreCommmd(view);
        }
    }
    /**
     * Attached to userHomeView, userHomeAvatar and userHomeName; calls OnUserHome, which is a
     * different method from OnStartUserHome.
     */
    public static class UserHomeClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnUserHome(view);
        }
    }
    /**
     * Attached only to inviteView; calls OnInvite.
     */
    public static class InviteClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnInvite(view);
        }
    }
    // dirty flags: 0x1 view model changed, 0x2 rebind everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
