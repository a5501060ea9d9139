package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline;

import app.group.topic.conversation.ConversationData;

/**
 * Base binding of a chat-history row (layout lishi_msg_category_item), bound to a
 * ConversationData.
 */
public abstract class ConversationItemBindingBase extends ViewDataBinding {
    public final CircleImageViewOnline avatarView;
    public final TextView memberText;
    public final TextView messageText;
    public final TextView contentText;
    public final TextView nicknameView;
    public final TextView unreadBadgeView;
    public final TextView timeView;
    public final LinearLayout contentLayout;
    public final LinearLayout menuLayout;
    public final RelativeLayout itemLayout;
    public final TextView lastMessageView;

    public ConversationData conversationData;

    public ConversationItemBindingBase(Object bindingComponent, View root, int localFieldCount, CircleImageViewOnline avatarView,
                                       TextView memberText, TextView messageText, TextView contentText, TextView nicknameView,
                                       TextView unreadBadgeView, TextView timeView, LinearLayout contentLayout,
                                       LinearLayout menuLayout, RelativeLayout itemLayout, TextView lastMessageView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.memberText = memberText;
        this.messageText = messageText;
        this.contentText = contentText;
        this.nicknameView = nicknameView;
        this.unreadBadgeView = unreadBadgeView;
        this.timeView = timeView;
        this.contentLayout = contentLayout;
        this.menuLayout = menuLayout;
        this.itemLayout = itemLayout;
        this.lastMessageView = lastMessageView;
    }

    public abstract void setConversationData(ConversationData conversationData);
}
