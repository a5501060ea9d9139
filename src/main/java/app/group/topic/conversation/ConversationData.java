package app.group.topic.conversation;

import android.os.Handler;

import org.json.JSONObject;

import app.feed.ui.ChatHistoryAdapter;

/**
 * One chat-history row: its JSON and the list's handler, which gets 5454 when the row is acted on.
 */
public class ConversationData {
    public final ChatHistoryAdapter.ChatHistoryViewHolder holder;
    public final JSONObject json;
    public Handler handler;

    public ConversationData(ChatHistoryAdapter.ChatHistoryViewHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }
}
