/*
 * Shows a popup list of image directories, each row with the directory title, its image count and
 * its first image as a thumbnail. The caller sets directories and itemClickListener. A
 * DirectoryAdapter built after that copies the map's values and sorts them so the most images come
 * first. A row tap puts that row's MediaBundle in the view's tag before calling itemClickListener.
 */
package app.dramevia.contest.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.dramevia.listeners.media.MediaBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import com.bumptech.glide.Glide;

public class ImageDirectoryPopup extends PopupWindow {
    public Context context;

    /**
     * This is called with the tapped row view, whose tag holds the MediaBundle, so it must be set
     * before any row is tapped.
     */
    public View.OnClickListener itemClickListener;
    /**
     * This must be filled before a DirectoryAdapter is created, because the adapter copies the
     * values once and does not see later changes to the map.
     */
    public HashMap<String, MediaBundle> directories;
    public LayoutInflater inflater;
    public ListView listView;

    public ImageDirectoryPopup(Context activity, int w, int h) {

        inflater = LayoutInflater.from(activity);
        View rootView = inflater.inflate(R.layout.popwindow_list, null);
        listView = rootView.findViewById(R.id.lv_img_dir);
        setContentView(rootView);
        setHeight(h);
        setWidth(w);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        context = activity;
    }

    public class DirectoryAdapter extends BaseAdapter {

        public List<MediaBundle> items;

        /**
         * The values are copied into a list because a HashMap has no order, and then the copy is
         * sorted.
         */
        public DirectoryAdapter() {
            items = new ArrayList<>();
            items.addAll(directories.values());

            Collections.sort(items, new DirectoryComparator(this, ImageDirectoryPopup.this));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final MediaBundle bundle = items.get(position);
            DirectoryAdapter.DirectoryViewHolder holder;

            // A recycled row reuses the views stored in its tag instead of looking them up again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pop_list_item, parent, false);
                holder = new DirectoryAdapter.DirectoryViewHolder();
                holder.headerImage = convertView.findViewById(R.id.img_dir_header);
                holder.titleText = convertView.findViewById(R.id.tv_dir_title);
                holder.dotImage = convertView.findViewById(R.id.img_dir_dot);
                convertView.setTag(holder);
            } else {
                holder = (DirectoryAdapter.DirectoryViewHolder) convertView.getTag();
            }

            // The title reads like "Camera (12)"; the fixed locale keeps the number's formatting
            // the same on every device.
            holder.titleText.setText(String.format(Locale.CHINA, "%s (%d)", bundle.title, bundle.urls.size()));
            // An empty directory shows the default image rather than reading index 0 of an empty
            // list.
            if (bundle.urls.size() != 0) {
                Glide.with(context).load(bundle.urls.get(0)).into(holder.headerImage);
            } else {
                Glide.with(context).load(R.drawable.default_image).into(holder.headerImage);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle reaches itemClickListener through the clicked view's tag.
                    v.setTag(bundle);
                    itemClickListener.onClick(v);
                }
            });

            return convertView;
        }

        /**
         * Holds a row's looked-up views so that recycled rows skip findViewById.
         */
        public class DirectoryViewHolder {
            public ImageView headerImage, dotImage;
            public TextView titleText;
        }
    }
}
