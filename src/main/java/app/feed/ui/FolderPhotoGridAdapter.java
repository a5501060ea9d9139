/*
 * Shows the image URLs of a MediaBundle in a grid, with a checkbox in each cell for picking media
 * in MediaListActivity. getView uses a ViewHolder, checks the cells whose URL is in selectedItems
 * and loads each image with Glide. Checkbox and image events do nothing until listener is set, and
 * it must then be a MediaListActivity.MediaSelectCallback. That callback's activity owns the
 * shared selectedPaths list and the maxCount limit. Checking a cell adds its URL to that list,
 * unchecking removes it, and every change refreshes the activity's next button.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity;

import app.fennodex.core.AppLog;
import app.dramevia.listeners.media.MediaBundle;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片适配器
 */
public class FolderPhotoGridAdapter extends BaseAdapter {

    /**
     * The code casts this to MediaListActivity.MediaSelectCallback before each use, so any other
     * implementation throws ClassCastException on the first check or tap.
     */
    public SelectionCallback listener;
    public MediaBundle data;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Read only while binding, to set a cell's initial check state; the checkbox listener writes
     * to the activity's selectedPaths instead.
     */
    public List<String> selectedItems;

    public FolderPhotoGridAdapter(final Context context, MediaBundle data, final List<String> selectedItems) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.selectedItems = selectedItems;
    }

    @Override
    public String getItem(int position) {
        // Logs every lookup at error level, and getView calls this method several times per cell.
        AppLog.logError("___getItem____",data.urls.get(position));
        return data.urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {

        return data.urls.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the cell's grid layout
            // parameters without adding the view to the grid here.
            convertView = inflater.inflate(R.layout.grid_item_photo, parent, false);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ch_photo_select);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The old listener is cleared before setChecked, so restoring a recycled cell's state does
        // not fire the previous position's handler and change selectedPaths.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (selectedItems.contains(getItem(position))) {
            //Has been selected
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        //Picture loading
        Glide.with(context).load(getItem(position)).into(holder.imageView);

        // A new listener is made on every bind, so position always refers to the item currently
        // shown in this cell.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (listener != null) {
                    String item = getItem(position);
                    MediaListActivity.MediaSelectCallback callback = (MediaListActivity.MediaSelectCallback) listener;
                    if (isChecked) {
                        // refuse the selection once the limit is reached
                        if (callback.activity.selectedPaths.size() >= callback.activity.maxCount) {
                            // Example: with maxCount 9 and 9 paths stored, a tenth check is undone
                            // at once. The undo fires this listener again with isChecked false,
                            // which removes a path not in the list and refreshes the button an
                            // extra time.
                            buttonView.setChecked(false);
                        } else {
                            callback.activity.selectedPaths.add(item);
                        }
                    } else {
                        callback.activity.selectedPaths.remove(item);
                    }
                    MediaListActivity activity = callback.activity;
                    activity.updateNextButton(activity.selectedPaths);
                }
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (listener != null) {
                    String item = getItem(position);
                    // A tap on the image validates that URL through the activity, independent of
                    // the checkbox state.
                    MediaListActivity.validateVideo(((MediaListActivity.MediaSelectCallback) listener).activity, item);
                }
            }
        });
        return convertView;
    }

    public interface SelectionCallback {
    }

    /**
     * Stored as the cell's tag so that recycled cells skip findViewById.
     */
    public static class ViewHolder {
        public CheckBox checkBox;
        public ImageView imageView;
    }
}
