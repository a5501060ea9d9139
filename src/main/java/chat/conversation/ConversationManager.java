/*
 * Thin access to IM SDK conversations. getConversation2 forwards to TIMManager, and
 * listConversations keeps only C2C and group conversations whose peer ID is longer than 16
 * characters.
 */
package chat.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public class ConversationManager {

    public static final ConversationManager INSTANCE = new ConversationManager();

    public boolean enabled  = false;

    public ConversationManager() {
        new ConcurrentHashMap<>();
    }

    public TIMConversation getConversation2(TIMConversationType type, String id) {

        return TIMManager.getInstance().getConversation(type, id);
    }

    public LinkedList<TIMConversation> listConversations() {
        LinkedList<TIMConversation> chatInfos = new LinkedList<>();

        for (TIMConversation conv : TIMManager.getInstance().getConversationList()) {

            // Both conditions must hold. Kept conversations stay in the order the SDK returned
            // them.
            if ((conv.getType() == TIMConversationType.C2C || conv.getType() == TIMConversationType.Group)
                    && conv.getPeer().length() > 16) {
                chatInfos.add(conv);
            }
        }

        return chatInfos;
    }
}
