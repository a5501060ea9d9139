/*
 * Binds a list of JSON feed posts, each a teaching-video item, into one shared row layout for a
 * RecyclerView. onBindViewHolder reads fields by key, sets texts, visibility and Glide images, and
 * gives each clickable view a listener object built with this adapter plus the item, position or
 * holder it needs. Only the first row can show the teacher title and the animated recording
 * header, driven by two public flags. Clicks on the language line write static fields of
 * TeacherVideoFragment and post message 555555 to the supplied Handler. showConfirmDialog edits
 * the backing item in place, so later binds read the new state.
 */
package app.feed.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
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
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.dramevia.listeners.media.MuteState;
import app.dramevia.ui.StandardVideoController;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdapter extends RecyclerView.Adapter {
    /**
     * Backing data, read by position. getItemCount returns its size, so it must not be null, and
     * showConfirmDialog replaces entries in it directly.
     */
    public List<JSONObject> items;
    public Context context;
    /**
     * Both flags are checked only when binding position 0 and both start false, so by default the
     * first row shows neither the teacher title nor the recording header. Set them before the list
     * is bound, or rebind row 0 after changing them.
     */
    public boolean showTeacherTitle = false;
    public boolean showRecording = false;
    /**
     * Receives the empty message 555555 from both clickable spans built in setClickableLanguage.
     */
    public Handler handler;
    public IjkVideoView videoView;
    public FeedAdapter(Context context, List<JSONObject> items, Handler handler){
        this.items = items;
        this.handler = handler;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is, so each view the binder touches
        // exists in every holder.
        View itemView = AppHelper.inflateLayout(parent, R.layout.new_view_layout_item, parent, false);
        return new FeedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FeedViewHolder holder = (FeedViewHolder) viewHolder;
        // Rows are recycled, so the header views are set explicitly for every position. Without
        // the else branch, a holder first bound at position 0 would keep its teacher title or
        // recording header when it is reused for a later row.
        if (position==0){
            //根据条件判断是否展示老师头衔
            if (showTeacherTitle){
                holder.teacherTitleView.setVisibility(View.VISIBLE);
            }else {
                holder.teacherTitleView.setVisibility(View.GONE);
            }
            //判断是否展示分享
            if (showRecording){
                holder.shareImageLayout.setVisibility(View.VISIBLE);
                Glide.with(context).load(MediaFiles.toImageUrl(new PrefsStore("user_info").get("avatar", "").toString())).into(holder.shareImageView);
                holder.shareImageLayout.setOnClickListener(new SendVideoClickListener(this));
                // The background resource is cast to AnimationDrawable right after it is set, so
                // it must be an animation-list drawable or the cast throws ClassCastException. The
                // animation is started again on every bind of row 0.
                holder.shareItemView.setBackgroundResource(R.drawable.remote_recording_transition);
                AnimationDrawable animationDrawable = (AnimationDrawable)holder.shareItemView.getBackground();
                animationDrawable.start();
            }else {
                holder.shareImageLayout.setVisibility(View.GONE);
            }
        }else {
            holder.teacherTitleView.setVisibility(View.GONE);
            holder.shareImageLayout.setVisibility(View.GONE);
        }
        final JSONObject jsonObject = items.get(position);
        holder.contentLayout.setOnClickListener(new TeacherVideoClickListener(this,jsonObject));
        AppLog.logError("_____jsonObjectjsonObject________",jsonObject.toString()+"");
        holder.aboutText.setOnClickListener(new TeachingVideoClickListener(this,jsonObject));
        // A missing avatar key is caught and leaves avatar empty. When the converted URL is empty,
        // the bundled placeholder drawable is loaded instead, which also replaces any image left
        // in a recycled holder.
        String avatar = "";
        try {
            avatar = jsonObject.getString("avatar")
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String imageUrl = MediaFiles.toImageUrl(avatar);
        if (StringUtils.isNotEmpty(imageUrl)){
            Glide.with(context).load(imageUrl).into(holder.avatarView);
        }else {
            Glide.with(context).load(R.drawable.chan_icons).into(holder.avatarView);
        }
        holder.avatarView.setOnClickListener(new ProfileVideoIntroductionClickListener(this,jsonObject));
        // shareCount stays null when the key is missing, and then the count text is not touched at
        // all, so a recycled holder keeps its previous value. "0" shows an empty label, and any
        // other string, for example "12", is shown as is.
        String shareCount = null;
        try {
            shareCount = jsonObject.getString("shareCount").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (shareCount!=null){
            if (!shareCount.equals("0")){
                holder.correctionCountText.setText(shareCount);
            }else {
                holder.correctionCountText.setText("");
            }
        }
        holder.translationText.setOnClickListener(new ContentMessageClickListener(this,holder,jsonObject));
        // The correction block and its divider view are hidden for every row of this adapter.
        holder.correctionLayout.setVisibility(View.GONE);
        holder.feedLayout.setOnClickListener(new TeachingVideoRowShareClickListener(this,jsonObject));
        //点击分享动态
        holder.shareButton.setOnClickListener(new TeachingVideoShareClickListener(this,jsonObject));
        holder.correctionView.setVisibility(View.GONE);
        //设置用户昵称
        try {
            holder.nameText.setText(jsonObject.getString("nickname")
                    .toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //获取发布时间
        try {
            // createTime must parse as a long. Only JSONException is caught here, so a non-numeric
            // value raises NumberFormatException out of onBindViewHolder.
            holder.timeText.setText(AppUtils2.timeAgo(Long.valueOf(Long.parseLong(jsonObject.getString("createTime")
                    .toString()))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.deleteMoreIcon.setVisibility(View.GONE);
        // Everything from here to the end of the method shares one try block. The first missing
        // key or failed getBoolean jumps to the catch, and every view not yet set keeps whatever a
        // recycled holder last showed.
        try {
            String langName = jsonObject.getString("langName")
                    .toString();
            // The label and the language name are joined with " ：", the exact separator
            // setClickableLanguage searches for. That call must come after this setText, and both
            // places must use the same separator.
            holder.learningText.setText(context.getString(R.string.TeachingVideo)+" ："+langName);
           holder.languageText.setText(jsonObject.getString("langName")
                   .toString());
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(jsonObject.getString("subject")
                    .toString());
            holder.contentText.setText(jsonObject.getString("content")
                    .toString());
            holder.ijkVideoView.setVisibility(View.VISIBLE);
            //设置点击学习
            setClickableLanguage(holder.learningText,jsonObject);
            //1: 已关注; 0: 没关注; -1: 自己的视频
            String likeShip = jsonObject.getString("likeShip").toString();
            // Integer.parseInt throws NumberFormatException, which is not caught, if likeShip is
            // not numeric. Every value other than -1 and 0 is treated as following.
            int str = Integer.parseInt(likeShip);
            // The button is reset to VISIBLE first because the -1 case uses INVISIBLE, which keeps
            // the button's space, and a recycled holder could still be hidden.
            holder.followButton.setVisibility(View.VISIBLE);
            if (str ==-1){
                //是自己
                holder.followButton.setVisibility(View.INVISIBLE);
            }else if (str==0){
                holder.followButton.setText(R.string.Follow);
                holder.followButton.setBackgroundResource(R.drawable.green_btn_on);
            }else {
                holder.followButton.setText(R.string.Following);
                holder.followButton.setBackgroundResource(R.drawable.my_ctextc_text_name_bg);
            }
            //点击关注
            holder.followButton.setOnClickListener(new ProfileVideoFollowClickListener(this,position,jsonObject,holder));
            //评论数
            String answers = jsonObject.getString("answers").toString();
            // For the comment count, a positive value such as "3" is shown and the text view is
            // tagged with the row position. "0", a negative number or an empty string leaves the
            // label blank, and the like count below follows the same rule.
            if (StringUtils.isNotEmpty(answers)) {
                int replyCount = Integer.parseInt(answers);
                if (replyCount > 0) {
                    holder.commentCountText.setText(replyCount + "");
                    holder.commentCountText.setTag(position);
                } else {
                    holder.commentCountText.setText("");
                }
            }else {
                holder.commentCountText.setText("");
            }
            //判断当前内容包含视频且不为空才显示videoview
            if(StringUtils.isNotEmpty(jsonObject.getString("videoUri").toString())){
                //视频地址
                holder.ijkVideoView.setVisibility(View.VISIBLE);
                // Records the video view's state as the string "VISIBLE" or "GONE" under the
                // R.string.Aboutlearning key. Both branches set it, so a recycled holder never
                // keeps the old tag.
                holder.ijkVideoView.setTag(R.string.Aboutlearning,"VISIBLE");
                IjkVideoView ijkVideoView = holder.ijkVideoView;
                // Each holder reuses its own PlayerConfig and StandardVideoController, both
                // created in its constructor. Only the URL, cover image, icons and listeners
                // change per bind.
                ijkVideoView.setPlayerConfig(holder.playerConfig);
                ijkVideoView.setUrl(jsonObject.getString("videoUri")
                        .toString());
                StandardVideoController controller = holder.videoController;
                String image = jsonObject.getString("videoImage").toString();
                //封面照片
                Glide.with(context).load(MediaFiles.toImageUrl(image)).into(controller.getThumb());
                //是否关闭声音
                if (MuteState.muted){
                    controller.setPlayIcon(R.drawable.voice_open);
                }else {
                    controller.setPlayIcon(R.drawable.voice_close);
                }
                //选择声音
                controller.setFullsetOncLiner(new VoiceToggleClickListener(this,holder));
                //进入视频界面
                controller.setOnfullScreenButtonOncliner(new VideoOpenListener(this,jsonObject));
                //进入视频界面
                controller.setOnfullScreenButtonOncliner(new FeedFullScreenVideoClickListener(this,jsonObject));
                //播放
                String videoPlay = jsonObject.getString("videoUri").toString();
                if(StringUtils.isNotEmpty(videoPlay)){
                    holder.ijkVideoView.setVideoController(controller);
                }
                controller.setOnClickListener(new ProfileVideoControllerNoOpClickListener(this));

                holder.ijkVideoView.setVideoListener(new FeedVideoPreparedListener(this,holder));
                //是否点赞
                boolean liked = jsonObject.getBoolean("liked");
                //赞
                if (liked){
                    holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
                }else {
                    holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                }
                //赞数
                String likeCount = jsonObject.getString("likeCount").toString();
                if (StringUtils.isNotEmpty(likeCount)) {
                    int praiseCountInt = Integer.parseInt(likeCount);
                    if (praiseCountInt > 0) {
                        holder.praiseCountText.setText(praiseCountInt + "");
                        holder.praiseCountText.setTag(position);
                    } else {
                        holder.praiseCountText.setText("");
                    }
                } else {
                    holder.praiseCountText.setText("");
                }
                //个人头像
                String avatar2 = new PrefsStore("user_info").get("avatar","").toString();
                Glide.with(context).load(MediaFiles.toImageUrl(avatar2)).into(holder.myIconView);
                //点赞
                holder.praiseButton.setOnClickListener(new FeedPraiseClickListener(this,position,holder));
                String lastComment = jsonObject.getString("lastComment")
                        .toString();
                //判断是否存在评论，有则展示无则隐藏
                if (StringUtils.isNotEmpty(lastComment)){
                    holder.commentsLayout.setVisibility(View.VISIBLE);
                    //评论的内容
                    try {
                        JSONObject jsonObject1 = new JSONObject(lastComment);
                        String content = jsonObject1.getString("content");
                        if (StringUtils.isNotEmpty(content)){
                            holder.commentContentText.setText(jsonObject1.getString("content")
                                    .toString());
                            holder.commentContentText.setVisibility(View.VISIBLE);
                        }else {
                            holder.commentContentText.setVisibility(View.GONE);
                        }
                        //评论语音
                        String uri = jsonObject1.getString("uri")
                                .toString();
                        // A non-empty uri marks a voice reply. Its container is shown with the
                        // duration formatted from the second field, and a click passes the comment
                        // object and uri to ReplyClickListener.
                        if (StringUtils.isNotEmpty(uri)){
                            holder.videoContainer.setVisibility(View.VISIBLE);
                            //语音回复
                            holder.videoContainer.setOnClickListener(new ReplyClickListener(this,jsonObject1,uri));
                            holder.voiceDurationText.setText(StringUtils.formatDuration(jsonObject1.getString("second").toString()));
                        }else {
                            holder.videoContainer.setVisibility(View.GONE);
                        }
                        JSONObject member = jsonObject1.getJSONObject("member");
                        //评论者
                        String replyIcon = MediaFiles.toImageUrlSafe(member.getString("avatar")
                                .toString());
                        Glide.with(context).load(replyIcon).into(holder.userIconView);
                        //设置评论者名字
                        holder.userNameText.setText(member.getString("nickname")
                                .toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        holder.commentsLayout.setVisibility(View.GONE);
                    }
                }else {
                    holder.commentsLayout.setVisibility(View.GONE);
                }
            }else {
                // Without a video, the like views are bound from the item and the comment block is hidden.
                holder.ijkVideoView.setVisibility(View.GONE);
                holder.ijkVideoView.setTag(R.string.Aboutlearning,"GONE");
                // optBoolean and optInt return false and 0 for missing or unparsable keys, so this
                // branch never throws. A missing liked key shows the unliked background, and a
                // count of 0 shows a blank label.
                holder.praiseButton.setBackgroundResource(jsonObject.optBoolean("liked") ? R.drawable.praise_on : R.drawable.btn_praise_bg);
                holder.praiseCountText.setText(jsonObject.optInt("likeCount") > 0 ? jsonObject.optInt("likeCount") + "" : "");
                holder.praiseButton.setOnClickListener(new FeedPraiseClickListener(this,position,holder));
                holder.commentsLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * This is an inner class, not a static one, because its constructor uses the adapter's context
     * to build the StandardVideoController. Each holder owns one controller and one PlayerConfig
     * for its whole life, and onBindViewHolder reattaches them on every bind.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView followButton;
        public RelativeLayout videoContainer;
        public IjkVideoView ijkVideoView;
        public StandardVideoController videoController;
        public PlayerConfig playerConfig;
        public LinearLayout dynamicLayout;
        public View shareItemView;
        public LinearLayout contentLayout;
        public View teacherTitleView;
        public Button shareButton;
        public TextView commentCountText;
        public TextView praiseCountText;
        public TextView correctionText;
        public TextView correctionCountText;
        public View correctionView;
        public View shareTitleView;
        public LinearLayout shareImageLayout;
        public LinearLayout shareImagesLayout;
        public TextView nameText;
        public ImageView deleteImage;
        public CircleImageView avatarView;
        public TextView languageText;
        public TextView timeText;
        public LinearLayout titleLayout;
        public TextView titleText;
        public TextView contentText;
        public ImageView deleteMoreIcon;
        public LinearLayout imagesLayout;
        public ImageView imageView;
        public ImageView imageThreeView;
        public Button praiseButton;
        public TextView learningText;
        public ImageView imageFourView;
        public LinearLayout commentsLayout;
        public TextView voiceText;
        public TextView editText;
        public ImageView payImage;
        public TextView lengthText;
        public ImageView imageFiveView;
        public CircleImageView shareImageView;
        public LinearLayout correctionLayout;
        public TextView translationText;
        public CircleImageView userIconView;
        public TextView commentContentText;
        public TextView voiceDurationText;
        public TextView translationView;
        public LinearLayout feedLayout;
        public TextView userNameText;
        public LinearLayout moreLayout;
        public RelativeLayout newDynamicRelativeLayout;
        public LinearLayout progressLayout;
        public TextView aboutText;
        public LinearLayout imageViewLayout;
        public LinearLayout mainLayout;
        public ImageView centerImage;
        public LinearLayout shareItemTitleLayout;
        public LinearLayout moreUserLayout;
        public ProgressBar progressBar;
        public ImageView topicIcon;
        public TextView showMoreText;
        public ImageView titleImageOne;
        public ImageView titleImageTwo;
        public ImageView titleImageFour;
        public ImageView titleImageThree;
        public View dynamicLayoutView;
        public CircleImageView myIconView;
        public FeedViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            rootView = itemView;
            followButton = itemView.findViewById(R.id.OnFollow);
            newDynamicRelativeLayout = itemView.findViewById(R.id.newdynamic_realativer_layout);
            progressLayout = itemView.findViewById(R.id.newdynamic_lienaer_porgressbar);
            translationView = itemView.findViewById(R.id.tanslations_translationtranslation);
            videoContainer = itemView.findViewById(R.id.relayoutvie_layout);
            ijkVideoView = itemView.findViewById(R.id.ijkview);
            //动态
            dynamicLayout = itemView.findViewById(R.id.linear_new_dynamic_view);
            videoController = new StandardVideoController(context);
            // Four flags are set on a config built from a null builder, which is then passed to
            // the PlayerConfig(PlayerConfig) constructor. The result is the instance stored in
            // playerConfig and applied to the video view on bind.
            PlayerConfig config = new PlayerConfig((PlayerConfig.PlayerConfigBuilder) null);
            config.enableCache = true;
            config.savingProgress = true;
            config.autoRotate = true;
            config.addToPlayerManager = true;
            playerConfig = new PlayerConfig(config);

            shareItemView = itemView.findViewById(R.id.dynaimic_shat_item_view);

            teacherTitleView = itemView.findViewById(R.id.teacher_title_view);
            correctionView = itemView.findViewById(R.id.newdynamic_view_layout_view_pigai);
            shareTitleView = itemView.findViewById(R.id.dynamic_share_titile_view);
            correctionText = itemView.findViewById(R.id.dinmic_layout_pigai_pigai);

            languageText = itemView.findViewById(R.id.afafawthanhu);
            deleteMoreIcon = itemView.findViewById(R.id.dinamic_delete_mor);
            voiceDurationText=itemView.findViewById(R.id.dinamic_layout_voidovss);
            userNameText = itemView.findViewById(R.id.newdynamic_user_name);
            translationText = itemView.findViewById(R.id.translationss);
            userIconView = itemView.findViewById(R.id.newdynamic_user_icons);
            commentContentText = itemView.findViewById(R.id.new_dynamic_comments_textconte);
            shareButton = itemView.findViewById(R.id.btn_shar);
            commentCountText = itemView.findViewById(R.id.dinmic_layout_comments);
            shareImagesLayout = itemView.findViewById(R.id.dynamic_shar_image_view_layouts);
            shareImageLayout = itemView.findViewById(R.id.dynamic_shar_image_view_layout);
            myIconView = itemView.findViewById(R.id.newdynamic_view_my_icon);
            topicIcon = itemView.findViewById(R.id.huati_icon_img);
            imageFourView = itemView.findViewById(R.id.dynamic_shar_item_img_four1);
            imageFiveView = itemView.findViewById(R.id.dynamic_shar_item_img_five2);
            imageThreeView = itemView.findViewById(R.id.dynamic_shar_item_img_sex3);
            titleImageOne = itemView.findViewById(R.id.title_image_view_one);
            titleImageTwo = itemView.findViewById(R.id.title_image_view_two);
            titleImageThree = itemView.findViewById(R.id.title_image_view_three);
            titleImageFour = itemView.findViewById(R.id.title_image_view_four);
            // shareImageView and imageView below look up the same id, so both fields refer to one
            // view.
            shareImageView = itemView.findViewById(R.id.dynamic_shar_image_view);
            mainLayout = itemView.findViewById(R.id.dinamic_main_layout);
            lengthText = itemView.findViewById(R.id.read_me_adpter_lengs);
            centerImage = itemView.findViewById(R.id.personal_center_image);
            aboutText = itemView.findViewById(R.id.hataboutthis);
            learningText = itemView.findViewById(R.id.read_me_adpter_learning);
            dynamicLayoutView = itemView.findViewById(R.id.newdynamic_view_layout_view);
            titleText = itemView.findViewById(R.id.essay_item_text_title);
            progressBar = itemView.findViewById(R.id.read_me_adpter_progressbar);
            correctionCountText = itemView.findViewById(R.id.dinmic_layout_pigai);
            showMoreText = itemView.findViewById(R.id.dinamic_show_more);
            nameText = itemView.findViewById(R.id.fends_item_namess);
            praiseCountText = itemView.findViewById(R.id.praise_count);
            payImage = itemView.findViewById(R.id.read_me_adpter_pay_image);
            praiseButton = itemView.findViewById(R.id.dinamic_praise);
            deleteImage = itemView.findViewById(R.id.dinamic_delete);
            editText = itemView.findViewById(R.id.new_dynamic_edit_text_views);
            timeText = itemView.findViewById(R.id.dinamic_layout_time);
            contentText = itemView.findViewById(R.id.dinamic_layout_item_context);
            avatarView = itemView.findViewById(R.id.dinammic_layout_icon);
            voiceText = itemView.findViewById(R.id.dinamic_layout_voidov);
            imageView = itemView.findViewById(R.id.dynamic_shar_image_view);
            titleLayout = itemView.findViewById(R.id.linear_layout_titie_view);
            moreLayout = itemView.findViewById(R.id.newdynamic_mor_layout);
            shareItemTitleLayout = itemView.findViewById(R.id.dynamic_shar_item_title);
            commentsLayout = itemView.findViewById(R.id.new_dynamic_comments_views);
            imagesLayout = itemView.findViewById(R.id.dinamic_layout_images);
            correctionLayout = itemView.findViewById(R.id.new_dynamic_layoutpigai);
            feedLayout = itemView.findViewById(R.id.new_dynamic_layout);
            moreUserLayout = itemView.findViewById(R.id.dynamic_item_more_user);
            contentLayout = itemView.findViewById(R.id.newdynamic_layoutss);
            imageViewLayout = itemView.findViewById(R.id.dinamic_layout_imagview);
        }
    }
    /**
     * Turns the label line into two links split at " ：". For example, with text "ABC ：English",
     * indexOf returns 3 and the name starts at 5. Range [0,3) gets bold, #363636 and the clearing
     * click, and [5,12) gets the same styling with the language click. The separator itself stays
     * plain.
     */
    @SuppressLint("ResourceAsColor")
    public void setClickableLanguage(TextView textView,final JSONObject jsonObjects) {
        String textString = textView.getText().toString();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(textString);
        int subStringIndex = textString.indexOf(" ："); //分隔符在整个字符串中的位置
        int subStringIndex1 = subStringIndex+2; //语言名称的起始位置
        if (subStringIndex1 > 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
                @Override
                public void onClick(View widget) {
                    try {
                        // onClick runs on the main thread, so this sleep holds the UI for 300 ms
                        // before the message is posted.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The message has no arguments, so the filter values reach the receiver only
                    // through these static fields. The label link empties both, while the language
                    // link below fills them.
                    TeacherVideoFragment.keyword = "";
                    TeacherVideoFragment.conditionText = "";
                    handler.sendEmptyMessage(555555);
                }
            };
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, subStringIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan, 0, subStringIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, subStringIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
                @Override
                public void onClick(View widget) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // If langId is missing, neither field changes. If only langName is
                        // missing, keyword is updated but conditionText keeps its earlier value.
                        // In both cases the message is still sent.
                        TeacherVideoFragment.keyword = jsonObjects.getString("langId").toString();
                        TeacherVideoFragment.conditionText = jsonObjects.getString("langName").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(555555);
                }
            };
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), subStringIndex1, textString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan2, subStringIndex1, textString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#363636"));
            spannableString.setSpan(foregroundColorSpan2, subStringIndex1, textString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //允许开始点击事件
            textView.setText(spannableString);
            // ClickableSpan clicks are delivered only when the TextView uses LinkMovementMethod.
            // The highlight color sets how the pressed span is tinted.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(context.getResources().getColor(R.color.background_colors));
            AppLog.logError("_______beg_1beg_1beg_1______________",subStringIndex1+"___________________________"+textString+"__________"+spannableString.toString());
        }
    }
    /**
     * Shows a confirmation dialog with the given title. Cancel only dismisses it. Confirm starts
     * FeedAdapterFollowToggleTask with false for the item at position, sets its likeShip to "0",
     * and updates the holder's button directly without notifying the adapter.
     */
    public void showConfirmDialog(String title, final int position, final FeedViewHolder holder) {
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(context, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        // The window's content is replaced with alertdialog_activity, so the button and text ids
        // below are looked up in that layout through the window.
        window.setContentView(R.layout.alertdialog_activity);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final JSONObject jsonObject = items.get(position);
                try {
                    // If memberId is missing, the JSONException skips both the task and the
                    // likeShip update, yet the button is still switched and the dialog dismissed.
                    new FeedAdapterFollowToggleTask(FeedAdapter.this,false,jsonObject.getString("memberId").toString()).execute();
                    jsonObject.put("likeShip","0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //点关注
                holder.followButton.setText(R.string.Follow);
                holder.followButton.setBackgroundResource(R.drawable.yellow_btn_bg);
                // put has already changed this same object, so removing and re-adding it keeps the
                // list's size and order unchanged.
                items.remove(position);
                items.add(position,jsonObject);
                dialog.dismiss();
            }
        });
        TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);
        textView.setText(title);
    }
    /**
     * ShareActivity receives the values under the extras keys id, title, context, type and
     * img_url. Note that content travels under the key "context".
     */
    public void startShareActivity(String shareId, String title, String content, String images, String type) {
        Intent intent1 = new Intent(context, ShareActivity.class);
        intent1.putExtra("id",shareId);
        intent1.putExtra("title",title);
        intent1.putExtra("context",content);
        intent1.putExtra("type",type);
        intent1.putExtra("img_url",images);
        context.startActivity(intent1);
    }
}
