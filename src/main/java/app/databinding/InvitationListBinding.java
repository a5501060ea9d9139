/*
 * Binds the invitation-list screen. It maps the inflated layout into eighteen view slots, passes
 * sixteen to InvitationListBaseBinding, and keeps the root and a send label itself. It then wires
 * seven clickable views to an InvitaionListActivity taken from the bound InvitationListPresenter.
 * The constructor marks the binding dirty and schedules a pass, and setViewModel adds a dirty bit
 * and schedules another. executeBindings reads and clears the bits under the object lock, gets or
 * creates one listener object per click target, points each at the current activity and attaches
 * them.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.invitation.presenter.InvitationListPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionListActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;

public class InvitationListBinding extends InvitationListBaseBinding {
    // views
    public final CoordinatorLayout rootLayout;
    public final TextView sendButton;
    /**
     * Ten layout ids are mapped to slots 8 to 17, so mapBindings puts the views with these ids
     * there. Slots 0 to 7 come from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_title_layout, 8);
        sViewsWithIds.put(R.id.teacher_type, 9);
        sViewsWithIds.put(R.id.delect_icos, 10);
        sViewsWithIds.put(R.id.swiprefresh_layout, 11);
        sViewsWithIds.put(R.id.Allthetimeaccor, 12);
        sViewsWithIds.put(R.id.Nopostsmatchthesearchyet, 13);
        sViewsWithIds.put(R.id.SorrythismomentnoPublicInvit, 14);
        sViewsWithIds.put(R.id.linear_viewss, 15);
        sViewsWithIds.put(R.id.recycler_v, 16);
        sViewsWithIds.put(R.id.new_dynadsdsdmic_S, 17);
    }

    // listeners
    public Bg1ClickListener bg1Listener;
    public Bg4ClickListener bg4Listener;
    public Bg5ClickListener bg5Listener;
    public Bg2ClickListener bg2Listener;
    public LectClickListener lectListener;
    public Bg3ClickListener bg3Listener;
    public SendClickListener sendListener;

    // 0x1: view model changed, 0x2: everything needs rebinding
    public long dirtyFlags = -1;

    /**
     * Requests an 18-entry slot array (indices 0 to 17) for the inflated root.
     */
    public InvitationListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private InvitationListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field mapping for the base constructor: titleText 12, titleLayout 13,
        // subtitleText 14, avatarImage 10, filterLayout 15, fab 17, listView 16, refreshLayout 11,
        // timeText 9, nameText 2, dateText 3, contentText 4, statusText 5, countText 6,
        // bottomLayout 1, contentLayout 8. The argument order must match the base parameter list,
        // because swapping two same-typed views would still compile.
        super(bindingComponent, root, 0,  (TextView) bindings[12],
                (LinearLayout) bindings[13],
                (TextView) bindings[14],
                (ImageView) bindings[10],
                (LinearLayout) bindings[15],
                (FloatingActionButton) bindings[17],
                (MyListView) bindings[16],
                (SwipeRefreshLayout) bindings[11],
                (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[1], (LinearLayout) bindings[8]
        );
        // Slot 0 is the root coordinator and slot 7 is the send label, and this class keeps both
        // itself.
        rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        sendButton = (TextView) bindings[7];
        sendButton.setTag(null);
        // Tags are cleared on exactly the eight tag-found views, slots 0 to 7 (the root,
        // bottomLayout, nameText through countText, and sendButton). Views found by id keep their
        // tags.
        nameText.setTag(null);
        dateText.setTag(null);
        contentText.setTag(null);
        statusText.setTag(null);
        countText.setTag(null);
        bottomLayout.setTag(null);
        // Registers this binding on the root under the library's dataBinding key, so it can be
        // looked up from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // 0x2 forces the first pass through the 0x3 mask, so every click target is set explicitly,
        // to null when no activity is available yet.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setViewModel during the pass leaves
        // its bit for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InvitationListPresenter viewModel = this.viewModel;
        Bg1ClickListener vmOnSetTextBg1AndroidViewViewOnClickListener = null;
        Bg4ClickListener vmOnSetTextBg4AndroidViewViewOnClickListener = null;
        Bg5ClickListener vmOnSetTextBg5AndroidViewViewOnClickListener = null;
        Bg2ClickListener vmOnSetTextBg2AndroidViewViewOnClickListener = null;
        LectClickListener vmOnSetLectAndroidViewViewOnClickListener = null;
        Bg3ClickListener vmOnSetTextBg3AndroidViewViewOnClickListener = null;
        SendClickListener vmOnSendAndroidViewViewOnClickListener = null;
        // Example: setViewModel(p) with p.activity = A gives flags 0x1, and 0x1 & 0x3 = 1, so the
        // listeners are fetched or created and pointed at A. A presenter with a null activity
        // leaves all seven locals null.
        if ((dirtyFlags & 0x3L) != 0) {
            final InvitaionListActivity activity = viewModel!=null ? viewModel.activity : null;
            if (activity!=null) {
                LectClickListener localVmOnSetLectAndroidViewViewOnClickListener = null;
                // All seven listeners follow the same get-or-create pattern. The cached instance
                // survives presenter changes, and only its activity is replaced.
                localVmOnSetLectAndroidViewViewOnClickListener = lectListener;
                if (localVmOnSetLectAndroidViewViewOnClickListener == null) {
                    localVmOnSetLectAndroidViewViewOnClickListener = lectListener = new LectClickListener();
                }
                localVmOnSetLectAndroidViewViewOnClickListener.activity = activity;
                vmOnSetLectAndroidViewViewOnClickListener = localVmOnSetLectAndroidViewViewOnClickListener;
                Bg4ClickListener localVmOnSetTextBg4AndroidViewViewOnClickListener = null;
                localVmOnSetTextBg4AndroidViewViewOnClickListener = bg4Listener;
                if (localVmOnSetTextBg4AndroidViewViewOnClickListener == null) {
                    localVmOnSetTextBg4AndroidViewViewOnClickListener = bg4Listener = new Bg4ClickListener();
                }
                localVmOnSetTextBg4AndroidViewViewOnClickListener.activity = activity;
                vmOnSetTextBg4AndroidViewViewOnClickListener = localVmOnSetTextBg4AndroidViewViewOnClickListener;
                Bg2ClickListener localVmOnSetTextBg2AndroidViewViewOnClickListener = null;
                localVmOnSetTextBg2AndroidViewViewOnClickListener = bg2Listener;
                if (localVmOnSetTextBg2AndroidViewViewOnClickListener == null) {
                    localVmOnSetTextBg2AndroidViewViewOnClickListener = bg2Listener = new Bg2ClickListener();
                }
                localVmOnSetTextBg2AndroidViewViewOnClickListener.activity = activity;
                vmOnSetTextBg2AndroidViewViewOnClickListener = localVmOnSetTextBg2AndroidViewViewOnClickListener;
                Bg1ClickListener localVmOnSetTextBg1AndroidViewViewOnClickListener = null;
                localVmOnSetTextBg1AndroidViewViewOnClickListener = bg1Listener;
                if (localVmOnSetTextBg1AndroidViewViewOnClickListener == null) {
                    localVmOnSetTextBg1AndroidViewViewOnClickListener = bg1Listener = new Bg1ClickListener();
                }
                localVmOnSetTextBg1AndroidViewViewOnClickListener.activity = activity;
                vmOnSetTextBg1AndroidViewViewOnClickListener = localVmOnSetTextBg1AndroidViewViewOnClickListener;
                Bg3ClickListener localVmOnSetTextBg3AndroidViewViewOnClickListener = null;
                localVmOnSetTextBg3AndroidViewViewOnClickListener = bg3Listener;
                if (localVmOnSetTextBg3AndroidViewViewOnClickListener == null) {
                    localVmOnSetTextBg3AndroidViewViewOnClickListener = bg3Listener = new Bg3ClickListener();
                }
                localVmOnSetTextBg3AndroidViewViewOnClickListener.activity = activity;
                vmOnSetTextBg3AndroidViewViewOnClickListener = localVmOnSetTextBg3AndroidViewViewOnClickListener;
                Bg5ClickListener localVmOnSetTextBg5AndroidViewViewOnClickListener = null;
                localVmOnSetTextBg5AndroidViewViewOnClickListener = bg5Listener;
                if (localVmOnSetTextBg5AndroidViewViewOnClickListener == null) {
                    localVmOnSetTextBg5AndroidViewViewOnClickListener = bg5Listener = new Bg5ClickListener();
                }
                localVmOnSetTextBg5AndroidViewViewOnClickListener.activity = activity;
                vmOnSetTextBg5AndroidViewViewOnClickListener = localVmOnSetTextBg5AndroidViewViewOnClickListener;
                SendClickListener localVmOnSendAndroidViewViewOnClickListener = null;
                localVmOnSendAndroidViewViewOnClickListener = sendListener;
                if (localVmOnSendAndroidViewViewOnClickListener == null) {
                    localVmOnSendAndroidViewViewOnClickListener = sendListener = new SendClickListener();
                }
                localVmOnSendAndroidViewViewOnClickListener.activity = activity;
                vmOnSendAndroidViewViewOnClickListener = localVmOnSendAndroidViewViewOnClickListener;
            }
        }
        // Attaches the listeners: the send label gets SendClickListener, nameText, dateText,
        // contentText, statusText and countText get Bg1 to Bg5 in that order, and bottomLayout
        // gets LectClickListener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.sendButton.setOnClickListener(vmOnSendAndroidViewViewOnClickListener);
            this.nameText.setOnClickListener(vmOnSetTextBg1AndroidViewViewOnClickListener);
            this.dateText.setOnClickListener(vmOnSetTextBg2AndroidViewViewOnClickListener);
            this.contentText.setOnClickListener(vmOnSetTextBg3AndroidViewViewOnClickListener);
            this.statusText.setOnClickListener(vmOnSetTextBg4AndroidViewViewOnClickListener);
            this.countText.setOnClickListener(vmOnSetTextBg5AndroidViewViewOnClickListener);
            this.bottomLayout.setOnClickListener(vmOnSetLectAndroidViewViewOnClickListener);
        }
    }

    /**
     * True while any dirty bit remains, that is, between a constructor or setViewModel call and
     * the next executeBindings.
     */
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
    public void setViewModel(InvitationListPresenter viewModel) {
        // Stores the presenter and sets bit 0x1 so the next pass rebuilds the listeners from its
        // activity. It then reports property id 17 and requests the rebind.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Each listener holds the activity assigned in executeBindings and passes the clicked view to
     * one activity method: Bg1 to OnSetTextBg1 and likewise for Bg2 to Bg5, LectClickListener to
     * OnSetLect, and SendClickListener to OnSend. A listener is attached only once that field
     * holds a non-null activity.
     */
    public static class Bg1ClickListener implements android.view.View.OnClickListener{
        public InvitaionListActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSetTextBg1(arg0);
        }
    }

    public static class Bg4ClickListener implements android.view.View.OnClickListener{
        public InvitaionListActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSetTextBg4(arg0);
        }
    }

    public static class Bg5ClickListener implements android.view.View.OnClickListener{
        public InvitaionListActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSetTextBg5(arg0);
        }
    }

    public static class Bg2ClickListener implements android.view.View.OnClickListener{
        public InvitaionListActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSetTextBg2(arg0);
        }
    }

    public static class LectClickListener implements android.view.View.OnClickListener{
        public InvitaionListActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSetLect(arg0);
        }
    }

    public static class Bg3ClickListener implements android.view.View.OnClickListener{
        public InvitaionListActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSetTextBg3(arg0);
        }
    }

    public static class SendClickListener implements android.view.View.OnClickListener{
        public InvitaionListActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSend(arg0);
        }
    }
}
