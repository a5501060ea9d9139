/*
 * Shows a ranked list of users from JSON objects in a RecyclerView. Each row has an avatar, a
 * nickname shortened to fit, and, when present, an amount with a rank number and a vote count.
 * Each bind reads fields from its item and fills the holder, and a tap on the avatar goes to an
 * IntroOpenListener built with that item. A missing required field ends the bind early, so the
 * views not yet reached keep whatever a recycled holder showed before.
 */
package app.feed.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.AppHelper;
import app.media.files.MediaFiles;

import com.garvira.fennodex.R;

import com.bumptech.glide.Glide;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<JSONObject> items;

    public RankingAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RankingViewHolder rankingHolder = (RankingViewHolder) holder;
        JSONObject item = items.get(position);
        try {
            String avatarUrl = MediaFiles.toImageUrlSafe(item.getString("avatar"));
            Glide.with(context)
                    .load(avatarUrl)
                    .into(rankingHolder.iconView);
            String nickname = item.getString("nickname");
            // Names longer than 12 characters are cut to their first 11 plus "...": a 15-character
            // name shows as 11 characters and the dots, 14 in all, while a 12-character name stays
            // whole.
            if (nickname.length() > 12)
                nickname = nickname.substring(0, 11) + "...";
            rankingHolder.nameView.setText(nickname);
            rankingHolder.iconView.setOnClickListener(new IntroOpenListener(this, item));
            Log.e("______text_money______", item.toString());
            if (item.has("money")) {
                // JSONObject.getString turns a numeric value into its string form, so a money
                // value of 25.5 shows as "￥ 25.5".
                String money = "" + item.getString("money");
                Log.e("______text_money______", money);
                rankingHolder.moneyView.setText("￥ " + money);
                // The rank shown is the position plus one, so the first row reads "1" followed by
                // two spaces; rows without money show no rank.
                rankingHolder.indexView.setText((position + 1) + "  ");
            } else {
                // Both texts are cleared rather than left alone, so a recycled holder does not
                // keep the previous row's amount and rank.
                rankingHolder.moneyView.setText("");
                rankingHolder.indexView.setText("");
            }
            if (item.has("voteCount")) {
                String voteCount = "" + item.getString("voteCount");
                rankingHolder.voteCount.setVisibility(View.VISIBLE);
                rankingHolder.voteCount.setText(voteCount);
            } else {
                // GONE, unlike INVISIBLE, takes the vote count out of the layout when the field is
                // absent.
                rankingHolder.voteCount.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = AppHelper.inflateLayout(parent, R.layout.match_user_priser_layout, parent, false);
        return new RankingViewHolder(itemView);
    }

    /**
     * Finds the row's views once at inflation, so each bind only sets their content.
     */
    public class RankingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutVoteCount;
        public TextView voteCount;
        public TextView nameView;
        public TextView indexView;
        public ImageView iconView;
        public TextView moneyView;

        public RankingViewHolder(View itemView) {
            super(itemView);
            layoutVoteCount = (LinearLayout) itemView.findViewById(R.id.layout_voteCount);
            voteCount = (TextView) itemView.findViewById(R.id.voteCount);
            nameView = (TextView) itemView.findViewById(R.id.match_user_name);
            iconView = (ImageView) itemView.findViewById(R.id.match_user_icon);
            moneyView = (TextView) itemView.findViewById(R.id.text_money);
            indexView = (TextView) itemView.findViewById(R.id.text_indexs);
        }
    }
}
