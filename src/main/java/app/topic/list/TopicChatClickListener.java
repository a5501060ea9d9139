/*
 * Handles a click on TopicActivity's chat view by starting a private chat with the member whose id
 * is topic.userId. If that id is the current member's own, the click does nothing. Otherwise a
 * TopicBlockCheck runs, and only when no block exists does the handler prepare the chat and open
 * M2mMsgActivity.
 */
package app.topic.list;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.chat.M2mMsgService;
import app.registry.ObjectRegistry;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

public class TopicChatClickListener implements View.OnClickListener {

    public final TopicActivity topic;

    public TopicChatClickListener(TopicActivity topic) {
        this.topic = topic;
    }

    @Override
    public void onClick(View view1) {
        // A click on your own topic does nothing: no toast and no request.
        if (!topic.userId.equals(Application.instance2.getMemberId())) {
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Sent by the block check when there is no block between the two members
                    if (msg.what == 98787) {
                        M2mMsgService m2mMsgService = ObjectRegistry.getInstance(M2mMsgService.class);
                        // The chat screen opens after this call whatever prepareChat returns.
                        m2mMsgService.prepareChat(topic.userId, TopicActivity.topicMessage);
                        Intent intent = new Intent(topic, M2mMsgActivity.class);
                        intent.putExtra("memberId", topic.userId);
                        topic.startActivity(intent);
                    }
                }
            };

            // The handler is created before the check starts so that the check can post 98787 to
            // it.
            new TopicBlockCheck(topic, topic.userId, handler).start2();
        }
    }
}
