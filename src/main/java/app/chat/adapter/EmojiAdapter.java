/*
 * Shows a grid of emotion images in a RecyclerView and reports which one was tapped. The
 * constructor fills items with index strings. createItemView builds a square cell holding one
 * centered image. onBindViewHolder loads "emotion/<index>.png" from assets and attaches an
 * EmojiClickListener that forwards the item to the shared callback.
 */
package app.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvira.framework.ui.widget.RichFrameLayout;
import com.garvira.framework.ui.widget.RichImageView;

import app.helper.AppHelper;
import app.media.files.ResultCallback;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter {

    public ResultCallback callback;
    public List<EmojiItem> items = new ArrayList<>();

    public EmojiAdapter(ResultCallback callback) {
        // One item per bundled emotion image
        for (int i = 0; i < 35; i++) {
            // Items are the strings "0" through "34", and each string is also the asset file name
            // used in onBindViewHolder.
            items.add(new EmojiItem(String.valueOf(i)));
        }
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder viewHolder = (EmojiViewHolder) holder;
        EmojiItem item = items.get(position);

        // A new listener is attached on every bind, so a recycled cell reports the item it now
        // shows rather than the one it held before.
        viewHolder.image.setOnClickListener(new EmojiClickListener(item, callback));
        // For item "7" the asset path built here is "emotion/7.png".
        viewHolder.image.setImageDrawable(CommonUtils.loadAssetDrawable(AppHelper.newBuilderFrom("emotion/").append(item.emoji).append(".png").toString()));
    }

    public EmojiViewHolder createItemView(ViewGroup parent) {
        RichFrameLayout itemView = new RichFrameLayout(parent.getContext());
        // The cell's height follows its width, so cells stay square whatever column width the
        // layout manager gives them.
        itemView.setSquaredAsWidth(true);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        RichImageView imageView = new RichImageView(parent.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CommonUtils.dpToPx(30.0F), CommonUtils.dpToPx(30.0F));
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        imageView.setSquaredWithWidth(true);

        // The image must be the first child, because EmojiViewHolder finds it with getChildAt(0).
        itemView.addView(imageView);
        return new EmojiViewHolder(itemView);
    }


    public static class EmojiViewHolder extends RecyclerView.ViewHolder {

        public RichImageView image;

        public EmojiViewHolder(RichFrameLayout rootView) {
            super(rootView);
            image = (RichImageView) rootView.getChildAt(0);
        }

    }

}
