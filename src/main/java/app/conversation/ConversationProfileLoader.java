package app.conversation;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.Application;

import java.util.Date;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.cache.model.Attachment;
import app.chat.adapter.ConversationAdapter;
import app.chat.message.ChatMessage;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import rx.Subscriber;

/**
 * Fills a one-to-one conversation row: the peer's nickname and avatar from the member cache, and
 * the summary and time of the last message.
 */
public class ConversationProfileLoader extends BackgroundTask<Attachment> {
    public final Conversation conversation;
    public final ConversationAdapter.ConversationViewHolder holder;

    public ConversationProfileLoader(Conversation conversation, ConversationAdapter.ConversationViewHolder holder) {
        this.conversation = conversation;
        this.holder = holder;
    }

    @Override
    public void runInBackground(Subscriber<? super Attachment> subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getMemberInfoWithRefresh(Application.instance2.getMemberId(), conversation.getPeer(), false));
    }

    @Override
    public void onResult(Attachment peer) {
        show(peer.fileName, peer.md5);
    }

    public void show(String name, String avatar) {
        holder.name.setText(name);
        if (avatar != null) {
            Glide.with(holder.rootView.getContext()).load(avatar.startsWith("http") ? avatar : MediaFiles.toImageUrlSafe(avatar)).into(holder.avatar);
        }
        ChatMessage last = conversation.getLastMessage();
        if (last != null) {
            holder.summary.setText(last.getSummary(holder.summary.getTextSize()));
            holder.time.setText(DateUtils.formatMonthDayTime(new Date(last.message.timestamp() * 1000)));
        }
    }
}
