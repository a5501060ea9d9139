/*
 * Binds a recording screen to a PlayerModel by sending clicks on six views to handler methods of
 * the model's SendDynamincRecording activity. Construction fills a sixteen-slot view array, passes
 * most views to the PlayerBinding base, clears the tags of the seven tagged views, sets the
 * initial-bind bit and schedules a rebind. setPlayerModel stores the model and sets the model bit.
 * executeBindings reads the activity once and gives each view its own reused listener, or clears
 * all six listeners when the model or its activity is null.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.core.main.presentation.viewmodel.player.PlayerModel;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamincRecording;

public class SendRecordingBinding extends PlayerBinding {

    /**
     * Slots 7 to 15 are mapped by id; slots 0 to 6 come from binding tags, and these are the seven
     * views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.read_after_textcount, 7);
        viewIdToIndex.put(R.id.linear_layouts, 8);
        viewIdToIndex.put(R.id.read_me_adpter_seekbar, 9);
        viewIdToIndex.put(R.id.read_me_adpter_lengs, 10);
        viewIdToIndex.put(R.id.linear_two_layouts, 11);
        viewIdToIndex.put(R.id.read_me_adpter_seekbar_twos, 12);
        viewIdToIndex.put(R.id.read_me_adpter_twos__lengs, 13);
        viewIdToIndex.put(R.id.sssssss, 14);
        viewIdToIndex.put(R.id.my_recoreding_textview, 15);
    }
    /**
     * Bit 0x1 marks a new player model and bit 0x2 the owed initial bind; executeBindings acts
     * when either bit is set.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    /**
     * This view is not passed to the base class, so this binding keeps its own reference to it; it
     * receives the submit listener.
     */
    public final ImageView recordIcon;
    /**
     * There are six listener fields; each is created once, reused, and pointed at the current
     * activity on every pass.
     */
    public PayTwoListener payTwoListener;
    public SubmitListener submitListener;
    public PayListener payListener;
    public StartRecordingListener startRecordingListener;
    public DeleteTwoListener deleteTwoListener;
    public DeleteListener deleteListener;

    public SendRecordingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdToIndex));
    }

    private SendRecordingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[8], (LinearLayout) bindings[11], (Button) bindings[6], (TextView) bindings[15], (TextView) bindings[7], (TextView) bindings[10], (ImageView) bindings[2], (SeekBar) bindings[9], (SeekBar) bindings[12], (TextView) bindings[13], (ImageView) bindings[4], (RelativeLayout) bindings[14]);
        this.firstPlayTip.setTag(null);
        this.secondPlayTip.setTag(null);
        // These are final fields of this class, so they are assigned in the constructor after the
        // super call.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recordIcon = (ImageView) bindings[5];
        this.recordIcon.setTag(null);
        this.recordButton.setTag(null);
        this.firstPlayIcon.setTag(null);
        this.secondPlayIcon.setTag(null);
        // Lets the library find this binding from its root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a model set during binding raises
        // the flags again for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubmitListener submitListenerRecordIconAndroidViewViewOnClickListener = null;
        PlayerModel itemModel = playerModel;
        StartRecordingListener itemModelHandleAndroidViewViewOnClickListener = null;
        PayListener itemModelDataJsonGetStringPriceAndroidViewViewOnClickListener = null;
        PayTwoListener itemModelOnOffAndroidViewViewOnClickListener = null;
        DeleteTwoListener itemModelReturnTestAndroidViewViewOnClickListener = null;
        DeleteListener playerModelOnDeleteAndroidViewViewOnClickListener = null;
        SendDynamincRecording playerModelActivity = null;
        if ((dirtyFlags & 0x3L) != 0) {

                boolean playerModelJavaLangObjectNull = false;
                // A model whose activity is null is handled like no model: the check below fails
                // and every listener local stays null.
                playerModelActivity = (itemModel != null) ? itemModel.activity : null;

                playerModelJavaLangObjectNull = (playerModelActivity) != (null);
                if (playerModelJavaLangObjectNull) {

                    if ((dirtyFlags & 0x3L) != 0) {
                        if (payTwoListener == null) {
                            payTwoListener = new PayTwoListener();
                        }
                        payTwoListener.value = playerModelActivity;
                        itemModelOnOffAndroidViewViewOnClickListener = payTwoListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (submitListener == null) {
                            submitListener = new SubmitListener();
                        }
                        submitListener.value = playerModelActivity;
                        submitListenerRecordIconAndroidViewViewOnClickListener = submitListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (payListener == null) {
                            payListener = new PayListener();
                        }
                        payListener.value = playerModelActivity;
                        itemModelDataJsonGetStringPriceAndroidViewViewOnClickListener = payListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (startRecordingListener == null) {
                            startRecordingListener = new StartRecordingListener();
                        }
                        startRecordingListener.value = playerModelActivity;
                        itemModelHandleAndroidViewViewOnClickListener = startRecordingListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (deleteTwoListener == null) {
                            deleteTwoListener = new DeleteTwoListener();
                        }
                        deleteTwoListener.value = playerModelActivity;
                        itemModelReturnTestAndroidViewViewOnClickListener = deleteTwoListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (deleteListener == null) {
                            deleteListener = new DeleteListener();
                        }
                        deleteListener.value = playerModelActivity;
                        playerModelOnDeleteAndroidViewViewOnClickListener = deleteListener;
                    }
                }
        }
        // Pairs views with handlers: firstPlayTip to OnDelete, secondPlayTip to OnDeleteTwo,
        // recordIcon to OnSubmit, recordButton to Onstartrecording, firstPlayIcon to OnPay and
        // secondPlayIcon to OnPayTwo.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstPlayTip.setOnClickListener(playerModelOnDeleteAndroidViewViewOnClickListener);
            this.secondPlayTip.setOnClickListener(itemModelReturnTestAndroidViewViewOnClickListener);
            this.recordIcon.setOnClickListener(submitListenerRecordIconAndroidViewViewOnClickListener);
            this.recordButton.setOnClickListener(itemModelHandleAndroidViewViewOnClickListener);
            this.firstPlayIcon.setOnClickListener(itemModelDataJsonGetStringPriceAndroidViewViewOnClickListener);
            this.secondPlayIcon.setOnClickListener(itemModelOnOffAndroidViewViewOnClickListener);
        }
    }

    /**
     * Each listener class below is attached only in a pass where the activity is non-null, and it
     * is given that activity first, so value holds an activity whenever a view uses the listener.
     */
    public static class DeleteListener implements View.OnClickListener {
        public SendDynamincRecording value;

        @Override
        public void onClick(View view) {
            // Passes the clicked view straight to the activity's handler; the other five listeners
            // work the same way with their own methods.
            this.value.OnDelete(view);
        }
    }

    public static class DeleteTwoListener implements View.OnClickListener {
        public SendDynamincRecording value;

        @Override
        public void onClick(View view) {
            this.value.OnDeleteTwo(view);
        }
    }

    public static class StartRecordingListener implements View.OnClickListener {
        public SendDynamincRecording value;

        @Override
        public void onClick(View view) {
            this.value.Onstartrecording(view);
        }
    }

    public static class PayTwoListener implements View.OnClickListener {
        public SendDynamincRecording value;

        @Override
        public void onClick(View view) {
            this.value.OnPayTwo(view);
        }
    }

    public static class SubmitListener implements View.OnClickListener {
        public SendDynamincRecording value;

        @Override
        public void onClick(View view) {
            this.value.OnSubmit(view);
        }
    }

    public static class PayListener implements View.OnClickListener {
        public SendDynamincRecording value;

        @Override
        public void onClick(View view) {
            this.value.OnPay(view);
        }
    }

    @Override
    public void setPlayerModel(PlayerModel playerModel) {
        // ORing in 0x1 keeps any pending initial-bind bit: 0x2 | 0x1 gives 0x3, and either bit
        // alone still passes the 0x3 mask.
        this.playerModel = playerModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property callbacks under this variable's field id, then requests the rebind
        // that runs executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
