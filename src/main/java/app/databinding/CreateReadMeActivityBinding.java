/*
 * Binds the root layout of a media comment screen to a ReadMeCommentBase and routes clicks on
 * seven views to methods of the CreateReadMeCommtesActivity that the data object carries. The
 * constructor locates views through mapBindings, hands most of them to MediaControlsBinding,
 * clears their lookup tags and schedules a first pass. setMediaPlayerData marks bit 0x1 dirty and
 * asks for a rebind. executeBindings then reads the activity, reuses or creates one listener
 * object per handler, points each at that activity and attaches it. Every read and write of
 * mDirtyFlags happens under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import app.readme.comment.ReadMeCommentBase;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeCommtesActivity;

public class CreateReadMeActivityBinding extends MediaControlsBinding {

    /**
     * Maps layout view ids to slots 8 to 28 of the array that mapBindings fills; slots 0 to 7 are
     * not listed here and are found through the views' binding tags. Changing a slot number here
     * also means changing the matching index in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    /**
     * The seven my_ listener fields are created lazily by executeBindings and kept across passes,
     * so a later pass only repoints their activity field instead of allocating new objects.
     */
    public StartRecordingListener my_startRecordingListener;
    public PayTwoListener my_payTwoListener;
    public DeleteTwoListener my_deleteTwoListener;
    public DeleteListener my_deleteListener;
    public PayListener my_payListener;
    public SubmitListener my_submitListener;
    public PayYuanListener my_payYuanListener;
    /**
     * Bit 0x1 means the media data was replaced and bit 0x2 is the full first pass set in the
     * constructor; executeBindings acts when either bit of mask 0x3 is set, and it clears the
     * whole word.
     */
    public long mDirtyFlags;
    /**
     * The root LinearLayout from slot 0, kept here rather than passed to the superclass.
     */
    public final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.createreadme_comttens, 8);
        sViewsWithIds.put(R.id.read_me_adpter_progressbar, 9);
        sViewsWithIds.put(R.id.read_me_context_seekbar, 10);
        sViewsWithIds.put(R.id.read_me_context_line, 11);
        sViewsWithIds.put(R.id.create_readme_imges, 12);
        sViewsWithIds.put(R.id.create_read_me_contexts, 13);
        sViewsWithIds.put(R.id.read_image_one, 14);
        sViewsWithIds.put(R.id.read_image_two, 15);
        sViewsWithIds.put(R.id.read_image_three, 16);
        sViewsWithIds.put(R.id.read_image_four, 17);
        sViewsWithIds.put(R.id.read_image_five, 18);
        sViewsWithIds.put(R.id.read_image_sex, 19);
        sViewsWithIds.put(R.id.linear_layouts, 20);
        sViewsWithIds.put(R.id.read_me_adpter_seekbar, 21);
        sViewsWithIds.put(R.id.read_me_adpter_lengs, 22);
        sViewsWithIds.put(R.id.linear_two_layouts, 23);
        sViewsWithIds.put(R.id.read_me_adpter_seekbar_twos, 24);
        sViewsWithIds.put(R.id.read_me_adpter_twos__lengs, 25);
        sViewsWithIds.put(R.id.sssssss, 26);
        sViewsWithIds.put(R.id.read_after_textcount, 27);
        sViewsWithIds.put(R.id.my_recoreding_textview, 28);
    }

    public CreateReadMeActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The count 29 must exceed the highest slot used, 28, so that every index the private
        // constructor reads exists in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    private CreateReadMeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout at that slot, or construction fails
        // with ClassCastException; the arguments are positional and must follow the
        // MediaControlsBinding constructor's order.
        super(bindingComponent, root, 0, (TextView) bindings[13], (ImageView) bindings[12], (RelativeLayout) bindings[8], (ImageView) bindings[2], (LinearLayout) bindings[20], (LinearLayout) bindings[23], (Button) bindings[7], (TextView) bindings[28], (TextView) bindings[27], (ImageView) bindings[18], (ImageView) bindings[17], (ImageView) bindings[14], (ImageView) bindings[19], (ImageView) bindings[16], (ImageView) bindings[15], (TextView) bindings[22], (ImageView) bindings[3], (ProgressBar) bindings[9], (SeekBar) bindings[21], (SeekBar) bindings[24], (TextView) bindings[25], (TextView) bindings[11], (ImageView) bindings[1], (SeekBar) bindings[10], (ImageView) bindings[5], (RelativeLayout) bindings[26]);
        // Overwritten with 0x2 under the lock a few steps later, so only the first-pass bit is
        // pending once construction ends.
        mDirtyFlags = -1L;
        // Clears the tag that let mapBindings find the view; the same is done for the root and for
        // every view this class later attaches a listener to.
        closeIcon.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        imageFirst = (ImageView) bindings[4];
        imageFirst.setTag(null);
        imageSecond = (ImageView) bindings[6];
        imageSecond.setTag(null);
        playButton.setTag(null);
        lockIcon.setTag(null);
        shareIcon.setTag(null);
        favoriteIcon.setTag(null);
        // Stores this binding on the root view under the library's dataBinding id, which lets the
        // library find the binding again from that view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Setting the flag before requestRebind makes the scheduled pass bind listeners even if
        // setMediaPlayerData is never called; with no data that pass attaches null listeners.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters use; any nonzero bit, whether the initial 0x2
            // or a setter's 0x1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMediaPlayerData(ReadMeCommentBase MediaPlayerData) {
        // The field is assigned before the dirty bit is set, so a pass that sees 0x1 also reads
        // the new object. Null is accepted and leaves all seven views without a click listener on
        // the next pass.
        this.mediaPlayerData = MediaPlayerData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, then schedules an executeBindings pass through the
        // superclass.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReadMeCommentBase mediaPlayerDataValue = mediaPlayerData;
        StartRecordingListener activityOnstartrecordingAndroidViewViewCloseIconJavaLangObjectNull = null;
        PayTwoListener activityOnPayTwoAndroidViewViewCloseIconJavaLangObjectNull = null;
        DeleteTwoListener activityOnDeleteTwoAndroidViewViewCloseIconJavaLangObjectNull = null;
        DeleteListener activityOnDeleteAndroidViewViewCloseIconJavaLangObjectNull = null;
        PayListener activityOnPayAndroidViewViewCloseIconJavaLangObjectNull = null;
        SubmitListener activityOnSubmitAndroidViewViewCloseIconJavaLangObjectNull = null;
        PayYuanListener activityOnPayYuanAndroidViewViewCloseIconJavaLangObjectNull = null;
        com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeCommtesActivity activity = null;

        // Trace: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the activity is
        // read; with no data, or data whose activity is null, it stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            activity = mediaPlayerDataValue != null ? mediaPlayerDataValue.activity : null;
        }


        // Only a non-null activity gets listeners; otherwise every local stays null and the block
        // below attaches null to each view, clearing any listener an earlier pass set.
        if (activity != null) {
            activityOnstartrecordingAndroidViewViewCloseIconJavaLangObjectNull = my_startRecordingListener;
            if (activityOnstartrecordingAndroidViewViewCloseIconJavaLangObjectNull == null) {
                activityOnstartrecordingAndroidViewViewCloseIconJavaLangObjectNull = new StartRecordingListener();
                my_startRecordingListener = activityOnstartrecordingAndroidViewViewCloseIconJavaLangObjectNull;
            }
            // The cached listener is repointed on each pass, so when the data carries a different
            // activity the same instance starts calling the new one.
            activityOnstartrecordingAndroidViewViewCloseIconJavaLangObjectNull.activity = activity;

            activityOnPayTwoAndroidViewViewCloseIconJavaLangObjectNull = my_payTwoListener;
            if (activityOnPayTwoAndroidViewViewCloseIconJavaLangObjectNull == null) {
                activityOnPayTwoAndroidViewViewCloseIconJavaLangObjectNull = new PayTwoListener();
                my_payTwoListener = activityOnPayTwoAndroidViewViewCloseIconJavaLangObjectNull;
            }
            activityOnPayTwoAndroidViewViewCloseIconJavaLangObjectNull.activity = activity;

            activityOnDeleteTwoAndroidViewViewCloseIconJavaLangObjectNull = my_deleteTwoListener;
            if (activityOnDeleteTwoAndroidViewViewCloseIconJavaLangObjectNull == null) {
                activityOnDeleteTwoAndroidViewViewCloseIconJavaLangObjectNull = new DeleteTwoListener();
                my_deleteTwoListener = activityOnDeleteTwoAndroidViewViewCloseIconJavaLangObjectNull;
            }
            activityOnDeleteTwoAndroidViewViewCloseIconJavaLangObjectNull.activity = activity;

            activityOnDeleteAndroidViewViewCloseIconJavaLangObjectNull = my_deleteListener;
            if (activityOnDeleteAndroidViewViewCloseIconJavaLangObjectNull == null) {
                activityOnDeleteAndroidViewViewCloseIconJavaLangObjectNull = new DeleteListener();
                my_deleteListener = activityOnDeleteAndroidViewViewCloseIconJavaLangObjectNull;
            }
            activityOnDeleteAndroidViewViewCloseIconJavaLangObjectNull.activity = activity;

            activityOnPayAndroidViewViewCloseIconJavaLangObjectNull = my_payListener;
            if (activityOnPayAndroidViewViewCloseIconJavaLangObjectNull == null) {
                activityOnPayAndroidViewViewCloseIconJavaLangObjectNull = new PayListener();
                my_payListener = activityOnPayAndroidViewViewCloseIconJavaLangObjectNull;
            }
            activityOnPayAndroidViewViewCloseIconJavaLangObjectNull.activity = activity;

            activityOnSubmitAndroidViewViewCloseIconJavaLangObjectNull = my_submitListener;
            if (activityOnSubmitAndroidViewViewCloseIconJavaLangObjectNull == null) {
                activityOnSubmitAndroidViewViewCloseIconJavaLangObjectNull = new SubmitListener();
                my_submitListener = activityOnSubmitAndroidViewViewCloseIconJavaLangObjectNull;
            }
            activityOnSubmitAndroidViewViewCloseIconJavaLangObjectNull.activity = activity;

            activityOnPayYuanAndroidViewViewCloseIconJavaLangObjectNull = my_payYuanListener;
            if (activityOnPayYuanAndroidViewViewCloseIconJavaLangObjectNull == null) {
                activityOnPayYuanAndroidViewViewCloseIconJavaLangObjectNull = new PayYuanListener();
                my_payYuanListener = activityOnPayYuanAndroidViewViewCloseIconJavaLangObjectNull;
            }
            activityOnPayYuanAndroidViewViewCloseIconJavaLangObjectNull.activity = activity;
        }
        // Fixed wiring: closeIcon to OnDelete, imageFirst to OnDeleteTwo, imageSecond to OnSubmit,
        // playButton to Onstartrecording, lockIcon to OnPay, shareIcon to OnPayYuan and
        // favoriteIcon to OnPayTwo.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeIcon.setOnClickListener(activityOnDeleteAndroidViewViewCloseIconJavaLangObjectNull);
            this.imageFirst.setOnClickListener(activityOnDeleteTwoAndroidViewViewCloseIconJavaLangObjectNull);
            this.imageSecond.setOnClickListener(activityOnSubmitAndroidViewViewCloseIconJavaLangObjectNull);
            this.playButton.setOnClickListener(activityOnstartrecordingAndroidViewViewCloseIconJavaLangObjectNull);
            this.lockIcon.setOnClickListener(activityOnPayAndroidViewViewCloseIconJavaLangObjectNull);
            this.shareIcon.setOnClickListener(activityOnPayYuanAndroidViewViewCloseIconJavaLangObjectNull);
            this.favoriteIcon.setOnClickListener(activityOnPayTwoAndroidViewViewCloseIconJavaLangObjectNull);
        }
    }

    /**
     * Forwards the click and its view to Onstartrecording on whichever activity executeBindings
     * last assigned; the field is set before the listener is attached.
     */
    public static class StartRecordingListener implements View.OnClickListener {
        public CreateReadMeCommtesActivity activity;

        @Override
        public void onClick(View arg0) {
            activity.Onstartrecording(arg0);
        }
    }

    /**
     * Same forwarding shape, calling OnPayTwo; attached to favoriteIcon.
     */
    public static class PayTwoListener implements View.OnClickListener {
        public CreateReadMeCommtesActivity activity;

        @Override
        public void onClick(View arg0) {
            activity.OnPayTwo(arg0);
        }
    }

    /**
     * Calls OnDeleteTwo; attached to imageFirst.
     */
    public static class DeleteTwoListener implements View.OnClickListener {
        public CreateReadMeCommtesActivity activity;

        @Override
        public void onClick(View arg0) {
            activity.OnDeleteTwo(arg0);
        }
    }

    /**
     * Calls OnDelete; attached to closeIcon.
     */
    public static class DeleteListener implements View.OnClickListener {
        public CreateReadMeCommtesActivity activity;

        @Override
        public void onClick(View arg0) {
            activity.OnDelete(arg0);
        }
    }

    /**
     * Calls OnPay; attached to lockIcon.
     */
    public static class PayListener implements View.OnClickListener {
        public CreateReadMeCommtesActivity activity;

        @Override
        public void onClick(View arg0) {
            activity.OnPay(arg0);
        }
    }

    /**
     * Calls OnSubmit; attached to imageSecond.
     */
    public static class SubmitListener implements View.OnClickListener {
        public CreateReadMeCommtesActivity activity;

        @Override
        public void onClick(View arg0) {
            activity.OnSubmit(arg0);
        }
    }

    /**
     * Calls OnPayYuan; attached to shareIcon.
     */
    public static class PayYuanListener implements View.OnClickListener {
        public CreateReadMeCommtesActivity activity;

        @Override
        public void onClick(View arg0) {
            activity.OnPayYuan(arg0);
        }
    }
}
