/*
 * List adapter that binds read-aloud contest rows from a list of JSONObjects. Each getView call
 * fills a recycled or newly inflated row with the content, time state, share, like and practice
 * counts, a two-part language link and the latest comment, then attaches click listeners. Some
 * actions are not performed here but posted as Messages to the public handler field, which the
 * caller must assign before any row is clicked; others start activities directly through context.
 * Like toggles change the JSONObject in items in place, so a later bind shows the new state.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchFramentActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class MatchParticipantListAdapter extends BaseAdapter{
    /**
     * Backing list for getCount, getItem and getView; the like listener writes into these objects
     * and puts each one back at its index.
     */
    public List<JSONObject> items;
    public Context context;
    /**
     * Receives every Message this adapter sends; the constructor does not set it.
     */
    public Handler handler;

    public MatchParticipantListAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Opens ShareActivity with the five values as extras. The context parameter carries the share
     * text and shadows the field, so the field is reached as this.context.
     */
    public void startShare(String id,String title,String context,String type, String img_url){
        Intent newIntent = new Intent(this.context, ShareActivity.class);
        newIntent.putExtra("id", id);
        newIntent.putExtra("title",title);
        newIntent.putExtra("context",context);
        newIntent.putExtra("type",type);
        newIntent.putExtra("img_url",img_url);
        this.context.startActivity(newIntent);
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
        // The row id is the position itself, so ids change whenever items shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A recycled row keeps the previous item's text, visibility and listeners until they are
        // overwritten below.
        View matchListItemLayout = convertView;

        if(matchListItemLayout == null) {
            matchListItemLayout = LayoutInflater.from(this.context).inflate(R.layout.match_list_item_layout, null);
        }


        final IjkVideoView ijkVideoView = (IjkVideoView) matchListItemLayout.findViewById(R.id.ijkview);
        RelativeLayout relayoutvie_layout   = matchListItemLayout.findViewById(R.id.relayoutvie_layout);
        TextView newdynamic_user_name       = matchListItemLayout.findViewById(R.id.newdynamic_user_name);
        TextView hataboutthis               = matchListItemLayout.findViewById(R.id.hataboutthis);
        TextView translationss              = matchListItemLayout.findViewById(R.id.translationss);
        TextView ReadAloudContest           = matchListItemLayout.findViewById(R.id.ReadAloudContest);
        TextView dinamic_show_more          = matchListItemLayout.findViewById(R.id.dinamic_show_more);
        ImageView newdynamic_view_my_icon   = matchListItemLayout.findViewById(R.id.newdynamic_view_my_icon);
        ImageView newdynamic_user_icons     = matchListItemLayout.findViewById(R.id.newdynamic_user_icons);
        LinearLayout new_dynamic_comments_views = matchListItemLayout.findViewById(R.id.new_dynamic_comments_views);
        TextView dinamic_layout_voidovss    = matchListItemLayout.findViewById(R.id.dinamic_layout_voidovss);
        LinearLayout match_list_views  = matchListItemLayout.findViewById(R.id.match_list_views);
        TextView match_list_text_content    = matchListItemLayout.findViewById(R.id.match_list_text_content);
        TextView text_game_state = matchListItemLayout.findViewById(R.id.text_game_state);
        TextView dinmic_layout_pigai = matchListItemLayout.findViewById(R.id.dinmic_layout_pigai);
        TextView dinmic_layout_comments = matchListItemLayout.findViewById(R.id.dinmic_layout_comments);
        TextView new_dynamic_comments_textconte = matchListItemLayout.findViewById(R.id.new_dynamic_comments_textconte);
        Button dinamic_praise = matchListItemLayout.findViewById(R.id.dinamic_praise);
        Button btn_shar = matchListItemLayout.findViewById(R.id.btn_shar);

        TextView praise_count = matchListItemLayout.findViewById(R.id.praise_count);
        final LinearLayout new_dynamic_layout = matchListItemLayout.findViewById(R.id.new_dynamic_layout);
        // Captured by the listeners below; the like listener re-reads items at click time instead.
        final JSONObject item = items.get(position);

        // Any JSONException in this block skips every later step in it, so a row with a missing
        // key keeps values left from its recycled view; the listeners after the block are still
        // attached.
        try {
            ijkVideoView.setVisibility(View.GONE);
            match_list_text_content.setText(item.getString("content"));
            // The line count is only known after layout, so it is read before the next draw. Each
            // bind adds a listener that removes itself once it has run.
            ViewTreeObserver vto = match_list_text_content.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    match_list_text_content.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Seven or more lines shows the show-more view. INVISIBLE rather than GONE
                    // keeps that view's space in the layout either way.
                    if(match_list_text_content.getLineCount()>=7){
                        dinamic_show_more.setVisibility(View.VISIBLE);
                    }else{
                        dinamic_show_more.setVisibility(View.INVISIBLE);
                    }
                    // Returning true lets the current draw proceed.
                    return true;
                }
            });

            // endTime is a millisecond timestamp string compared with the current time. A later
            // value shows the remaining-time label plus the formatted time; an equal, earlier or
            // empty value shows the ended label.
            if(StringUtils.isNotEmpty(item.getString("endTime"))){
                long l = new Date().getTime();
                if(Long.parseLong(item.getString("endTime")) > l){
                    String D_Langu = DateUtils.formatTimeSinceDate(StringUtils.formatTimestamp(item.getString("endTime")));
                    text_game_state.setText(this.context.getString(R.string.Timeremaining)+D_Langu);
                }else{
                    text_game_state.setText(this.context.getString(R.string.Hascometoanend));
                }
            }else{
                text_game_state.setText(this.context.getString(R.string.Hascometoanend));
            }

            // Zero shows as blank text, and any other string is shown as it is.
            String shareCount = item.getString("shareCount").toString();
            if(shareCount != null){
                if(!shareCount.equals("0")){
                    dinmic_layout_pigai.setText(shareCount);
                }else{
                    dinmic_layout_pigai.setText("");
                }
            }

            // textyu is the contest label, a full-width colon and the language name, and strLenth
            // is the index of the first colon. Example: a 7-character label gives 0 to 7 for the
            // label and 7 to the end for the colon and name.
            String textyu = this.context.getString(R.string.ReadAloudContest)+"："+item.getString("langName");
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(textyu);
            int strLenth = textyu.indexOf("：");
            // Tapping the label opens MatchFramentActivity with the language filter cleared; the
            // static fields are written before startActivity.
            ClickableSpan lala = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent match_intent = new Intent(context, MatchFramentActivity.class);
                    MatchFramentActivity.learningIds = "";
                    MatchFramentActivity.learningNames = "";
                    MatchFramentActivity.refreshOnResume = true;
                    context.startActivity(match_intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            // Each half gets a bold span, a clickable span and a colour span over the same range.
            spanBuilder.setSpan(new StyleSpan(Typeface.BOLD),0,strLenth,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(lala,0,strLenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#363636"));
            spanBuilder.setSpan(colorSpan,0,strLenth,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Tapping the colon and name opens the same screen filtered by this item's langId and
            // langName. If either key is missing, that static field keeps whatever value it held
            // before.
            ClickableSpan lalas = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent match_intent = new Intent(context, MatchFramentActivity.class);

                    try {
                        MatchFramentActivity.learningIds = item.getString("langId").toString();
                        MatchFramentActivity.learningNames = item.getString("langName").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    MatchFramentActivity.refreshOnResume = true;
                    context.startActivity(match_intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            spanBuilder.setSpan(new StyleSpan(Typeface.BOLD),strLenth,textyu.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(lalas,strLenth,textyu.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#363636"));
            spanBuilder.setSpan(colorSpan2,strLenth,textyu.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ReadAloudContest.setText(spanBuilder);
            // LinkMovementMethod routes touches to the ClickableSpans; without it the spans would
            // not respond. The transparent highlight hides the tap highlight.
            ReadAloudContest.setMovementMethod(LinkMovementMethod.getInstance());
            ReadAloudContest.setHighlightColor(this.context.getResources().getColor(android.R.color.transparent));

            // The button background follows the stored liked flag; a missing flag throws and ends
            // the bind here.
            Boolean liked = item.getBoolean("liked");
            if (liked){
                dinamic_praise.setBackgroundResource(R.drawable.praise_on);
            }else {
                dinamic_praise.setBackgroundResource(R.drawable.btn_praise_bg);
            }

            // Posts the item content under code 324324 for the handler.
            translationss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = handler.obtainMessage();
                    message.what = 324324;
                    try {
                        message.obj = item.getString("content").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.sendMessage(message);
                }
            });

            dinamic_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the row from items when tapped; axu_eiygi and item are the same
                    // object unless the list was changed in between.
                    JSONObject axu_eiygi = items.get(position);
                    try {
                        int count = Integer.parseInt(axu_eiygi.getString("likeCount").toString());
                        // Liking: count 4 becomes 5, and the id is sent under code 6546. Unliking:
                        // 5 becomes 4, while 1 or 0 shows blank text and stores 0, and the id is
                        // sent under code 65463.
                        if (!axu_eiygi.getBoolean("liked")){
                            //赞
                            AppUtils.showTipPopup(v);
                            dinamic_praise.setBackgroundResource(R.drawable.praise_on);
                            count = count + 1;
                            praise_count.setText(count+"");
                            axu_eiygi.put("liked",true);
                            axu_eiygi.put("likeCount",count);

                            Message message = handler.obtainMessage();
                            message.what = 6546;
                            message.obj = item.getString("id").toString();
                            handler.sendMessage(message);
                        }else {
                            //取消赞
                            dinamic_praise.setBackgroundResource(R.drawable.btn_praise_bg);
                            if (count > 1){
                                count = count - 1;
                                praise_count.setText(count+"");
                                axu_eiygi.put("likeCount",count);
                            }else {
                                praise_count.setText("");
                                axu_eiygi.put("likeCount",0);
                            }

                            Message message = handler.obtainMessage();
                            message.what = 65463;
                            message.obj = item.getString("id").toString();
                            handler.sendMessage(message);
                            // liked is cleared only after the message is queued, so an exception
                            // earlier in this branch leaves it true.
                            axu_eiygi.put("liked",false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Puts the same object back at its index, leaving list order unchanged.
                    items.remove(position);
                    items.add(position, axu_eiygi);
                }
            });

            // Only a positive count is shown and tagged with the position; empty or zero leaves
            // the text blank.
            String likeCount = item.getString("likeCount").toString();
            if (StringUtils.isNotEmpty(likeCount)){
                int likes=Integer.parseInt(likeCount);
                if (likes > 0){
                    praise_count.setText(likes+"");
                    praise_count.setTag(position);
                }else {
                    praise_count.setText("");
                }
            }else {
                praise_count.setText("");
            }

            // Same rule as the like count: a positive amount is shown and tagged, and empty or
            // zero stays blank.
            String practiceAmount = item.getString("practiceAmount").toString();
            if (StringUtils.isNotEmpty(practiceAmount)) {
                int practiceCount = Integer.parseInt(practiceAmount);
                if (practiceCount > 0) {
                    dinmic_layout_comments.setText(practiceCount+"");
                    dinmic_layout_comments.setTag(position);
                }else {
                    dinmic_layout_comments.setText("");
                }
            }else {
                dinmic_layout_comments.setText("");
            }

            // The current user's avatar comes from the user_info preferences, not from the item,
            // so every row shows the same icon.
            PrefsStore preferences = new PrefsStore("user_info");
            String iconUrl = MediaFiles.toImageUrlSafe(preferences.getValue("avatar", "").toString());
            Glide.with(this.context).load(iconUrl).into(newdynamic_view_my_icon);

            // lastComment holds a JSON string that is parsed here; an empty string hides the whole
            // comment area.
            String lastComment = item.getString("lastComment").toString();
            if(StringUtils.isNotEmpty(lastComment)){
                new_dynamic_comments_views.setVisibility(View.VISIBLE);
                try {
                    final JSONObject lastCommentObject = new JSONObject(lastComment);
                    String uri = lastCommentObject.getString("uri");
                    // A non-empty uri shows the playback row with the duration taken from second;
                    // an empty uri hides it.
                    if(StringUtils.isNotEmpty(uri)){
                        relayoutvie_layout.setVisibility(View.VISIBLE);
                        relayoutvie_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Offline taps only show a toast. Online taps post the comment id,
                                // type MATCHLIST and the download url as a JSON string under code
                                // 98989899.
                                if (AppUtils2.isNetworkConnected()) {
                                    Message message = handler.obtainMessage();
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("id",lastCommentObject.getString("id").toString());
                                        jsonObject.put("type","MATCHLIST");
                                        jsonObject.put("url", MediaFiles.toDownloadUrl(uri));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    message.obj = jsonObject.toString();
                                    message.what = 98989899;
                                    handler.sendMessage(message);
                                } else {
                                    AppUtils2.showLongToastText(context.getString(R.string.tip_network_offline));
                                }
                            }
                        });

                        dinamic_layout_voidovss.setText(StringUtils.formatDuration(lastCommentObject.getString("second")));
                    }else{
                        relayoutvie_layout.setVisibility(View.GONE);
                    }


                    // The member is read whether or not uri is set. An error here is caught by the
                    // inner handler and leaves the comment area visible.
                    JSONObject memberObject = lastCommentObject.getJSONObject("member");
                    String userAvatarUrl = MediaFiles.toImageUrlSafe(memberObject.getString("avatar"));
                    Glide.with(this.context).load(userAvatarUrl).into(newdynamic_user_icons);
                    newdynamic_user_name.setText(memberObject.getString("nickname"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                new_dynamic_comments_views.setVisibility(View.GONE);
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }


        // These listeners sit outside the try, so they are attached even when binding failed; each
        // reads item only when tapped.
        match_list_views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    context.startActivity(new Intent(context,MatchDetailActivity.class).putExtra("id",item.getString("id")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The row layout and the share button start the same share, titled from the contest label
        // and language, with type readAloud.
        new_dynamic_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startShare(item.getString("id").toString(),context.getString(R.string.AReadAloudContest)+"("+item.getString("langName")+")",item.getString("content").toString(),"readAloud",MediaFiles.toImageUrl(item.getString("avatar")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        btn_shar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startShare(item.getString("id").toString(),context.getString(R.string.AReadAloudContest)+"("+item.getString("langName")+")",item.getString("content").toString(),"readAloud",MediaFiles.toImageUrl(item.getString("avatar")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        hataboutthis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are put in order, so a missing key stops the later puts, but the activity
                // still starts with type readAloud.
                Intent intent = new Intent(context, TopicActivity.class);
                try {
                    intent.putExtra("id",item.getString("id").toString());
                    intent.putExtra("nickname",item.getString("nickname").toString());
                    intent.putExtra("avatar",item.getString("avatar").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("type","readAloud");
                context.startActivity(intent);
            }
        });
        return matchListItemLayout;
    }
}
