/*
 * Binds a match screen layout to a MatchDialogHost and sends clicks on six views to methods of the
 * JoinMatchActivity that the host carries. The constructor resolves 17 binding slots, passes most
 * views to AudioPlayerBinding, clears their tags and queues a first pass with dirty bit 0x2.
 * setAudioPlayerData stores the host, sets bit 0x1 and requests a rebind. executeBindings copies
 * and clears the flags under the lock, then reuses or creates each listener, points it at the
 * activity and attaches it; the listener objects persist in the my_ fields across passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import app.match.detail.presenter.MatchDialogHost;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.JoinMatchActivity;

public class JoinMatchActivityBinding extends AudioPlayerBinding {

    /**
     * Layout ids occupy slots 7 to 16; slots 0 to 6 are filled from view tags, among them the root
     * at 0 and imageCover at 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The only bound view apart from the root that this class keeps itself instead of passing to
     * the superclass; it receives SubmitListener.
     */
    public final ImageView imageCover;
    public DeleteTwoListener my_deleteTwoListener;
    public PayListener my_payListener;
    public DeleteListener my_deleteListener;
    public StartRecordingListener my_startRecordingListener;
    public PayTwoListener my_payTwoListener;
    public SubmitListener my_submitListener;
    /**
     * Same two-bit scheme: 0x1 when the host is replaced, 0x2 for the first full pass; either bit
     * triggers listener binding.
     */
    public long mDirtyFlags;
    public final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.create_read_me_contexts, 7);
        sViewsWithIds.put(R.id.linear_layouts, 8);
        sViewsWithIds.put(R.id.read_me_adpter_seekbar, 9);
        sViewsWithIds.put(R.id.read_me_adpter_lengs, 10);
        sViewsWithIds.put(R.id.linear_two_layouts, 11);
        sViewsWithIds.put(R.id.read_me_adpter_seekbar_twos, 12);
        sViewsWithIds.put(R.id.read_me_adpter_twos__lengs, 13);
        sViewsWithIds.put(R.id.sssssss, 14);
        sViewsWithIds.put(R.id.read_after_textcount, 15);
        sViewsWithIds.put(R.id.my_recoreding_textview, 16);
    }

    public JoinMatchActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is one past the highest slot, 16, that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private JoinMatchActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional casts in the AudioPlayerBinding constructor's order; a view of another type
        // at any slot throws ClassCastException here.
        super(bindingComponent, root, 0, (TextView) bindings[7], (ImageView) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[8], (LinearLayout) bindings[11], (Button) bindings[6], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[10], (ImageView) bindings[2], (SeekBar) bindings[9], (SeekBar) bindings[12], (TextView) bindings[13], (ImageView) bindings[4], (RelativeLayout) bindings[14]);
        // Replaced by 0x2 under the lock before requestRebind, so only the first-pass bit remains.
        mDirtyFlags = -1L;
        // Tags are cleared on the root and on each of the six views that later get a click
        // listener.
        coverImage.setTag(null);
        shareIcon.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        imageCover = (ImageView) bindings[5];
        imageCover.setTag(null);
        playButton.setTag(null);
        nextIcon.setTag(null);
        moreIcon.setTag(null);
        // Registers this binding on the root under the library's dataBinding id so it can be
        // retrieved from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work, including the 0x2 left by the
            // constructor before the first pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAudioPlayerData(MatchDialogHost AudioPlayerData) {
        // A null host is accepted; the next pass then finds no activity and sets every listener to
        // null.
        this.audioPlayerData = AudioPlayerData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-clear keeps a concurrent setAudioPlayerData from being lost: its bit
        // lands in the now-zero field and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MatchDialogHost audioPlayerDataValue = audioPlayerData;
        DeleteTwoListener activityOnDeleteTwoAndroidViewViewCoverImageJavaLangObjectNull = null;
        PayListener activityOnPayAndroidViewViewCoverImageJavaLangObjectNull = null;
        DeleteListener activityOnDeleteAndroidViewViewCoverImageJavaLangObjectNull = null;
        StartRecordingListener activityOnstartrecordingAndroidViewViewCoverImageJavaLangObjectNull = null;
        PayTwoListener activityOnPayTwoAndroidViewViewCoverImageJavaLangObjectNull = null;
        SubmitListener activityOnSubmitAndroidViewViewCoverImageJavaLangObjectNull = null;
        com.garvira.fennodex.presentation.view.activity.match.JoinMatchActivity activity = null;

        // Example: a host holding activity A is set, the flags become 0x1, 0x1 & 0x3 = 1, so
        // activity is A and every listener below is pointed at A.
        if ((dirtyFlags & 0x3L) != 0) {
            activity = audioPlayerDataValue != null ? audioPlayerDataValue.activity : null;
        }


        // The six blocks below share one shape: take the cached listener, create and cache it if
        // absent, then set its activity.
        if (activity != null) {
            activityOnDeleteTwoAndroidViewViewCoverImageJavaLangObjectNull = my_deleteTwoListener;
            if (activityOnDeleteTwoAndroidViewViewCoverImageJavaLangObjectNull == null) {
                activityOnDeleteTwoAndroidViewViewCoverImageJavaLangObjectNull = new DeleteTwoListener();
                my_deleteTwoListener = activityOnDeleteTwoAndroidViewViewCoverImageJavaLangObjectNull;
            }
            // Reassigning on every pass lets one listener instance follow a host that now carries
            // a different activity.
            activityOnDeleteTwoAndroidViewViewCoverImageJavaLangObjectNull.activity = activity;

            activityOnPayAndroidViewViewCoverImageJavaLangObjectNull = my_payListener;
            if (activityOnPayAndroidViewViewCoverImageJavaLangObjectNull == null) {
                activityOnPayAndroidViewViewCoverImageJavaLangObjectNull = new PayListener();
                my_payListener = activityOnPayAndroidViewViewCoverImageJavaLangObjectNull;
            }
            activityOnPayAndroidViewViewCoverImageJavaLangObjectNull.activity = activity;

            activityOnDeleteAndroidViewViewCoverImageJavaLangObjectNull = my_deleteListener;
            if (activityOnDeleteAndroidViewViewCoverImageJavaLangObjectNull == null) {
                activityOnDeleteAndroidViewViewCoverImageJavaLangObjectNull = new DeleteListener();
                my_deleteListener = activityOnDeleteAndroidViewViewCoverImageJavaLangObjectNull;
            }
            activityOnDeleteAndroidViewViewCoverImageJavaLangObjectNull.activity = activity;

            activityOnstartrecordingAndroidViewViewCoverImageJavaLangObjectNull = my_startRecordingListener;
            if (activityOnstartrecordingAndroidViewViewCoverImageJavaLangObjectNull == null) {
                activityOnstartrecordingAndroidViewViewCoverImageJavaLangObjectNull = new StartRecordingListener();
                my_startRecordingListener = activityOnstartrecordingAndroidViewViewCoverImageJavaLangObjectNull;
            }
            activityOnstartrecordingAndroidViewViewCoverImageJavaLangObjectNull.activity = activity;

            activityOnPayTwoAndroidViewViewCoverImageJavaLangObjectNull = my_payTwoListener;
            if (activityOnPayTwoAndroidViewViewCoverImageJavaLangObjectNull == null) {
                activityOnPayTwoAndroidViewViewCoverImageJavaLangObjectNull = new PayTwoListener();
                my_payTwoListener = activityOnPayTwoAndroidViewViewCoverImageJavaLangObjectNull;
            }
            activityOnPayTwoAndroidViewViewCoverImageJavaLangObjectNull.activity = activity;

            activityOnSubmitAndroidViewViewCoverImageJavaLangObjectNull = my_submitListener;
            if (activityOnSubmitAndroidViewViewCoverImageJavaLangObjectNull == null) {
                activityOnSubmitAndroidViewViewCoverImageJavaLangObjectNull = new SubmitListener();
                my_submitListener = activityOnSubmitAndroidViewViewCoverImageJavaLangObjectNull;
            }
            activityOnSubmitAndroidViewViewCoverImageJavaLangObjectNull.activity = activity;
        }
        // Wiring: coverImage to OnDelete, shareIcon to OnDeleteTwo, imageCover to OnSubmit,
        // playButton to Onstartrecording, nextIcon to OnPay, moreIcon to OnPayTwo. Swapping
        // arguments here changes which activity method a view triggers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.coverImage.setOnClickListener(activityOnDeleteAndroidViewViewCoverImageJavaLangObjectNull);
            this.shareIcon.setOnClickListener(activityOnDeleteTwoAndroidViewViewCoverImageJavaLangObjectNull);
            this.imageCover.setOnClickListener(activityOnSubmitAndroidViewViewCoverImageJavaLangObjectNull);
            this.playButton.setOnClickListener(activityOnstartrecordingAndroidViewViewCoverImageJavaLangObjectNull);
            this.nextIcon.setOnClickListener(activityOnPayAndroidViewViewCoverImageJavaLangObjectNull);
            this.moreIcon.setOnClickListener(activityOnPayTwoAndroidViewViewCoverImageJavaLangObjectNull);
        }
    }

    /**
     * Forwards the click to OnDeleteTwo on the activity set during the last pass; attached to
     * shareIcon.
     */
    public static class DeleteTwoListener implements View.OnClickListener{
        public JoinMatchActivity activity;
        @Override
        public void onClick(View arg0) {
            activity.OnDeleteTwo(arg0);
        }
    }
    /**
     * Calls OnPay; attached to nextIcon.
     */
    public static class PayListener implements View.OnClickListener{
        public JoinMatchActivity activity;
        @Override
        public void onClick(View arg0) {
            activity.OnPay(arg0);
        }
    }
    /**
     * Calls OnDelete; attached to coverImage.
     */
    public static class DeleteListener implements View.OnClickListener{
        public JoinMatchActivity activity;
        @Override
        public void onClick(View arg0) {
            activity.OnDelete(arg0);
        }
    }
    /**
     * Calls Onstartrecording; attached to playButton.
     */
    public static class StartRecordingListener implements View.OnClickListener{
        public JoinMatchActivity activity;
        @Override
        public void onClick(View arg0) {
            activity.Onstartrecording(arg0);
        }
    }
    /**
     * Calls OnPayTwo; attached to moreIcon.
     */
    public static class PayTwoListener implements View.OnClickListener{
        public JoinMatchActivity activity;
        @Override
        public void onClick(View arg0) {
            activity.OnPayTwo(arg0);
        }
    }
    /**
     * Calls OnSubmit; attached to imageCover.
     */
    public static class SubmitListener implements View.OnClickListener{
        public JoinMatchActivity activity;
        @Override
        public void onClick(View arg0) {
            activity.OnSubmit(arg0);
        }
    }
}
