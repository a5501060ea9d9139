package app.chat.message;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import app.chat.adapter.ChatMessageAdapter;
import app.chat.adapter.MessageAdapter;
import app.fennodex.core.AppUtils2;
import app.media.files.DateUtils;
import app.notification.NotificationTask;

import java.util.Date;

import org.json.JSONObject;

/**
 * A chat row around one TIMMessage, kept in field message. from picks the subclass by the type of
 * the first element. showMessage draws the row of ChatMessageAdapter, bindView the compact row of
 * MessageAdapter: the side of the sender is shown and the content view goes into its bubble.
 */
public abstract class ChatMessage {

    public TIMMessage message;

    /**
     * Set by setPreviousMessage when more than five minutes lie between this message and the one
     * before it, or there is none; the row then shows the time above the bubble.
     */
    public boolean hasTime;

    /**
     * Set once the message is deleted; its row then shows nothing.
     */
    public boolean removed;

    /**
     * Returns null for a null message, one without elements, or an element type that has no row.
     */
    public static ChatMessage from(TIMMessage message) {
        if (message == null || message.getElementCount() == 0) {
            return null;
        }
        switch (message.getElement(0).getType()) {
            case Text:
            case Face:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case Custom:
                return new CustomMessageItem(message);
            case GroupTips:
                return new GroupTipsSummary(message);
            default:
                return null;
        }
    }

    public static ChatMessage of(TIMMessage message) {
        return from(message);
    }

    public static ChatMessage obtain(TIMMessage message) {
        return from(message);
    }

    public static ChatMessage fromTimMessage(TIMMessage message) {
        return from(message);
    }

    /**
     * Summary shown in the conversation list.
     */
    public abstract SpannableStringBuilder getSummary(float textSize);

    /**
     * The summary as plain text.
     */
    public abstract String getDisplayText();

    public String getSummary() {
        return getDisplayText();
    }

    /**
     * The view put into the bubble; by default the plain text.
     */
    public View getContentView(Context context) {
        TextView text = new TextView(context);
        text.setText(getDisplayText());
        text.setTextColor(context.getResources().getColor(isSelf() ? R.color.white : R.color.text_gray2));
        return text;
    }

    public void showMessage(ChatMessageAdapter.ViewHolder holder, Context context) {
        valuedObjvideo(holder);
        if (isContentHidden()) {
            return;
        }
        getContentLayout(holder).addView(getContentView(context));
        finishBinding(holder);
    }

    public void bindView(MessageAdapter.MessageViewHolder holder, Context context) {
        valuedObjvideoCompact(holder);
        if (isCompactContentHidden()) {
            return;
        }
        getContentLayoutCompact(holder).addView(getContentView(context));
        finishBindingCompact(holder);
    }

    /**
     * Prepares a recycled row: the cards are hidden, both bubbles emptied, the time shown when
     * hasTime, and the panel of the sender's side shown unless the message was deleted.
     */
    public void valuedObjvideo(ChatMessageAdapter.ViewHolder holder) {
        prepare(holder.systemMessage, holder.leftPanel, holder.rightPanel, holder.leftMessage, holder.rightMessage,
                holder.topicView, holder.shareView, holder.shareLeftView, holder.reservationCard, holder.commentsCard);
    }

    public void valuedObjvideoCompact(MessageAdapter.MessageViewHolder holder) {
        prepare(holder.systemMessage, holder.leftPanel, holder.rightPanel, holder.leftMessage, holder.rightMessage,
                holder.topicCard, holder.shareCard, holder.shareLeftCard, holder.reservationCard, holder.commentsCard);
    }

    private void prepare(TextView time, View leftPanel, View rightPanel, ViewGroup left, ViewGroup right, View... cards) {
        for (View card : cards) {
            card.setVisibility(View.GONE);
        }
        left.removeAllViews();
        right.removeAllViews();
        time.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        if (hasTime) {
            time.setText(AppUtils2.formatSecondsTime(message.timestamp()));
        }
        leftPanel.setVisibility(!removed && !isSelf() ? View.VISIBLE : View.GONE);
        rightPanel.setVisibility(!removed && isSelf() ? View.VISIBLE : View.GONE);
    }

    public boolean isContentHidden() {
        return removed;
    }

    public boolean isCompactContentHidden() {
        return removed;
    }

    public ViewGroup getContentLayout(ChatMessageAdapter.ViewHolder holder) {
        return isSelf() ? holder.rightMessage : holder.leftMessage;
    }

    public ViewGroup getContentLayoutCompact(MessageAdapter.MessageViewHolder holder) {
        return isSelf() ? holder.rightMessage : holder.leftMessage;
    }

    /**
     * Sending never fails locally, so the error mark stays hidden.
     */
    public void finishBinding(ChatMessageAdapter.ViewHolder holder) {
        holder.sendErrorIcon.setVisibility(View.GONE);
    }

    public void finishBindingCompact(MessageAdapter.MessageViewHolder holder) {
        holder.sendErrorIcon.setVisibility(View.GONE);
    }

    public void setPreviousMessage(TIMMessage previous) {
        hasTime = previous == null || message.timestamp() - previous.timestamp() > 300;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public boolean isSentByMe() {
        return isSelf();
    }

    public boolean isOutgoing() {
        return isSelf();
    }

    public String getSender() {
        return message.getSender();
    }

    public String getSenderId() {
        return getSender();
    }

    public String getCustomType() {
        return getSender();
    }

    public String getIdentifier() {
        return getSender();
    }

    /**
     * Seconds since the epoch.
     */
    public long getTime() {
        return message.timestamp();
    }

    /**
     * Older than a day.
     */
    public boolean isExpired() {
        return DateUtils.isExpired(new Date(message.timestamp() * 1000));
    }

    /**
     * Deletes the message from the local store of its conversation.
     */
    public void remove() {
        removed = true;
        message.remove();
    }

    public void deleteMessage() {
        remove();
    }

    public void hide() {
        remove();
    }

    /**
     * Messages of the system account are not kept in the conversation.
     */
    public void handleSpecialMessage() {
        remove();
    }

    /**
     * A new message of the system account carries a notice: its custom data names the type and the
     * payload that NotificationTask files. The message itself is not kept in the conversation.
     */
    public void process() {
        if (message.getElement(0) instanceof TIMCustomElem) {
            try {
                JSONObject data = new JSONObject(new String(((TIMCustomElem) message.getElement(0)).getData(), "UTF-8"));
                new NotificationTask(data.getString("type"), new Date(message.timestamp() * 1000), data.getJSONObject("payload")).run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        remove();
    }
}
