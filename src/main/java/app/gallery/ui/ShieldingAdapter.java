/*
 * RecyclerView adapter for a letter-grouped shielding list. Each row shows an icon, a name and a
 * cancel control, and the first row of each letter group also shows that letter as a header. The
 * three click listener classes turn clicks into messages on the public handler, which must be set
 * before rows are clicked.
 */
package app.gallery.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import com.garvira.framework.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class ShieldingAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ShieldingItem> items;
    public Handler handler;

    public ShieldingAdapter(Context context, List<ShieldingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ShieldingHolder holder = (ShieldingHolder) viewholder;
        ShieldingItem item = items.get(position);

        // Paths that do not yield a URL fall back to the chan_icons drawable.
        String url = MediaFiles.toImageUrlSafe(item.path);
        if (StringUtils.isUrl(url)) {
            Glide.with(context).load(url).into(holder.iconView);
        } else {
            Glide.with(context).load(R.drawable.chan_icons).into(holder.iconView);
        }
        holder.nameView.setText(item.name);

        // New listeners are attached on every bind, replacing those from the row's previous item
        // so a recycled row reports its current tag.
        holder.cancelView.setOnClickListener(new CancelClickListener(this, item));
        holder.iconView.setOnClickListener(new IconClickListener(this, item));
        holder.nameView.setOnClickListener(new NameClickListener(this, item));

        // The header is shown only on the first row whose letter matches; for example, letters A,
        // A, B show headers at positions 0 and 2. letter must be non-null and non-empty or charAt
        // fails.
        if (position == indexOfLetter(items.get(position).letter.charAt(0))) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(item.letter);
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shielding_list_layout_item, parent, false);
        return new ShieldingHolder(itemView);
    }

    public class ShieldingHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView iconView;
        public TextView nameView;
        public TextView cancelView;
        public TextView catalogView;

        public ShieldingHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = (ImageView) this.itemView.findViewById(R.id.shielding_icon);
            nameView = (TextView) this.itemView.findViewById(R.id.shielding_name);
            cancelView = (TextView) this.itemView.findViewById(R.id.shielding_canle);
            catalogView = (TextView) itemView.findViewById(R.id.catalog);
        }
    }

    /**
     * Linear scan that returns the first index whose upper-cased letter starts with c, or -1. It
     * is called once per bind, so each bind costs time proportional to the list length.
     */
    public int indexOfLetter(int c) {
        for (int i = 0; i < items.size(); i++) {
            char s = items.get(i).letter.toUpperCase().charAt(0);
            if (s == c) {
                return i;
            }
        }
        return -1;
    }

}
