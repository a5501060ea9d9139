package app.contact.presenters;

import android.os.Handler;
import android.os.Message;

import com.garvira.fennodex.presentation.view.activity.Contact.MsgCategoryActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import app.chat.base.MessageTask;
import app.conversation.Conversation;
import app.feed.ui.MsgCategoryAdapter;
import chat.conversation.ConversationManager;
import chat.message.MessageNotifier;

/**
 * Fills the recent-conversations list with the one-to-one and group conversations, newest first,
 * and has the screen reload it when a message comes in or a row asks for it (5454).
 */
public class MsgCategoryPresenter extends MessageTask implements Observer {
    /**
     * Text of the active-limit time, set by ActiveLimitTask.
     */
    public static String groupName = "";

    public final MsgCategoryActivity activity;
    public final MsgCategoryAdapter adapter;

    public MsgCategoryPresenter(MsgCategoryActivity activity, MsgCategoryAdapter adapter) {
        super(activity);
        this.activity = activity;
        this.adapter = adapter;
        adapter.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 5454) {
                    refreshConversations();
                }
            }
        };
    }

    public void refreshConversations() {
        adapter.items.clear();
        for (TIMConversation conversation : ConversationManager.INSTANCE.listConversations()) {
            if (conversation.getType() == TIMConversationType.C2C || conversation.getType() == TIMConversationType.Group) {
                adapter.items.add(new Conversation(conversation));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageNotifier) {
            activity.onResult("updateMessage", new HashMap());
        }
    }
}
