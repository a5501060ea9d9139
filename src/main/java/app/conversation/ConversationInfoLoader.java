package app.conversation;

import com.garvira.fennodex.Application;

import app.api.InstanceRegistry;
import app.cache.model.Attachment;
import app.cache.model.ShareContent;
import app.chat.ChatRoomSyncer;
import app.chat.adapter.ConversationAdapter;
import rx.Subscriber;

/**
 * Fills a group conversation row from the cached chat room: its name and avatar, and the summary
 * and time of the last message.
 */
public class ConversationInfoLoader extends ConversationProfileLoader {

    public ConversationInfoLoader(Conversation conversation, ConversationAdapter.ConversationViewHolder holder) {
        super(conversation, holder);
    }

    @Override
    public void runInBackground(Subscriber<? super Attachment> subscriber) throws Throwable {
        ShareContent room = InstanceRegistry.getInstance(ChatRoomSyncer.class).loadChatRoom(Application.instance2.getMemberId(), conversation.getPeer(), true);
        Attachment group = new Attachment();
        group.fileName = room.url;
        group.md5 = room.thumbnail;
        subscriber.onNext(group);
    }
}
