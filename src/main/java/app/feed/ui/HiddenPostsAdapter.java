/*
 * Binds each JSON record of a hidden post into a favorites-style row: the avatar or the first post
 * image, a period header, the post text, and an audio bar with a play button when a post has audio
 * but no text. The item list is the caller's list, used as is. The handler field is never assigned
 * in this class. The row and menu-button listeners receive the adapter and the row position. A
 * JSON error resets the row to blank text and the default icon.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import com.garvira.fennodex.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the posts you have hidden (HiddenbyyouActivity); its rows reuse the favorites row
 * layout. Items sharing a "Collectiontime" value must be adjacent, because the period header is
 * shown by comparing each item with the one before it.
 */
public class HiddenPostsAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so getItemCount and binding read the caller's list directly; callers must
     * notify the adapter after changing it.
     */
    public List<JSONObject> objects;
    public Context context;
    /**
     * Not assigned in this class; it is left for callers to set.
     */
    public Handler handler;

    public HiddenPostsAdapter(Context context, List<JSONObject> datas) {
        this.objects = datas;
        this.context = context;
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    public class FavoritesViewHolder extends RecyclerView.ViewHolder {
        public TextView pigaiText;
        public ImageView backButton;
        public ImageView payImage;
        public ImageView icon;
        public LinearLayout itemLayout;
        public LinearLayout progressLayout;
        public TextView contentText;
        public TextView timeText;
        public TextView lengthText;

        public FavoritesViewHolder(View rootView) {
            super(rootView);
            pigaiText = rootView.findViewById(R.id.dinmic_layout_pigai_pigai);
            backButton = rootView.findViewById(R.id.ore_icns_basck);
            payImage = rootView.findViewById(R.id.read_me_adpter_pay_image);
            icon = rootView.findViewById(R.id.favorites_icon);
            itemLayout = rootView.findViewById(R.id.linear_layout_view);
            progressLayout = rootView.findViewById(R.id.newdynamic_lienaer_porgressbar);
            contentText = rootView.findViewById(R.id.favorites_context);
            timeText = rootView.findViewById(R.id.favorites_times);
            lengthText = rootView.findViewById(R.id.read_me_adpter_lengs);
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoritesViewHolder adapter = (FavoritesViewHolder) holder;
        JSONObject jsonObject = objects.get(position);
        try {

            // The row click listener is set first, so it stays attached even when a later field is
            // missing.
            adapter.itemLayout.setOnClickListener(new MessageClickListener(this, position));

            // The avatar passes through MediaFiles.toImageUrlSafe; when the result is empty, the
            // default chan_icons drawable is loaded instead.
            String str = MediaFiles.toImageUrlSafe(jsonObject.getString("avatar").toString());
            if (StringUtils.isNotEmpty(str)) {
                Glide.with(context).load(str).into(adapter.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(adapter.icon);
            }
            Log.e("____load_url________", str + "__________________");
            String time = jsonObject.getString("Collectiontime");

            // Show the period header only on the first item of each period
            if (position > 0) {
                // Example: periods [this, this, past] show headers at positions 0 and 2 and hide
                // the header at position 1.
                if (time.equals(objects.get(position - 1).getString("Collectiontime"))) {
                    adapter.timeText.setVisibility(View.GONE);
                } else {
                    adapter.timeText.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.timeText.setVisibility(View.VISIBLE);
            }
            // Only three period keys map to labels. Any other value keeps whatever text the
            // recycled row last showed, although its visibility is still set above.
            if (time.equals("thisMonthHidePost")) {
                adapter.timeText.setText(R.string.ThisMonth);
            } else if (time.equals("pastMonthHidePost")) {
                adapter.timeText.setText(R.string.PastMonth);
            } else if (time.equals("olderMonthFavorites")) {
                adapter.timeText.setText(R.string.Older);
            }
            // The postType picks which postInfo field holds the text: content for article,
            // translation and qa, and text for dynamic and fmr. Any other type leaves the text
            // empty.
            String postType = jsonObject.getString("postType");
            String str2 = "";
            JSONObject contentObject = jsonObject.getJSONObject("postInfo");
            
            if (postType.equals("article")) {
                str2 = contentObject.getString("content");
            } else if (postType.equals("dynamic")) {
                str2 = contentObject.getString("text");

            } else if (postType.equals("translation")) {
                str2 = contentObject.getString("content");
            } else if (postType.equals("fmr")) {
                str2 = contentObject.getString("text");
            } else if (postType.equals("qa")) {
                str2 = contentObject.getString("content");
            }
            adapter.contentText.setText(str2);
            // The length > 5 test on the serialized images value skips empty arrays such as "[]"
            // before parsing.
            if (contentObject.has("images") && contentObject.get("images").toString().length() > 5) {
                JSONArray array = contentObject.getJSONArray("images");
                if (array.length() > 0) {
                    String url = array.getString(0);

                    // The first entry may itself be wrapped in brackets; stripping a leading "["
                    // and a trailing "]" turns "[a.jpg]" into "a.jpg".
                    if (url.startsWith("[")) {
                        url = url.substring(1, url.length());
                    }

                    if (url.endsWith("]")) {
                        url = url.substring(0, url.length() - 1);
                    }

                    url = MediaFiles.toImageUrlSafe(url);

                    // A post image replaces the avatar loaded above in the same icon view.
                    Glide.with(context).load(url).into(adapter.icon);
                }
            }

            // Text wins over audio. The audio bar appears only when the post has an audio key, no
            // text, and a non-empty audio value. Its duration label comes from audioSencond.
            if (contentObject.has("audio")) {
                if (StringUtils.isNotEmpty(str2)) {
                    adapter.contentText.setVisibility(View.VISIBLE);
                    adapter.progressLayout.setVisibility(View.GONE);
                } else {
                    adapter.contentText.setVisibility(View.GONE);
                    String url = contentObject.getString("audio");
                    if (StringUtils.isNotEmpty(url)) {
                        adapter.progressLayout.setVisibility(View.VISIBLE);
                        adapter.lengthText.setText(contentObject.getString("audioSencond"));
                        // The play button receives the post type, the content object and the audio
                        // URL.
                        adapter.payImage.setOnClickListener(new HiddenPostAudioPlayClickListener(this, postType, contentObject, url));
                    } else {
                        adapter.progressLayout.setVisibility(View.GONE);
                    }
                }

            } else {
                adapter.contentText.setVisibility(View.VISIBLE);
                adapter.progressLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Binding stops at the failing field, so the row is cleared rather than keeping what a
            // recycled holder last showed.
            e.printStackTrace();
            adapter.contentText.setText("");
            adapter.progressLayout.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.chan_icons).into(adapter.icon);
        }
        // The menu-button listener is set after the try block, so every row gets it even when
        // binding failed.
        adapter.backButton.setOnClickListener(new QuestionMenuClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View rootView = AppHelper.inflateLayout(parent, R.layout.favorites_item_layout, parent, false);
        return new FavoritesViewHolder(rootView);
    }


}
