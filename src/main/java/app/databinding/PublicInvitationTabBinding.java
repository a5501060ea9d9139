/*
 * Binds the public invitation tab layout to a PublicInvitationTabPresenter and routes clicks on
 * eleven views to methods of the presenter's PublicinvitationTabActivity. Construction locates 29
 * views with mapBindings, hands most of them to InvitationDetailBaseBinding, keeps the root and
 * send views itself, and schedules a first bind. setViewModel stores the presenter and marks it
 * dirty. executeBindings then reads the activity from the presenter, points one reusable listener
 * per action at it, and attaches those listeners, or nulls when there is no activity. Each
 * listener only forwards the clicked view to one activity method.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.invitation.presenter.PublicInvitationTabPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;
import com.garvira.fennodex.presentation.view.widget.MyGridView;
import com.garvira.fennodex.presentation.view.widget.MyListView;

public class PublicInvitationTabBinding extends InvitationDetailBaseBinding  {

    /**
     * Slots 12 to 28 of the bindings array are found by these view ids. Slots 0 to 11 are not in
     * this table.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * There are eleven listener fields, one per click target. Each is created on the first bind
     * that has an activity and is then reused, with only its activity field reassigned.
     */
    public TextBg1ClickListener textBg1Listener;
    public SendClickListener sendListener;
    public SeekingTutorClickListener seekingTutorListener;
    public TheyTutorClickListener theyTutorListener;
    public TextBg5ClickListener textBg5Listener;
    public TextBg3ClickListener textBg3Listener;
    public SelectLectClickListener selectLectListener;
    public TextBg2ClickListener textBg2Listener;
    public PracticeClickListener practiceListener;
    public TextBg4ClickListener textBg4Listener;
    public SelectAllClickListener selectAllListener;
    /**
     * Assigned in this class rather than in the base binding. It receives SendClickListener.
     */
    public final TextView sendView;

    /**
     * The root LinearLayout, taken from slot 0 of the bindings array.
     */
    public final LinearLayout rootLayout;

    /**
     * Bit 0x1 is set by setViewModel and bit 0x2 by the constructor. executeBindings acts when
     * either bit is present, and hasPendingBindings reports any bit still set.
     */
    public long mDirtyFlags = -1L;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.publiv_view_1, 12);
        VIEWS_WITH_IDS.put(R.id.publiv_view_2, 13);
        VIEWS_WITH_IDS.put(R.id.publiv_view_3, 14);
        VIEWS_WITH_IDS.put(R.id.publiv_view_4, 15);
        VIEWS_WITH_IDS.put(R.id.user_title_layout, 16);
        VIEWS_WITH_IDS.put(R.id.teacher_type, 17);
        VIEWS_WITH_IDS.put(R.id.delect_icos, 18);
        VIEWS_WITH_IDS.put(R.id.swiprefresh_layout, 19);
        VIEWS_WITH_IDS.put(R.id.adfdafadf, 20);
        VIEWS_WITH_IDS.put(R.id.publicinvitaitonsview, 21);
        VIEWS_WITH_IDS.put(R.id.Allthetimeaccor, 22);
        VIEWS_WITH_IDS.put(R.id.linear_viewss, 23);
        VIEWS_WITH_IDS.put(R.id.recycler_v, 24);
        VIEWS_WITH_IDS.put(R.id.asdfsdfdsf, 25);
        VIEWS_WITH_IDS.put(R.id.Nopostsmatchthesearchyet, 26);
        VIEWS_WITH_IDS.put(R.id.SorrythismomentnoPublicInvit, 27);
        VIEWS_WITH_IDS.put(R.id.recycler_sdddv, 28);
    }

    public PublicInvitationTabBinding(DataBindingComponent bindingComponent, View root) {
        // 29 slots, one more than the highest index, 28, in VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, VIEWS_WITH_IDS));
    }

    private PublicInvitationTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor's parameters. Most of them are
        // TextViews, so swapping two still compiles but fills the wrong base fields.
        super(bindingComponent, root, 0
                ,(TextView)bindings[22]
                , ((LinearLayout)bindings[26])
                , ((TextView)bindings[27])
                , ((HorizontalScrollView)bindings[20])
                , ((MyGridView)bindings[25])
                , ((ImageView)bindings[18])
                , ((LinearLayout)bindings[23])
                , ((LinearLayout)bindings[21])
                ,(TextView)bindings[1]
                ,(TextView)bindings[4]
                ,(TextView)bindings[3]
                ,(TextView)bindings[2]
                , ((TextView)bindings[12])
                , ((TextView)bindings[13])
                , ((TextView)bindings[14])
                , ((TextView)bindings[15])
                , ((FloatingActionButton)bindings[28])
                , ((MyListView)bindings[24])
                , ((SwipeRefreshLayout)bindings[19])
                ,(TextView)bindings[17]
                ,(TextView)bindings[6]
                ,(TextView)bindings[7]
                ,(TextView)bindings[8]
                ,(TextView)bindings[9]
                ,(TextView)bindings[10]
                , ((LinearLayout)bindings[5])
                , ((LinearLayout)bindings[16]));
        // Assigned after super returns because these two final fields belong to this class.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendView = (TextView) bindings[11];
        this.sendView.setTag(null);
        // Tags are cleared on each view that executeBindings later gives a click listener.
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label10.setTag(null);
        this.label11.setTag(null);
        this.label12.setTag(null);
        this.label13.setTag(null);
        this.label14.setTag(null);
        this.leftLayout.setTag(null);
        // Registers this binding on the root view under the library's data-binding id so it can be
        // looked up from that view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                    // Replaces the initial -1 with only bit 0x2, so the first executeBindings
                    // attaches listeners even before any view model is set. With no view model,
                    // those listeners are null.
                    this.mDirtyFlags = 2L;
                }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any flag bit is set, from construction or a setViewModel call until
        // executeBindings clears the bits.
        synchronized(this) {
                    return mDirtyFlags != 0;
                }
    }
    @Override
    public void setViewModel(app.invitation.presenter.PublicInvitationTabPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                    mDirtyFlags |= 1L;
                }
        // Notifies observers of property id 28. The listener wiring waits for executeBindings
        // after requestRebind.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A setViewModel that arrives mid-bind
            // sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PublicInvitationTabPresenter viewModel = this.viewModel;
        // A null presenter and a presenter with a null activity are handled alike:
        // ViewModelActivity is null and every listener local below stays null.
        PublicinvitationTabActivity ViewModelActivity = (viewModel != null) ? viewModel.activity : null;

        SendClickListener sendClickListener = null;
        SeekingTutorClickListener seekingtutorlistener = null;
        TheyTutorClickListener theyTutorclickListener = null;
        PracticeClickListener practiceClickListener = null;
        SelectAllClickListener selectAllClickListener = null;
        SelectLectClickListener selectLectClickListener = null;
        TextBg1ClickListener textBg1ClickListener = null;
        TextBg2ClickListener textBg2ClickListener = null;
        TextBg3ClickListener textBg3ClickListener = null;
        TextBg4ClickListener textBg4ClickListener = null;
        TextBg5ClickListener textBg5ClickListener = null;
        // Example: a fresh binding has flags 2, and after setViewModel the flags are 3. Both 2 & 3
        // and 3 & 3 are non-zero, so the block runs. A flag value of 0 after a completed bind
        // skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {
            if (ViewModelActivity != null) {
                // Each of the eleven steps below follows one pattern. It reuses the field's
                // listener or creates and keeps a new one, points it at the current activity, and
                // copies it to the local used when attaching.
                TextBg1ClickListener textBg1ClickListener1 = this.textBg1Listener;
                if (textBg1ClickListener1 == null) {
                    textBg1ClickListener1 = new TextBg1ClickListener();
                    this.textBg1Listener = textBg1ClickListener1;
                }
                textBg1ClickListener1.activity = ViewModelActivity;
                textBg1ClickListener = textBg1ClickListener1;
                SendClickListener sendClickListener1 = this.sendListener;
                if (sendClickListener1 == null) {
                    sendClickListener1 = new SendClickListener();
                    this.sendListener = sendClickListener1;
                }
                sendClickListener1.activity = ViewModelActivity;
                sendClickListener = sendClickListener1;
                SeekingTutorClickListener seekingTutorClickListener1 = this.seekingTutorListener;
                if (seekingTutorClickListener1 == null) {
                    seekingTutorClickListener1 = new SeekingTutorClickListener();
                    this.seekingTutorListener = seekingTutorClickListener1;
                }
                seekingTutorClickListener1.activity = ViewModelActivity;
                seekingtutorlistener = seekingTutorClickListener1;
                TheyTutorClickListener theyTutorClickListener1 = this.theyTutorListener;
                if (theyTutorClickListener1 == null) {
                    theyTutorClickListener1 = new TheyTutorClickListener();
                    this.theyTutorListener = theyTutorClickListener1;
                }
                theyTutorClickListener1.activity = ViewModelActivity;
                theyTutorclickListener = theyTutorClickListener1;
                TextBg5ClickListener textBg5ClickListener1 = this.textBg5Listener;
                if (textBg5ClickListener1 == null) {
                    textBg5ClickListener1 = new TextBg5ClickListener();
                    this.textBg5Listener = textBg5ClickListener1;
                }
                textBg5ClickListener1.activity = ViewModelActivity;
                textBg5ClickListener = textBg5ClickListener1;
                TextBg3ClickListener textBg3ClickListener1 = this.textBg3Listener;
                if (textBg3ClickListener1 == null) {
                    textBg3ClickListener1 = new TextBg3ClickListener();
                    this.textBg3Listener = textBg3ClickListener1;
                }
                textBg3ClickListener1.activity = ViewModelActivity;
                textBg3ClickListener = textBg3ClickListener1;
                SelectLectClickListener selectLectClickListener1 = this.selectLectListener;
                if (selectLectClickListener1 == null) {
                    selectLectClickListener1 = new SelectLectClickListener();
                    this.selectLectListener = selectLectClickListener1;
                }
                selectLectClickListener1.activity = ViewModelActivity;
                selectLectClickListener = selectLectClickListener1;
                TextBg2ClickListener textBg2ClickListener1 = this.textBg2Listener;
                if (textBg2ClickListener1 == null) {
                    textBg2ClickListener1 = new TextBg2ClickListener();
                    this.textBg2Listener = textBg2ClickListener1;
                }
                textBg2ClickListener1.activity = ViewModelActivity;
                textBg2ClickListener = textBg2ClickListener1;
                PracticeClickListener practiceClickListener1 = this.practiceListener;
                if (practiceClickListener1 == null) {
                    practiceClickListener1 = new PracticeClickListener();
                    this.practiceListener = practiceClickListener1;
                }
                practiceClickListener1.activity = ViewModelActivity;
                practiceClickListener = practiceClickListener1;
                TextBg4ClickListener textBg4ClickListener1 = this.textBg4Listener;
                if (textBg4ClickListener1 == null) {
                    textBg4ClickListener1 = new TextBg4ClickListener();
                    this.textBg4Listener = textBg4ClickListener1;
                }
                textBg4ClickListener1.activity = ViewModelActivity;
                textBg4ClickListener = textBg4ClickListener1;
                SelectAllClickListener selectAllClickListener1 = this.selectAllListener;
                if (selectAllClickListener1 == null) {
                    selectAllClickListener1 = new SelectAllClickListener();
                    this.selectAllListener = selectAllClickListener1;
                }
                selectAllClickListener1.activity = ViewModelActivity;
                selectAllClickListener = selectAllClickListener1;
            }
        }
        // Every listener is attached, nulls included, so a rebind without an activity removes the
        // listeners of the previous bind.
        if ((dirtyFlags & 0x3L) != 0) {
            this.sendView.setOnClickListener(sendClickListener);
            // label1 to label4 receive SelectAll, Practice, SeekingTutor and TheyTutor in that
            // order. label10 to label14 receive TextBg1 to TextBg5, and leftLayout receives
            // SelectLect.
            this.label1.setOnClickListener(selectAllClickListener);
            this.label2.setOnClickListener(practiceClickListener);
            this.label3.setOnClickListener(seekingtutorlistener);
            this.label4.setOnClickListener(theyTutorclickListener);
            this.label10.setOnClickListener(textBg1ClickListener);
            this.label11.setOnClickListener(textBg2ClickListener);
            this.label12.setOnClickListener(textBg3ClickListener);
            this.label13.setOnClickListener(textBg4ClickListener);
            this.label14.setOnClickListener(textBg5ClickListener);
            this.leftLayout.setOnClickListener(selectLectClickListener);
        }
    }

    /**
     * Attached to label1. It passes the clicked view to OnSetLectAll. activity is set before the
     * listener is attached, so it is non-null on a bound view unless the public field is
     * reassigned.
     */
    public static class SelectAllClickListener implements View.OnClickListener{
        public PublicinvitationTabActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.OnSetLectAll(arg0);
        }
    }
    /**
     * Attached to leftLayout. It passes the clicked view to OnSetLect.
     */
    public static class SelectLectClickListener implements View.OnClickListener{
        public PublicinvitationTabActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.OnSetLect(arg0);
        }
    }

    /**
     * Attached to label2. It passes the clicked view to OnSetLectPracticetogethers.
     */
    public static class PracticeClickListener implements View.OnClickListener{
        public PublicinvitationTabActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.OnSetLectPracticetogethers(arg0);
        }
    }

    /**
     * Attached to label3. It passes the clicked view to OnSetLectSeekingatutor.
     */
    public static class SeekingTutorClickListener implements View.OnClickListener{
        public PublicinvitationTabActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.OnSetLectSeekingatutor(arg0);
        }
    }

    /**
     * Attached to label4. It passes the clicked view to OnSetLectTheytutor.
     */
    public static class TheyTutorClickListener implements View.OnClickListener{
        public PublicinvitationTabActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.OnSetLectTheytutor(arg0);
        }
    }

    /**
     * Attached to sendView, the one click target this class declares itself. It passes the clicked
     * view to OnSend.
     */
    public static class SendClickListener implements View.OnClickListener{
        public PublicinvitationTabActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.OnSend(arg0);
        }
    }

    /**
     * Attached to label10. It passes the clicked view to OnSetTextBg1.
     */
    public static class TextBg1ClickListener implements View.OnClickListener{
        public PublicinvitationTabActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.OnSetTextBg1(arg0);
        }
    }

    /**
     * Attached to label11. It passes the clicked view to OnSetTextBg2.
     */
    public static class TextBg2ClickListener implements View.OnClickListener{
        public PublicinvitationTabActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.OnSetTextBg2(arg0);
        }
    }

    /**
     * Attached to label12. It passes the clicked view to OnSetTextBg3.
     */
    public static class TextBg3ClickListener implements View.OnClickListener{
        public PublicinvitationTabActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.OnSetTextBg3(arg0);
        }
    }

    /**
     * Attached to label13. It passes the clicked view to OnSetTextBg4.
     */
    public static class TextBg4ClickListener implements View.OnClickListener{
        public PublicinvitationTabActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.OnSetTextBg4(arg0);
        }
    }

    /**
     * Attached to label14, the last of the five TextBg targets. It passes the clicked view to
     * OnSetTextBg5.
     */
    public static class TextBg5ClickListener implements View.OnClickListener{
        public PublicinvitationTabActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.OnSetTextBg5(arg0);
        }
    }
}
