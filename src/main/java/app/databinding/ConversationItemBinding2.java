/*
 * Binds one swipeable conversation row to a ConversationViewModel by attaching click listeners to
 * its views. The constructor maps the inflated view tree into an eleven-slot array, hands the
 * slots to the superclass, marks the binding dirty and requests a rebind. setViewModel stores the
 * model, sets another dirty bit and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and reattaches four reusable listeners that point at the model. A delete
 * click removes the conversation through TIMManager and posts message 5454 to the model's handler
 * on success.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline;
import com.tencent.imsdk.TIMManager;
import com.tubb.smrv.SwipeMenuLayout;
import app.conversation.Conversation;
import app.feed.viewmodel.ConversationViewModel;

public class ConversationItemBinding2 extends MsgCategoryItemBinding {

    /**
     * Maps layout ids to slots 4 through 10 of the view array. Slots 0 to 3 are not listed here,
     * and every slot must fit within the 11 slots that mapBindings is asked for.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.smContentView, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.nickname, 6);
        sViewsWithIds.put(R.id.opertime, 7);
        sViewsWithIds.put(R.id.summary, 8);
        sViewsWithIds.put(R.id.num, 9);
        sViewsWithIds.put(R.id.smMenuViewRight, 10);
    }

    public ConversationItemBinding2(android.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private ConversationItemBinding2(android.databinding.DataBindingComponent component, View root, Object[] views) {
        // Passes 0 as the local field count. Each cast must match the view actually found at that
        // slot, or construction fails with ClassCastException.
        super(component, root, 0, (CircleImageViewOnline) views[5], (TextView) views[3], (TextView) views[2], (TextView) views[1], (TextView) views[6], (TextView) views[9], (TextView) views[7], (LinearLayout) views[4], (LinearLayout) views[10], (SwipeMenuLayout) views[0], (TextView) views[8]);
        deleteButton.setTag(null);
        markReadButton.setTag(null);
        itemButton.setTag(null);
        swipeLayout.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag id, so the
        // binding can later be found from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the -1 initializer with value 2. That makes hasPendingBindings true, and
            // the first executeBindings passes the mask of 3 even before setViewModel is called.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a setViewModel that races with
        // this pass sets its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConversationViewModel loader = this.viewModel;
        // Mask 3 covers value 1 from setViewModel and value 2 from the constructor. For example,
        // flags of 2 after construction or 3 after setViewModel both give a nonzero result.
        long bindingFlags = dirtyFlags & 3;
        ReadClickListener androidViewViewOnClickListenerRead = null;
        DeleteClickListener androidViewViewOnClickListenerDelete = null;
        ItemClickListener androidViewViewOnClickListenerItem = null;
        AvatarClickListener androidViewViewOnClickListenerAvatar = null;
        if (bindingFlags != 0) {

            // With no model, all four locals stay null, so the views below have their click
            // listeners set to null.
            if (loader != null) {
                {
                    // Each listener object is created once and reused; later passes only repoint
                    // its viewModel field.
                    if (deleteListener == null) {
                        deleteListener = new DeleteClickListener();
                    }
                    deleteListener.viewModel = loader;
                }
                androidViewViewOnClickListenerDelete = deleteListener;
                {
                    if (avatarListener == null) {
                        avatarListener = new AvatarClickListener();
                    }
                    avatarListener.viewModel = loader;
                }
                androidViewViewOnClickListenerAvatar = avatarListener;
                {
                    if (readListener == null) {
                        readListener = new ReadClickListener();
                    }
                    readListener.viewModel = loader;
                }
                androidViewViewOnClickListenerRead = readListener;
                {
                    if (itemListener == null) {
                        itemListener = new ItemClickListener();
                    }
                    itemListener.viewModel = loader;
                }
                androidViewViewOnClickListenerItem = itemListener;
            }
        }
        if ((dirtyFlags & 3) != 0) {

            this.deleteButton.setOnClickListener(androidViewViewOnClickListenerDelete);
            this.markReadButton.setOnClickListener(androidViewViewOnClickListenerRead);
            this.itemButton.setOnClickListener(androidViewViewOnClickListenerItem);
            // The avatar listener is installed on swipeLayout.
            this.swipeLayout.setOnClickListener(androidViewViewOnClickListenerAvatar);
        }
    }

    // Listener Stub Implementations
    public static class DeleteClickListener implements View.OnClickListener {
        public ConversationViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            Conversation conversation = viewModel.conversation;
            // There is no null check here, so the model's conversation must be set before a click
            // or this throws.
            boolean result = TIMManager.getInstance().deleteConversation(conversation.getType(), conversation.getPeer());
            if (result) {
                viewModel.handler.sendEmptyMessage(5454);
            }
        }
    }
    public static class ReadClickListener implements View.OnClickListener {
        public ConversationViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            Conversation conversation = viewModel.conversation;
            // Throws explicitly when the model has no conversation; otherwise it posts the same
            // 5454 message as a successful delete.
            if (conversation == null) {
                throw new NullPointerException();
            }
            viewModel.handler.sendEmptyMessage(5454);
        }
    }
    public static class ItemClickListener implements View.OnClickListener {
        public ConversationViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            // Throws if clicked while no model is attached.
            if (viewModel == null) {
                throw new NullPointerException();
            }
        }
    }
    public static class AvatarClickListener implements View.OnClickListener {
        public ConversationViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            if (viewModel == null) {
                throw new NullPointerException();
            }
        }
    }
    
    public DeleteClickListener deleteListener;
    public ReadClickListener readListener;
    public ItemClickListener itemListener;
    public AvatarClickListener avatarListener;
    /**
     * The initializer sets every bit, but the constructor body overwrites it with 2 before any
     * binding pass runs.
     */
    public long dirtyFlags = -1;

    @Override
    public void setViewModel(ConversationViewModel item) {
        this.viewModel = item;
        synchronized (this) {
            // The OR keeps a still-pending constructor bit, so the flags become 3 rather than 1.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
}
