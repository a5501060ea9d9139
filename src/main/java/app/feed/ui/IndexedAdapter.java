/*
 * Binds an alphabetically grouped list of ShieldingItem entries to RecyclerView rows showing a
 * name, an icon and an optional letter header. A row shows its letter header only when it is the
 * first item whose uppercased letter matches the bound item's first letter. Icon taps go to
 * OtherImageOpenClickListener with the item, and title taps go to ItemPositionMessageClickListener
 * with the position.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.gallery.ui.ShieldingItem;
import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import com.garvira.fennodex.R;

import java.util.List;
import com.bumptech.glide.Glide;

public class IndexedAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    /**
     * Expected to be sorted by letter, since headers mark the first index for each letter; each
     * letter must be non-empty.
     */
    public List<ShieldingItem> items;

    public Handler handler;

    public IndexedAdapter(Context context, List<ShieldingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;

        ShieldingItem item = items.get(position);
        itemHolder.title.setText(item.name);

        String url = MediaFiles.toImageUrlSafe(item.path);
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(context).load(url).into(itemHolder.icon);
        } else {
            Glide.with(context).load(R.drawable.chan_icons).into(itemHolder.icon);
        }

        itemHolder.icon.setOnClickListener(new OtherImageOpenClickListener(this,item));
        itemHolder.title.setOnClickListener(new ItemPositionMessageClickListener(this,position));

        // Example: letters A, A, B give section 0 for rows 0 and 1 and section 2 for row 2, so
        // headers show on rows 0 and 2. A lowercase letter on the bound item matches no entry and
        // gets -1, so that row shows no header.
        int section = findSectionPosition(items.get(position).letter.charAt(0));
        if (position == section) {
            itemHolder.catalog.setVisibility(View.VISIBLE);
            itemHolder.catalog.setText(item.letter);
        } else {
            itemHolder.catalog.setVisibility(View.GONE);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    /**
     * Linear scan on each bind; returns the first index whose uppercased first letter equals
     * section, or -1.
     */
    public int findSectionPosition(int section) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).letter.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public ItemHolder createHolder(ViewGroup container) {
        // Every holder is created the same way, whatever the viewType.
        return new ItemHolder(AppHelper.inflateLayout(container, R.layout.item, container, false) );
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView catalog;
        public ImageView icon;

        public ItemHolder(final View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(com.facebook.R.id.title);
            catalog = (TextView) itemView.findViewById(R.id.catalog);
            icon = (ImageView) itemView.findViewById(R.id.item_icon);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
