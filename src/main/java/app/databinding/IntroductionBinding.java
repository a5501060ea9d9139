/*
 * Binds a layout's views to click listeners that forward each click to the IntroductionActivity
 * taken from the bound UserRelationPresenter. The constructor caches the views, marks an initial
 * bind as pending and requests a rebind. setMainModel stores a presenter, raises bit 0x1 and
 * requests another rebind. executeBindings later takes and clears the pending bits, reads the
 * presenter's activity, points one reusable listener per handler at it, and attaches the nine
 * listeners to ten views. pendingFlags is the state these calls share, and every method here reads
 * or writes it under synchronized(this).
 */
package app.databinding;

/**
 * Adds to MainBinding the views it keeps itself, the lazily created listener fields and the
 * binding logic. mainModel and most view fields are declared above this class.
 */
public class IntroductionBinding extends app.databinding.MainBinding {

    /**
     * Holds the bindings waiting to run: 0x1 marks a new model and 0x2 the initial bind. The -1
     * initializer is overwritten in the constructor before the first rebind is requested, and
     * executeBindings() resets the value to zero.
     */
    public long pendingFlags = -1L;
    /**
     * These views are kept here rather than passed to MainBinding. rootLayout comes from slot 0,
     * moreDialogImage from slot 2, timeTableText from slot 9 and sendMessageText from slot 10.
     */
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView sendMessageText;
    public final android.widget.ImageView moreDialogImage;
    public final android.widget.TextView timeTableText;
    /**
     * Maps view ids to slots in the array that mapBindings fills. The ids here take slots 11 to 22
     * of the 23 slots, so slots 0 to 10 are filled from the layout's binding tags.
     */
    public static final android.util.SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new android.util.SparseIntArray();
        viewIdIndex.put(com.garvira.fennodex.R.id.coordinatorLayout, 11);
        viewIdIndex.put(com.garvira.fennodex.R.id.introdu_appbarlayout, 12);
        viewIdIndex.put(com.garvira.fennodex.R.id.collapse_toolbar, 13);
        viewIdIndex.put(com.garvira.fennodex.R.id.toolbar, 14);
        viewIdIndex.put(com.garvira.fennodex.R.id.text_nickname, 15);
        viewIdIndex.put(com.garvira.fennodex.R.id.jiaoxueyuyan, 16);
        viewIdIndex.put(com.garvira.fennodex.R.id.xuexiyuyan, 17);
        viewIdIndex.put(com.garvira.fennodex.R.id.shijianbiao, 18);
        viewIdIndex.put(com.garvira.fennodex.R.id.tabs, 19);
        viewIdIndex.put(com.garvira.fennodex.R.id.activity_mycontext_right, 20);
        viewIdIndex.put(com.garvira.fennodex.R.id.activity_mycontext_left, 21);
        viewIdIndex.put(com.garvira.fennodex.R.id.viewpager, 22);
    }
    // listeners
    public app.databinding.IntroductionBinding.ImageViewClickListener imageViewListener;
    /**
     * These fields, like imageViewListener above, start null and are created by the first
     * executeBindings() that finds an activity. Later passes reuse the same object and only
     * replace its value.
     */
    public app.databinding.IntroductionBinding.JiaoshouClickListener jiaoshouListener;
    public app.databinding.IntroductionBinding.CoverClickListener coverListener;
    public app.databinding.IntroductionBinding.XuexiClickListener xuexiListener;
    public app.databinding.IntroductionBinding.SendMessageClickListener sendMessageListener;
    public app.databinding.IntroductionBinding.FocusClickListener focusListener;
    public app.databinding.IntroductionBinding.AddFriendsClickListener addFriendsListener;
    public app.databinding.IntroductionBinding.TimeTableClickListener timeTableListener;
    public app.databinding.IntroductionBinding.MoreDialogClickListener moreDialogListener;
    
    /**
     * mapBindings walks the view tree under root into a 23-slot array, using viewIdIndex for id
     * lookups. The private constructor then casts each slot to the view type it expects.
     */
    public IntroductionBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, viewIdIndex));
    }
    /**
     * Passes slots 1, 3 to 8 and 11 to 22 to MainBinding and keeps slots 0, 2, 9 and 10 in this
     * class. It then clears the view tags, registers itself on root and requests the first bind.
     */
    private IntroductionBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[13]
            , (android.support.design.widget.CoordinatorLayout) bindings[11]
            , (android.support.design.widget.AppBarLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.support.design.widget.TabLayout) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.support.v7.widget.Toolbar) bindings[14]
            , (android.support.v4.view.ViewPager) bindings[22]
            , (android.widget.ImageView) bindings[17]
            );
        // Each setTag(null) clears a tag that mapBindings has already used to place the view.
        // followButton and friendButton are inherited fields.
        this.followButton.setTag(null);
        this.friendButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendMessageText = (android.widget.TextView) bindings[10];
        this.sendMessageText.setTag(null);
        this.moreDialogImage = (android.widget.ImageView) bindings[2];
        this.moreDialogImage.setTag(null);
        this.timeTableText = (android.widget.TextView) bindings[9];
        this.timeTableText.setTag(null);
        this.headImgFocus.setTag(null);
        this.headImgMini.setTag(null);
        this.headimgFocus.setTag(null);
        this.heardImgGift.setTag(null);
        this.heardlayout.setTag(null);
        // Stores this binding on root under the data binding library's id, so code that holds only
        // the root view can look the binding up.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Only the initial-bind bit is pending now. Bit 0x1 stays clear until a model is
                // set, and executeBindings() treats both bits alike.
                pendingFlags = 0x2L;
        }
        // schedule the first rebind
        requestRebind();
    }

    // whether bindings are still waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings() clears the flags, and again after each model set. The
        // lock is the same one the writers hold.
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMainModel(app.user.relation.UserRelationPresenter mainModel) {
        // The presenter is stored before bit 0x1 is raised, so the pass this schedules reads the
        // new model. A null model is accepted, and on that pass every listener is detached.
        this.mainModel = mainModel;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        // signal the model change and schedule a rebind
        notifyPropertyChanged(45);
        // Bits set by repeated calls accumulate by OR until executeBindings() takes them all in
        // one read.
        super.requestRebind();
    }

    // applies pending bindings: hands the model's activity to the click listeners
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setMainModel on another thread
        // either lands in this pass or leaves a fresh bit for the next. No bit is lost between the
        // read and the reset.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // The model is read once into a local, so the whole pass works with one presenter.
        app.user.relation.UserRelationPresenter mainModel = this.mainModel;
        // Every local starts null and stays null unless an activity is found. In that case the
        // nulls are what get attached below.
        com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity activity = null;
        app.databinding.IntroductionBinding.ImageViewClickListener imageViewActivityOnImageViewAndroidViewView = null;
        app.databinding.IntroductionBinding.SendMessageClickListener activityOnSendMessageAndroidViewViewMainModelActivity = null;
        app.databinding.IntroductionBinding.AddFriendsClickListener activityOnAddFendsAndroidViewViewMainModelActivity = null;
        app.databinding.IntroductionBinding.CoverClickListener activityOnCoverAndroidViewViewMainModelActivity = null;
        app.databinding.IntroductionBinding.FocusClickListener activityOnFocusAndroidViewViewMainModelActivity = null;
        app.databinding.IntroductionBinding.TimeTableClickListener activityOnTimeTableAndroidViewViewMainModelActivity = null;
        app.databinding.IntroductionBinding.JiaoshouClickListener activityOnJiaoshouAndroidViewViewMainModelActivity = null;
        app.databinding.IntroductionBinding.XuexiClickListener activityOnXuexiAndroidViewViewMainModelActivity = null;
        app.databinding.IntroductionBinding.MoreDialogClickListener activityOnMoreDialogAndroidViewViewMainModelActivity = null;

        // Right after construction the flags are 0x2, so this block runs even with no model. With
        // mainModel still null, activity stays null and all ten views receive a null listener.
        // After setMainModel(p) the flags are 0x1, and the pass reads p.activity.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mainModel != null) {
                // A presenter whose activity field is null is treated the same as no presenter.
                activity = mainModel.activity;
            }
            if (activity != null) {
                // value is set before the view gets the listener because onClick dereferences
                // value without a check.
                imageViewActivityOnImageViewAndroidViewView = ((imageViewListener == null) ? (imageViewListener = new app.databinding.IntroductionBinding.ImageViewClickListener()) : imageViewListener);
                imageViewActivityOnImageViewAndroidViewView.value = activity;
                activityOnJiaoshouAndroidViewViewMainModelActivity = ((jiaoshouListener == null) ? (jiaoshouListener = new app.databinding.IntroductionBinding.JiaoshouClickListener()) : jiaoshouListener);
                activityOnJiaoshouAndroidViewViewMainModelActivity.value = activity;
                activityOnCoverAndroidViewViewMainModelActivity = ((coverListener == null) ? (coverListener = new app.databinding.IntroductionBinding.CoverClickListener()) : coverListener);
                activityOnCoverAndroidViewViewMainModelActivity.value = activity;
                activityOnXuexiAndroidViewViewMainModelActivity = ((xuexiListener == null) ? (xuexiListener = new app.databinding.IntroductionBinding.XuexiClickListener()) : xuexiListener);
                activityOnXuexiAndroidViewViewMainModelActivity.value = activity;
                activityOnSendMessageAndroidViewViewMainModelActivity = ((sendMessageListener == null) ? (sendMessageListener = new app.databinding.IntroductionBinding.SendMessageClickListener()) : sendMessageListener);
                activityOnSendMessageAndroidViewViewMainModelActivity.value = activity;
                activityOnFocusAndroidViewViewMainModelActivity = ((focusListener == null) ? (focusListener = new app.databinding.IntroductionBinding.FocusClickListener()) : focusListener);
                activityOnFocusAndroidViewViewMainModelActivity.value = activity;
                activityOnAddFendsAndroidViewViewMainModelActivity = ((addFriendsListener == null) ? (addFriendsListener = new app.databinding.IntroductionBinding.AddFriendsClickListener()) : addFriendsListener);
                activityOnAddFendsAndroidViewViewMainModelActivity.value = activity;
                activityOnTimeTableAndroidViewViewMainModelActivity = ((timeTableListener == null) ? (timeTableListener = new app.databinding.IntroductionBinding.TimeTableClickListener()) : timeTableListener);
                activityOnTimeTableAndroidViewViewMainModelActivity.value = activity;
                activityOnMoreDialogAndroidViewViewMainModelActivity = ((moreDialogListener == null) ? (moreDialogListener = new app.databinding.IntroductionBinding.MoreDialogClickListener()) : moreDialogListener);
                activityOnMoreDialogAndroidViewViewMainModelActivity.value = activity;
            }
        }
        // Attaching uses the same mask, so it runs whenever the block above ran. Each view gets
        // either the updated listener or null, and either one replaces the listener from an
        // earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.followButton.setOnClickListener(activityOnFocusAndroidViewViewMainModelActivity);
            this.friendButton.setOnClickListener(activityOnAddFendsAndroidViewViewMainModelActivity);
            this.sendMessageText.setOnClickListener(activityOnSendMessageAndroidViewViewMainModelActivity);
            this.moreDialogImage.setOnClickListener(activityOnMoreDialogAndroidViewViewMainModelActivity);
            // timeTableText and heardImgGift share one listener, so both dispatch to
            // OnTimeTable.
            this.timeTableText.setOnClickListener(activityOnTimeTableAndroidViewViewMainModelActivity);
            // headImgFocus and headimgFocus are separate inherited fields that differ only in
            // case. The first dispatches OnCover and the second OnXuexi.
            this.headImgFocus.setOnClickListener(activityOnCoverAndroidViewViewMainModelActivity);
            this.headImgMini.setOnClickListener(imageViewActivityOnImageViewAndroidViewView);
            this.headimgFocus.setOnClickListener(activityOnXuexiAndroidViewViewMainModelActivity);
            this.heardImgGift.setOnClickListener(activityOnTimeTableAndroidViewViewMainModelActivity);
            this.heardlayout.setOnClickListener(activityOnJiaoshouAndroidViewViewMainModelActivity);
        }
    }
    // Listener Stub Implementations
    public static class ImageViewClickListener implements android.view.View.OnClickListener{
        /**
         * Used by headImgMini and forwards to OnImageView. executeBindings() sets value before attaching the
         * listener, and onClick uses it unchecked, so any other caller must set it first.
         */
        public com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnImageView(view);
        }
    }
    /**
     * Used by heardlayout and forwards to OnJiaoshou.
     */
    public static class JiaoshouClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnJiaoshou(view);
        }
    }
    /**
     * Used by headImgFocus and forwards to OnCover.
     */
    public static class CoverClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnCover(view);
        }
    }
    /**
     * Used by headimgFocus and forwards to OnXuexi.
     */
    public static class XuexiClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnXuexi(view);
        }
    }
    /**
     * Used by sendMessageText and forwards to onSendMessage. As with the other stubs, value must
     * be set before a click arrives.
     */
    public static class SendMessageClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onSendMessage(view);
        }
    }
    /**
     * Used by followButton and forwards to onFocus.
     */
    public static class FocusClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onFocus(view);
        }
    }
    /**
     * Used by friendButton and forwards to onAddFends.
     */
    public static class AddFriendsClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onAddFends(view);
        }
    }
    /**
     * Shared by timeTableText and heardImgGift, and forwards to OnTimeTable.
     */
    public static class TimeTableClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnTimeTable(view);
        }
    }
    /**
     * Used by moreDialogImage and forwards to OnMoreDialog.
     */
    public static class MoreDialogClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnMoreDialog(view);
        }
    }
}
