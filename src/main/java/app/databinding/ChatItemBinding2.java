/*
 * Binds a swipeable chat list row to a ChatItemViewModel by putting click listeners on four of the
 * row's views. Construction maps the layout into a nine-slot view array, clears the binding tags,
 * sets the initial-bind bit and requests a rebind. setItemModel stores the model and sets the
 * model bit. executeBindings then consumes the dirty bits and gives each view a listener that
 * holds the current model, or a null listener when no model is set. Two of the listeners post to
 * the model's handler, and the other two only require that a model is bound.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.group.topic.item.ChatItemViewModel;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CustomRoundAngleImageView;
import com.tubb.smrv.SwipeMenuLayout;

import org.json.JSONException;

public class ChatItemBinding2 extends SwipeItemBinding2 {

    /**
     * Maps layout view ids to slots in the array built by mapBindings; slots 0 to 3 are not listed
     * here and come from the views the layout tags for binding, with the root in slot 0.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.smContentView, 4);
        viewIdToIndex.put(R.id.chat_grid_imageview, 5);
        viewIdToIndex.put(R.id.nickname, 6);
        viewIdToIndex.put(R.id.nicknadsdsme, 7);
        viewIdToIndex.put(R.id.smMenuViewRight, 8);
    }
    /**
     * Bit 0x1 means a new item model and bit 0x2 means the first bind is still owed; any nonzero
     * value makes hasPendingBindings return true.
     */
    public long dirtyFlags = -1L;
    /**
     * Each listener is created on the first pass that has a model and is then kept, so later
     * rebinds only swap the model it points at.
     */
    public HandlerMessageListener handlerListener;
    public PlaceholderClickListener placeholderListener;
    public ReservedClickListener reservedClickListener;
    public SendIdMessageListener sendIdListener;

    public ChatItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdToIndex));
    }

    private ChatItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (CustomRoundAngleImageView) bindings[5], (TextView) bindings[7], (TextView) bindings[6], (LinearLayout) bindings[4], (LinearLayout) bindings[8], (SwipeMenuLayout) bindings[0]);
        this.bottomText.setTag(null);
        this.check.setTag(null);
        this.swipeItemDesc.setTag(null);
        this.swipeLayout.setTag(null);
        // Registers this binding on the root view so the library can look it up from that view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Starts with only the initial-bind bit; if setItemModel runs before the rebind,
                // the flags become 0x2 | 0x1 = 0x3.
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
        // Copies and clears the flags under the lock, so a model set while bindings run raises the
        // flags again for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HandlerMessageListener viewModelSendEmptyMessageAndroidViewViewOnClickListener = null;
        PlaceholderClickListener viewModelReturnTestAndroidViewViewOnClickListener = null;
        ReservedClickListener viewModelReturnTestJavaLangStringAndroidViewViewOnClickListener = null;
        SendIdMessageListener viewModelSendMessageAndroidViewViewOnClickListener = null;
        ChatItemViewModel viewModel = this.viewModel;
        // With no model bound, all four listener locals stay null and the views get null click
        // listeners, which removes any listener left from an earlier model.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (sendIdListener == null) {
                            sendIdListener = new SendIdMessageListener();
                        }
                        sendIdListener.value = viewModel;
                        viewModelSendMessageAndroidViewViewOnClickListener = sendIdListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (reservedClickListener == null) {
                            reservedClickListener = new ReservedClickListener();
                        }
                        reservedClickListener.value = viewModel;
                        viewModelReturnTestJavaLangStringAndroidViewViewOnClickListener = reservedClickListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (handlerListener == null) {
                            handlerListener = new HandlerMessageListener();
                        }
                        handlerListener.value = viewModel;
                        viewModelSendEmptyMessageAndroidViewViewOnClickListener = handlerListener;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (placeholderListener == null) {
                            placeholderListener = new PlaceholderClickListener();
                        }
                        placeholderListener.value = viewModel;
                        viewModelReturnTestAndroidViewViewOnClickListener = placeholderListener;
                    }

                }
        }
        // Each of the four views gets a different listener, and the same listener objects are
        // reused on every pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.bottomText.setOnClickListener(viewModelSendMessageAndroidViewViewOnClickListener);
            this.check.setOnClickListener(viewModelSendEmptyMessageAndroidViewViewOnClickListener);
            this.swipeItemDesc.setOnClickListener(viewModelReturnTestAndroidViewViewOnClickListener);
            this.swipeLayout.setOnClickListener(viewModelReturnTestJavaLangStringAndroidViewViewOnClickListener);
        }
    }

    public static class SendIdMessageListener implements View.OnClickListener {
        public ChatItemViewModel value;

        @Override
        public void onClick(View view) {
            ChatItemViewModel model = this.value;
            // obtainMessage ties the message to the model's handler, and the item's id string is
            // attached as obj.
            Message message = model.handler.obtainMessage();
            message.what = 5454;
            try {
                message.obj = model.json.getString("id");
            } catch (JSONException e) {
                // If json has no id entry, the exception is printed and no message is sent.
                e.printStackTrace();
                return;
            }
            model.handler.sendMessage(message);
        }
    }

    public static class ReservedClickListener implements View.OnClickListener {
        public ChatItemViewModel value;

        @Override
        public void onClick(View view) {
            // Only requires a bound model; there is nothing else to do.
            if (this.value == null) {
                throw null;
            }
        }
    }

    public static class PlaceholderClickListener implements View.OnClickListener {
        public ChatItemViewModel value;

        @Override
        public void onClick(View view) {
            // Only requires a bound model; there is nothing else to do.
            if (this.value == null) {
                throw null;
            }
        }
    }

    public static class HandlerMessageListener implements View.OnClickListener {
        public ChatItemViewModel value;

        @Override
        public void onClick(View view) {
            // Posts the same what code as SendIdMessageListener but with no object attached, so
            // this click carries no item id.
            this.value.handler.sendEmptyMessage(5454);
        }
    }

    @Override
    public void setItemModel(ChatItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Sets only the model bit, so a pending initial-bind bit survives and the 0x3 mask in
            // executeBindings still matches.
            dirtyFlags |= 0x1L;
        }
        // Reports the change to property callbacks under this variable's field id before it
        // schedules the rebind.
        notifyPropertyChanged(51);
        super.requestRebind();
    }
}
