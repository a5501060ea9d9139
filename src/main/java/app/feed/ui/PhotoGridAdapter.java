/*
 * Grid adapter for picking media files. Each cell shows the file at a LanguageInfo's code path,
 * loaded by Glide, with a checkbox that mirrors and edits the selectedPaths list of the
 * MediaListActivity reached through the listener. Checking adds the path unless maxCount is
 * reached, unchecking removes it, and either way updateNextButton gets the new list. Tapping the
 * image hands the path to MediaListActivity.validateVideo. While listener is null, cells render
 * unchecked and clicks do nothing.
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
import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity.MediaSelectionListener;

import com.bumptech.glide.Glide;
import app.dramevia.ui.LanguageInfo;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<LanguageInfo> items;
    /**
     * Cast to MediaSelectionListener wherever it is used, so any other SelectionListener
     * implementation makes binding or clicks throw ClassCastException.
     */
    public SelectionListener listener;

    public interface SelectionListener {
    }

    public static class ViewHolder {
        public CheckBox checkBox;
        public ImageView photo;

        public ViewHolder() {
        }
    }

    public PhotoGridAdapter(Context context, List<LanguageInfo> paths) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = paths;
    }

    /**
     * An item's path is its code field; getItem returns the same value.
     */
    public String getPath(int position) {
        return items.get(position).code;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position).code;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled cells reuse the holder stored as the view's tag, so findViewById runs only when
        // a cell is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_photo, parent, false);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ch_photo_select);
            holder.photo = (ImageView) convertView.findViewById(R.id.img_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The old listener is cleared before setChecked; otherwise restoring a recycled cell's
        // state would fire the previous cell's listener and add or remove the wrong path.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (listener != null && ((MediaSelectionListener) listener).activity.selectedPaths.contains(items.get(position).code)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        Glide.with(context).load(items.get(position).code).into(holder.photo);
        // The listener captures this call's position, so it acts on the path the cell shows now,
        // not the one the recycled view held before.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                if (listener != null) {
                    String path = getPath(position);
                    MediaSelectionListener mediaSelectionListener = (MediaSelectionListener) listener;
                    if (isChecked) {
                        // Refuse the selection once the activity's limit is reached
                        if (mediaSelectionListener.activity.selectedPaths.size() >= mediaSelectionListener.activity.maxCount) {
                            // Unchecking here fires this same listener again with isChecked false,
                            // which calls remove; the path was never added, so the list is left as
                            // it was.
                            v.setChecked(false);
                        } else {
                            mediaSelectionListener.activity.selectedPaths.add(path);
                        }
                    } else {
                        mediaSelectionListener.activity.selectedPaths.remove(path);
                    }
                    mediaSelectionListener.activity.updateNextButton(mediaSelectionListener.activity.selectedPaths);
                }
            }
        });
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String path = getPath(position);
                    MediaListActivity.validateVideo(((MediaSelectionListener) listener).activity, path);
                }
            }
        });
        return convertView;
    }
}
