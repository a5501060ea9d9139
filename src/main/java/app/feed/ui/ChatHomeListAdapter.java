/*
 * RecyclerView adapter that lists chat groups, each held as a map from string keys to values.
 * Binding fills a row with the group's name, avatar and member count, or with a "full" label once
 * the count reaches MainStartupHelper.maxGroupCount. The adapter is itself the click listener for
 * every row. It forwards the tapped row's position to the supplied Handler as message what 10, so
 * the screen that owns the handler decides what to do with it.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.base.MainStartupHelper;
import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import com.garvira.fennodex.R;

import java.util.HashMap;
import java.util.List;
import com.bumptech.glide.Glide;

public class ChatHomeListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public List<HashMap<String, Object>> items;

    public Handler handler;

    public ChatHomeListAdapter(Context ctx, List<HashMap<String, Object>> list, Handler handler) {
        this.context = ctx;
        this.items = list;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatListViewHolder viewHolder=(ChatListViewHolder)holder;
        HashMap<String, Object> temp = items.get(position);
        // The position is stored as the tag so onClick can read it back without looking up the
        // holder.
        viewHolder.rootView.setTag(position);
        viewHolder.rootView.setOnClickListener(this);

        // The placeholder icon and the visible member icon are reset first because a recycled
        // holder keeps the state of the row it last showed.
        Glide.with(context).load(R.drawable.chan_icons).into(viewHolder.iconView);
        viewHolder.memberIcon.setVisibility(View.VISIBLE);
        // Maps with one entry or none keep only these defaults; name, avatar and count are read
        // only when more keys are present.
        if (temp.size() > 1) {
            int count = AppHelper.parseMapInt(temp, "count");
            // A full group shows a label instead of its member count
            if (count < MainStartupHelper.maxGroupCount) {
                AppHelper.setMapValueToView(temp, "count", viewHolder.countText);
            } else {
                viewHolder.memberIcon.setVisibility(View.GONE);
                viewHolder.countText.setText(context.getString(R.string.Fullllll));
            }
            // name and avatar must be present in the map, since toString is called on them
            // directly.
            viewHolder.nameText.setText(temp.get("name").toString());
            String avatar = MediaFiles.toImageUrlSafe(temp.get("avatar").toString());
            if (StringUtils.isNotEmpty(avatar)) {
                Glide.with(context).load(avatar).into(viewHolder.iconView);
            }else{
                Glide.with(context).load(R.drawable.chan_icons).into(viewHolder.iconView);
            }
        }

    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so an id does not follow its item when rows are inserted
        // or removed.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 10;
        // obj is the Integer position set as the tag in onBindViewHolder.
        msg.obj = v.getTag();
        handler.sendMessage(msg);
    }

    public ChatListViewHolder createHolder(ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.chat_list_itemlayout, viewGroup, false);
        return new ChatListViewHolder(v);
    }

    public class ChatListViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iconView;
        public TextView countText;
        public ImageView memberIcon;

        public TextView nameText;

        public ChatListViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            this.iconView =  rootView.findViewById(R.id.chat_list_itemicon);
            this.countText =  rootView.findViewById(R.id.chat_listitem_count);
            memberIcon = rootView.findViewById(R.id.img_member_icon);
            this.nameText =  rootView.findViewById(R.id.chat_listitem_name);

        }
    }

}
