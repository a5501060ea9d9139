/*
 * Binds a list of image URL strings into a RecyclerView grid in which position 0 is a fixed add
 * cell and each later position shows one image loaded with Glide. Every bound image view gets a
 * CoursePhotoIndexClickListener holding this adapter and its position.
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

import java.util.List;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

public class CoursePhotoGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public List<String> items;
    public Context context;
    public Handler handler;

    public CoursePhotoGridAdapter(List<String> items, Context context, Handler handler) {
        int screenWidth = CommonUtils.getScreenWidth();
        int gridWidth = (screenWidth - 30) / 3;
        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        // A fresh listener is set on each bind because recycled holders change position, so the
        // captured index stays current.
        gridViewHolder.imageView
                .setOnClickListener(new CoursePhotoIndexClickListener(this, position));

        /* 设置默认的 item 填充图片 */
        if (position == 0) {
            // Slot 0 is not a photo, so items.size() - 1 counts real photos; with 101 entries (100
            // photos) the cell shows a plain colour and the limit text instead of the add icon.
            if (items.size() - 1 == 100) {
                gridViewHolder.imageView
                        .setImageResource(R.color.colorPrimary);
                gridViewHolder.textView.setText(R.string.Hasreachedthephotosonline);
            } else {
                Glide.with(context)
                        .load(R.drawable.addfengm).into(gridViewHolder.imageView);
                gridViewHolder.textView.setText("");
            }
            return;
        }

        String url = items.get(position);

        if (StringUtils.isValid(url)) {
            AppLog.logError("_load_url_____2__", url);
            // URLs containing the download path are first rewritten by MediaFiles.toImageUrl; any
            // other valid string goes to Glide unchanged.
            if (url.indexOf("common/download?file=") != -1) {
                Glide.with(context)
                        .load(MediaFiles.toImageUrl(url))
                        .into(gridViewHolder.imageView);
            } else {
                Glide.with(context).load(url).into(gridViewHolder.imageView);
            }
        } else {
            // Even an invalid entry issues a Glide request for this view, so an earlier request
            // from a recycled holder is replaced.
            Glide.with(context).load((String) null).into(gridViewHolder.imageView);
        }
        // Photo cells never show a caption; clearing it also removes limit text that a recycled
        // slot-0 holder may still carry.
        gridViewHolder.textView.setText("");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridHolder(parent);
    }

    public GridViewHolder createGridHolder(ViewGroup parent) {
        View view = AppHelper.inflateLayout(parent,
                R.layout.kecheng_chat_view_item, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onClick(View v) {
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textView;

        public GridViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.chat_grid_text_view);
            imageView = (ImageView) view.findViewById(R.id.chat_grid_imageview);
        }
    }
}
