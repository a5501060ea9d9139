/*
 * Binds a swipeable chat row to a BindingCallback whose handler receives click messages. The
 * constructor maps the row's views, sets dirty bit 0x2 and requests a rebind. setSwipeItem stores
 * the callback, raises bit 0x1 and requests another rebind. executeBindings takes and clears the
 * flags under the instance lock; if bit 0x1 or 0x2 was set, it points four cached listener objects
 * at the current callback and attaches them to four views. Subtitle clicks send an empty message
 * with what 5454, and title clicks send a message with the same what carrying the json "id".
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CustomRoundAngleImageView;
import com.tubb.smrv.SwipeMenuLayout;

import org.json.JSONException;

import app.group.topic.BindingCallback;

public class ChatItemBinding extends SwipeItemBinding  {

    /**
     * Maps layout view ids to slots 4 to 8 of the array mapBindings returns. Every index here must
     * stay below the array length 9 passed in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smContentView, 4);
        sViewsWithIds.put(R.id.chat_grid_imageview, 5);
        sViewsWithIds.put(R.id.nickname, 6);
        sViewsWithIds.put(R.id.nicknadsdsme, 7);
        sViewsWithIds.put(R.id.smMenuViewRight, 8);
    }
    // cached click listeners
    public LeftMenuClickListener leftMenuListener;
    /**
     * Each listener field is created on the first rebind that has a non-null callback. Later
     * rebinds reuse the same object and only reassign its target.
     */
    public RightMenuClickListener rightMenuListener;
    public HandlerClickListener handlerListener;
    public SendIdClickListener sendIdListener;

    public ChatItemBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the length of the returned view array; the private constructor reads slots 0 to 8
        // from it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (CustomRoundAngleImageView) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[8],
                (SwipeMenuLayout) bindings[0]
        );
        // Clears the tag on each mapped view once mapBindings has located it.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.swipeMenu.setTag(null);
        // Stores this binding on the root view under the library's key, so the binding can be
        // fetched from the view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Overwrites the all-ones initializer. Bit 0x2 makes the first executeBindings() set every
                // listener, or null, even if setSwipeItem is never called.
                mDirtyFlags = 0x2L;
        }
        // Only schedules executeBindings(); the listeners are not attached until that pass runs.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSwipeItem(BindingCallback swipeModel) {
        // Assigned before the bit is raised under the lock that executeBindings() takes, so executeBindings() reads this
        // callback together with its bit.
        this.swipeModel = swipeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notify observers that the bound variable changed
        notifyPropertyChanged(51);
        // Requests a later pass instead of binding inline, so several setSwipeItem calls before
        // that pass are handled together in one executeBindings().
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setSwipeItem that runs during the rest
        // of this method raises its bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCallback swipeModel = this.swipeModel;
        ChatItemBinding.LeftMenuClickListener swipeModelLeftMenuClickListener = null;
        ChatItemBinding.RightMenuClickListener swipeModelRightMenuClickListener = null;
        ChatItemBinding.HandlerClickListener swipeModelHandlerClickListener = null;
        ChatItemBinding.SendIdClickListener swipeModelSendIdClickListener = null;

        // Example: construction leaves 0x2, and a later setSwipeItem makes it 0x3; 0x3 & 0x3 is 3,
        // so this branch runs. When swipeModel is null, all four locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (swipeModel != null) {
                swipeModelLeftMenuClickListener = (leftMenuListener == null) ? (leftMenuListener = new ChatItemBinding.LeftMenuClickListener()) : leftMenuListener;
                swipeModelLeftMenuClickListener.target = swipeModel;
                swipeModelRightMenuClickListener = (rightMenuListener == null) ? (rightMenuListener = new ChatItemBinding.RightMenuClickListener()) : rightMenuListener;
                swipeModelRightMenuClickListener.target = swipeModel;
                swipeModelHandlerClickListener = (handlerListener == null) ? (handlerListener = new ChatItemBinding.HandlerClickListener()) : handlerListener;
                swipeModelHandlerClickListener.target = swipeModel;
                swipeModelSendIdClickListener = (sendIdListener == null) ? (sendIdListener = new ChatItemBinding.SendIdClickListener()) : sendIdListener;
                swipeModelSendIdClickListener.target = swipeModel;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null callback, every view gets null and loses its previous listener. The
            // cached listener objects keep their old target but are no longer attached to these
            // views.
            this.titleText.setOnClickListener(swipeModelSendIdClickListener);
            this.subtitleText.setOnClickListener(swipeModelHandlerClickListener);
            this.priceText.setOnClickListener(swipeModelLeftMenuClickListener);
            this.swipeMenu.setOnClickListener(swipeModelRightMenuClickListener);
        }
    }
    // Listener Stub Implementations
    public static class HandlerClickListener implements android.view.View.OnClickListener{
        /**
         * Set in executeBindings() before attachment. onClick needs both target and target.handler to be
         * non-null.
         */
        public BindingCallback target;

        @Override
        public void onClick(android.view.View view) {
            this.target.handler.sendEmptyMessage(5454);
        }
    }
    /**
     * Reached from titleText. Unlike HandlerClickListener, this listener attaches the json "id"
     * string as the message obj.
     */
    public static class SendIdClickListener implements android.view.View.OnClickListener{
        public BindingCallback target;

        // sends the item's id to the handler
        @Override
        public void onClick(android.view.View view) {
            BindingCallback callback = this.target;
            // The message is only taken from the handler here; it reaches the handler only after
            // the id has been read.
            Message message = callback.handler.obtainMessage();
            message.what = 5454;
            // If the json has no "id", the exception is printed and no message is sent. A null json
            // is not caught here.
            try {
                message.obj = callback.json.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            callback.handler.sendMessage(message);
        }
    }
    public static class RightMenuClickListener implements android.view.View.OnClickListener{
        public BindingCallback target;

        @Override
        public void onClick(android.view.View view) {
            if (this.target == null) {
                throw new NullPointerException();
            }
        }
    }
    public static class LeftMenuClickListener implements android.view.View.OnClickListener{
        public BindingCallback target;

        @Override
        public void onClick(android.view.View view) {
            if (this.target == null) {
                throw new NullPointerException();
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
