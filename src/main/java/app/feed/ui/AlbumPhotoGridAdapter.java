/*
 * Shows a grid of photos from a list of maps and reports taps to the supplied Handler. Each map's
 * "uri" is turned into a URL by MediaFiles.toImageUrl and loaded with Glide. Each bound image view
 * carries its adapter position as a tag under R.string.about, and onClick sends that position as
 * an empty message, so the handler receives the tapped position as msg.what. When showImages is
 * false, position 0 is an action cell instead of a photo: it shows an add image, or a colored
 * block with a limit text once the list holds 101 entries.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.util.HashMap;
import java.util.List;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.util.CommonUtils;

public class AlbumPhotoGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;
    public Handler handler;
    /**
     * Each map is one cell, and an empty map leaves its cell blank. The list is kept by reference,
     * so changes the caller makes show after a notify call.
     */
    public List<HashMap<String, Object>> items;
    /**
     * True gives a plain photo grid; false makes position 0 an action cell. The constructor sets
     * it to false.
     */
    public boolean showImages;

    public AlbumPhotoGridAdapter(List<HashMap<String, Object>> pictureList, Context context, Handler imageHandler) {
        int imageSize = (CommonUtils.getScreenWidth() - 30) / 3;
        this.showImages = false;
        this.context = context;
        this.items = pictureList;
        this.handler = imageHandler;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoGridViewHolder viewHolder = (PhotoGridViewHolder) holder;
        // The adapter itself is the click listener for every cell; the position tag set next tells
        // onClick which cell was tapped.
        viewHolder.imageView.setOnClickListener(this);
        if (showImages) {
            viewHolder.imageView.setTag(R.string.about, position);
            // Text and image are cleared first because a recycled holder may still show an earlier
            // item's content.
            viewHolder.textView.setText("");
            viewHolder.imageView.setImageDrawable(null);
            HashMap<String, Object> tmp = items.get(position);
            if (tmp.size() != 0) {
                String load = MediaFiles.toImageUrl(tmp.get("uri").toString());
                AppLog.logError("_load_url_______", load);
                // An invalid URL loads nothing, so the cell stays cleared.
                if (StringUtils.isValid(load)) {
                    Glide.with(context).load(load).into(viewHolder.imageView);
                }
            }
        } else {
            viewHolder.imageView.setTag(R.string.about, position);
            // Position 0 never displays items.get(0); it is the action cell.
            if (position==0) {
                // Limit check: with 101 entries (index 0 plus photos at 1 to 100), size - 1 equals
                // 100, so the cell shows the primary color and the limit text instead of the add
                // image.
                if (items.size() - 1 == 100) {
                    viewHolder.imageView.setImageResource(R.color.colorPrimary);
                    viewHolder.textView.setText(R.string.Hasreachedthephotosonline);
                } else {
                    viewHolder.textView.setText("");
                    Glide.with(context).load(R.drawable.add_honess).into(viewHolder.imageView);
                }
            } else {
                viewHolder.textView.setText("");
                viewHolder.imageView.setImageDrawable(null);
                HashMap<String, Object> tmp = items.get(position);
                if (tmp.size() != 0) {
                    String load = MediaFiles.toImageUrl(tmp.get("uri").toString());
                    AppLog.logError("_load_url_______", load);
                    if (StringUtils.isValid(load)) {
                        Glide.with(context).load(load).into(viewHolder.imageView);
                    }
                }
            }

        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createItemView(viewGroup);
    }



    @Override
    public void onClick(View v) {
        // The tag holds the Integer position set in onBindViewHolder, so tapping position 3
        // arrives at the handler as what == 3.
        handler.sendEmptyMessage((int) v.getTag(R.string.about));
    }

    /**
     * Inflates a grid item view and wraps it in a view holder.
     *
     * @param viewGroup
     */
    public PhotoGridViewHolder createItemView(ViewGroup viewGroup) {


        View view = AppHelper.inflateLayout(viewGroup,
                R.layout.new_chat_grid_view_item, viewGroup, false);
        return new PhotoGridViewHolder(view);
    }

    /**
     * Holds the text and image views, looked up once per inflated cell so binding does not repeat
     * findViewById.
     */
    public class PhotoGridViewHolder extends RecyclerView.ViewHolder {


        public TextView textView;
        public ImageView imageView;

        public PhotoGridViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.chat_grid_text_view);
            imageView = (ImageView) itemView.findViewById(R.id.chat_grid_imageview);
        }
    }

}
