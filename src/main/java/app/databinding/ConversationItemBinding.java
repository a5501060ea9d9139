/*
 * Binds one conversation row to a ConversationData. The public constructor locates eleven views
 * with mapBindings, setConversationData stores the data and marks it dirty, and executeBindings
 * then attaches four click listeners that each hold that data. mDirtyFlags is the state shared by
 * these steps and is guarded by the binding's own monitor: bit 0x2 forces the first bind after
 * construction, and bit 0x1 records new data. Listener objects are created once and reused, with
 * only their data field replaced. Two of them post messages to the data's handler.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.group.topic.conversation.ConversationData;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline;

import org.json.JSONException;

public class ConversationItemBinding extends ConversationItemBindingBase {

    /**
     * Slots 4 to 10 of the bindings array are found by these view ids. Slots 0 to 3 are not in
     * this table.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public MessageClickListener messageListener;
    public ContentClickListener contentListener;
    public MemberIdClickListener memberListener;
    public MenuClickListener menuListener;
    /**
     * Starts at -1, with every bit set, and the constructor replaces it with 2. executeBindings
     * copies and clears it, and 0 means no bind is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.smContentView, 4);
        VIEWS_WITH_IDS.put(R.id.avatar, 5);
        VIEWS_WITH_IDS.put(R.id.nickname, 6);
        VIEWS_WITH_IDS.put(R.id.opertime, 7);
        VIEWS_WITH_IDS.put(R.id.summary, 8);
        VIEWS_WITH_IDS.put(R.id.num, 9);
        VIEWS_WITH_IDS.put(R.id.smMenuViewRight, 10);
    }

    public ConversationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
    }

    private ConversationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CircleImageViewOnline) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[10]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[8]);

        // Clears the tags of the four views that executeBindings later gives click listeners.
        this.memberText.setTag(null);
        this.messageText.setTag(null);
        this.contentText.setTag(null);
        this.itemLayout.setTag(null);
        // Stores this binding on the root view under the library's data-binding id so that it can
        // later be found from that view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 0x2 is set, so the first executeBindings runs the listener block even if
            // setConversationData is never called. The listeners attached then are null because no
            // data is bound.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setConversationData(app.group.topic.conversation.ConversationData ConversationData) {
        this.conversationData = ConversationData;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies observers of property id 51. The views themselves change later, in
        // executeBindings.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared in one locked step. A setter call that lands during
            // the bind therefore sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationData conversationData = this.conversationData;

        MessageClickListener messageClickListener = null;
        ContentClickListener contentClickListener = null;
        MemberIdClickListener memberIdClickListener = null;
        MenuClickListener menuClickListener = null;
        // Example: the snapshot is 2 after construction and 3 after setConversationData. Both 2 &
        // 3 and 3 & 3 are non-zero, so the block runs. With null data, every listener local stays
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (conversationData != null) {
                MemberIdClickListener memberIdClickListener1 = this.memberListener;
                if (memberIdClickListener1 == null) {
                    memberIdClickListener1 = new MemberIdClickListener();
                    this.memberListener = memberIdClickListener1;
                }
                memberIdClickListener1.data = conversationData;
                memberIdClickListener = memberIdClickListener1;
                MenuClickListener menuClickListener1 = this.menuListener;
                if (menuClickListener1 == null) {
                    menuClickListener1 = new MenuClickListener();
                    this.menuListener = menuClickListener1;
                }
                menuClickListener1.data = conversationData;
                menuClickListener = menuClickListener1;
                MessageClickListener messageClickListener1 = this.messageListener;
                if (messageClickListener1 == null) {
                    messageClickListener1 = new MessageClickListener();
                    this.messageListener = messageClickListener1;
                }
                messageClickListener1.data = conversationData;
                messageClickListener = messageClickListener1;
                ContentClickListener contentClickListener1 = this.contentListener;
                if (contentClickListener1 == null) {
                    contentClickListener1 = new ContentClickListener();
                    this.contentListener = contentClickListener1;
                }
                contentClickListener1.data = conversationData;
                contentClickListener = contentClickListener1;
            }
        }
        // All four listeners are assigned together, nulls included, so a bind without data removes
        // the listeners an earlier bind attached.
        if ((dirtyFlags & 0x3L) != 0) {
            this.memberText.setOnClickListener(memberIdClickListener);
            this.messageText.setOnClickListener(messageClickListener);
            this.contentText.setOnClickListener(contentClickListener);
            this.itemLayout.setOnClickListener(menuClickListener);
        }
    }

    public static class ContentClickListener implements View.OnClickListener {
        public ConversationData data;

        @Override
        public void onClick(View arg0) {
            // nothing happens on click beyond requiring the data to be set
            if (this.data == null) {
                // throw null raises a NullPointerException. executeBindings sets data before
                // attaching this listener, so the check fails only if data is cleared afterwards.
                throw null;
            }
        }
    }


    public static class MessageClickListener implements View.OnClickListener {
        public ConversationData data;

        @Override
        public void onClick(View arg0) {
            // Reads the handler through data without a null check and sends an empty message whose
            // what is 5454.
            this.data.handler.sendEmptyMessage(5454);
        }
    }

    public static class MemberIdClickListener implements View.OnClickListener {
        public ConversationData data;

        @Override
        public void onClick(View arg0) {
            ConversationData Conversationdata = this.data;
            Message messageName = Conversationdata.handler.obtainMessage();
            messageName.what = 5454;
            try {
                messageName.obj = Conversationdata.json.getString("memberId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Conversationdata.handler.sendMessage(messageName);

        }
    }

    public static class MenuClickListener implements View.OnClickListener {
        public ConversationData data;

        @Override
        public void onClick(View arg0) {
            // nothing happens on click beyond requiring the data to be set
            if (this.data == null) {
                // The same check as in ContentClickListener. This listener is the one attached to
                // itemLayout.
                throw null;
            }
        }
    }
}
