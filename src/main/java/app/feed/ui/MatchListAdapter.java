/*
 * Binds match entries, each a JSONObject, into RecyclerView rows inflated from
 * match_list_item_layout. onBindViewHolder first blanks the reused row's text, hides the comment
 * block and drops the translate listener. It then fills the content, remaining-time state, share,
 * like and practice counts, the signed-in user's avatar from the "user_info" prefs, and an
 * optional last comment with a voice record. Click listeners built per bind capture this adapter
 * and the item. shareDynamic starts ShareActivity from the adapter's context.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;

import java.util.List;

import app.helper.AppHelper;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"CanBeFinal", "RedundantSuppression"})
public class MatchListAdapter extends RecyclerView.Adapter {

    public Context context;

    public Handler handler;

    // One JSONObject per row; getItemCount reads its size directly, so the list must not be null.
    public List<JSONObject> items;

    public MatchListAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns MatchViewHolder.
        MatchViewHolder holder2 = (MatchViewHolder)holder;
        var item = items.get(position);

        // Recycled holders still show the previous position's values, so everything is cleared
        // first. A JSON read that fails partway then leaves blanks rather than another row's data.
        holder2.contentView.setText("");
        holder2.stateView.setText("");
        holder2.correctionView.setText("");
        holder2.praiseCountView.setText("");
        holder2.commentCountView.setText("");
        holder2.commentsLayout.setVisibility(View.GONE);
        holder2.translateView.setOnClickListener(null);

        // A missing or mistyped key throws JSONException and stops filling at that point. Fields
        // set before it keep their values, and the rest stay blank from the reset above.
        try {
            holder2.contentView.setText(item.getString("content"));
            // Registers ExpandToggleOnPreDrawListener on the content view's tree observer with
            // this holder; it is called before the view tree draws.
            holder2.contentView.getViewTreeObserver().addOnPreDrawListener(
        new ExpandToggleOnPreDrawListener(this, holder2));


            // endTime is parsed and formatted. An empty result selects the ended text; anything
            // else is appended to the Timeremaining prefix.
            var challengeTime = StringUtils.parseTime(item.getString("endTime"));
            var remainTime = DateUtils.formatTimeSinceDate(challengeTime);
            if (StringUtils.isNotEmpty(remainTime)) {
                holder2.stateView.setText(context.getString(R.string.Timeremaining) + remainTime);
            } else {
                holder2.stateView.setText(context.getString(R.string.Hascometoanend));
            }

            // A share count of "0" shows blank; any other string is shown as given, for example
            // "12" shows "12".
            var shareCount = item.getString("shareCount").toString();
            if (shareCount != null) {
                if (!shareCount.equals("0")) {
                    holder2.correctionView.setText(shareCount);
                } else {
                    holder2.correctionView.setText("");
                }
            }

            holder2.translateView.setOnClickListener(new SendTextListener(this, item));
            holder2.praiseButton.setOnClickListener(new LoginOpenListener(this));

            // likers is parsed as an int; "3" shows "3" and tags the count view with the position,
            // while "0", negatives or an empty string show blank.
            var upCountS = item.getString("likers").toString();
            if (StringUtils.isNotEmpty(upCountS)) {
                var upCount = Integer.parseInt(upCountS);
                if (upCount > 0) {
                    holder2.praiseCountView.setText("" + upCount);
                    holder2.praiseCountView.setTag(position);
                } else {
                    holder2.praiseCountView.setText("");
                }
            } else {
                holder2.praiseCountView.setText("");
            }

            // Same rule as likers, applied to practiceAmount for the comment count view.
            var commentCountS = item.getString("practiceAmount").toString();
            if (StringUtils.isNotEmpty(commentCountS)) {
                var commentCount = Integer.parseInt(commentCountS);
                if (commentCount > 0) {
                    holder2.commentCountView
                            .setText("" + commentCount);
                    holder2.commentCountView.setTag(position);
                } else {
                    holder2.commentCountView.setText("");
                }
            } else {
                holder2.commentCountView.setText("");
            }

            // The current user's avatar comes from the "user_info" prefs with "" as the default
            // and is loaded by Glide into myAvatarView on every bind.
            var perfs = new PrefsStore("user_info");
            var avatarUrl = MediaFiles.toImageUrlSafe(perfs.get2("avatar", "").toString());
            Glide.with(context).load(avatarUrl).into(holder2.myAvatarView);

            // lastComment holds a JSON string that is parsed again here. If that parse or a later
            // read fails, the comment block is hidden again.
            var lastComment = item.getString("lastComment").toString();
            // The block is shown before parsing, so the inner catch below must hide it again on
            // failure.
            if (StringUtils.isNotEmpty(lastComment)) {
                holder2.commentsLayout.setVisibility(View.VISIBLE);

                try {
                    var lastCommentObj = new JSONObject(lastComment);
                    var recordFile = lastCommentObj.getString("record");
                    // An empty record hides the record row. Otherwise the row gets a click
                    // listener with the parsed comment and file, and shows the "second" value
                    // followed by a quotation mark.
                    if (StringUtils.isNotEmpty(recordFile)) {
                        holder2.recordLayout.setVisibility(View.VISIBLE);
                        holder2.recordLayout.setOnClickListener(new TouristMatchRecordClickListener(this, lastCommentObj, recordFile));
                        holder2.durationView.setText(lastCommentObj.getString("second") + "“");
                    } else {
                        holder2.recordLayout.setVisibility(View.GONE);
                    }
                    // The commenter's avatar and nickname come from the nested member object; a
                    // missing member or key hides the whole comment block via the catch.
                    var user = lastCommentObj.getJSONObject("member");

                    var avatarUrl2 = MediaFiles.toImageUrlSafe(user.getString("avatar"));
                    Glide.with(context).load(avatarUrl2).into(holder2.userAvatarView);
                    holder2.nameView.setText(user.getString("nickname"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    holder2.commentsLayout.setVisibility(View.GONE);
                }
            } else {
                holder2.commentsLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These four listeners sit outside the try, so every row gets them even when a JSON read
        // failed above.
        holder2.matchLayout.setOnClickListener(new MatchRowNoOpClickListener(this));
        holder2.dynamicLayout.setOnClickListener(new TouristReadAloudShareListener(this, item));
        holder2.shareButton.setOnClickListener(new ShareClickListener(this, item));
        holder2.collapseView.setOnClickListener(new LoginClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        // The view is not attached here; RecyclerView adds it itself.
        var convertView = AppHelper.inflateLayout(vg, R.layout.match_list_item_layout, vg, false);
        // getItemViewType is not overridden here, so the stored tag is the default type 0.
        convertView.setTag(viewType);
        return new MatchViewHolder(convertView);
    }

    // Looks up every row view once by id so binds avoid repeated findViewById calls.
    public class MatchViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout recordLayout;
        public TextView nameView;
        public TextView collapseView;
        public TextView translateView;
        public TextView showMoreView;
        public ImageView myAvatarView;
        public ImageView userAvatarView;
        public LinearLayout commentsLayout;
        public TextView durationView;
        public LinearLayout matchLayout;
        public TextView contentView;
        public TextView stateView;
        public TextView correctionView;
        public TextView commentCountView;
        public TextView commentTextView;
        public Button praiseButton;
        public Button shareButton;
        public TextView praiseCountView;
        public LinearLayout dynamicLayout;

        public MatchViewHolder(View row) {
            super(row);
            recordLayout = row.findViewById(R.id.relayoutvie_layout);
            nameView = row.findViewById(R.id.newdynamic_user_name);
            collapseView = row.findViewById(R.id.hataboutthis);
            translateView = row.findViewById(R.id.translationss);
            showMoreView = row.findViewById(R.id.dinamic_show_more);
            myAvatarView = row.findViewById(R.id.newdynamic_view_my_icon);
            userAvatarView = row.findViewById(R.id.newdynamic_user_icons);
            commentsLayout = row.findViewById(R.id.new_dynamic_comments_views);
            durationView = row.findViewById(R.id.dinamic_layout_voidovss);
            matchLayout = row.findViewById(R.id.match_list_views);
            contentView = row.findViewById(R.id.match_list_text_content);
            stateView = row.findViewById(R.id.text_game_state);
            correctionView = row.findViewById(R.id.dinmic_layout_pigai);
            commentCountView = row.findViewById(R.id.dinmic_layout_comments);
            commentTextView = row.findViewById(R.id.new_dynamic_comments_textconte);
            praiseButton = row.findViewById(R.id.dinamic_praise);
            shareButton = row.findViewById(R.id.btn_shar);
            praiseCountView = row.findViewById(R.id.praise_count);
            dynamicLayout = row.findViewById(R.id.new_dynamic_layout);
        }

    }

    // Each argument goes under a fixed key: id as "id", nickname as "title", avatar as "context",
    // title as "type" and imgUrl as "img_url". Keep these pairings when changing the signature.
    public void shareDynamic(String id, String nickname, String avatar, String title, String imgUrl) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", nickname);
        intent.putExtra("context", avatar);
        intent.putExtra("type", title);
        intent.putExtra("img_url", imgUrl);
        context.startActivity(intent);
    }

}
