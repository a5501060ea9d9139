package app.feed.ui;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Contact.MsgCategoryActivity;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.chat.message.ChatMessage;
import app.conversation.Conversation;
import app.conversation.ConversationBase;
import app.databinding.MsgCategoryItemBinding;
import app.feed.viewmodel.ConversationViewModel;
import app.helper.AppHelper;
import app.media.files.DateUtils;
import app.fennodex.core.AppLog;

/**
 * Conversation list for MsgCategoryActivity. handler is assigned from outside and handed to every
 * row's view model.
 */
public class MsgCategoryAdapter extends RecyclerView.Adapter {

    public List<ConversationBase> items = new ArrayList<>();
    public Handler handler = null;
    public MsgCategoryActivity activity = null;


    public MsgCategoryAdapter(MsgCategoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MsgCategoryAdapter.CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        // Every item must be a Conversation. Any other ConversationBase throws ClassCastException
        // here.
        Conversation conversation= (Conversation) this.items.get(position);




        viewHolder.binding.setViewModel(new ConversationViewModel(viewHolder, conversation));
        // Assigned after the view model is built, so each row uses the handler that is current at
        // bind time.
        viewHolder.binding.viewModel.handler = this.handler;

        // Types are compared by enum name. Only C2C rows show the online indicator and load a
        // profile. Group rows load their users instead, and any other type loads nothing.
        if (conversation.getType().name().equals(TIMConversationType.C2C.name())) {
            viewHolder.binding.avatar.setIfshow_online(true);
            new ProfileLoadSubscriber(this,conversation,viewHolder).execute();
        } else if (conversation.getType().name().equals(TIMConversationType.Group.name())) {

            viewHolder.binding.avatar.setIfshow_online(false);
            List<String> users = new ArrayList<>();
            users.add(conversation.getPeer());
            new ConversationUserTask(this,conversation,viewHolder).execute();
        }


        final long unreadCount = conversation.getUnreadCount();
        if (unreadCount > 0) {
            viewHolder.binding.markReadButton.setText(R.string.set_read);
            viewHolder.binding.markReadButton.setVisibility(View.VISIBLE);
            // Counts above 99 are capped; for example, 150 shows "99+". A count of 0 hides both
            // the badge and the mark-read button.
            if (unreadCount > 99) {
                viewHolder.binding.unreadBadge.setText("99+");
            } else {
                viewHolder.binding.unreadBadge.setText(String.valueOf(unreadCount));
            }
            viewHolder.binding.unreadBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.markReadButton.setVisibility(View.GONE);
            viewHolder.binding.unreadBadge.setVisibility(View.GONE);
        }

        ChatMessage message2 = conversation.getLastMessage();
        // Without a last message, the summary and time keep the recycled row's previous values.
        if (message2 != null) {
            AppLog.logError("_____________viewHolder.binding.summary___________",
                    AppHelper.concatIntAndString(position, "_______")
                            .append(message2.getSummary(viewHolder.binding.summaryText.getTextSize()))
                            .append("_____________")
                            .append(viewHolder.binding.titleText.getText().toString())
                            .toString());

            viewHolder.binding.summaryText.setText(message2.getSummary(viewHolder.binding.summaryText.getTextSize()));
            // The timestamp is in seconds and is multiplied by 1000 to get milliseconds; for
            // example, 1 becomes 1000.
            viewHolder.binding.timeText.setText(DateUtils.formatMonthDayTime(new Date(message2.message.timestamp() * 1000)));
        }

        viewHolder.binding.deleteButton.setText(R.string.delete);

        viewHolder.binding.itemLayout.setOnClickListener(new OpenChatClickListener(this, conversation));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    public CategoryViewHolder createHolder(ViewGroup parent) {
        MsgCategoryItemBinding binding = (MsgCategoryItemBinding) android.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.msg_category_item, parent, false);
        return new MsgCategoryAdapter.CategoryViewHolder(binding, this);
    }




    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public MsgCategoryItemBinding binding;

        public CategoryViewHolder(MsgCategoryItemBinding binding, MsgCategoryAdapter adapter) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
