/*
 * Shows a list of image paths in a RecyclerView and lets the user reorder them by dragging. As an
 * ItemTouchCallback, it enlarges a dragged item while it is selected and returns it to scale 1
 * when it is cleared or moved. A move swaps the two entries in the shared imageUrls list, so the
 * list order matches what is shown. Each bound item also gets a delete listener and a click
 * listener, both built with its position.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.media.files.MediaFiles;
import app.fennodex.core.ItemTouchCallback;

import com.garvira.fennodex.R;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class CourseImageAdapter extends RecyclerView.Adapter implements ItemTouchCallback {
    public Context context;
    /**
     * The list is held by reference, not copied, so swaps made in onItemMoved are seen by the code
     * that passed it in.
     */
    public List<String> imageUrls;
    public Handler handler;

    public CourseImageAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        // A selected item is enlarged to 1.2; onItemCleared draws it at scale 1 again.
        viewHolder.itemView.setScaleX(1.2f);
        viewHolder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemCleared(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setScaleX(1);
        viewHolder.itemView.setScaleY(1);
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        int sourceIndex = sourceViewHolder.getAdapterPosition();
        int targetIndex = targetViewHolder.getAdapterPosition();
        // Both indices must be below the list size before the swap; if either is not, the list and
        // the view stay as they were, but the source item is still scaled back to 1.
        if (sourceIndex < imageUrls.size() && targetIndex < imageUrls.size()) {
            Collections.swap(imageUrls, sourceIndex, targetIndex);
            // notifyItemMoved after the swap keeps the RecyclerView's views in step with the list;
            // for neighbouring positions 2 and 3, the item at 2 moves to 3 and the item at 3 ends
            // up at 2.
            notifyItemMoved(sourceIndex, targetIndex);
        }
        sourceViewHolder.itemView.setScaleX(1);
        sourceViewHolder.itemView.setScaleY(1);

    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CourseImageViewHolder courseHolder = (CourseImageViewHolder) holder;
        String imagePath = imageUrls.get(position);
        // Paths that contain the "common/download?file=" marker go through MediaFiles.toImageUrl
        // before loading; any other path is given to Glide unchanged.
        if (imagePath.indexOf("common/download?file=") != -1) {
            String imageUrl = MediaFiles.toImageUrl(imagePath);
            Glide.with(context)
                    .load(imageUrl)
                    .into(courseHolder.icon);
        } else {
            Glide.with(context)
                    .load(imageUrls.get(position))
                    .into(courseHolder.icon);
        }
        // Both listeners receive the position the item had when it was bound, not the holder, so
        // they see that index until the item is bound again.
        courseHolder.deleteButton.setOnClickListener(new SendPositionListener(this, position));
        courseHolder.icon.setOnClickListener(new ClickMessageListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.kecheng_layout_iten_view, parent, false);
        return new CourseImageViewHolder(view);
    }

    /**
     * Finds the image view and the delete button once for each inflated row, so onBindViewHolder
     * only sets the content and listeners.
     */
    public class CourseImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView deleteButton;

        public CourseImageViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.asdfefsfefsdfdf);
            deleteButton = (ImageView) itemView.findViewById(R.id.register_delete);
        }
    }
}
