/*
 * Binds a list of contest entries, each a JSONObject, to rows of match_list_item_layout in a
 * RecyclerView. onCreateViewHolder inflates a row and wraps it in ContestViewHolder, which looks
 * up every child view once. onBindViewHolder then fills those views from the item at the given
 * position and attaches click listeners and spans. Each listener and span receives this adapter,
 * and several also receive the item, holder or position. The public context and openShareActivity
 * are reachable from the adapter those objects hold.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.helper.AppHelper;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class MatchCardAdapter extends RecyclerView.Adapter
{
    /**
     * Used to resolve strings and colors, to load images with Glide and to start activities.
     */
    public Context context;
    /**
     * Read by position in onBindViewHolder, and its size is the item count. It must not be null,
     * and the RecyclerView must be notified after it changes.
     */
    public List<JSONObject> items;
    public Handler handler;
    public boolean pendingRefresh = false;

    /**
     * Each view is looked up once here, so later binds reuse these fields. An id missing from the
     * layout leaves its field null, and the first bind that touches that field throws.
     */
    public class ContestViewHolder extends RecyclerView.ViewHolder
    {
        public TextView aboutButton;
        public TextView commentCount;
        public LinearLayout commentsLayout;
        public TextView commentText;
        public TextView contentText;
        public TextView contestText;
        public TextView correctionCount;
        public TextView durationText;
        public ImageView myIcon;
        public TextView praiseCount;
        public Button praiseButton;
        public TextView showMoreText;
        public Button shareButton;
        public TextView stateText;
        public TextView translateButton;
        public IjkVideoView videoView;
        public LinearLayout contentLayout;
        public TextView userName;
        public ImageView userIcon;
        public LinearLayout rootLayout;
        public RelativeLayout videoLayout;

        public ContestViewHolder(View itemView)
        {
            super(itemView);
            this.videoView = (IjkVideoView)itemView.findViewById(R.id.ijkview);
            this.videoLayout = (RelativeLayout)itemView.findViewById(R.id.relayoutvie_layout);
            this.userName = (TextView)itemView.findViewById(R.id.newdynamic_user_name);
            this.aboutButton = (TextView)itemView.findViewById(R.id.hataboutthis);
            this.translateButton = (TextView)itemView.findViewById(R.id.translationss);
            this.contestText = (TextView)itemView.findViewById(R.id.ReadAloudContest);
            this.showMoreText = (TextView)itemView.findViewById(R.id.dinamic_show_more);
            this.myIcon = (ImageView)itemView.findViewById(R.id.newdynamic_view_my_icon);
            this.userIcon = (ImageView)itemView.findViewById(R.id.newdynamic_user_icons);
            this.commentsLayout = (LinearLayout)itemView.findViewById(R.id.new_dynamic_comments_views);
            this.durationText = (TextView)itemView.findViewById(R.id.dinamic_layout_voidovss);
            this.contentLayout = (LinearLayout)itemView.findViewById(R.id.match_list_views);
            this.contentText = (TextView)itemView.findViewById(R.id.match_list_text_content);
            this.stateText = (TextView)itemView.findViewById(R.id.text_game_state);
            this.correctionCount = (TextView)itemView.findViewById(R.id.dinmic_layout_pigai);
            this.commentCount = (TextView)itemView.findViewById(R.id.dinmic_layout_comments);
            this.commentText = (TextView)itemView.findViewById(R.id.new_dynamic_comments_textconte);
            this.praiseButton = (Button)itemView.findViewById(R.id.dinamic_praise);
            this.shareButton = (Button)itemView.findViewById(R.id.btn_shar);
            this.praiseCount = (TextView)itemView.findViewById(R.id.praise_count);
            this.rootLayout = (LinearLayout)itemView.findViewById(R.id.new_dynamic_layout);
        }
    }

    public MatchCardAdapter(Context context, List<JSONObject> items)
    {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // The cast holds because onCreateViewHolder returns a ContestViewHolder for every view
        // type.
        ContestViewHolder holder = (ContestViewHolder) viewHolder;
        JSONObject item = this.items.get(position);
        // A missing or ill-typed key throws JSONException and skips every later step in this
        // block. The catch below then clears the row's text, counters and comment section.
        try
        {
            // The video player is hidden on every bind and is never shown here.
            holder.videoView.setVisibility(View.GONE);
            holder.contentText.setText(item.getString("content"));
            // A pre-draw listener runs after layout, when the TextView has laid out the new
            // content. The listener receives the holder, so it works on this row's views.
            holder.contentText.getViewTreeObserver().addOnPreDrawListener(new MatchLineCountPreDrawListener(this, holder));
            // The end time is parsed and then formatted. An empty result selects the "has come to
            // an end" text, and any other result is appended to the remaining-time label.
            String remainingTime = DateUtils.formatTimeSinceDate(StringUtils.parseTime(item.getString("endTime")));
            if(StringUtils.isNotEmpty(remainingTime))
            {
                holder.stateText.setText(this.context.getString(R.string.Timeremaining) + remainingTime);
            }
            else
            {
                holder.stateText.setText(this.context.getString(R.string.Hascometoanend));
            }
            // The share count is shown in the correctionCount view. Exactly "0" blanks it, and any
            // other string, numeric or not, is shown as it is.
            String shareCount = item.getString("shareCount").toString();
            if(shareCount != null)
            {
                if(!shareCount.equals("0"))
                {
                    holder.correctionCount.setText(shareCount);
                }
                else
                {
                    holder.correctionCount.setText("");
                }
            }

            // Bold, clickable label before the full-width colon and the language name after it
            String text = this.context.getString(R.string.ReadAloudContest) + "\uFF1A" + item.getString("langName");
            SpannableStringBuilder readAloudContestSpanable = new SpannableStringBuilder(text);
            // The colon is appended right after the label, so index equals the label's length
            // unless the label itself contains a full-width colon. For a 7-character label, the
            // label spans 0 to 7, and the colon plus the language run from 7 to the end.
            int index = text.indexOf("\uFF1A");
            ClickSendSpan clickSendSpan = new ClickSendSpan(this);
            // Neither span flag matters because the text is never edited.
            readAloudContestSpanable.setSpan(new StyleSpan(Typeface.BOLD), 0x0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            readAloudContestSpanable.setSpan(clickSendSpan, 0x0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            readAloudContestSpanable.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0x0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            MatchLanguageSpan aliveTopicSpan = new MatchLanguageSpan(this, item);
            // The second range starts at index, so the colon belongs to the language part and
            // tapping it fires MatchLanguageSpan.
            readAloudContestSpanable.setSpan(new StyleSpan(Typeface.BOLD), index, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            readAloudContestSpanable.setSpan(aliveTopicSpan, index, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            readAloudContestSpanable.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), index, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contestText.setText(readAloudContestSpanable);
            // LinkMovementMethod passes taps on the TextView to any ClickableSpan under the touch
            // point. The transparent highlight keeps a tapped span from being tinted.
            holder.contestText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.contestText.setHighlightColor(this.context.getResources().getColor(android.R.color.transparent));
            // "liked" must be a boolean. A missing key or another type throws and falls through to
            // the outer catch.
            if(item.getBoolean("liked"))
            {
                holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
            }
            else
            {
                holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
            }

            holder.translateButton.setOnClickListener(new MatchTranslateClickListener(this, item));
            // The position is captured at bind time. It matches the item only until the list
            // changes and this row is bound again.
            holder.praiseButton.setOnClickListener(new LikeItemClickListener(this, position, holder, item));
            String likers = item.getString("likers").toString();
            if(StringUtils.isNotEmpty(likers))
            {
                // Only JSONException is caught, so a value that is not an integer string, such as
                // "1.5", makes parseInt throw NumberFormatException out of this method. A count of
                // 0 or less is shown as blank.
                int likersCount = Integer.parseInt(likers);
                if(likersCount > 0)
                {
                    holder.praiseCount.setText("" + likersCount);
                    holder.praiseCount.setTag(Integer.valueOf(position));
                }
                else
                {
                    holder.praiseCount.setText("");
                }
            }
            else
            {
                holder.praiseCount.setText("");
            }

            // Follows the same parsing and blanking rules as the likers count above, written into
            // the comment counter.
            String practiceCount = item.getString("practiceAmount").toString();
            if(StringUtils.isNotEmpty(practiceCount))
            {
                int count = Integer.parseInt(practiceCount);
                if(count > 0)
                {
                    holder.commentCount.setText("" + count);
                    holder.commentCount.setTag(Integer.valueOf(position));
                }
                else
                {
                    holder.commentCount.setText("");
                }
            }
            else
            {
                holder.commentCount.setText("");
            }

            // The current user's avatar is read from the "user_info" store on every bind. An empty
            // default goes through MediaFiles.toImageUrlSafe before Glide loads it.
            String avatar = new PrefsStore("user_info").get("avatar", "").toString();
            Glide.with(this.context).load(MediaFiles.toImageUrlSafe(avatar)).into(holder.myIcon);
            // "lastComment" holds a nested JSON object as a string and is parsed separately. The
            // inner catch hides the comment section again, which has already been made visible.
            String resRecord = item.getString("lastComment").toString();
            if(StringUtils.isNotEmpty(resRecord))
            {
                holder.commentsLayout.setVisibility(View.VISIBLE);
                try
                {
                    JSONObject lastCommentJson = new JSONObject(resRecord);
                    String recordUrl = lastCommentJson.getString("record");
                    if(StringUtils.isNotEmpty(recordUrl))
                    {
                        // The record area appears only when "record" is non-empty. If "second" is
                        // then missing, getString throws after the area has already been shown,
                        // and the inner catch hides the whole comment section.
                        holder.videoLayout.setVisibility(View.VISIBLE);
                        holder.videoLayout.setOnClickListener(new MatchRecordClickListener(this, lastCommentJson, recordUrl));
                        holder.durationText.setText(StringUtils.formatSeconds(lastCommentJson.getString("second")));
                    }
                    else
                    {
                        holder.videoLayout.setVisibility(View.GONE);
                    }

                    // "member" must be a nested object with "avatar" and "nickname". If either is
                    // missing, the comment section is hidden even when the record part succeeded.
                    JSONObject memberJson = lastCommentJson.getJSONObject("member");
                    Glide.with(this.context).load(MediaFiles.toImageUrlSafe(memberJson.getString("avatar"))).into(holder.userIcon);
                    holder.userName.setText(memberJson.getString("nickname"));
                }
                catch(JSONException jsonException)
                {
                    holder.commentsLayout.setVisibility(View.GONE);
                    jsonException.printStackTrace();
                }
            }
            else
            {
                holder.commentsLayout.setVisibility(View.GONE);
            }
        }
        catch (JSONException e)
        {
            holder.contentText.setText("");
            holder.stateText.setText("");
            holder.correctionCount.setText("");
            holder.contestText.setText("");
            holder.praiseCount.setText("");
            holder.commentCount.setText("");
            holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
            holder.commentsLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }

        // These four listeners are set after the try block, so rows whose JSON failed still
        // respond to taps. Each bind replaces the recycled view's previous listeners with ones
        // holding the current item.
        holder.contentLayout.setOnClickListener(new MatchClickListener(this, item));
        holder.rootLayout.setOnClickListener(new ReadAloudShareClickListener(this, item));
        holder.shareButton.setOnClickListener(new ReadAloudShareListener(this, item));
        holder.aboutButton.setOnClickListener(new ReadAloudTopicClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index)
    {
        View itemView = AppHelper.inflateLayout(parent, R.layout.match_list_item_layout, parent, false);
        // The tag stores the view type, not a position. This adapter does not override
        // getItemViewType, so the tag is 0 for every row.
        itemView.setTag(Integer.valueOf(index));
        return new ContestViewHolder(itemView);
    }

    /**
     * Packs five strings into the intent under fixed keys. The content goes under "context" and
     * the image URL under "img_url", and ShareActivity must read those keys. Null arguments are
     * stored as null extras.
     */
    public void openShareActivity(String id, String title, String content, String type, String imageUrl)
    {
        Intent intent = new Intent(this.context, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", content);
        intent.putExtra("type", type);
        intent.putExtra("img_url", imageUrl);
        this.context.startActivity(intent);
    }
}
