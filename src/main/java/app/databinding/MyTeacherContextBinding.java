/*
 * Binds a layout's views to click listeners that forward each click to the
 * MyTeacherContextActivity taken from the bound MyTeacherPresenter. The constructor splits the 68
 * views found by mapBindings between the superclass and this class's fields, marks an initial bind
 * as pending and requests a rebind. setCourseModel stores a presenter, raises bit 0x1 and requests
 * another rebind. executeBindings takes and clears the pending bits, points 22 reusable listeners
 * at the presenter's activity and attaches them to 23 views, one listener being shared by two.
 * pendingFlags is the state these calls share, and every method here reads or writes it under
 * synchronized(this).
 */
package app.databinding;

/**
 * Adds to CourseDetailBinding2 the views it keeps itself, the listener fields and the binding
 * logic. courseModel and most view fields are inherited.
 */
public class MyTeacherContextBinding extends app.databinding.CourseDetailBinding2 {

    /**
     * Ids here take slots 24 to 67 of the 68-slot array, and slots 0 to 23 are filled from the
     * layout's binding tags. The constructor splits both ranges between the superclass and this
     * class's fields.
     */
    public static final android.util.SparseIntArray viewIdIndex;
    static {

        viewIdIndex = new android.util.SparseIntArray();
        // Slots run from 24 to 67 in the order listed. A new id needs an unused slot, a larger
        // array size in the public constructor if the slot is above 67, and a matching cast in the
        // private constructor.
        viewIdIndex.put(com.garvira.fennodex.R.id.coordinatorLayout, 24);
        viewIdIndex.put(com.garvira.fennodex.R.id.introdu_appbarlayout, 25);
        viewIdIndex.put(com.garvira.fennodex.R.id.collapse_toolbar, 26);
        viewIdIndex.put(com.garvira.fennodex.R.id.toolbar, 27);
        viewIdIndex.put(com.garvira.fennodex.R.id.ijkvideoview, 28);
        // The view with this id lands in slot 29, which the constructor passes to the superclass.
        // It is not the view in the mycontextSeticon field, which comes from slot 3.
        viewIdIndex.put(com.garvira.fennodex.R.id.mycontext_seticon, 29);
        // Likewise, slot 30 goes to the superclass, while the teacherName field holds slot 22.
        viewIdIndex.put(com.garvira.fennodex.R.id.teacher_name, 30);
        viewIdIndex.put(com.garvira.fennodex.R.id.Mothe_name, 31);
        viewIdIndex.put(com.garvira.fennodex.R.id.mothe_lan_name, 32);
        viewIdIndex.put(com.garvira.fennodex.R.id.teach, 33);
        viewIdIndex.put(com.garvira.fennodex.R.id.text_teach_lan, 34);
        viewIdIndex.put(com.garvira.fennodex.R.id.useread_dian, 35);
        viewIdIndex.put(com.garvira.fennodex.R.id.SSwithdrawal, 36);
        viewIdIndex.put(com.garvira.fennodex.R.id.Referusersandgetrewarded, 37);
        viewIdIndex.put(com.garvira.fennodex.R.id.coins, 38);
        viewIdIndex.put(com.garvira.fennodex.R.id.unread_count_bg_min, 39);
        viewIdIndex.put(com.garvira.fennodex.R.id.setPersonasEditdataInvitefriends_view, 40);
        viewIdIndex.put(com.garvira.fennodex.R.id.ssdk_oks_classic_wechat_gray, 41);
        viewIdIndex.put(com.garvira.fennodex.R.id.ssdk_oks_classic_facebook_gray, 42);
        viewIdIndex.put(com.garvira.fennodex.R.id.ssdk_oks_classic_qq_gray, 43);
        viewIdIndex.put(com.garvira.fennodex.R.id.ssdk_oks_classic_googleplus_gray, 44);
        viewIdIndex.put(com.garvira.fennodex.R.id.ssdk_oks_classic_sinaweibo_gray, 45);
        viewIdIndex.put(com.garvira.fennodex.R.id.ssdk_oks_classic_twitter_gray, 46);
        viewIdIndex.put(com.garvira.fennodex.R.id.tabs, 47);
        viewIdIndex.put(com.garvira.fennodex.R.id.Scroolserview, 48);
        viewIdIndex.put(com.garvira.fennodex.R.id.Introductiontothe, 49);
        viewIdIndex.put(com.garvira.fennodex.R.id.Introductiontotheview, 50);
        viewIdIndex.put(com.garvira.fennodex.R.id.TeachingVideo, 51);
        viewIdIndex.put(com.garvira.fennodex.R.id.TeachingVideoviewss, 52);
        viewIdIndex.put(com.garvira.fennodex.R.id.POSTS, 53);
        viewIdIndex.put(com.garvira.fennodex.R.id.POSTSviewrs, 54);
        viewIdIndex.put(com.garvira.fennodex.R.id.friends, 55);
        viewIdIndex.put(com.garvira.fennodex.R.id.friendssdsfsdfsd, 56);
        viewIdIndex.put(com.garvira.fennodex.R.id.Photoalbum, 57);
        viewIdIndex.put(com.garvira.fennodex.R.id.Photoalbumsdfsdf, 58);
        viewIdIndex.put(com.garvira.fennodex.R.id.Follow, 59);
        viewIdIndex.put(com.garvira.fennodex.R.id.Followfsdf, 60);
        viewIdIndex.put(com.garvira.fennodex.R.id.FOLLOWERS, 61);
        viewIdIndex.put(com.garvira.fennodex.R.id.FOLLOWERSwfsdf, 62);
        viewIdIndex.put(com.garvira.fennodex.R.id.chatroom, 63);
        viewIdIndex.put(com.garvira.fennodex.R.id.chatroomRSwfsdf, 64);
        viewIdIndex.put(com.garvira.fennodex.R.id.activity_mycontext_right, 65);
        viewIdIndex.put(com.garvira.fennodex.R.id.activity_mycontext_left, 66);
        viewIdIndex.put(com.garvira.fennodex.R.id.viewpager, 67);
    }
    /**
     * These views are kept only by this class and are captured from slots 0 to 23 in the
     * constructor. Every one except mboundView0 gets a click listener in executeBindings().
     */
    public final android.widget.RelativeLayout mboundView0;
    public final android.widget.LinearLayout teacher_section_one;
    public final android.widget.LinearLayout teacher_section_two;
    public final android.widget.LinearLayout teacher_section_three;
    public final android.widget.LinearLayout teacher_section_four;
    public final android.widget.LinearLayout teacher_section_five;
    public final android.widget.ImageView teacherAvatar;
    public final android.widget.LinearLayout teacher_section_six;
    public final android.widget.LinearLayout teacher_section_seven;
    /**
     * teacherName and teacherCourses fill slots 22 and 23, the top of the low range this class
     * keeps.
     */
    public final android.widget.TextView teacherName;
    public final android.widget.TextView teacherCourses;
    /**
     * Holds slot 3. teacher_section_eight (slot 4) and teacher_section_nine (slot 7) are
     * RelativeLayouts, unlike the other section fields.
     */
    public final android.widget.ImageView mycontextSeticon;
    public final android.widget.RelativeLayout teacher_section_eight;
    /**
     * Holds slot 6. myWhatLayout holds slot 8.
     */
    public final android.widget.TextView editIconText;
    public final android.widget.RelativeLayout teacher_section_nine;
    public final android.widget.LinearLayout myWhatLayout;
    /**
     * Holds the bindings waiting to run: 0x1 after setCourseModel and 0x2 for the first bind. The
     * -1 initializer is overwritten in the constructor, and executeBindings() resets the value to
     * zero.
     */
    public long pendingFlags = -1L;
    // listeners
    public app.databinding.MyTeacherContextBinding.NewUserClickListener newUserListener;
    public app.databinding.MyTeacherContextBinding.BindingClickListener bindingListener;
    public app.databinding.MyTeacherContextBinding.EditInfoClickListener editInfoListener;
    public app.databinding.MyTeacherContextBinding.MyReferClickListener myReferListener;
    public app.databinding.MyTeacherContextBinding.ScrollerSection4ClickListener scrollerSection4Listener;
    public app.databinding.MyTeacherContextBinding.EditVideoClickListener editVideoListener;
    public app.databinding.MyTeacherContextBinding.ScrollerSection8ClickListener scrollerSection8Listener;
    public app.databinding.MyTeacherContextBinding.InviterClickListener inviterListener;
    public app.databinding.MyTeacherContextBinding.ScrollerSection1ClickListener scrollerSection1Listener;
    public app.databinding.MyTeacherContextBinding.ScrollerSection5ClickListener scrollerSection5Listener;
    public app.databinding.MyTeacherContextBinding.BackClickListener backListener;
    public app.databinding.MyTeacherContextBinding.MyCourseClickListener myCourseListener;
    public app.databinding.MyTeacherContextBinding.ScrollerSection2ClickListener scrollerSection2Listener;
    public app.databinding.MyTeacherContextBinding.MyWhatClickListener myWhatListener;
    public app.databinding.MyTeacherContextBinding.ImageViewClickListener imageViewListener;
    public app.databinding.MyTeacherContextBinding.ScrollerSection6ClickListener scrollerSection6Listener;
    public app.databinding.MyTeacherContextBinding.EditTeachLangClickListener editTeachLangListener;
    public app.databinding.MyTeacherContextBinding.MoreDialogClickListener moreDialogListener;
    public app.databinding.MyTeacherContextBinding.EditIconClickListener editIconListener;
    public app.databinding.MyTeacherContextBinding.ScrollerSection3ClickListener scrollerSection3Listener;
    public app.databinding.MyTeacherContextBinding.TimeTableClickListener timeTableListener;
    public app.databinding.MyTeacherContextBinding.ScrollerSection7ClickListener scrollerSection7Listener;
    
    /**
     * mapBindings fills a 68-slot array, indexes 0 to 67, from the view tree under root. The
     * private constructor then casts each slot to the type it expects, so a slot holding a
     * different view type fails there with a ClassCastException.
     */
    public MyTeacherContextBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, null, viewIdIndex));
    }
    /**
     * Gives the superclass 52 views: slots 24 to 67 plus slots 1, 5, 9 to 13 and 15. This class
     * keeps the other 16 slots between 0 and 23.
     */
    private MyTeacherContextBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[61]
            , (android.view.View) bindings[62]
            , (android.widget.TextView) bindings[59]
            , (android.view.View) bindings[60]
            , (android.widget.TextView) bindings[49]
            , (android.view.View) bindings[50]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[53]
            , (android.view.View) bindings[54]
            , (android.widget.TextView) bindings[57]
            , (android.view.View) bindings[58]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.HorizontalScrollView) bindings[48]
            , (android.widget.TextView) bindings[51]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[52]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.TextView) bindings[63]
            , (android.view.View) bindings[64]
            , (android.widget.ImageView) bindings[38]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[26]
            , (android.support.design.widget.CoordinatorLayout) bindings[24]
            , (android.widget.TextView) bindings[55]
            , (android.view.View) bindings[56]
            , (com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView) bindings[28]
            , (android.support.design.widget.AppBarLayout) bindings[25]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[40]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[41]
            , (android.support.design.widget.TabLayout) bindings[47]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[34]
            , (android.support.v7.widget.Toolbar) bindings[27]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[35]
            , (android.support.v4.view.ViewPager) bindings[67]
            );
        // linearlayoutMin and the other fields that are cleared here without being assigned are
        // superclass views taken from the low slots. Each setTag(null) removes a tag that
        // mapBindings has already used.
        this.linearlayoutMin.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The section fields are numbered differently from the handlers they reach. For example,
        // teacher_section_two dispatches OnScroser3 and teacher_section_seven dispatches
        // OnScroser8; see executeBindings().
        this.teacher_section_one = (android.widget.LinearLayout) bindings[14];
        this.teacher_section_one.setTag(null);
        this.teacher_section_two = (android.widget.LinearLayout) bindings[16];
        this.teacher_section_two.setTag(null);
        this.teacher_section_three = (android.widget.LinearLayout) bindings[17];
        this.teacher_section_three.setTag(null);
        this.teacher_section_four = (android.widget.LinearLayout) bindings[18];
        this.teacher_section_four.setTag(null);
        this.teacher_section_five = (android.widget.LinearLayout) bindings[19];
        this.teacher_section_five.setTag(null);
        this.teacherAvatar = (android.widget.ImageView) bindings[2];
        this.teacherAvatar.setTag(null);
        this.teacher_section_six = (android.widget.LinearLayout) bindings[20];
        this.teacher_section_six.setTag(null);
        this.teacher_section_seven = (android.widget.LinearLayout) bindings[21];
        this.teacher_section_seven.setTag(null);
        this.teacherName = (android.widget.TextView) bindings[22];
        this.teacherName.setTag(null);
        this.teacherCourses = (android.widget.TextView) bindings[23];
        this.teacherCourses.setTag(null);
        this.mycontextSeticon = (android.widget.ImageView) bindings[3];
        this.mycontextSeticon.setTag(null);
        this.teacher_section_eight = (android.widget.RelativeLayout) bindings[4];
        this.teacher_section_eight.setTag(null);
        this.editIconText = (android.widget.TextView) bindings[6];
        this.editIconText.setTag(null);
        this.teacher_section_nine = (android.widget.RelativeLayout) bindings[7];
        this.teacher_section_nine.setTag(null);
        this.myWhatLayout = (android.widget.LinearLayout) bindings[8];
        this.myWhatLayout.setTag(null);
        this.discussNum.setTag(null);
        this.discusslinearlayout.setTag(null);
        this.linearlayout.setTag(null);
        this.linearlayoutMax.setTag(null);
        this.menulinearout.setTag(null);
        this.minflint.setTag(null);
        this.teacherImageView.setTag(null);
        // Registers this binding on root under the library's dataBinding id, so the binding can be
        // retrieved from the root view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Only the initial-bind bit is pending now. Bit 0x1 stays clear until
                // setCourseModel runs, and executeBindings() treats both bits alike.
                pendingFlags = 0x2L;
        }
        // schedule the first rebind
        requestRebind();
    }

    // whether bindings are still waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings() clears the flags, and again after each setCourseModel.
        // The lock is the same one the writers hold, so a set on another thread is seen.
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Reached only when executeBindings() has run and no setCourseModel has followed it.
        return false;
    }

    @Override
    public void setCourseModel(app.teacher.profile2.MyTeacherPresenter courseModel) {
        // The presenter is stored before bit 0x1 is raised, so the pass this schedules reads it. A
        // null presenter is accepted, and on that pass every listener is detached.
        this.courseModel = courseModel;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        // signal the model change and schedule a rebind
        notifyPropertyChanged(41);
        // Bits accumulate by OR, so several sets before the pass are served by one
        // executeBindings(). That pass reads whichever presenter was stored last.
        super.requestRebind();
    }

    // applies pending bindings: hands the model's activity to the click listeners
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setCourseModel racing with this
        // pass is either seen now or leaves a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // One read of courseModel fixes the presenter for the whole pass.
        app.teacher.profile2.MyTeacherPresenter courseModel = this.courseModel;
        // The activity and all 22 listener locals start null. They stay null unless the presenter
        // has a non-null activity, and in that case the nulls are what get attached below.
        com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity activity = null;
        app.databinding.MyTeacherContextBinding.EditTeachLangClickListener activityOnEditTeachlangAndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.NewUserClickListener activityOnNewUserAndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.InviterClickListener activityOnInviterAndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.BindingClickListener activityOnBindingAndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.ScrollerSection1ClickListener activityOnScroser1AndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.ScrollerSection2ClickListener scrollerSection2ActivityOnScroser2AndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.EditIconClickListener activityOnEditIconAndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.ImageViewClickListener activityOnImageViewAndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.MyWhatClickListener activityOnMyWhatAndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.ScrollerSection8ClickListener scrollerSection8ActivityOnScroser8AndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.EditVideoClickListener activityOnEditVideoAndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.ScrollerSection6ClickListener activityOnScroser6AndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.MoreDialogClickListener activityOnMoreDialogAndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.MyCourseClickListener activityOnMycourseAndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.TimeTableClickListener activityOnTimeTableAndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.ScrollerSection5ClickListener activityOnScroser5AndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.EditInfoClickListener activityOnEditInfoAndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.ScrollerSection4ClickListener activityOnScroser4AndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.ScrollerSection7ClickListener scrollerSection7ActivityOnScroser7AndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.ScrollerSection3ClickListener activityOnScroser3AndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.MyReferClickListener activityOnMyReferAndroidViewViewCourseModelActivity = null;
        app.databinding.MyTeacherContextBinding.BackClickListener activityOnBackAndroidViewViewCourseModelActivity = null;

        // After construction the flags are 0x2 and no presenter is set, so activity stays null and
        // all 23 views receive null. After setCourseModel(p) the flags are 0x1. If p.activity is
        // non-null, every listener is created or reused and points at it; if it is null, the views
        // are cleared again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (courseModel != null) {
                // A presenter with a null activity is handled the same as a missing presenter.
                activity = courseModel.activity;
            }
            if (activity != null) {
                // Each line creates a listener on first need or reuses the stored one, then sets
                // its value. value must be set before the listener is attached because every
                // onClick calls into value with no null check.
                activityOnEditInfoAndroidViewViewCourseModelActivity = ((editInfoListener == null) ? (editInfoListener = new app.databinding.MyTeacherContextBinding.EditInfoClickListener()) : editInfoListener);
                activityOnEditInfoAndroidViewViewCourseModelActivity.value = activity;
                activityOnNewUserAndroidViewViewCourseModelActivity = ((newUserListener == null) ? (newUserListener = new app.databinding.MyTeacherContextBinding.NewUserClickListener()) : newUserListener);
                activityOnNewUserAndroidViewViewCourseModelActivity.value = activity;
                activityOnInviterAndroidViewViewCourseModelActivity = ((inviterListener == null) ? (inviterListener = new app.databinding.MyTeacherContextBinding.InviterClickListener()) : inviterListener);
                activityOnInviterAndroidViewViewCourseModelActivity.value = activity;
                // This BindingClickListener is later handed to two views, so one value update
                // retargets both.
                activityOnBindingAndroidViewViewCourseModelActivity = ((bindingListener == null) ? (bindingListener = new app.databinding.MyTeacherContextBinding.BindingClickListener()) : bindingListener);
                activityOnBindingAndroidViewViewCourseModelActivity.value = activity;
                scrollerSection8ActivityOnScroser8AndroidViewViewCourseModelActivity = ((scrollerSection8Listener == null) ? (scrollerSection8Listener = new app.databinding.MyTeacherContextBinding.ScrollerSection8ClickListener()) : scrollerSection8Listener);
                scrollerSection8ActivityOnScroser8AndroidViewViewCourseModelActivity.value = activity;
                activityOnEditVideoAndroidViewViewCourseModelActivity = ((editVideoListener == null) ? (editVideoListener = new app.databinding.MyTeacherContextBinding.EditVideoClickListener()) : editVideoListener);
                activityOnEditVideoAndroidViewViewCourseModelActivity.value = activity;
                activityOnScroser6AndroidViewViewCourseModelActivity = ((scrollerSection6Listener == null) ? (scrollerSection6Listener = new app.databinding.MyTeacherContextBinding.ScrollerSection6ClickListener()) : scrollerSection6Listener);
                activityOnScroser6AndroidViewViewCourseModelActivity.value = activity;
                activityOnMoreDialogAndroidViewViewCourseModelActivity = ((moreDialogListener == null) ? (moreDialogListener = new app.databinding.MyTeacherContextBinding.MoreDialogClickListener()) : moreDialogListener);
                activityOnMoreDialogAndroidViewViewCourseModelActivity.value = activity;
                activityOnMycourseAndroidViewViewCourseModelActivity = ((myCourseListener == null) ? (myCourseListener = new app.databinding.MyTeacherContextBinding.MyCourseClickListener()) : myCourseListener);
                activityOnMycourseAndroidViewViewCourseModelActivity.value = activity;
                activityOnTimeTableAndroidViewViewCourseModelActivity = ((timeTableListener == null) ? (timeTableListener = new app.databinding.MyTeacherContextBinding.TimeTableClickListener()) : timeTableListener);
                activityOnTimeTableAndroidViewViewCourseModelActivity.value = activity;
                activityOnScroser5AndroidViewViewCourseModelActivity = ((scrollerSection5Listener == null) ? (scrollerSection5Listener = new app.databinding.MyTeacherContextBinding.ScrollerSection5ClickListener()) : scrollerSection5Listener);
                activityOnScroser5AndroidViewViewCourseModelActivity.value = activity;
                activityOnScroser4AndroidViewViewCourseModelActivity = ((scrollerSection4Listener == null) ? (scrollerSection4Listener = new app.databinding.MyTeacherContextBinding.ScrollerSection4ClickListener()) : scrollerSection4Listener);
                activityOnScroser4AndroidViewViewCourseModelActivity.value = activity;
                scrollerSection7ActivityOnScroser7AndroidViewViewCourseModelActivity = ((scrollerSection7Listener == null) ? (scrollerSection7Listener = new app.databinding.MyTeacherContextBinding.ScrollerSection7ClickListener()) : scrollerSection7Listener);
                scrollerSection7ActivityOnScroser7AndroidViewViewCourseModelActivity.value = activity;
                activityOnScroser3AndroidViewViewCourseModelActivity = ((scrollerSection3Listener == null) ? (scrollerSection3Listener = new app.databinding.MyTeacherContextBinding.ScrollerSection3ClickListener()) : scrollerSection3Listener);
                activityOnScroser3AndroidViewViewCourseModelActivity.value = activity;
                activityOnMyReferAndroidViewViewCourseModelActivity = ((myReferListener == null) ? (myReferListener = new app.databinding.MyTeacherContextBinding.MyReferClickListener()) : myReferListener);
                activityOnMyReferAndroidViewViewCourseModelActivity.value = activity;
                activityOnEditTeachlangAndroidViewViewCourseModelActivity = ((editTeachLangListener == null) ? (editTeachLangListener = new app.databinding.MyTeacherContextBinding.EditTeachLangClickListener()) : editTeachLangListener);
                activityOnEditTeachlangAndroidViewViewCourseModelActivity.value = activity;
                scrollerSection2ActivityOnScroser2AndroidViewViewCourseModelActivity = ((scrollerSection2Listener == null) ? (scrollerSection2Listener = new app.databinding.MyTeacherContextBinding.ScrollerSection2ClickListener()) : scrollerSection2Listener);
                scrollerSection2ActivityOnScroser2AndroidViewViewCourseModelActivity.value = activity;
                activityOnBackAndroidViewViewCourseModelActivity = ((backListener == null) ? (backListener = new app.databinding.MyTeacherContextBinding.BackClickListener()) : backListener);
                activityOnBackAndroidViewViewCourseModelActivity.value = activity;
                activityOnMyWhatAndroidViewViewCourseModelActivity = ((myWhatListener == null) ? (myWhatListener = new app.databinding.MyTeacherContextBinding.MyWhatClickListener()) : myWhatListener);
                activityOnMyWhatAndroidViewViewCourseModelActivity.value = activity;
                activityOnEditIconAndroidViewViewCourseModelActivity = ((editIconListener == null) ? (editIconListener = new app.databinding.MyTeacherContextBinding.EditIconClickListener()) : editIconListener);
                activityOnEditIconAndroidViewViewCourseModelActivity.value = activity;
                activityOnImageViewAndroidViewViewCourseModelActivity = ((imageViewListener == null) ? (imageViewListener = new app.databinding.MyTeacherContextBinding.ImageViewClickListener()) : imageViewListener);
                activityOnImageViewAndroidViewViewCourseModelActivity.value = activity;
                activityOnScroser1AndroidViewViewCourseModelActivity = ((scrollerSection1Listener == null) ? (scrollerSection1Listener = new app.databinding.MyTeacherContextBinding.ScrollerSection1ClickListener()) : scrollerSection1Listener);
                activityOnScroser1AndroidViewViewCourseModelActivity.value = activity;
            }
        }
        // Runs under the same mask as the block above, so the views get fresh listeners or nulls
        // in the same pass. Passing null replaces a listener attached on an earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // The attach order carries no meaning, because each call replaces only that view's own
            // listener.
            this.linearlayoutMin.setOnClickListener(scrollerSection2ActivityOnScroser2AndroidViewViewCourseModelActivity);
            // Section fields one through seven map to handlers 1, 3, 4, 5, 6, 7 and 8. Handler 2
            // goes only through linearlayoutMin.
            this.teacher_section_one.setOnClickListener(activityOnScroser1AndroidViewViewCourseModelActivity);
            this.teacher_section_two.setOnClickListener(activityOnScroser3AndroidViewViewCourseModelActivity);
            this.teacher_section_three.setOnClickListener(activityOnScroser4AndroidViewViewCourseModelActivity);
            this.teacher_section_four.setOnClickListener(activityOnScroser5AndroidViewViewCourseModelActivity);
            this.teacher_section_five.setOnClickListener(activityOnScroser6AndroidViewViewCourseModelActivity);
            this.teacherAvatar.setOnClickListener(activityOnMoreDialogAndroidViewViewCourseModelActivity);
            this.teacher_section_six.setOnClickListener(scrollerSection7ActivityOnScroser7AndroidViewViewCourseModelActivity);
            this.teacher_section_seven.setOnClickListener(scrollerSection8ActivityOnScroser8AndroidViewViewCourseModelActivity);
            this.teacherName.setOnClickListener(activityOnMycourseAndroidViewViewCourseModelActivity);
            this.teacherCourses.setOnClickListener(activityOnTimeTableAndroidViewViewCourseModelActivity);
            this.mycontextSeticon.setOnClickListener(activityOnBackAndroidViewViewCourseModelActivity);
            this.teacher_section_eight.setOnClickListener(activityOnEditInfoAndroidViewViewCourseModelActivity);
            this.editIconText.setOnClickListener(activityOnEditIconAndroidViewViewCourseModelActivity);
            this.teacher_section_nine.setOnClickListener(activityOnEditTeachlangAndroidViewViewCourseModelActivity);
            this.myWhatLayout.setOnClickListener(activityOnMyWhatAndroidViewViewCourseModelActivity);
            this.discussNum.setOnClickListener(activityOnEditVideoAndroidViewViewCourseModelActivity);
            // discusslinearlayout and linearlayout share one listener, so both dispatch to OnBinding.
            this.discusslinearlayout.setOnClickListener(activityOnBindingAndroidViewViewCourseModelActivity);
            this.linearlayout.setOnClickListener(activityOnBindingAndroidViewViewCourseModelActivity);
            this.linearlayoutMax.setOnClickListener(activityOnNewUserAndroidViewViewCourseModelActivity);
            this.menulinearout.setOnClickListener(activityOnInviterAndroidViewViewCourseModelActivity);
            this.minflint.setOnClickListener(activityOnMyReferAndroidViewViewCourseModelActivity);
            this.teacherImageView.setOnClickListener(activityOnImageViewAndroidViewViewCourseModelActivity);
        }
    }
    // Listener Stub Implementations
    public static class EditInfoClickListener implements android.view.View.OnClickListener{
        /**
         * Used by teacher_section_eight and forwards to OnEditInfo. executeBindings() sets value before
         * attaching the listener, and onClick uses it unchecked, so any other caller must set it
         * first.
         */
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnEditInfo(view);
        }
    }
    /**
     * Used by linearlayoutMax and forwards to OnNewUser.
     */
    public static class NewUserClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnNewUser(view);
        }
    }
    /**
     * Used by menulinearout and forwards to OnInviter.
     */
    public static class InviterClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnInviter(view);
        }
    }
    /**
     * Shared by discusslinearlayout and linearlayout, and forwards to OnBinding.
     */
    public static class BindingClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnBinding(view);
        }
    }
    /**
     * Used by teacher_section_one, slot 14, and forwards to OnScroser1. It is the only section
     * listener whose number matches its field's.
     */
    public static class ScrollerSection1ClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnScroser1(view);
        }
    }
    /**
     * Used by linearlayoutMin, not a teacher_section field, and forwards to OnScroser2.
     */
    public static class ScrollerSection2ClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnScroser2(view);
        }
    }
    /**
     * Used by editIconText, slot 6, and forwards to OnEditIcon.
     */
    public static class EditIconClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnEditIcon(view);
        }
    }
    /**
     * Used by the inherited teacherImageView and forwards to OnImageView.
     */
    public static class ImageViewClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnImageView(view);
        }
    }
    /**
     * Used by myWhatLayout, slot 8, and forwards to OnMyWhat.
     */
    public static class MyWhatClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnMyWhat(view);
        }
    }
    /**
     * Used by teacher_section_seven, slot 21, and forwards to OnScroser8.
     */
    public static class ScrollerSection8ClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnScroser8(view);
        }
    }
    /**
     * Used by discussNum and forwards to OnEditVideo.
     */
    public static class EditVideoClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnEditVideo(view);
        }
    }
    /**
     * Used by teacher_section_five, slot 19, and forwards to OnScroser6.
     */
    public static class ScrollerSection6ClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnScroser6(view);
        }
    }
    /**
     * Used by teacher_section_nine, a RelativeLayout in slot 7, and forwards to OnEditTeachlang.
     */
    public static class EditTeachLangClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnEditTeachlang(view);
        }
    }
    /**
     * Used by teacherAvatar, slot 2, and forwards to OnMoreDialog.
     */
    public static class MoreDialogClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnMoreDialog(view);
        }
    }
    /**
     * Used by teacherName, slot 22, and forwards to onMycourse, whose name starts in lower case
     * unlike most handlers here.
     */
    public static class MyCourseClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onMycourse(view);
        }
    }
    /**
     * Used by teacherCourses, slot 23, and forwards to onTimeTable.
     */
    public static class TimeTableClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onTimeTable(view);
        }
    }
    /**
     * Used by teacher_section_four, slot 18, and forwards to OnScroser5.
     */
    public static class ScrollerSection5ClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnScroser5(view);
        }
    }
    /**
     * Used by teacher_section_three, slot 17, and forwards to OnScroser4.
     */
    public static class ScrollerSection4ClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnScroser4(view);
        }
    }
    /**
     * Used by teacher_section_six, slot 20, and forwards to OnScroser7.
     */
    public static class ScrollerSection7ClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnScroser7(view);
        }
    }
    /**
     * Used by teacher_section_two, slot 16, and forwards to OnScroser3.
     */
    public static class ScrollerSection3ClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnScroser3(view);
        }
    }
    /**
     * Used by minflint and forwards to OnMyRefer.
     */
    public static class MyReferClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnMyRefer(view);
        }
    }
    /**
     * Used by mycontextSeticon, the slot 3 view, and forwards to OnBack.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.OnBack(view);
        }
    }
}
