/*
 * Binds a RecyclerView of past-session reviews, each a JSON object, into the holder views found in
 * the inflated layout. Rows flagged as complaints show a reason text; other rows show the plain
 * comment. The shared fields for each row are the session time, user, native language, star
 * rating, session language, duration and avatar. Tapping the avatar hands the row's JSON to
 * IntroductionMidClickListener.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

public class CommentListAdapter extends RecyclerView.Adapter {
    public List<JSONObject> items;
    public Context context;

    /**
     * ViewHolder class.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {
        public TextView    userName;
        public TextView    nativeLang;
        public TextView    lang;
        public TextView    duration;
        public TextView    time;
        public TextView    content;
        public CircleImageViewOnline avatar;
        public RatingBar   rating;

        public CommentHolder(View v) {
            super(v);
            time = (TextView)           v.findViewById(R.id.langueamenn_time);
            content = (TextView)        v.findViewById(R.id.langersr_context);
            userName = (TextView)       v.findViewById(R.id.cheacher_user_name);
            nativeLang = (TextView)     v.findViewById(R.id.teacher_native_lan_name);
            duration = (TextView)       v.findViewById(R.id.fasdfsdfsdfsdfd);
            lang = (TextView)           v.findViewById(R.id.langueamenn_leng);
            rating = (RatingBar)        v.findViewById(R.id.user_ratingBar);
            avatar = (CircleImageViewOnline)          v.findViewById(R.id.teacher_item_image);
        }
    }

    /**
     * An Activity is required here but is stored as a plain Context, which is all the rest of the
     * adapter uses.
     */
    public CommentListAdapter(Activity context, List<JSONObject> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentHolder newHolder = (CommentHolder) holder;
        JSONObject item = items.get(position);
        try {
            // "isComplaints" must be present and boolean; if it is missing, JSONException skips
            // the whole bind for this row.
            if(item.getBoolean("isComplaints")){
            String _oppo_nickname=item.getString("_oppo_nickname");
            if(item.has("reasonType")){
                    // getString turns an array value into its JSON text, so this only checks that
                    // the text is non-empty before the value is read again as a real array.
                    if(StringUtils.isNotEmpty(item.getString("reasonType"))){
                        JSONArray reasonType=item.getJSONArray("reasonType");
                        String str="";
                        // Each "DIDNOT_COME" entry appends the other party's nickname and a
                        // localized phrase with no separator; other reason codes add nothing. For
                        // example, ["DIDNOT_COME","LATE"] gives one phrase, then a newline, then
                        // reasonContent.
                        for (int i = 0; i < reasonType.length(); i++) {
                            if(reasonType.getString(i).equals("DIDNOT_COME")){
                                str+=_oppo_nickname+" "+context.getString(R.string.hadbadlanguagesdfdfdfkills);
                            }
                        }
                        // If no entry matched, str is empty and the shown text starts with a bare
                        // newline.
                        newHolder.content.setText(str+"\n"+item.getString("reasonContent"));

                    }else {
                        newHolder.content.setText(item.getString("reasonContent"));
                    }
                    }else {
                        newHolder.content.setText(item.getString("reasonContent"));
                    }
            }else {

                newHolder.content.setText(item.getString("comment"));
            }

            newHolder.time.setText(StringUtils.formatTime(item.getString("appointment_begin")));
            newHolder.userName.setText(item.getString("nickname"));
            newHolder.nativeLang.setText(item.getString("nativeLangName"));
            // "stars" is read as text and parsed, so it must hold a numeric string such as "4.5";
            // a parse failure is a NumberFormatException, which this catch does not handle.
            newHolder.rating.setRating(Float.parseFloat(item.getString("stars")));
            newHolder.lang.setText(item.getString("appointment_lang"));
            newHolder.duration.setVisibility(View.VISIBLE);
            // The duration arrives in milliseconds and is cut to whole seconds before formatting,
            // for example 90500 becomes "90".
            newHolder.duration.setText(StringUtils.formatDuration((item.getInt("appointment_duration")/1000)+""));

            Glide.with(context)
                    .load(MediaFiles.toImageUrl(item.getString("avatar")))
                    .into(newHolder.avatar);
            newHolder.avatar.setOnClickListener(new IntroductionMidClickListener(this,item));
            // Online status is always switched off on review avatars, even when the holder is
            // reused.
            newHolder.avatar.setIfshow_online(false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化viewholder
        View v = AppHelper.inflateLayout(parent, R.layout.languagecomments_layout, parent, false);
        // The holder caches its child views, so each inflated row is searched for its views only
        // once.
        return new CommentHolder(v);
    }
}
