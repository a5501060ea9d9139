/*
 * Binds the chat screen's layout to a CustomerChatPresenter, and only to wire the send button's
 * click. The constructor has mapBindings collect the views, hands them to ChatBaseBinding and
 * schedules a first pass. setViewModel stores the presenter and sets a dirty bit. executeBindings
 * then takes a snapshot of the dirty bits and clears them under the object's lock; if either low
 * bit was set, it attaches a listener that forwards to the presenter's activity. The dirty flags
 * are the state these methods share, and hasPendingBindings reports them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.CustomerChatActivity;
import android.databinding.DataBindingComponent;
import app.chat.presenter.CustomerChatPresenter;

public class ChatActivityBinding extends ChatBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 have no
     * entry here, so the library finds those two views by their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public ChatSendClickListener chatListener;
    /**
     * Bit 0x1 means the presenter changed and bit 0x2 forces a full pass. The constructor body
     * replaces the initial -1 with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.title_btn_backs, 3);
        sViewsWithIds.put(R.id.title_layout_save, 4);
        sViewsWithIds.put(R.id.title_layout_image_view, 5);
        sViewsWithIds.put(R.id.listView, 6);
        sViewsWithIds.put(R.id.unread_text_count, 7);
        sViewsWithIds.put(com.facebook.R.id.text, 8);
        sViewsWithIds.put(R.id.voice, 9);
        sViewsWithIds.put(R.id.picture, 10);
        sViewsWithIds.put(R.id.camera, 11);
        sViewsWithIds.put(R.id.emotion, 12);
        sViewsWithIds.put(R.id.panel, 13);
    }

    public ChatActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the array length, covering slots 0 through 13, and 13 is the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ChatActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow ChatBaseBinding's parameter order: slot 11 becomes cameraButton, slot 1
        // becomes sendButton, and slot 8, found through the Facebook SDK's text id, becomes
        // messageEdit. Reordering either side swaps views or throws ClassCastException. The 0
        // means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ListView) bindings[6]
            , (FrameLayout) bindings[13]
            , (ImageView) bindings[10]
            , (TextView) bindings[1]
            , (EditText) bindings[8]
            , (Button) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (ImageView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings found these two views through their binding tags, and the tags are cleared
        // once the views are captured.
        this.mboundView0.setTag(null);
        this.sendButton.setTag(null);
        // Registering this binding on the root view lets the data binding library return it for
        // that view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // This makes the first executeBindings run even before any presenter is set: 0x2 & 0x3
            // = 2, so on that pass the send button gets a null listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CustomerChatPresenter viewModel = this.viewModel;
        // Example: if setViewModel runs before the first pass, the flags are 0x2 | 0x1 = 0x3, and
        // 0x3 & 0x3 = 3, so one pass handles both changes.
        long changedFlags = dirtyFlags & 0x3L;
        ChatSendClickListener viewModelChatSendClic = null;

        if (changedFlags != 0L) {
            CustomerChatActivity activity = null;
            if (viewModel != null) {
                activity = viewModel.activity;
            }
            // the listener is only bound while an activity is attached; it is created once and reused
            if (activity != null) {
                viewModelChatSendClic = chatListener;
                if (viewModelChatSendClic == null) {
                    viewModelChatSendClic = new ChatSendClickListener();
                    chatListener = viewModelChatSendClic;
                }
                viewModelChatSendClic.value = activity;
            }
        }
        if (changedFlags != 0L) {
            // When there is no presenter or its activity is null, viewModelChatSendClic is still
            // null here, so this removes any listener left from an earlier pass.
            this.sendButton.setOnClickListener(viewModelChatSendClic);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, whether set by the constructor or by setViewModel, counts as
            // pending until executeBindings clears it.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(CustomerChatPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to take and clear its
            // snapshot. A change made during a pass therefore survives into the next one instead
            // of being lost.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is requested. The presenter's activity is read
        // only when that later pass runs, not here.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * value is dereferenced without a null check. executeBindings() sets it before attaching the listener and
     * removes the listener when there is no activity.
     */
    public static class ChatSendClickListener implements View.OnClickListener {
        public CustomerChatActivity value;

        @Override
        public void onClick(View view) {
            // The clicked view, which is the send button, is passed through to oncSend unchanged.
            value.oncSend(view);
        }
    }
}
