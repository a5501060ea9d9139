/*
 * A RecyclerView adapter that shows one comment per JSON object. onCreateViewHolder inflates
 * languagecomments_layout into a CommentViewHolder, which looks up its views once.
 * onBindViewHolder fills them from the item at that position: time, content, nickname, native
 * language name, star rating, duration, and a Glide-loaded avatar. The avatar gets a click
 * listener built from this adapter and the item, and its online indicator is turned off.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline;

import java.util.List;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class
LanguageCommentAdapter extends RecyclerView.Adapter {

    public List<JSONObject> items;
    public Context context;

    /**
     * An Activity is required but kept as a plain Context, for Glide and inflation.
     */
    public LanguageCommentAdapter(Activity context, List<JSONObject> items) {
        this.items = items;

        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    //对RecycleView进行数据绑定
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder always returns a CommentViewHolder.
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        final JSONObject data = items.get(position);
        try {

            viewHolder.timeText.setText(StringUtils.formatTime(data.getString("time")));

            viewHolder.contentText.setText(data.getString("content"));
            viewHolder.nicknameText.setText(data.getString("nickname"));
            viewHolder.nativeLanguageText.setText(data.getString("natLanName"));
            // "stars" must be numeric text; for example, "4.5" sets a rating of 4.5. A non-numeric
            // value throws NumberFormatException, which the JSONException handler below does not
            // catch.
            viewHolder.ratingBar.setRating(Float.parseFloat(data.getString("stars")));
            viewHolder.durationText.setText(StringUtils.formatDuration(data.getString("duration")));



            String imgSrc = MediaFiles.toImageUrl(data.getString("avatar"));
            Glide.with(context).load(imgSrc).into(viewHolder.avatarImage);
            // Each bind attaches a new listener holding this row's current JSON object, so a
            // recycled holder never opens the previous item.
            viewHolder.avatarImage.setOnClickListener(new OpenIntroClickListener(this, data));

            // Comments never show the online badge.
            viewHolder.avatarImage.setIfshow_online(false);
        } catch (JSONException e) {
            // A missing key stops binding at that field, so later views keep whatever a recycled
            // holder last showed.
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView = AppHelper.inflateLayout(parent, R.layout.languagecomments_layout, parent, false);
        return new CommentViewHolder(myView);
    }




    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText, contentText, nicknameText, nativeLanguageText, durationText;
        public CircleImageViewOnline avatarImage;
        public RatingBar ratingBar;

        public CommentViewHolder(View rootView) {
            super(rootView);
            timeText = rootView.findViewById(R.id.langueamenn_time);
            contentText = rootView.findViewById(R.id.langersr_context);
            nicknameText = rootView.findViewById(R.id.cheacher_user_name);
            nativeLanguageText = rootView.findViewById(R.id.teacher_native_lan_name);
            durationText = rootView.findViewById(R.id.langueamenn_leng);
            ratingBar = rootView.findViewById(R.id.user_ratingBar);
            avatarImage = (CircleImageViewOnline) rootView.findViewById(R.id.teacher_item_image);

        }
    }
}
