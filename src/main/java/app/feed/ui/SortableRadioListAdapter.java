/*
 * A RecyclerView adapter for a drag-sortable radio list. Each row shows a name, area and language
 * names from a JSON object, with an avatar loaded by Glide. Through the ItemTouchCallback hooks, a
 * selected row is scaled to 1.2 times, a move swaps it with the target in the backing list, and
 * clearing the row restores its scale. The list is held by reference, so reordering changes the
 * caller's list directly.
 */
package app.feed.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.util.Collections;
import java.util.List;

import app.media.files.MediaFiles;
import app.fennodex.core.ItemTouchCallback;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class SortableRadioListAdapter extends RecyclerView.Adapter implements ItemTouchCallback {
    public List<JSONObject> items;
    public Context context;

    public SortableRadioListAdapter(Context context,List<JSONObject> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder source) {
        // Enlarges the picked row by 20% on both axes as drag feedback.
        source.itemView.setScaleX(1.2f);
        source.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemCleared(RecyclerView.ViewHolder source) {
        source.itemView.setScaleX(1);
        source.itemView.setScaleY(1);
    }


    //移动回调
    @Override
    public void onItemMoved(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Positions are read at move time, because earlier swaps may already have shifted them.
        int pos1=source.getAdapterPosition();
        int pos2=target.getAdapterPosition();
        // Swaps only when both positions are below the size. For example, with five items, moving
        // 1 onto 2 swaps those entries and notifies a move from 1 to 2, so repeated adjacent moves
        // carry a row step by step.
        if (pos1 < items.size() && pos2 < items.size()){
            Collections.swap(items,pos1,pos2);
            notifyItemMoved(pos1,pos2);
        }
        // Scale is reset after each move, as well as in onItemCleared.
        source.itemView.setScaleX(1);
        source.itemView.setScaleY(1);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder always returns a RadioViewHolder.
        RadioViewHolder viewHolder = (RadioViewHolder) holder;
        JSONObject data = items.get(position);

        try {
            viewHolder.nameText.setText(data.getString("name"));
            viewHolder.areaText.setText(data.getString("areaName"));
            viewHolder.languageText.setText(data.getString("languageName"));

            String imgSrc = MediaFiles.toImageUrl(data.getString("avatar"));
            Glide.with(context).load(imgSrc).into(viewHolder.avatarIcon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // it itself.
        View myView = LayoutInflater.from(context).inflate(R.layout.radiolist_item_px_layout, parent, false);
        return new RadioViewHolder(myView);
    }


    public class RadioViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarIcon;
        public TextView nameText, areaText, languageText;
        public View rootView;

        public RadioViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.avatarIcon = rootView.findViewById(R.id.radio_icons);
            nameText = this.rootView.findViewById(R.id.radio_name);
            areaText = this.rootView.findViewById(R.id.radio_lan1);
            languageText = this.rootView.findViewById(R.id.radio_lan2);
        }
    }
}
