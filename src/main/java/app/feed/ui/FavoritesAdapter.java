/*
 * RecyclerView adapter for a user's saved favorites, each one a JSONObject with a Collectiontime
 * group key. Items are expected in group order: a row shows its time header only when its group
 * differs from the previous item's, and the header text comes from one of three known group keys.
 * A row marked with CollectiontimeMull shows a placeholder instead of content. Other rows pick
 * their label and cover image by dynamicType, may take the first entry of an images array as the
 * image instead, and show an audio bar with a FavoriteAudioPlayClickListener when the item has
 * audio but no text. Taps go to ObjectMessageListener and FavoritesMenuClickListener along with
 * the row position.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import com.garvira.fennodex.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class FavoritesAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<JSONObject> items;

    public Handler handler;

    public FavoritesAdapter(Context ctx, List<JSONObject> list) {
        this.items = list;
        this.context = ctx;
    }

    @Override
    public int getItemCount() {
        // items must not be null when the list is measured.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FavoritesViewHolder viewHolder=(FavoritesViewHolder)holder;

        JSONObject ret = items.get(position);
        // A missing required key raises JSONException, which is printed and ends the bind early,
        // so later views keep whatever the recycled holder showed. The menu listener below is
        // still set because it sits outside the try.
        try {

            viewHolder.contentLayout.setOnClickListener(new ObjectMessageListener(this,position));

            String icon = "";
            // Without an avatar the icon stays empty, so the placeholder is loaded unless a later
            // branch sets one.
            if (ret.has("avatar")) {
                icon = MediaFiles.toImageUrl(ret.getString("avatar").toString());
            }
            String content = ret.getString("Collectiontime");
            // The time header is shown only on the first item of each group
            if (position>0){
                // For example, with group keys A, A, B, positions 0 and 2 show the header and
                // position 1 hides it.
                JSONObject prev=items.get(position-1);
                String ptime=prev.getString("Collectiontime");
                if (content.equals(ptime)){
                    viewHolder.timeText.setVisibility(View.GONE);
                }else{
                    viewHolder.timeText.setVisibility(View.VISIBLE);
                }

            }else{
                viewHolder.timeText.setVisibility(View.VISIBLE);
            }

            // Any other group key sets no text, so a recycled holder keeps its previous header
            // text.
            if (content.equals("thisMonthFavorites")) {
                viewHolder.timeText.setText(R.string.ThisMonth);
            } else if (content.equals("pastMonthFavorites")) {
                viewHolder.timeText.setText(R.string.PastMonth);
            } else if (content.equals("olderMonthFavorites")) {
                viewHolder.timeText.setText(R.string.Older);
            }

            // Only the presence of this key matters, not its value.
            if (ret.has("CollectiontimeMull")) {
                viewHolder.contentLayout.setVisibility(View.GONE);
                viewHolder.noContentView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.noContentView.setVisibility(View.GONE);
                viewHolder.contentLayout.setVisibility(View.VISIBLE);
                String dynamicType = ret.getString("dynamicType");
                JSONObject dynamicInfo = ret.getJSONObject("dynamicInfo");

                // Both views are reset before the type switch because a recycled holder may still
                // carry the readAloud or langShow state.
                viewHolder.favoriteIcon.setVisibility(View.VISIBLE);
                viewHolder.readAloudView.setVisibility(View.GONE);

                String label = "";
                // article, traslation, qa and readAloud read content; dynamic and fmr read text;
                // an unknown type leaves the label empty.
                if (dynamicType.equals("article")) {
                    label = dynamicInfo.getString("content");
                } else if (dynamicType.equals("dynamic")) {
                    label = dynamicInfo.getString("text");
                } else if (dynamicType.equals("traslation")) {
                    label = dynamicInfo.getString("content");

                } else if (dynamicType.equals("fmr")) {
                    label = dynamicInfo.getString("text");

                } else if (dynamicType.equals("qa")) {
                    label = dynamicInfo.getString("content");

                } else if (dynamicType.equals("readAloud")) {
                    label = dynamicInfo.getString("content");
                    viewHolder.favoriteIcon.setVisibility(View.GONE);
                    viewHolder.readAloudView.setText(R.string.AReadAloudContest);
                    viewHolder.readAloudView.setVisibility(View.VISIBLE);
                } else if (dynamicType.equals("langShow")) {
                    // langShow puts the subject, with line breaks removed, into the readAloud
                    // line, uses the item's nickname as the label and uses the video cover as the
                    // image.
                    viewHolder.readAloudView.setVisibility(View.VISIBLE);
                    viewHolder.readAloudView.setText(dynamicInfo.getString("subject").replace("\n", ""));
                    label = ret.getString("nickname");
                    icon = dynamicInfo.getString("videoCover");
                } else if (dynamicType.equals("teachingVideo")) {
                    label = dynamicInfo.getString("subject");
                    icon = dynamicInfo.getString("videoCover");
                }
                viewHolder.contentText.setText(label);
                if (StringUtils.isNotEmpty(icon)) {
                    Glide.with(context).load(icon).into(viewHolder.favoriteIcon);
                }else{
                    Glide.with(context).load(R.drawable.chan_icons).into(viewHolder.favoriteIcon);
                }
                // The string form must be longer than five characters, which skips an empty array
                // "[]" and other very short values.
                if (dynamicInfo.has("images") && dynamicInfo.get("images").toString().length() > 5) {
                    JSONArray jSONArray5 = dynamicInfo.getJSONArray("images");
                    if (jSONArray5.length() > 0) {
                        String imgStr = jSONArray5.getString(0);
                        // Brackets are stripped from the first entry, so an entry stored as
                        // "[path]" becomes "path" before it is turned into a URL.
                        if (imgStr.startsWith("[")) {
                            imgStr = imgStr.substring(1, imgStr.length());
                        }
                        if (imgStr.endsWith("]")) {
                            imgStr = imgStr.substring(0, imgStr.length() - 1);
                        }
                        String  url= MediaFiles.toImageUrlSafe(imgStr);
                        // This load replaces any image loaded above, so an images entry takes the
                        // place of the avatar or cover.
                        Glide.with(context).load(url).into(viewHolder.favoriteIcon);
                    }
                }

                // The audio row appears only when the label is empty.
                if (dynamicInfo.has("audio")) {
                    // The negated isNotEmpty means the label is empty. In that case the text view
                    // is hidden even if the audio URL later turns out to be empty.
                    if (!StringUtils.isNotEmpty(label)) {
                        viewHolder.contentText.setVisibility(View.GONE);
                        String url = dynamicInfo.getString("audio");
                        if (StringUtils.isNotEmpty(url)) {
                            viewHolder.progressLayout.setVisibility(View.VISIBLE);
                            // audioSencond is required here; if it is absent, an exception is
                            // thrown and the bind stops.
                            viewHolder.lengthText.setText(dynamicInfo.getString("audioSencond"));
                            viewHolder.payIcon.setOnClickListener(new FavoriteAudioPlayClickListener(this, dynamicType,dynamicInfo,url));
                        } else {
                            viewHolder.progressLayout.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.contentText.setVisibility(View.VISIBLE);
                        viewHolder.progressLayout.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.contentText.setVisibility(View.VISIBLE);
                    viewHolder.progressLayout.setVisibility(View.GONE);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        // The menu listener is set outside the try, so the menu works even when the item's JSON is
        // incomplete.
        viewHolder.backIcon.setOnClickListener(new FavoritesMenuClickListener(this,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelper.inflateLayout(parent, R.layout.favorites_item_layout, parent, false);
        return new FavoritesViewHolder(view);
    }


    public class FavoritesViewHolder extends RecyclerView.ViewHolder {

        public ImageView favoriteIcon;
        public TextView  contentText;
        public ImageView backIcon;
        public TextView  lengthText;
        public TextView timeText;
        public TextView pigaiText;
        public ImageView payIcon;

        public TextView noContentView;
        public TextView readAloudView;

        public LinearLayout contentLayout;
        public LinearLayout progressLayout;

        public FavoritesViewHolder(View itemView) {
            super(itemView);

            pigaiText = (TextView)itemView.findViewById(R.id.dinmic_layout_pigai_pigai);
            backIcon = (ImageView)itemView.findViewById(R.id.ore_icns_basck);
            payIcon = (ImageView)itemView.findViewById(R.id.read_me_adpter_pay_image);

            favoriteIcon=itemView.findViewById(R.id.favorites_icon);
            noContentView=itemView.findViewById(R.id.Nocontentssaved);
            readAloudView=itemView.findViewById(R.id.AReadAloudcontest);

            contentLayout = itemView.findViewById(R.id.linear_layout_view);
            progressLayout = itemView.findViewById(R.id.newdynamic_lienaer_porgressbar);
            contentText=itemView.findViewById(R.id.favorites_context);
            timeText =itemView.findViewById(R.id.favorites_times);
            lengthText = itemView.findViewById(R.id.read_me_adpter_lengs);
        }
    }

}
