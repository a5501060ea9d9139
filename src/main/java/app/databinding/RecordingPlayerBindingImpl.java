/*
 * Binds a MyRecordingPresenter to the recording player layout by routing six clickable views to
 * methods of the presenter's MyRecordingActivity. The public constructor maps sixteen view slots
 * from the root; the private one hands fourteen to the base class and keeps two more itself. Each
 * click target gets its own small listener class holding the activity; the listeners are created
 * on the first pass that has an activity and reused afterwards. dirtyFlags gates executeBindings:
 * the constructor sets 2, setRecording ORs in 1, and a pass rewires only when dirtyFlags & 3 is
 * non-zero.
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

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.MyRecordingActivity;

import app.my.task.MyRecordingPresenter;

import android.databinding.DataBindingComponent;

public class RecordingPlayerBindingImpl extends RecordingPlayerBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 7 to 15 are looked up by resource id; slots 0 to 6 are absent from this table and
        // are exactly the views whose tags the constructor clears.
        VIEW_IDS.put(R.id.read_after_textcount, 7);
        VIEW_IDS.put(R.id.linear_layouts, 8);
        VIEW_IDS.put(R.id.read_me_adpter_seekbar, 9);
        VIEW_IDS.put(R.id.read_me_adpter_lengs, 10);
        VIEW_IDS.put(R.id.linear_two_layouts, 11);
        VIEW_IDS.put(R.id.read_me_adpter_seekbar_twos, 12);
        VIEW_IDS.put(R.id.read_me_adpter_twos__lengs, 13);
        VIEW_IDS.put(R.id.sssssss, 14);
        VIEW_IDS.put(R.id.my_recoreding_textview, 15);
    }

    // views
    public final LinearLayout recordingLayout;
    /**
     * A second image from slot 5, separate from the inherited recordImage in slot 4; it receives
     * the submit listener.
     */
    public final ImageView recordImage2;
    // cached click listeners
    public DeleteRecordListener deleteRecordListener;
    public PayListener payListener;
    public StartRecordingListener startRecordingListener;
    public DeleteTwoListener deleteTwoListener;
    public SubmitListener submitListener;
    public PayTwoListener payTwoListener;

    public RecordingPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, VIEW_IDS));
    }

    private RecordingPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow field order: leftTimeText takes slot 15, the view with id
        // my_recoreding_textview, rightTimeText takes slot 7, and rootLayout takes slot 14 while
        // slot 0, the layout root, becomes recordingLayout.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[11]
                , (Button) bindings[6]
                , (TextView) bindings[15]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (ImageView) bindings[2]
                , (SeekBar) bindings[9]
                , (SeekBar) bindings[12]
                , (TextView) bindings[13]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[14]
               );
        // Clears the tags of the seven views in slots 0 to 6, so a later getTag() on them returns
        // null.
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.recordingLayout = (LinearLayout) bindings[0];
        this.recordingLayout.setTag(null);
        this.recordImage2 = (ImageView) bindings[5];
        this.recordImage2.setTag(null);
        this.submitButton.setTag(null);
        this.playImage.setTag(null);
        this.recordImage.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // The initial all-ones value is replaced by 2, so the first pass sees 2 & 3 = 2 and
            // sets every click listener, to null if no presenter is set yet.
            dirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MyRecordingPresenter recordingModel = this.recordingModel;
        // All six listeners depend only on this activity, so a null presenter and a presenter
        // whose activity is null are handled the same way.
        MyRecordingActivity activity = (recordingModel != null) ? recordingModel.activity : null;
        PayListener payListener = null;
        StartRecordingListener startRecordingListener = null;
        DeleteTwoListener deleteTwoListener = null;
        SubmitListener submitListener = null;
        DeleteRecordListener deleteRecordListener = null;
        PayTwoListener payTwoListener = null;

        // Each listener is created at most once per binding and cached in its field; later passes
        // only repoint its activity, so the views keep the same listener objects across presenter
        // changes.
        if ((dirtyFlags & 3) != 0 && activity != null) {
                deleteRecordListener = this.deleteRecordListener;
                if (deleteRecordListener == null) {
                    deleteRecordListener = new DeleteRecordListener();
                    this.deleteRecordListener = deleteRecordListener;
                }
                deleteRecordListener.activity = activity;
                payListener = this.payListener;
                if (payListener == null) {
                    payListener = new PayListener();
                    this.payListener = payListener;
                }
                payListener.activity = activity;
                startRecordingListener = this.startRecordingListener;
                if (startRecordingListener == null) {
                    startRecordingListener = new StartRecordingListener();
                    this.startRecordingListener = startRecordingListener;
                }
                startRecordingListener.activity = activity;
                deleteTwoListener = this.deleteTwoListener;
                if (deleteTwoListener == null) {
                    deleteTwoListener = new DeleteTwoListener();
                    this.deleteTwoListener = deleteTwoListener;
                }
                deleteTwoListener.activity = activity;
                submitListener = this.submitListener;
                if (submitListener == null) {
                    submitListener = new SubmitListener();
                    this.submitListener = submitListener;
                }
                submitListener.activity = activity;
                payTwoListener = this.payTwoListener;
                if (payTwoListener == null) {
                    payTwoListener = new PayTwoListener();
                    this.payTwoListener = payTwoListener;
                }
                payTwoListener.activity = activity;
        }
        if ((dirtyFlags & 3) != 0) {
            // Views map to actions as follows: leftImage runs OnDelete, rightImage OnDeleteTwo,
            // recordImage2 OnSubmit, submitButton Onstartrecording, playImage OnPay and
            // recordImage OnPayTwo. When activity is null every listener here is null and all six
            // views lose their click handlers.
            this.leftImage.setOnClickListener(deleteRecordListener);
            this.rightImage.setOnClickListener(deleteTwoListener);
            this.recordImage2.setOnClickListener(submitListener);
            this.submitButton.setOnClickListener(startRecordingListener);
            this.playImage.setOnClickListener(payListener);
            this.recordImage.setOnClickListener(payTwoListener);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction or any setRecording call until executeBindings resets
            // the flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRecording(MyRecordingPresenter Recording) {
        this.recordingModel = Recording;
        synchronized (this) {
            // Value 1 ORed in: with 1 & 3 = 1 the next pass rebuilds the click wiring for the new
            // presenter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * The six listener classes differ only in which MyRecordingActivity method onClick calls;
     * activity is assigned by executeBindings before the listener is attached to a view.
     */
    public static class DeleteRecordListener implements android.view.View.OnClickListener{
        public MyRecordingActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            activity.OnDelete(arg0);
        }
    }
    public static class PayListener implements android.view.View.OnClickListener{
        public MyRecordingActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            activity.OnPay(arg0);
        }
    }
    public static class StartRecordingListener implements android.view.View.OnClickListener{
        public MyRecordingActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            activity.Onstartrecording(arg0);
        }
    }
    public static class DeleteTwoListener implements android.view.View.OnClickListener{
        public MyRecordingActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            activity.OnDeleteTwo(arg0);
        }
    }
    public static class SubmitListener implements android.view.View.OnClickListener{
        public MyRecordingActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            activity.OnSubmit(arg0);
        }
    }
    public static class PayTwoListener implements android.view.View.OnClickListener{
        public MyRecordingActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            activity.OnPayTwo(arg0);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
