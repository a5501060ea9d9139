/*
 * Connects clickable views of an inflated layout to handlers that forward each click to a method
 * of the MycontextActivity held by the bound MycontextPresenter. The constructor gathers the views
 * into a 57-slot array with mapBindings, passes most of them to the base class, keeps the rest as
 * fields and flags a first binding pass. setViewModel stores the presenter and sets a dirty bit.
 * executeBindings later takes and clears the dirty bits, reuses or creates one cached listener per
 * handler, points it at the presenter's activity and attaches it. The dirty bits are updated under
 * a lock on this binding object.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.message2.MycontextPresenter;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;

public class MycontextActivityBinding extends CollapsingBaseBinding {
    /**
     * Maps layout view ids to slots of the array that mapBindings fills. The ids registered here
     * take slots 24 to 56. The lower slots, 0 to 23, hold the views whose tags the constructor
     * clears.
     */
    public final static SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Cached click listeners, one per handler. Each is created on the first pass that finds an
     * activity and is reused afterwards; later passes only replace its activity field. A pass with
     * no activity leaves these fields and their old activity unchanged but attaches nothing.
     */
    public AuditTeacherListener auditTeacherListener;
    public Scroser1Listener scroser1Listener;
    public MycourseListener mycourseListener;
    public Scroser5Listener scroser5Listener;
    public VoerListener voerListener;
    public BackListener backListener;
    public ProfessorListener professorListener;
    public Scroser8Listener scroser8Listener;
    public Scroser4Listener scroser4Listener;
    public AddoverListener addoverListener;
    public IconsListener iconsListener;
    public Scroser3Listener scroser3Listener;
    public Scroser7Listener scroser7Listener;
    public WalletListener walletListener;
    public TimeTableListener timeTableListener;
    public Scroser2Listener scroser2Listener;
    public IconListener iconListener;
    public Scroser6Listener scroser6Listener;
    public MoreListener moreListener;
    public EditInformationListener editInformationListener;
    public LearningListener learningListener;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 is the constructor's initial-pass bit. The
     * starting value of -1 sets every bit until the constructor narrows it to 0x2.
     */
    public long dirtyFlags = -1L;
    /**
     * Views held here and not in the base class. Each comes from a fixed slot, for example
     * rootLayout from slot 0 and scrollOneLayout from slot 14, and has its tag cleared in the
     * constructor.
     */
    public final RelativeLayout rootLayout;
    public final LinearLayout scrollOneLayout;
    public final LinearLayout scrollThreeLayout;
    public final LinearLayout scrollFourLayout;
    public final LinearLayout scrollFiveLayout;
    public final LinearLayout scrollSixLayout;
    public final LinearLayout scrollSevenLayout;
    public final LinearLayout scrollEightLayout;
    public final TextView myCourseText;
    public final TextView timeTableText;
    public final Button followButton;
    public final Button iconButton;
    public final LinearLayout learnButton;
    public final LinearLayout walletLayout;

    static {
        // Slot numbers must stay below the array size passed to mapBindings. R.id.viewpager takes
        // slot 56, the last of the 57 slots, so adding an id here means raising that size.
        sViewsWithIds.put(R.id.introdu_appbarlayout, 24);
        sViewsWithIds.put(R.id.collapse_toolbar, 25);
        sViewsWithIds.put(R.id.toolbar, 26);
        sViewsWithIds.put(R.id.mycontext_seticon, 27);
        sViewsWithIds.put(R.id.mycontext_username, 28);
        sViewsWithIds.put(R.id.my_context_Nativess, 29);
        sViewsWithIds.put(R.id.my_context_Nativess_lan, 30);
        sViewsWithIds.put(R.id.my_context_learns, 31);
        sViewsWithIds.put(R.id.my_context_learns_lan, 32);
        sViewsWithIds.put(R.id.useread_dian, 33);
        sViewsWithIds.put(R.id.SSwithdrawal, 34);
        sViewsWithIds.put(R.id.set_personas_qianbao, 35);
        sViewsWithIds.put(R.id.tabs, 36);
        sViewsWithIds.put(R.id.Scroolserview, 37);
        sViewsWithIds.put(R.id.Introductiontothe, 38);
        sViewsWithIds.put(R.id.Introductiontotheview, 39);
        sViewsWithIds.put(R.id.TeachingVideo, 40);
        sViewsWithIds.put(R.id.TeachingVideoviewss, 41);
        sViewsWithIds.put(R.id.POSTS, 42);
        sViewsWithIds.put(R.id.POSTSviewrs, 43);
        sViewsWithIds.put(R.id.friends, 44);
        sViewsWithIds.put(R.id.friendssdsfsdfsd, 45);
        sViewsWithIds.put(R.id.Photoalbum, 46);
        sViewsWithIds.put(R.id.Photoalbumsdfsdf, 47);
        sViewsWithIds.put(R.id.Follow, 48);
        sViewsWithIds.put(R.id.Followfsdf, 49);
        sViewsWithIds.put(R.id.FOLLOWERS, 50);
        sViewsWithIds.put(R.id.FOLLOWERSwfsdf, 51);
        sViewsWithIds.put(R.id.chatroom, 52);
        sViewsWithIds.put(R.id.chatroomRSwfsdf, 53);
        sViewsWithIds.put(R.id.activity_mycontext_right, 54);
        sViewsWithIds.put(R.id.activity_mycontext_left, 55);
        sViewsWithIds.put(R.id.viewpager, 56);
    }

    /**
     * mapBindings walks the tree under root and fills a 57-element array. A view the layout lacks
     * leaves its slot null, and any such slot dereferenced below (a setTag call) would throw
     * NullPointerException, so the layout must contain every one of those views.
     */
    public MycontextActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 57, null, sViewsWithIds));
    }

    /**
     * Runs only after the public constructor has built the array; it reads each slot exactly as
     * the layout filled it.
     */
    private MycontextActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands views from the slots to the base class constructor. The inherited fields used
        // below, such as tabFourText, layid and backButton, are set by that call. Each cast must
        // match the view type in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[50]
                , (android.view.View) bindings[51]
                , (android.widget.TextView) bindings[48]
                , (android.view.View) bindings[49]
                , (android.widget.TextView) bindings[38]
                , (android.view.View) bindings[39]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[42]
                , (android.view.View) bindings[43]
                , (android.widget.TextView) bindings[46]
                , (android.view.View) bindings[47]
                , (android.widget.TextView) bindings[34]
                , (android.widget.HorizontalScrollView) bindings[37]
                , (android.widget.TextView) bindings[40]
                , (android.widget.LinearLayout) bindings[15]
                , (android.view.View) bindings[41]
                , (android.widget.ImageView) bindings[55]
                , (android.widget.ImageView) bindings[54]
                , (android.widget.TextView) bindings[52]
                , (android.view.View) bindings[53]
                , (android.support.design.widget.CollapsingToolbarLayout) bindings[25]
                , (android.widget.TextView) bindings[44]
                , (android.view.View) bindings[45]
                , (android.support.design.widget.AppBarLayout) bindings[24]
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.ImageView) bindings[1]
                , (com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline) bindings[5]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[35]
                , (android.support.design.widget.TabLayout) bindings[36]
                , (android.support.v7.widget.Toolbar) bindings[26]
                , (android.widget.ImageView) bindings[33]
                , (android.support.v4.view.ViewPager) bindings[56]
        );
        // Clears the tag each bound view carried for mapBindings to find it, which frees the
        // view's tag for other code. The same setTag(null) follows every view this binding wires.
        this.tabFourText.setTag(null);
        this.layid.setTag(null);
        this.backButton.setTag(null);
        // Slot 0 is the layout's root view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollOneLayout = (android.widget.LinearLayout) bindings[14];
        this.scrollOneLayout.setTag(null);
        this.scrollThreeLayout = (android.widget.LinearLayout) bindings[16];
        this.scrollThreeLayout.setTag(null);
        this.scrollFourLayout = (android.widget.LinearLayout) bindings[17];
        this.scrollFourLayout.setTag(null);
        this.scrollFiveLayout = (android.widget.LinearLayout) bindings[18];
        this.scrollFiveLayout.setTag(null);
        this.scrollSixLayout = (android.widget.LinearLayout) bindings[19];
        this.scrollSixLayout.setTag(null);
        this.scrollSevenLayout = (android.widget.LinearLayout) bindings[20];
        this.scrollSevenLayout.setTag(null);
        this.scrollEightLayout = (android.widget.LinearLayout) bindings[21];
        this.scrollEightLayout.setTag(null);
        this.myCourseText = (android.widget.TextView) bindings[22];
        this.myCourseText.setTag(null);
        this.timeTableText = (android.widget.TextView) bindings[23];
        this.timeTableText.setTag(null);
        // followButton comes from slot 4 and iconButton from slot 6, which sit between the
        // base-class views in slots 3 and 5.
        this.followButton = (android.widget.Button) bindings[4];
        this.followButton.setTag(null);
        this.iconButton = (android.widget.Button) bindings[6];
        this.iconButton.setTag(null);
        this.learnButton = (android.widget.LinearLayout) bindings[7];
        this.learnButton.setTag(null);
        this.walletLayout = (android.widget.LinearLayout) bindings[9];
        this.walletLayout.setTag(null);
        this.shareIcon.setTag(null);
        this.profileAvatar.setTag(null);
        this.moreButton.setTag(null);
        this.languageText.setTag(null);
        this.infoLayout.setTag(null);
        this.languageLayout.setTag(null);
        this.headerLayout.setTag(null);
        // Stores this binding on the root view under the data binding library's own tag key, so
        // the library can find the binding again from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Flags the initial pass under the same lock the other methods use, and requestRebind then
        // schedules executeBindings. If no presenter has been set by the time that pass runs, the
        // pass attaches null to every click listener.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes the flags and clears them in one locked step. A setViewModel that lands during the
        // pass sets a fresh bit, so the binding stays pending and runs again instead of losing the
        // update.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the presenter field once, so a whole pass works against a single presenter even if
        // setViewModel replaces it meanwhile.
        MycontextPresenter viewModel = this.viewModel;
        // Every local below stays null unless an activity is found, and those nulls are what the
        // attach step passes to the views.
        MycontextActivity viewModelActivity = null;
        Scroser2Listener scroser2Listener = null;
        IconListener iconListener = null;
        Scroser6Listener scroser6Listener = null;
        MoreListener moreListener = null;
        EditInformationListener editInformationListener = null;
        LearningListener learningListener = null;
        AuditTeacherListener auditTeacherListener = null;
        Scroser1Listener scroser1Listener = null;
        MycourseListener mycourseListener = null;
        Scroser5Listener scroser5Listener = null;
        VoerListener voerListener = null;
        BackListener backListener = null;
        ProfessorListener professorListener = null;
        Scroser8Listener scroser8Listener = null;
        Scroser4Listener scroser4Listener = null;
        AddoverListener addoverListener = null;
        IconsListener iconsListener = null;
        Scroser3Listener scroser3Listener = null;
        Scroser7Listener scroser7Listener = null;
        WalletListener walletListener = null;
        TimeTableListener timeTableListener = null;

        // Either bit starts the pass. For the first pass, 0x2 & 0x3 = 0x2. After setViewModel, 0x1
        // & 0x3 = 0x1. With flags at 0, nothing is rebuilt or attached.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.activity
                viewModelActivity = viewModel.activity;
            }
            // A null presenter or a null presenter.activity skips this block, so every listener
            // local stays null.
            if (viewModelActivity != null) {
                // Each handler follows the same three steps: take the cached instance, create and
                // cache it if absent, then assign the current activity. Because the activity is
                // reassigned on every pass, a new presenter's activity takes effect without
                // replacing the listener objects already on the views.
                scroser2Listener = this.scroser2Listener;
                if (scroser2Listener == null) {
                    scroser2Listener = new Scroser2Listener();
                    this.scroser2Listener = scroser2Listener;
                }
                // The activity is set before the listener is attached below, so onClick never runs
                // with a listener this pass prepared but left without an activity.
                scroser2Listener.activity = viewModelActivity;
                iconListener = this.iconListener;
                if (iconListener == null) {
                    iconListener = new IconListener();
                    this.iconListener = iconListener;
                }
                iconListener.activity = viewModelActivity;
                scroser6Listener = this.scroser6Listener;
                if (scroser6Listener == null) {
                    scroser6Listener = new Scroser6Listener();
                    this.scroser6Listener = scroser6Listener;
                }
                scroser6Listener.activity = viewModelActivity;
                moreListener = this.moreListener;
                if (moreListener == null) {
                    moreListener = new MoreListener();
                    this.moreListener = moreListener;
                }
                moreListener.activity = viewModelActivity;
                editInformationListener = this.editInformationListener;
                if (editInformationListener == null) {
                    editInformationListener = new EditInformationListener();
                    this.editInformationListener = editInformationListener;
                }
                editInformationListener.activity = viewModelActivity;
                learningListener = this.learningListener;
                if (learningListener == null) {
                    learningListener = new LearningListener();
                    this.learningListener = learningListener;
                }
                learningListener.activity = viewModelActivity;
                auditTeacherListener = this.auditTeacherListener;
                if (auditTeacherListener == null) {
                    auditTeacherListener = new AuditTeacherListener();
                    this.auditTeacherListener = auditTeacherListener;
                }
                auditTeacherListener.activity = viewModelActivity;
                scroser1Listener = this.scroser1Listener;
                if (scroser1Listener == null) {
                    scroser1Listener = new Scroser1Listener();
                    this.scroser1Listener = scroser1Listener;
                }
                scroser1Listener.activity = viewModelActivity;
                mycourseListener = this.mycourseListener;
                if (mycourseListener == null) {
                    mycourseListener = new MycourseListener();
                    this.mycourseListener = mycourseListener;
                }
                mycourseListener.activity = viewModelActivity;
                scroser5Listener = this.scroser5Listener;
                if (scroser5Listener == null) {
                    scroser5Listener = new Scroser5Listener();
                    this.scroser5Listener = scroser5Listener;
                }
                scroser5Listener.activity = viewModelActivity;
                voerListener = this.voerListener;
                if (voerListener == null) {
                    voerListener = new VoerListener();
                    this.voerListener = voerListener;
                }
                voerListener.activity = viewModelActivity;
                backListener = this.backListener;
                if (backListener == null) {
                    backListener = new BackListener();
                    this.backListener = backListener;
                }
                backListener.activity = viewModelActivity;
                professorListener = this.professorListener;
                if (professorListener == null) {
                    professorListener = new ProfessorListener();
                    this.professorListener = professorListener;
                }
                professorListener.activity = viewModelActivity;
                scroser8Listener = this.scroser8Listener;
                if (scroser8Listener == null) {
                    scroser8Listener = new Scroser8Listener();
                    this.scroser8Listener = scroser8Listener;
                }
                scroser8Listener.activity = viewModelActivity;
                scroser4Listener = this.scroser4Listener;
                if (scroser4Listener == null) {
                    scroser4Listener = new Scroser4Listener();
                    this.scroser4Listener = scroser4Listener;
                }
                scroser4Listener.activity = viewModelActivity;
                addoverListener = this.addoverListener;
                if (addoverListener == null) {
                    addoverListener = new AddoverListener();
                    this.addoverListener = addoverListener;
                }
                addoverListener.activity = viewModelActivity;
                iconsListener = this.iconsListener;
                if (iconsListener == null) {
                    iconsListener = new IconsListener();
                    this.iconsListener = iconsListener;
                }
                iconsListener.activity = viewModelActivity;
                scroser3Listener = this.scroser3Listener;
                if (scroser3Listener == null) {
                    scroser3Listener = new Scroser3Listener();
                    this.scroser3Listener = scroser3Listener;
                }
                scroser3Listener.activity = viewModelActivity;
                scroser7Listener = this.scroser7Listener;
                if (scroser7Listener == null) {
                    scroser7Listener = new Scroser7Listener();
                    this.scroser7Listener = scroser7Listener;
                }
                scroser7Listener.activity = viewModelActivity;
                walletListener = this.walletListener;
                if (walletListener == null) {
                    walletListener = new WalletListener();
                    this.walletListener = walletListener;
                }
                walletListener.activity = viewModelActivity;
                timeTableListener = this.timeTableListener;
                if (timeTableListener == null) {
                    timeTableListener = new TimeTableListener();
                    this.timeTableListener = timeTableListener;
                }
                timeTableListener.activity = viewModelActivity;
            }
        }
        // Attaches under the same mask as the block above, so the nulls from a missing activity
        // replace and remove any listeners set earlier.
        if ((dirtyFlags & 0x3L) != 0) {
            // Most views get a listener of their own. Two listeners are shared, as noted further
            // down.
            this.tabFourText.setOnClickListener(auditTeacherListener);
            // The second listener goes to layid. Scroll layouts one and three to eight take
            // Scroser1 and Scroser3 to Scroser8, and no scroll layout exists for two.
            this.layid.setOnClickListener(scroser2Listener);
            this.backButton.setOnClickListener(backListener);
            this.scrollOneLayout.setOnClickListener(scroser1Listener);
            this.scrollThreeLayout.setOnClickListener(scroser3Listener);
            this.scrollFourLayout.setOnClickListener(scroser4Listener);
            this.scrollFiveLayout.setOnClickListener(scroser5Listener);
            this.scrollSixLayout.setOnClickListener(scroser6Listener);
            this.scrollSevenLayout.setOnClickListener(scroser7Listener);
            this.scrollEightLayout.setOnClickListener(scroser8Listener);
            // The myCourseText view calls onMycourse, and timeTableText calls onTimeTable.
            this.myCourseText.setOnClickListener(mycourseListener);
            this.timeTableText.setOnClickListener(timeTableListener);
            // addoverListener is shared by followButton and languageText, and timeTableListener by
            // timeTableText and languageLayout. Both views of each pair call the same activity
            // method.
            this.followButton.setOnClickListener(addoverListener);
            this.iconButton.setOnClickListener(iconListener);
            // learnButton triggers setEditInformationActivity. infoLayout, further down, is the
            // view that triggers onLearning.
            this.learnButton.setOnClickListener(editInformationListener);
            this.walletLayout.setOnClickListener(walletListener);
            // shareIcon calls onVoer, and headerLayout, further down, calls onProfessor.
            this.shareIcon.setOnClickListener(voerListener);
            this.profileAvatar.setOnClickListener(iconsListener);
            this.moreButton.setOnClickListener(moreListener);
            this.languageText.setOnClickListener(addoverListener);
            this.infoLayout.setOnClickListener(learningListener);
            this.languageLayout.setOnClickListener(timeTableListener);
            this.headerLayout.setOnClickListener(professorListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(MycontextPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property-change observers, then requestRebind schedules executeBindings so the
        // new presenter's activity gets wired.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class TimeTableListener implements View.OnClickListener {
        /**
         * Assigned by executeBindings before the listener is attached; onClick dereferences it
         * without a null check.
         */
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.onTimeTable(view);
        }
    }

    /**
     * Attached to walletLayout and calls Wallet.
     */
    public static class WalletListener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.Wallet(view);
        }
    }

    /**
     * Attached to scrollSevenLayout.
     */
    public static class Scroser7Listener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.OnScroser7(view);
        }
    }

    /**
     * Attached to scrollThreeLayout.
     */
    public static class Scroser3Listener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.OnScroser3(view);
        }
    }

    public static class IconsListener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            // Attached to profileAvatar.
            activity.onIcons(view);
        }
    }

    /**
     * One instance serves both followButton and languageText.
     */
    public static class AddoverListener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.onAddover(view);
        }
    }

    /**
     * Attached to scrollFourLayout.
     */
    public static class Scroser4Listener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.OnScroser4(view);
        }
    }

    /**
     * Attached to scrollEightLayout.
     */
    public static class Scroser8Listener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.OnScroser8(view);
        }
    }

    /**
     * Attached to headerLayout.
     */
    public static class ProfessorListener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.onProfessor(view);
        }
    }

    /**
     * Attached to backButton.
     */
    public static class BackListener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.onBack(view);
        }
    }

    /**
     * Attached to shareIcon.
     */
    public static class VoerListener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.onVoer(view);
        }
    }

    /**
     * Attached to scrollFiveLayout.
     */
    public static class Scroser5Listener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.OnScroser5(view);
        }
    }

    /**
     * Attached to myCourseText.
     */
    public static class MycourseListener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.onMycourse(view);
        }
    }

    /**
     * Attached to scrollOneLayout.
     */
    public static class Scroser1Listener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.OnScroser1(view);
        }
    }

    public static class AuditTeacherListener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            // Attached to tabFourText.
            activity.setAuditTeacherActivity(view);
        }
    }

    /**
     * Attached to infoLayout.
     */
    public static class LearningListener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.onLearning(view);
        }
    }

    /**
     * Attached to learnButton.
     */
    public static class EditInformationListener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.setEditInformationActivity(view);
        }
    }

    public static class MoreListener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            // Attached to moreButton.
            activity.onMore(view);
        }
    }

    /**
     * Attached to scrollSixLayout.
     */
    public static class Scroser6Listener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.OnScroser6(view);
        }
    }

    public static class IconListener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            // Attached to iconButton, while IconsListener serves profileAvatar.
            activity.onIcon(view);
        }
    }

    /**
     * Attached to layid, not to a scroll layout.
     */
    public static class Scroser2Listener implements View.OnClickListener {
        public MycontextActivity activity;

        @Override
        public void onClick(View view) {
            activity.OnScroser2(view);
        }
    }
}
