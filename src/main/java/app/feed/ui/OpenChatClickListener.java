/*
 * Opens the chat screen for a conversation row. For group conversations it first asks the IM SDK's
 * group manager for the user's own member info in that group and opens the chat only when that
 * call succeeds. Failures are passed to the owner adapter's handler by error code. Other
 * conversation types open at once.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.im.activity.ChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import app.conversation.Conversation;
import app.fennodex.core.AppLog;

public class OpenChatClickListener implements View.OnClickListener {
    public final MsgCategoryAdapter owner;
    public final Conversation conversation;

    public OpenChatClickListener(MsgCategoryAdapter owner, Conversation conversation) {
        this.owner = owner;
        this.conversation = conversation;
    }

    @Override
    public void onClick(final View v) {

        if (conversation.getType().equals(TIMConversationType.Group)) {
            TIMGroupManager.getInstance().getSelfInfo(conversation.getPeer(), new TIMValueCallBack() {
                @Override
                public void onError(int code, String desc) {
                    AppLog.logError("_____getSelfInfo______", code + "___________1___________" + desc);
                    // SDK error 10010 posts 3333 and 10007 posts 4444 to the owner's handler; any
                    // other code is only logged, and no chat opens.
                    if (code == 10010) {
                        owner.handler.sendEmptyMessage(3333);
                    } else if (code == 10007) {
                        owner.handler.sendEmptyMessage(4444);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    TIMGroupMemberInfo info = (TIMGroupSelfInfo) result;
                    AppLog.logError("_____getSelfInfo______", info.getUser() + "___________2___________" + info.getNameCard());
                    // Started from the callback, so the chat opens only after the self-info lookup
                    // has finished.
                    ChatActivity.start(v.getContext(), conversation.getPeer(), conversation.getType());
                }
            });
        } else {
            ChatActivity.start(v.getContext(), conversation.getPeer(), conversation.getType());
        }
    }
}
