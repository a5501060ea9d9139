/*
 * RecyclerView adapter that shows a grid of images from a list of maps, loading each map's "uri"
 * with Glide into a rounded image view. Each bind gives the image a PhotoClickListener that holds
 * this adapter and the cell's position. A map with no entries produces a cell with no image
 * requested.
 */
package app.feed.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.util.CommonUtils;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CustomRoundAngleImageView;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public List<HashMap<String, Object>> items;
    public Context context;
    public int itemWidth;

    /**
     * 网格图片适配器
     *
     */
    public GridImageAdapter(List<HashMap<String, Object>> items, Context context) {
        // A third of the screen width less 30 pixels; on a 1080-pixel-wide screen that is (1080 -
        // 30) / 3 = 350.
        this.itemWidth = (CommonUtils.getScreenWidth() - 30) / 3;
        this.context = context;
        this.items = items;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public GridViewHolder inflateViewHolder(ViewGroup parent) {
        View itemView = AppHelper.inflateLayout(parent, R.layout.new_chat_grid_view_item, parent, false);
        return new GridViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder itemHolders = (GridViewHolder) holder;
        // The listener is rebuilt on every bind, so a recycled holder reports its current
        // position.
        itemHolders.imageView.setOnClickListener(new PhotoClickListener(this, position));
        // Clearing the text keeps a recycled cell from showing text left by an earlier item.
        itemHolders.textView.setText("");
        HashMap<String, Object> source = items.get(position);
        if (source.size() != 0) {
            // A non-empty map must hold "uri"; otherwise toString on the missing value throws.
            String url = MediaFiles.toImageUrlSafe(source.get("uri").toString());
            AppLog.logError("_load_url_______", url);
            // An empty converted URL starts no Glide load.
            if (StringUtils.isNotEmpty(url)) {
                Glide.with(context).load(url).into(itemHolders.imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Caches the text and image views of one cell so binding skips repeated lookups.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public CustomRoundAngleImageView imageView;

        public GridViewHolder(View ItemView) {
            super(ItemView);
            textView = (TextView) ItemView.findViewById(R.id.chat_grid_text_view);

            imageView = (CustomRoundAngleImageView) ItemView.findViewById(R.id.chat_grid_imageview);
        }
    }

}
