/*
 * Shows a grid of post images in a RecyclerView, each loaded with Glide from the "uri" entry of
 * its map. A tap on an image goes to SendEmptyMessageClickListener with the position. The
 * adapter's own onClick turns an Integer view tag into an empty message for the handler.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.garvira.fennodex.R;

import java.util.HashMap;
import java.util.List;

public class PostImageAdapter extends RecyclerView.Adapter implements
        View.OnClickListener {
    public Context context;
    public List<HashMap<String, Object>> images;
    public Handler handler;
    /**
     * A third of the screen width after 30 pixels are taken off, e.g. (1080 - 30) / 3 = 350.
     */
    public int columnWidth = (CommonUtils.getScreenWidth() - 30) / 3;

    public PostImageAdapter(List<HashMap<String, Object>> images, Context context, Handler handler) {
        this.context = context;
        this.images = images;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return images == null ? 0 : images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        // Both views are cleared first so a recycled holder never shows the previous image or
        // text.
        imageHolder.text.setText("");
        imageHolder.image.setImageDrawable(null);
        HashMap<String, Object> chat = images.get(position);
        // An empty map, or an empty uri, leaves the cell blank; it still gets a click listener.
        if (chat.size()!=0) {
            String uri = AppHelper.getEncodedMapValue(chat, "uri");
            if (StringUtils.isNotEmpty(uri)) {
                Glide.with(context).load(uri).into(imageHolder.image);
            }
        }
        imageHolder.image.setOnClickListener(new SendEmptyMessageClickListener(this, position));
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent);
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be an Integer; it becomes the message code.
        handler.sendEmptyMessage((Integer)v.getTag());
    }

    public ImageHolder createItemView(ViewGroup parent) {
        // The parent is passed in with attachToRoot false, so the RecyclerView adds the view
        // itself.
        View itemView = AppHelper.inflateLayout(parent, R.layout.new_chat_grid_view_item, parent, false);
        return new ImageHolder(itemView);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public ImageView image;
        public ImageHolder(View view) {
            super(view);
            this.text = view.findViewById(R.id.chat_grid_text_view);
            this.image = view.findViewById(R.id.chat_grid_imageview);
        }
    }
}
