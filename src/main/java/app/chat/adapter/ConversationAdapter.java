package app.chat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.tencent.imsdk.TIMConversationType;

import app.conversation.Conversation;
import app.conversation.ConversationBase;
import app.conversation.ConversationInfoLoader;
import app.conversation.ConversationProfileLoader;
import app.fennodex.core.AppLog;

import java.util.List;

/**
 * List adapter for conversations. Each row's peer details are loaded by a loader chosen from the
 * conversation type.
 */
public class ConversationAdapter extends ArrayAdapter<ConversationBase> {
    public List<ConversationBase> conversations;

    public boolean showUnread = true;
    public boolean clickable = true;
    public boolean autoRefresh = true;
    public int layoutResId;
    /**
     * These fields hold only the row being built by the current getView call.
     */
    public View currentView;
    public ConversationViewHolder currentHolder;

    public ConversationAdapter(Context context, int resource, List<ConversationBase> objects) {
        super(context, resource, objects);
        layoutResId = resource;
        conversations = objects;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the holder stored in their tag. New rows inflate the layout and
        // attach a fresh holder.
        if (convertView != null) {
            currentView = convertView;
            currentHolder = (ConversationViewHolder) currentView.getTag();
        } else {
            currentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            currentHolder = new ConversationViewHolder();
            currentHolder.rootView = currentView;
            currentHolder.avatar = (ImageView) currentView.findViewById(R.id.avatar);
            currentHolder.name = (TextView) currentView.findViewById(R.id.name);
            currentHolder.summary = (TextView) currentView.findViewById(R.id.summary);
            currentHolder.time = (TextView) currentView.findViewById(R.id.time);
            currentHolder.unreadCount = (TextView) currentView.findViewById(R.id.number);
            currentView.setTag(currentHolder);
        }

        Conversation conversation = (Conversation) conversations.get(position);
        ConversationViewHolder viewHolder = currentHolder;
        viewHolder.rootView.setClickable(true);
        viewHolder.rootView.setOnClickListener(conversation);

        Log.e("______timConversationtimConversation______",conversation.conversation.getType().name().toString()+"_________"+  conversation.conversation.getPeer()+"______");
       // Types are compared by name. C2C and Group each use their own loader, and any other type
       // gets neither.
       if (conversation.conversation.getType().name().equals(TIMConversationType.C2C.name())){
           new ConversationProfileLoader(conversation,viewHolder).load();
       } else if (conversation.conversation.getType().name().equals(TIMConversationType.Group.name())){
           new ConversationInfoLoader(conversation,viewHolder).load();
       }
        long unreadNum = conversation.conversation.getUnreadMessageNum();
        if (unreadNum > 0) {
            // Counts above 99 show "..." to keep the badge short, so 100 displays as "...".
            if (unreadNum > 99) {
                viewHolder.unreadCount.setText("...");
            } else {
                viewHolder.unreadCount.setText(String.valueOf(unreadNum));
            }
            // A count of 0 leaves the badge visibility unchanged.
            viewHolder.unreadCount.setVisibility(View.VISIBLE);
        }
        if (autoRefresh){
            this.notifyDataSetChanged();
        }
        AppLog.logError("____notifyDataSetChangednotifyDataSetChanged_____","_________________"+autoRefresh);
        currentHolder.rootView.setClickable(clickable);
        // This runs after the unread badge is set up, so turning showUnread off hides the badge
        // even when there are unread messages.
        if (!showUnread){
            currentHolder.unreadCount.setVisibility(View.GONE);
        }

        return currentView;
    }

    /**
     * Holds the row views that are looked up once and kept in the row's tag.
     */
    public class ConversationViewHolder {
        public View rootView;
        public ImageView avatar;
        public TextView name;
        public TextView summary;
        public TextView time;
        public TextView unreadCount;
    }


}
