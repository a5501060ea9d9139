/*
 * Binds letter-grouped ShieldingItem entries to RecyclerView rows with a name, an icon, a share
 * button and an optional letter header. Each bind makes the share button visible with the share
 * label and gives it a ShareTargetClickListener holding the row position. Icon and title taps go
 * to ImageOpenClickListener and OpenShareTargetProfileClickListener with the item. The header
 * logic matches IndexedAdapter's but is written inline.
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

public class IndexedShareAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    /**
     * Expected to be sorted by letter with non-empty letters, since the header is shown at the
     * first matching index.
     */
    public List<ShieldingItem> items;

    public boolean sectionEnabled = false;
    public Handler handler;

    public IndexedShareAdapter(Context context, List<ShieldingItem> items) {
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

        // Visibility and text are reset on every bind because holders are recycled.
        itemHolder.shareButton.setVisibility(View.VISIBLE);
        itemHolder.shareButton.setText(R.string.share);
        // The listener captures the position at bind time, so it can go stale if items shift
        // without a rebind.
        itemHolder.shareButton.setOnClickListener(new ShareTargetClickListener(this,position));

        itemHolder.icon.setOnClickListener(new ImageOpenClickListener(this,item));
        itemHolder.title.setOnClickListener(new OpenShareTargetProfileClickListener(this, item));

        // The first item of each letter group shows the letter as a header
        int section = -1;
        // The bound item's letter is not uppercased while each scanned letter is, so only
        // uppercase letters produce headers.
        char firstChar = items.get(position).letter.charAt(0);
        // Example: letters A, B, B give section 1 for row 2, so row 1 shows B and row 2 hides its
        // header.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).letter.toUpperCase().charAt(0) == firstChar) {
                section = i;
                break;
            }
        }

        // Section stays -1 when no match is found, and -1 never equals a position.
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

    public ItemHolder createHolder(ViewGroup container) {
        return new ItemHolder(AppHelper.inflateLayout(container, R.layout.item, container, false) );
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView catalog;
        public ImageView icon;
        public TextView shareButton;


        public ItemHolder(final View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(com.facebook.R.id.title);
            catalog = (TextView) itemView.findViewById(R.id.catalog);
            icon = (ImageView) itemView.findViewById(R.id.item_icon);
            shareButton = (TextView) itemView.findViewById(R.id.sharfendadpter_shar);
        }

    }

    @Override
    public void onClick(View view) {

    }
}
