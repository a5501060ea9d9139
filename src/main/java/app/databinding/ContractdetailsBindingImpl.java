/*
 * Connects the contract details layout to a ContractDialogManager: it finds the layout's views,
 * hands them to the base class and attaches click listeners that forward to the manager's
 * activity. The constructor maps the root into a 55-slot array through viewIdIndex, passes the
 * slots to the base constructor and schedules a first pass. setViewModel stores the manager and
 * sets bit 0x1 of dirtyFlags. executeBindings takes and clears the flags under the object's lock.
 * When bit 0x1 or 0x2 was set, it attaches three reusable listeners to complete, cancel and
 * complaintsView, or detaches them when no activity is available.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.timetable.appointment.ContractDialogManager;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import android.databinding.DataBindingComponent;

public class ContractdetailsBindingImpl extends ContractdetailsBinding   {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Created on the first pass that finds an activity and reused afterwards; each later pass only
     * swaps its activity. The next two fields work the same way.
     */
    public ComplaintsListener complaintsListener;
    public CompleteListener completeListener;
    public CancelsListener cancelsListener;
    /**
     * Slot 0 of the bindings array, the layout's root.
     */
    public final LinearLayout rootLayout;

    static {
        // Slots 4 to 54 are keyed by view id here. Slots 0 to 3 have no entry: the constructor
        // reads slot 0 as the root layout and slots 1 to 3 as cancel, complaintsView and complete.
        viewIdIndex.put(R.id.receiveachatinvitation, 4);
        viewIdIndex.put(R.id.maketype, 5);
        viewIdIndex.put(R.id.text_tpiss, 6);
        viewIdIndex.put(R.id.received_iconss, 7);
        viewIdIndex.put(R.id.received_nickname, 8);
        viewIdIndex.put(R.id.Inviteyoutoteach, 9);
        viewIdIndex.put(R.id.langName, 10);
        viewIdIndex.put(R.id.yuanyi_play_view, 11);
        viewIdIndex.put(R.id.Willingtopays, 12);
        viewIdIndex.put(R.id.fee, 13);
        viewIdIndex.put(R.id.text_tpists, 14);
        viewIdIndex.put(R.id.commission, 15);
        viewIdIndex.put(R.id.begins, 16);
        // This id comes from the swipe-menu library's R class rather than the app's. Slot 17
        // becomes the end field.
        viewIdIndex.put(com.tubb.smrv.R.id.end, 17);
        viewIdIndex.put(R.id.contact_view0, 18);
        viewIdIndex.put(R.id.Costfreeofcharge, 19);
        viewIdIndex.put(R.id.fasdffdfdsdsdsfesddsdsfdsfd, 20);
        viewIdIndex.put(R.id.asdfsdfimagdsgsd, 21);
        viewIdIndex.put(R.id.fdfdsdsdsfesddsdsfdsfd, 22);
        viewIdIndex.put(R.id.note, 23);
        viewIdIndex.put(R.id.remark, 24);
        viewIdIndex.put(R.id.booking_tips_view, 25);
        viewIdIndex.put(R.id.booking_text_tips, 26);
        viewIdIndex.put(R.id.aftertheinvitationyou113332r, 27);
        viewIdIndex.put(R.id.aftertheinvitationyou11r, 28);
        viewIdIndex.put(R.id.contact_view1, 29);
        viewIdIndex.put(R.id.fefsdefefevifewr, 30);
        viewIdIndex.put(R.id.text_tips_0, 31);
        viewIdIndex.put(R.id.text_tips_1, 32);
        viewIdIndex.put(R.id.ratingBar, 33);
        viewIdIndex.put(R.id.Complaintsreasons, 34);
        viewIdIndex.put(R.id.complaints_view, 35);
        viewIdIndex.put(R.id.contractd_img_1, 36);
        viewIdIndex.put(R.id.contractd_img_2, 37);
        viewIdIndex.put(R.id.contractd_img_3, 38);
        viewIdIndex.put(R.id.contractd_img_4, 39);
        viewIdIndex.put(R.id.contractd_img_5, 40);
        viewIdIndex.put(R.id.Willingtopay, 41);
        viewIdIndex.put(R.id.contracted_view6, 42);
        viewIdIndex.put(R.id.contact_text_4, 43);
        viewIdIndex.put(R.id.contact_text_3, 44);
        viewIdIndex.put(R.id.contact_text_5, 45);
        viewIdIndex.put(R.id.contact_text_7, 46);
        viewIdIndex.put(R.id.contracted_view8, 47);
        viewIdIndex.put(R.id.contact_text_8, 48);
        viewIdIndex.put(R.id.contact_text_9, 49);
        viewIdIndex.put(R.id.complaints_views1, 50);
        viewIdIndex.put(R.id.complaints_views, 51);
        viewIdIndex.put(R.id.congracted_layout, 52);
        viewIdIndex.put(R.id.cancel, 53);
        viewIdIndex.put(R.id.accept, 54);
    }

    public ContractdetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 55 covers indices 0 to 54, where 54 is the highest index used in
        // viewIdIndex. The null argument means no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 55, null, viewIdIndex));
    }
    /**
     * Private, so the bindings array is only ever built by mapBindings in the public constructor.
     */
    private ContractdetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Each slot lands in a
        // base field by argument position. For example, bindings[34] goes to the cancels parameter
        // and so to complaintTitleText, and bindings[3] is the view this class later uses as
        // complete.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[51]
            , (android.view.View) bindings[50]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[29]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[47]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RatingBar) bindings[33]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            );
        // The four views read from slots 0 to 3 have their tags cleared once they are held.
        this.complete.setTag(null);
        this.cancel.setTag(null);
        this.complaintsView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the data binding library's tag id, so the binding
        // can be looked up from the root view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Bit 0x2 replaces the -1 the field initializer wrote. It makes the first executeBindings() pass run the
        // listener step even with no model set, which leaves the three views without click
        // handlers.
        synchronized(this) {
            dirtyFlags = 2L;
        }
        // Schedules the first executeBindings() pass for the flag set just above.
        requestRebind();
    }
    // 0x1: view model changed, 0x2: rebind everything
    public long dirtyFlags = -1;
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step. Bits that setViewModel sets while this
        // pass runs therefore stay pending for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass works on the same manager even if setViewModel runs
        // meanwhile.
        ContractDialogManager viewModel = this.viewModel;
        // Masks both bits. After the constructor alone the result is 2 & 3 = 2; after setViewModel
        // as well it is 3 & 3 = 3. Either way the listener step runs, while a result of zero
        // leaves the views untouched.
        long viewModelDirty = dirtyFlags & 0x3L;
        CompleteListener completeClick = null;
        CancelsListener cancelsClick;
        ComplaintsListener complaintsClick;

        if (viewModelDirty != 0) {
            ContractdetailsActivity viewModelActivity;
            // A null manager and a manager whose activity is null take the same path, and all
            // three listeners stay null.
            if (viewModel != null) {
                viewModelActivity = viewModel.activity;
            } else {
                viewModelActivity = null;
            }
            if (viewModelActivity != null) {
                // Reuses the stored listener and only repoints its activity, so passes after the
                // first allocate no new listeners.
                complaintsClick = this.complaintsListener;
                if (complaintsClick == null) {
                    complaintsClick = new ComplaintsListener();
                    this.complaintsListener = complaintsClick;
                }
                complaintsClick.activity = viewModelActivity;
                completeClick = this.completeListener;
                if (completeClick == null) {
                    completeClick = new CompleteListener();
                    this.completeListener = completeClick;
                }
                completeClick.activity = viewModelActivity;
                cancelsClick = this.cancelsListener;
                if (cancelsClick == null) {
                    cancelsClick = new CancelsListener();
                    this.cancelsListener = cancelsClick;
                }
                cancelsClick.activity = viewModelActivity;
            } else {
                // completeClick is already null from its declaration, so only the other two need
                // setting here.
                complaintsClick = null;
                cancelsClick = null;
            }
        } else {
            complaintsClick = null;
            cancelsClick = null;
        }
        // Passing null here removes any listener an earlier pass attached. The whole step is
        // skipped when neither bit was set.
        if (viewModelDirty != 0) {
            this.complete.setOnClickListener(completeClick);
            this.cancel.setOnClickListener(cancelsClick);
            this.complaintsView.setOnClickListener(complaintsClick);
        }
    }

    /**
     * Reports whether any flag is still set, read under the same lock that executeBindings() and setViewModel
     * use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Sets only bit 0x1. The new manager's activity is read on the next executeBindings() pass, not here.
     */
    @Override
    public void setViewModel(ContractDialogManager ViewModel) {
        // The manager is written before the flag is set, so the pass that requestRebind schedules
        // reads this manager.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Forwards to activity.oNcancels. executeBindings() attaches this listener only after giving it a non-null
     * activity.
     */
    public static class CancelsListener implements View.OnClickListener {
        /**
         * Non-null whenever executeBindings has attached this listener to a view.
         */
        public ContractdetailsActivity activity;

        @Override
        public void onClick(View view) {
            activity.oNcancels(view);
        }
    }

    /**
     * Forwards to activity.Oncomplete. executeBindings gives it a non-null activity before
     * attaching it to complete.
     */
    public static class CompleteListener implements View.OnClickListener {
        public ContractdetailsActivity activity;

        @Override
        public void onClick(View view) {
            activity.Oncomplete(view);
        }
    }

    /**
     * Forwards to activity.Oncomplaints. It is attached to complaintsView only after
     * executeBindings gives it a non-null activity.
     */
    public static class ComplaintsListener implements View.OnClickListener {
        public ContractdetailsActivity activity;

        @Override
        public void onClick(View view) {
            activity.Oncomplaints(view);
        }
    }
}
