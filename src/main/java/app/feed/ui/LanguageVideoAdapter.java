/*
 * Binds a RecyclerView of language-show posts, each a JSONObject, to rows. Each row has an
 * autoplaying looping video, avatars, a clickable subject sentence, like, share and comment
 * counts, and the latest comment. onCreateViewHolder inflates a row, and ItemHolder builds its
 * video controller and PlayerConfig once. onBindViewHolder fills each view from the item's JSON
 * and attaches listener objects that receive this adapter and the item. setSubjectSpans formats
 * the subject sentence and makes four parts of it bold, colored and clickable, each opening a
 * profile or results screen.
 */
package app.feed.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.helper.AppHelper;
import app.dramevia.ui.StandardVideoController;
import app.dramevia.listeners.media.MuteState;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig.PlayerConfigBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class LanguageVideoAdapter extends RecyclerView.Adapter {
    /**
     * Not assigned anywhere in this class, so it stays null unless set from outside.
     */
    public Handler handler;
    public Context context;
    /**
     * The constructor keeps the caller's list reference, so getItemCount and binding see later
     * changes made by its owner.
     */
    public List<JSONObject> items;
    public boolean loading = false;

    public LanguageVideoAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // This cast holds because onCreateViewHolder returns an ItemHolder for every viewType.
        ItemHolder inst = (ItemHolder) holder;
        final JSONObject object = items.get(position);
        inst.matchLayout.setOnClickListener(new OpenDetailListener(this, object));
        // The result section is hidden on each bind and nothing here shows it, so a recycled row
        // never keeps it visible.
        inst.resultLayout.setVisibility(View.GONE);
        // A missing key anywhere below throws JSONException, which stops binding at that point.
        // The views not yet filled keep whatever the row's previous item set.
        try {
            // This avatar is the current user's own, read from the user_info preferences, not from
            // the item; a missing entry gives an empty string before URL conversion.
            String urlx = new PrefsStore("user_info").get2("avatar", "").toString();
            String url = MediaFiles.toImageUrlSafe(urlx);
            Glide.with(context).load(url).into(inst.myIcon);
            inst.videoView.setVisibility(View.VISIBLE);
            inst.videoView.setPlayerConfig(inst.playerConfig);
            inst.videoView.setUrl(object.getString("videoUri"));
            inst.videoView.setTitle(object.getString("nickname") + "  " + object.getString("languageName"));
            inst.createTimeText.setText(StringUtils.formatTime(object.getString("createTime")));
            String firstFrameUrl = object.getString("videoCover");
            Glide.with(context).load(firstFrameUrl).into(inst.videoController.getThumb());
            // The position is stored as a String tag under the R.string.about key, so code that
            // reads it back must parse it.
            inst.videoView.setTag(R.string.about, "" + position);
            inst.videoController.setFullscreenVisibility(false);
            // The icon follows the global MuteState.muted flag: when muted it shows voice_open,
            // otherwise voice_close. VoiceToggleListener gets the holder so it can reach these
            // views.
            if (MuteState.muted) {
                inst.videoController.setPlayIcon(R.drawable.voice_open);
            } else {
                inst.videoController.setPlayIcon(R.drawable.voice_close);
            }
            inst.videoController.setFullsetOncLiner(new VoiceToggleListener(this, inst));
            inst.videoView.setVideoController(inst.videoController);
            inst.videoController.setOnClickListener(new NoopClickListener(this));
            inst.videoController.setOnfullScreenButtonOncliner(new ContestFullScreenVideoClickListener(this, object));
            String avatarUrl = MediaFiles.toImageUrlSafe(object.getString("avatar").toString());
            Glide.with(context).load(avatarUrl).into(inst.listIcon);
            setSubjectSpans(inst.readAloudText, object);
            // Counts arrive as strings. "0" clears the text so that zero is not shown, any other
            // non-empty value is shown as it is, and an empty value leaves the previous text in
            // the recycled view.
            String praiseCount = object.getString("likeCount");
            if (StringUtils.isNotEmpty(praiseCount)) {
                if (praiseCount.equals("0")) {
                    inst.praiseCountText.setText("");
                } else {
                    inst.praiseCountText.setText("" + praiseCount);
                }
            }

            // getBoolean throws JSONException when liked is missing or not boolean-like, and that
            // stops binding before the listeners below are attached.
            if (object.getBoolean("liked")) {
                inst.praiseButton.setBackgroundResource(R.drawable.praise_on);
            } else {
                inst.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
            }
            inst.dynamicLayout.setOnClickListener(new SubjectClickListener(this, object));
            inst.shareButton.setOnClickListener(new JsonItemClickListener(this, object));
            inst.praiseButton.setOnClickListener(new PraiseClickListener(this, object, inst));
            // shareCount fills correctionCountText, with the same zero and empty rules as
            // likeCount.
            String shareCount = object.getString("shareCount");
            if (StringUtils.isNotEmpty(shareCount)) {
                if (shareCount.equals("0")) {
                    inst.correctionCountText.setText("");
                } else {
                    inst.correctionCountText.setText("" + shareCount);
                }
            }
            // commentCount follows the same zero and empty rules, shown in commentsCountText.
            String commentCount = object.getString("commentCount");
            if (StringUtils.isNotEmpty(commentCount)) {
                if (commentCount.equals("0")) {
                    inst.commentsCountText.setText("");
                } else {

                    inst.commentsCountText.setText("" + commentCount);
                }
            }

            // lastComment holds a nested JSON object as a string. A non-empty value shows the
            // comments area, and its inner try means a malformed comment only skips the comment
            // fields.
            String comments = object.getString("lastComment").toString();

            if (StringUtils.isNotEmpty(comments)) {
                inst.commentsLayout.setVisibility(View.VISIBLE);
                try {
                    JSONObject object1 = new JSONObject(comments);

                    String comment_url = MediaFiles.toDownloadUrl(object1.getString("avatar"));

                    Glide.with(context).load(comment_url).into(inst.commentUserIcon);
                    inst.commentUserNameText.setText(object1.getString("nickname"));
                    inst.commentContentText.setVisibility(View.VISIBLE);
                    inst.commentContentText.setText(object1.getString("comment"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                inst.commentsLayout.setVisibility(View.GONE);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppHelper.inflateLayout(parent, R.layout.language_show_list_item_layout, parent, false);
        return new ItemHolder(itemView);
    }

    /**
     * Fills tv with the format string applied to nickname, languageName plus " Language Show", and
     * period, then appends the subject. Each of these four pieces gets bold, the color #363636 and
     * a ClickableSpan. Spans are found by searching the finished text, so each piece must occur in
     * it.
     */
    @SuppressLint("ResourceAsColor")
    public final void setSubjectSpans(final TextView tv, final JSONObject object) {

        String nickname = null, languageName = null, period = null;
        String subject = "";
        String content = null;
        try {

            // The ": " prefix is counted before trimming: a prefixed subject longer than 20
            // characters keeps its first 19 plus "...", so a 30-character one becomes 22.
            subject = ": " + object.getString("subject").toString();
            if (subject.length() > 20) {
                subject = subject.substring(0, 19) + "...";
            }
            nickname = object.getString("nickname");
            languageName = object.getString("languageName") + " Language Show";
            String language = new PrefsStore(null).get2("language", "").toString();

            // A language setting of zh shows the period bare, any other non-empty setting adds a
            // "# " prefix, and an empty setting also shows it bare.
            if (StringUtils.isNotEmpty(language)) {
                if (language.equals("zh")) {
                    period = object.getString("period");
                } else {
                    period = "# " + object.getString("period");
                }
            } else {
                period = object.getString("period");
            }
            // The format resource receives nickname, languageName and period as its three
            // arguments, and the trimmed subject is joined after formatting.
            content = String.format(context.getString(R.string.IfyournativelanguageisEnglishyouarenodsdssdsdsdsdteligible), nickname, languageName, period) + subject;
        } catch (JSONException e) {
            e.printStackTrace();
            tv.setText("");
            return;
        }

        // Every key read above must exist. Otherwise the text is left empty.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        // indexOf takes the first occurrence, so the nickname must appear in the formatted text;
        // setSpan rejects a start of -1.
        int startIndex2 = content.indexOf(nickname);
        int endIndex2 = startIndex2 + nickname.length();
        //设置该字体为粗体
        builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置文字的点击事件
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // Opens the poster's profile; if memberId is missing, the intent still starts,
                // only without an id extra.
                Intent intent = new Intent(context, IntroductionActivity.class);
                try {
                    intent.putExtra("id", object.getString("memberId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //将字体下划线去掉
                ds.setUnderlineText(false);
                // clearShadowLayer removes any shadow from the paint used to draw this span.
                ds.clearShadowLayer();
            }
        }, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体的颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int startIndex = content.indexOf(languageName);
        int endIndex = startIndex + languageName.length();
        //设置该字体为粗体
        builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置文字的点击事件
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {


                // The language link opens the results screen for the language alone, with
                // contestId and period sent empty.
                Intent intent = new Intent(context, LSResultsActivity.class);
                try {
                    intent.putExtra("languageId", object.getString("languageId"));
                    intent.putExtra("languageName", object.getString("languageName"));
                    intent.putExtra("contestId", "");
                    intent.putExtra("period", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //将字体下划线去掉
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体的颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The backward search starts where period would begin if it sat right before the subject,
        // so an earlier identical string is passed over. For example, with content length 60,
        // subject 10 and period 3, the search starts at index 47.
        int startIndex1 = content.lastIndexOf(period, content.length() - subject.length() - period.length());
        int endIndex1 = startIndex1 + period.length();
        //设置该字体为粗体
        builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置文字的点击事件
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(context, LSResultsActivity.class);
                try {
                    // The four extras are put in this order inside one try, so a missing key skips
                    // it and every later extra, and the screen still opens.
                    intent.putExtra("contestId", object.getString("contestId"));
                    intent.putExtra("period", object.getString("period"));
                    intent.putExtra("languageId", object.getString("languageId"));
                    intent.putExtra("languageName", object.getString("languageName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //将字体下划线去掉
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体的颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The subject span runs from the first occurrence of the ": "-prefixed subject to the end
        // of the text.
        int startIndex3 = content.indexOf(subject);
        int endIndex3 = content.length();
        //设置该字体为粗体
        builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex3, endIndex3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置文字的点击事件
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {


                Intent intent = new Intent(context, LSResultsActivity.class);
                try {
                    // The subject link sends the item's id as contestId, while the period link
                    // sends the item's contestId.
                    intent.putExtra("contestId", object.getString("id").toString());
                    intent.putExtra("period", object.getString("period").toString());
                    intent.putExtra("languageId", object.getString("languageId").toString());
                    intent.putExtra("languageName", object.getString("languageName").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //将字体下划线去掉
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, startIndex3, endIndex3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体的颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), startIndex3, endIndex3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(builder);
        //设置文字事件为可点击
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击时的高亮颜色
        tv.setHighlightColor(context.getResources().getColor(R.color.background_colors));
    }


    /**
     * 打开分享界面
     */
    public void startShareActivity(String id, String title, String context1, String type, String img_url) {
        // The five arguments become extras under the same names, except context1, which goes under
        // the key context.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context1);
        intent.putExtra("type", type);
        intent.putExtra("img_url", img_url);
        context.startActivity(intent);
    }


    /**
     * Finds each view once per row and builds a StandardVideoController and a PlayerConfig, which
     * every later bind of the row reuses. As an inner class, it uses the adapter's context for the
     * controller.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public IjkVideoView videoView;
        public StandardVideoController videoController;
        public LinearLayout commentsLayout, resultLayout, dynamicLayout, matchLayout, learnerLayout, learnerView;
        public TextView commentContentText, commentsCountText, commentUserNameText, ruleText, createTimeText;
        public CircleImageView commentUserIcon, listIcon, myIcon;
        public TextView correctionCountText, praiseCountText, readAloudText;
        public Button shareButton, praiseButton;
        public PlayerConfig playerConfig;

        public ItemHolder(View itemView) {
            super(itemView);

            videoView = itemView.findViewById(R.id.ijkview);
            learnerView = itemView.findViewById(R.id.ls_show_list_leanerview);

            commentsLayout = itemView.findViewById(R.id.new_dynamic_comments_views);
            resultLayout = itemView.findViewById(R.id.language_show_result);
            dynamicLayout = itemView.findViewById(R.id.new_dynamic_layout);
            learnerLayout = itemView.findViewById(R.id.ls_show_list_leaner);
            matchLayout = itemView.findViewById(R.id.match_list_views);
            createTimeText = itemView.findViewById(R.id.show_create_tiem);
            commentContentText = itemView.findViewById(R.id.new_dynamic_comments_textconte);
            commentUserNameText = itemView.findViewById(R.id.newdynamic_user_name);
            ruleText = itemView.findViewById(R.id.ls_show_item_guize);
            commentsCountText = itemView.findViewById(R.id.dinmic_layout_comments);
            praiseButton = itemView.findViewById(R.id.dinamic_praise);
            shareButton = itemView.findViewById(R.id.btn_shar);
            commentUserIcon = itemView.findViewById(R.id.newdynamic_user_icons);
            myIcon = itemView.findViewById(R.id.newdynamic_view_my_icon);
            correctionCountText = itemView.findViewById(R.id.dinmic_layout_pigai);
            praiseCountText = itemView.findViewById(R.id.praise_count);
            readAloudText = itemView.findViewById(R.id.ReadAloudContest);
            listIcon = itemView.findViewById(R.id.language_show_list_icon);

            videoController = new StandardVideoController(context);

            // This config turns on caching, MediaCodec decoding, full screen, autoplay and
            // looping, and onBindViewHolder passes it to the video view on each bind.
            PlayerConfigBuilder playerConfigBuilder = new PlayerConfigBuilder();
            playerConfigBuilder.enableCache = true;
            playerConfigBuilder.enableMediaCodec = true;
            playerConfigBuilder.fullScreen = true;
            playerConfigBuilder.autoPlay = true;
            playerConfigBuilder.looping = true;
            playerConfigBuilder.looping = true;
            playerConfig = new PlayerConfig(playerConfigBuilder);
        }
    }

}
