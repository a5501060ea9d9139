/*
 * Binds a list of JSON conversation entries into data-bound rows built from
 * R.layout.lishi_msg_category_item for a LishiJilvActivity screen. Each bind gives the row a fresh
 * ConversationData holding the holder, the item and the adapter's handler. It then fills the
 * avatar, nickname, formatted time, last message and online flag, and attaches a
 * HistoryChatClickListener for the row. The caller owns and fills items and handler.
 */
package app.feed.ui;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Contact.LishiJilvActivity;

import app.databinding.ConversationItemBindingBase;
import app.group.topic.conversation.ConversationData;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class ChatHistoryAdapter extends RecyclerView.Adapter {

    public LishiJilvActivity activity;
    /**
     * Read at bind time only. A row keeps the handler it was bound with, so assign this before
     * rows are bound or rebind afterwards.
     */
    public Handler handler;
    /**
     * Row data, one JSONObject per row. Each needs "avatar", "nickname", "msgTime", "lastMsgObj"
     * (with "msgContent") and "online". getItemCount reads the size directly, so any change needs
     * a notify call from the caller.
     */
    public List<JSONObject> items = new ArrayList();

    public ChatHistoryAdapter(LishiJilvActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatHistoryViewHolder viewHolder = (ChatHistoryViewHolder)holder;
        final JSONObject item = items.get(position);
        // A new ConversationData is built on every bind, so nothing is carried over from the item
        // a recycled holder showed before.
        viewHolder.binding.setConversationData(new ConversationData(viewHolder, item));
        viewHolder.binding.conversationData.handler = handler;

        // A missing key skips the rest of this block, so the message, time, badge and online
        // state are cleared first and a recycled row does not keep its old values.
        viewHolder.binding.nicknameView.setText("");
        viewHolder.binding.timeView.setText("");
        viewHolder.binding.lastMessageView.setText("");
        viewHolder.binding.unreadBadgeView.setVisibility(View.GONE);
        viewHolder.binding.avatarView.setIfonline(false);
        try {
            final String avatar = MediaFiles.toImageUrl(item.getString("avatar"));
            Glide.with(viewHolder.itemView.getContext()).load(avatar).into(viewHolder.binding.avatarView);
            viewHolder.binding.nicknameView.setText(item.getString("nickname"));
            viewHolder.binding.timeView.setText(StringUtils.formatTime(item.getString("msgTime")));
            final JSONObject lastMsgObj = item.getJSONObject("lastMsgObj");
            viewHolder.binding.lastMessageView.setText(lastMsgObj.getString("msgContent"));
            viewHolder.binding.unreadBadgeView.setVisibility(View.GONE);
            // Only the integer 1 marks the contact online. Any other number shows offline, and a
            // missing or non-numeric value throws into the catch, where the earlier reset already
            // left it offline.
            if (item.getInt("online") == 1) {
                viewHolder.binding.avatarView.setIfonline(true);
            } else {
                viewHolder.binding.avatarView.setIfonline(false);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        // These run after the try, so both views are hidden even when a key was missing.
        viewHolder.binding.messageText.setVisibility(View.GONE);
        viewHolder.binding.memberText.setVisibility(View.GONE);
        // The member text is set to the delete string while hidden, so showing the view later
        // displays that label.
        viewHolder.binding.memberText.setText(R.string.delete);
        // The listener gets the adapter and this row's item, so a click acts on the entry bound
        // here.
        viewHolder.binding.itemLayout.setOnClickListener(new HistoryChatClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    public ChatHistoryViewHolder createViewHolder(ViewGroup parent) {
        ConversationItemBindingBase binding = (ConversationItemBindingBase)android.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.lishi_msg_category_item,
                parent, false);
        return new ChatHistoryViewHolder(binding, this);
    }

    public static class ChatHistoryViewHolder extends RecyclerView.ViewHolder {
        public ConversationItemBindingBase binding;

        /**
         * The adapter argument is accepted but not kept.
         */
        public ChatHistoryViewHolder(ConversationItemBindingBase binding, ChatHistoryAdapter adapter) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
