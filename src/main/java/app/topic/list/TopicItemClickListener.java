/*
 * Opens the chat for a tapped conversation in TopicActivity's list. The peer of
 * conversations.get(i) decides the route. A group peer of exactly 21 characters starts
 * GroupTopicTask with the topic message and opens GrpMsgActivity, and a group peer of any other
 * length does nothing. Any other peer goes through TopicBlockCheck before prepareChat and
 * M2mMsgActivity run.
 */
package app.topic.list;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import app.registry.ObjectRegistry;
import app.conversation.Conversation;
import app.group.topic.GroupTopicParams;
import app.group.topic.GroupTopicTask;
import app.chat.M2mMsgService;

public class TopicItemClickListener implements AdapterView.OnItemClickListener {
    public final TopicActivity topicActivity;

    public TopicItemClickListener(TopicActivity topicActivity) {
        this.topicActivity = topicActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click position indexes conversations directly, so that list must be in the same
        // order as the rows shown, and each element must be a Conversation.
        String peer = ((Conversation) topicActivity.conversations.get(i)).conversation.getPeer();
        // group peers are prefixed with "G#"
        if (peer.startsWith("G#")) {
            // A group peer of any length other than 21 falls through with no task and no activity.
            if (peer.length() == 21) {
                GroupTopicParams params = ObjectRegistry.getInstance(GroupTopicParams.class);
                // The static topicMessage is read at click time and handed to the group task along
                // with the peer.
                GroupTopicTask task = new GroupTopicTask(params, peer, TopicActivity.topicMessage);
                task.start2();
                Intent intent = new Intent(topicActivity, GrpMsgActivity.class);
                intent.putExtra("id", peer);
                topicActivity.startActivity(intent);
            }
        } else {
            // 98787 is sent once the member is known not to be blocked
            Handler cx = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 98787) {
                        // The result of prepareChat is not checked here and there is no own-id
                        // check, so the chat opens whenever 98787 arrives.
                        ObjectRegistry.getInstance(M2mMsgService.class).prepareChat(peer, TopicActivity.topicMessage);
                        Intent intent = new Intent(topicActivity, M2mMsgActivity.class);
                        intent.putExtra("memberId", peer);
                        topicActivity.startActivity(intent);
                    }
                }
            };
            // Private chats open only after the block check posts 98787; otherwise nothing is sent
            // and no chat opens.
            new TopicBlockCheck(topicActivity, peer, cx).start2();
        }

    }
}
