package app.feed.viewmodel;

import android.os.Handler;

import app.conversation.Conversation;
import app.feed.ui.MsgCategoryAdapter;

/**
 * The conversation bound to one row of the conversation list; handler is the list's, which
 * reloads it on 5454.
 */
public class ConversationViewModel {
    public final MsgCategoryAdapter.CategoryViewHolder holder;
    public final Conversation conversation;
    public Handler handler;

    public ConversationViewModel(MsgCategoryAdapter.CategoryViewHolder holder, Conversation conversation) {
        this.holder = holder;
        this.conversation = conversation;
    }
}
