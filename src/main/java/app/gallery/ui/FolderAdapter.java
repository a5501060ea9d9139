/*
 * ListView-style adapter that shows Conversation objects as gallery folders, each with a cover
 * image, name, summary line, member count and selection indicator. getView recycles rows through a
 * FolderHolder stored in the view tag. selectFolder uses the pinned flag as a single-selection
 * marker and then asks the list to redraw.
 */
package app.gallery.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Conversation;

import com.garvira.framework.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {
    public Context context;
    public List<Conversation> folders = new ArrayList<>();

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderHolder holder;
        // A recycled view without a tag holder is treated like a fresh one and re-inflated, so the
        // cast below only sees views this adapter tagged.
        if (convertView == null || convertView.getTag() == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_folder, parent, false);
            holder = new FolderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FolderHolder) convertView.getTag();
        }
        Conversation folder = folders.get(position);
        // With no owner, the cover request is given an empty string instead of dereferencing null.
        Glide.with(context).load(
                folder.owner == null ? "" : folder.owner.key).into(holder.coverView);
        holder.nameView.setText(folder.name);
        holder.pathView.setText(folder.summary);
        // The size column shows the number of members, so members must not be null.
        holder.sizeView.setText(String.valueOf(folder.members.size()));
        if (folder.pinned) {
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so rows keep the same layout
            // whether selected or not.
            holder.indicatorView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public class FolderHolder {
        public View itemView;
        public ImageView coverView;
        public TextView nameView;
        public TextView pathView;
        public TextView sizeView;
        public ImageView indicatorView;

        public FolderHolder(View itemView) {
            this.itemView = itemView;
            coverView = (ImageView) this.itemView.findViewById(R.id.cover);
            nameView = (TextView) this.itemView.findViewById(R.id.name);
            pathView = (TextView) this.itemView.findViewById(R.id.path);
            sizeView = (TextView) this.itemView.findViewById(R.id.size);
            indicatorView = (ImageView) this.itemView.findViewById(R.id.indicator);
        }
    }

    public FolderAdapter(Context context) {
        this.context = context;
    };

    /**
     * Clears pinned on every folder except the one at position. For example, with four folders
     * selectFolder(2) leaves only index 2 pinned, and an out-of-range position leaves none pinned.
     */
    public void selectFolder(int position) {
        int count = folders.size();
        for (int i=0; i<count; i++) {
            Conversation folder = folders.get(i);
            if (i == position) {
                folder.pinned = true;
            } else {
                folder.pinned = false;
            }
        }
        notifyDataSetChanged();
    }

}
