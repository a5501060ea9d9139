/*
 * ListView adapter that draws each contest entry, one JSONObject per row, into a recycled row
 * layout. A row shows the viewer's and the entry's avatars, the video cover, a description with
 * four bold tappable parts, the share, like and comment counts, and a preview of the last comment.
 * The like button updates the row at once: it flips "liked" and "likeCount" in the shared JSON
 * item and starts the matching like or unlike task. When contestClosed is set, the button shows a
 * notice dialog instead.
 */
package app.feed.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;
import com.bumptech.glide.Glide;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DrameViaAdapter extends BaseAdapter {
    /**
     * Entries are read by position and changed in place by the like button, so a row that is drawn
     * again later shows the toggled state.
     */
    public List<JSONObject> items;
    public Context context;
    /**
     * While true, tapping the like button opens the "contest closed" dialog and leaves the like
     * state alone.
     */
    public boolean contestClosed = false;

    public DrameViaAdapter(Context context, List<JSONObject>   list) {
        this.context = context;
        this.items = list;
    }
    @SuppressLint("ResourceAsColor")
    public final void bindDescription(final TextView readAloudContest, final JSONObject json ) {
        String subjectText="";
        String text = null;
        String nickname = null;
        String langName = null;
        String period = null;
        try {
            // The subject gets a ": " prefix, and that prefix counts toward the length limit. For
            // example, a 25-character subject becomes 27 characters, which is cut to the first 19
            // plus "...", giving 22 characters.
            subjectText=": "+json.getString("subject").toString();
            if (subjectText.length()>20){
                subjectText=subjectText.substring(0,19)+"...";
            }
            /**nickname**/
            nickname = json.getString("nickname");
            langName = json.getString("langName")+" Language Show";
            // Reads the stored language preference. "zh" keeps the period bare, any other
            // non-empty language prefixes it with "# " (period "12" becomes "# 12"), and an empty
            // preference keeps it bare.
            PrefsStore Store = new PrefsStore(null);
            String language = Store.get2("language", "").toString();
            if (StringUtils.isNotEmpty(language)){
                if (language.equals("zh")){
                    period =json.getString("period");
                }else {
                    period ="# "+json.getString("period");
                }
            }else {
                period =json.getString("period");
            }
            // The three values fill the resource's format arguments in the order nickname,
            // language name, period, and the subject text always comes last. The span offsets
            // below depend on this layout.
            text = String.format(context.getString(R.string.IfyournativelanguageisEnglishyouarenodsdssdsdsdsdteligible), nickname, langName, period)+subjectText;
        } catch (JSONException e) {
            e.printStackTrace();
            readAloudContest.setText("");
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Tapping the nickname opens IntroductionActivity for the entry's memberId. If memberId is
        // missing, the activity still starts, just without the "id" extra.
        ClickableSpan smsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent introductionActivity = new Intent(context, IntroductionActivity.class);
                try {
                    introductionActivity.putExtra("id", json.getString("memberId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                context.startActivity(introductionActivity);
            }
            // Removing the shadow keeps the link drawn like the surrounding text, so the span
            // looks only bold and colored.
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);// 去除下划线
                ds.clearShadowLayer();
            }
        };
        String text1 = nickname;
        // indexOf finds the first place the nickname appears in the filled text, and the span
        // covers exactly its length from there.
        int startIndex1 = text.indexOf(text1);
        int endIndex1 = startIndex1 + text1.length();
        builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex1, endIndex1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(smsSpan, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")),
                startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The language-name link opens the results screen with an empty contestId and period, so
        // only the language id and name identify what to show.
        ClickableSpan smsSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent speakingResultsActivity = new Intent(context, LSResultsActivity.class);
                try {
                    speakingResultsActivity.putExtra("languageId",json.getString("langId"));
                    speakingResultsActivity.putExtra("languageName",json.getString("langName"));
                    speakingResultsActivity.putExtra("contestId","");
                    speakingResultsActivity.putExtra("period","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                context.startActivity(speakingResultsActivity);
            }
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);// 去除下划线
                ds.clearShadowLayer();
            }
        };
        String text2 = langName;
        int startIndex2 = text.indexOf(text2);
        int endIndex2 = startIndex2 + text2.length();
        builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex2, endIndex2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(smsSpan2, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")),
                startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The period link passes the contest id and period along with the language, which makes
        // the results screen specific to this contest.
        ClickableSpan smsSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent speakingResultsActivity = new Intent(context, LSResultsActivity.class);
                try {
                    speakingResultsActivity.putExtra("contestId",json.getString("id"));
                    speakingResultsActivity.putExtra("period",json.getString("period"));
                    speakingResultsActivity.putExtra("languageId",json.getString("langId"));
                    speakingResultsActivity.putExtra("languageName",json.getString("langName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                context.startActivity(speakingResultsActivity);
            }
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);// 去除下划线

                ds.clearShadowLayer();
            }
        };
        String text3 = period;
        // The search runs backward from the last place the period could start and still end before
        // the subject. If text is 60 long, the subject 10 and the period 2, it starts at 48, which
        // picks the copy of the period right next to the subject over any earlier copy.
        int startIndex3 = text.lastIndexOf(text3, text.length() - subjectText.length() - text3.length());
        int endIndex3 = startIndex3 + text3.length();
        builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex3, endIndex3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(smsSpan3, startIndex3, endIndex3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")),
                startIndex3, endIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        // Tapping the subject opens the same contest-specific results screen as tapping the
        // period.
        ClickableSpan smsSpan4 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent speakingResultsActivity = new Intent(context, LSResultsActivity.class);
                try {
                    speakingResultsActivity.putExtra("contestId",json.getString("id").toString());
                    speakingResultsActivity.putExtra("period",json.getString("period").toString());
                    speakingResultsActivity.putExtra("languageId",json.getString("langId").toString());
                    speakingResultsActivity.putExtra("languageName",json.getString("langName").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                context.startActivity(speakingResultsActivity);
            }
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);// 去除下划线
                ds.clearShadowLayer();
            }
        };
        String text4 = subjectText;
        int startIndex4 = text.indexOf(text4);
        // The subject span runs to the very end of the text, because the subject (with "..." when
        // cut) is always the last part appended.
        int endIndex4 = text.length();
        builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex4, endIndex4,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(smsSpan4, startIndex4, endIndex4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")),
                startIndex4, endIndex4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        readAloudContest.setText(builder);
        // Without LinkMovementMethod, the ClickableSpans would be drawn but taps on them would not
        // reach onClick.
        readAloudContest.setMovementMethod(LinkMovementMethod.getInstance());
        // The background_colors resource is used as the highlight shown while a span is pressed.
        readAloudContest.setHighlightColor(context.getResources().getColor(R.color.background_colors));
    }
    /**
     * Opens ShareActivity with the given values as extras. The fifth argument is sent as
     * "img_url", and this adapter's share listeners pass the entry's avatar there.
     */
    public void shareContent(String id ,String title,String context1,String type,String length) {
        Intent ShareActivity = new Intent(context, ShareActivity.class);
        ShareActivity.putExtra("id", id);
        ShareActivity.putExtra("title", title);
        ShareActivity.putExtra("context", context1);
        ShareActivity.putExtra("type", type);
        ShareActivity.putExtra("img_url", length);
        context.startActivity(ShareActivity);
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
        // Rows have no stable ids, so the id is just the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row view is inflated only when there is none to recycle. Every later step writes onto
        // a view that may still show an earlier entry.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.language_show_more_item_layout, null);
        }
        LinearLayout new_dynamic_comments_views = (LinearLayout)convertView.findViewById(R.id.new_dynamic_comments_views);
        LinearLayout new_dynamic_layout = (LinearLayout)convertView.findViewById(R.id.new_dynamic_layout);
        LinearLayout match_list_views = (LinearLayout)convertView.findViewById(R.id.match_list_views);
        TextView show_create_tiem=(TextView) convertView.findViewById(R.id.show_create_tiem);
        TextView new_dynamic_comments_textconte=(TextView) convertView.findViewById(R.id.new_dynamic_comments_textconte);
        TextView newdynamic_user_name=(TextView) convertView.findViewById(R.id.newdynamic_user_name);
        TextView ls_show_item_guize=(TextView) convertView.findViewById(R.id.ls_show_item_guize);
        final TextView dinmic_layout_comments=(TextView) convertView.findViewById(R.id.dinmic_layout_comments);
        final Button dinamic_praise=(Button) convertView.findViewById(R.id.dinamic_praise);
        Button btn_shar=(Button) convertView.findViewById(R.id.btn_shar);
        ImageView newdynamic_user_icons=(ImageView) convertView.findViewById(R.id.newdynamic_user_icons);
        ImageView newdynamic_view_my_icon=(ImageView) convertView.findViewById(R.id.newdynamic_view_my_icon);
        final TextView dinmic_layout_pigai=(TextView) convertView.findViewById(R.id.dinmic_layout_pigai);
        final TextView praise_count=(TextView) convertView.findViewById(R.id.praise_count);
        TextView ReadAloudContest=(TextView) convertView.findViewById(R.id.ReadAloudContest);
        ImageView video_over=(ImageView) convertView.findViewById(R.id.video_over);
        ImageView language_show_list_icon=(ImageView) convertView.findViewById(R.id.language_show_list_icon);
        // The last row hides more_List_views and every other row shows it. Both branches are
        // needed because a recycled view keeps its previous visibility.
        if (position==items.size()-1){
            convertView.findViewById(R.id.more_List_views).setVisibility(View.GONE);
        }else {
            convertView.findViewById(R.id.more_List_views).setVisibility(View.VISIBLE);
        }
        final JSONObject item = items.get(position);
        // Tapping the match area opens the detail screen for this entry's id.
        match_list_views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(new Intent(context, LSDetailActivity.class).putExtra("id",item.getString("id")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // One try block covers the whole binding. A missing key stops binding at that point, so
        // later views in the row keep whatever they showed before.
        try {
            // The viewer's own avatar comes from the "user_info" preferences, not from the entry.
            PrefsStore Store = new PrefsStore("user_info");
            String avatar = Store.get2("avatar", "").toString();
            String imageUrl = MediaFiles.toImageUrlSafe(avatar);
            Glide.with(context).load(imageUrl).into(newdynamic_view_my_icon);

            String createTime=item.getString("createTime");
            show_create_tiem.setText(StringUtils.formatTime(createTime));
            String videoCover=item.getString("videoCover");
            Glide.with(context).load(videoCover).into(video_over);

            String itemAvatar=item.getString("avatar");
            String imageUrl2 = MediaFiles.toImageUrlSafe(itemAvatar.toString());
            Glide.with(context).load(imageUrl2).into(language_show_list_icon);

            bindDescription(ReadAloudContest,item);
            String newLike=item.getString("likeCount");
            // A count of "0" shows as blank. An empty string also clears the text.
            if (StringUtils.isNotEmpty(newLike)){
                if (newLike.equals("0")){
                    praise_count.setText("");
                }else {
                    praise_count.setText(""+newLike);
                }
            }else {
                praise_count.setText("");
            }
            // The button background follows the server's "liked" flag each time the row is drawn.
            Boolean liked= item.getBoolean("liked");
            if (liked){
                dinamic_praise.setBackgroundResource(R.drawable.praise_on);
            }else {
                dinamic_praise.setBackgroundResource(R.drawable.btn_praise_bg);
            }
           //分享
            new_dynamic_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The share call uses the entry id, its subject as title, empty context
                        // text, the type "dramevia" and the entry avatar as the image.
                        shareContent(item.getString("id").toString(),item.getString("subject"),"","dramevia",item.getString("avatar"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The share button passes the same values as tapping the layout above.
            btn_shar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        shareContent(item.getString("id").toString(),item.getString("subject"),"","dramevia",item.getString("avatar"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            dinamic_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "liked" is read again from the item at tap time, not taken from the value
                    // used when the row was drawn, so repeated taps alternate correctly.
                    if (!contestClosed) {
                        boolean liked=false;
                        try {
                            liked= item.getBoolean("liked");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (liked){
                            try {
                                // Unliking updates the row without waiting: the task is started,
                                // the button switches back, the JSON is marked unliked and the
                                // count is decreased. "5" becomes 4, and "1" becomes 0, which
                                // shows as "0" until getView redraws the row and blanks it.
                                new DrameViaUnlikeVideoTask(DrameViaAdapter.this,item.getString("id")).start2();
                                dinamic_praise.setBackgroundResource(R.drawable.btn_praise_bg);
                                item.put("liked",false);
                                String newLike=item.getString("likeCount");
                                if (StringUtils.isNotEmpty(newLike)){
                                    int mycomment= Integer.parseInt(newLike)-1;
                                    praise_count.setText(""+mycomment);
                                    item.put("likeCount",mycomment);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            try {
                                // Liking first shows the tip popup at the button and then starts
                                // the task. A count of "0" is stored as the string "1", and any
                                // other count is parsed and stored as an int one higher, so "7"
                                // becomes 8.
                                AppUtils.showTipPopup(v);
                                new DrameViaLikeVideoTask(DrameViaAdapter.this,item.getString("id")).start2();
                                dinamic_praise.setBackgroundResource(R.drawable.praise_on);
                                item.put("liked",true);
                                String newLike=item.getString("likeCount");
                                if (StringUtils.isNotEmpty(newLike)){
                                    if (newLike.equals("0")){
                                        praise_count.setText("1");
                                        item.put("likeCount","1");
                                    }else {
                                        int mycomment= Integer.parseInt(newLike)+1;
                                        praise_count.setText(""+mycomment);
                                        item.put("likeCount",mycomment);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        // For a closed contest, the notice dialog shows the "already closed" text,
                        // relabels the confirm button with the Knowthe text, and gives it a
                        // DismissDialogClickListener for this dialog.
                        String Thiscontestalreadyclosed = context.getString(R.string.Thiscontestalreadyclosed);
                        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(context, R.style.newdialgsss),false);
                        final Window window = dialog.getWindow();
                        window.setContentView(R.layout.alertdialog_activity);
                        TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
                        AppHelper.setTextAndWindowChild(alerdialg_text,Thiscontestalreadyclosed,window,R.id.quxiaos, View.GONE);
                        ((TextView)window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                        ((TextView)window.findViewById(R.id.queren)).setTextColor(context.getResources().getColor(R.color.text_color));
                        window.findViewById(R.id.queren).setOnClickListener( new DismissDialogClickListener(DrameViaAdapter.this, dialog));
                    }
                }
            });
            // Shares follow the same display rule as likes, with "0" shown as blank. An empty
            // value leaves the recycled text as it was.
            String score=item.getString("shareCount");
            if (StringUtils.isNotEmpty(score)){
                if (score.equals("0")){
                    dinmic_layout_pigai.setText("");
                }else {
                    dinmic_layout_pigai.setText(""+score);
                }
            }
            String comments=item.getString("commentCount");
            if (StringUtils.isNotEmpty(comments)){
                if (comments.equals("0")){
                    dinmic_layout_comments.setText("");
                }else {
                    dinmic_layout_comments.setText(""+comments);
                }
            }
            // lastComment is itself a JSON string that holds a member (avatar and nickname) and a
            // content field. An empty value hides the whole preview block.
            String lastComment=item.getString("lastComment").toString();
            if (StringUtils.isNotEmpty(lastComment)){
                new_dynamic_comments_views.setVisibility(View.VISIBLE);
                // Parsing the comment has its own catch. A malformed comment leaves the block
                // visible with any parts already set and does not affect the rest of the row.
                try {
                    JSONObject  jsonObject = new JSONObject(lastComment);
                    JSONObject member = jsonObject.getJSONObject("member");
                    String img = MediaFiles.toImageUrl(member.getString("avatar"));
                    Glide.with(context).load(img).into(newdynamic_user_icons);
                    newdynamic_user_name.setText(member.getString("nickname"));
                    new_dynamic_comments_textconte.setVisibility(View.VISIBLE);
                    new_dynamic_comments_textconte.setText(jsonObject.getString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                new_dynamic_comments_views.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
