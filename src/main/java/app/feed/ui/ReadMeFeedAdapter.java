/*
 * Fills each RecyclerView row from one map in a list of feed posts: author, title, language label,
 * text, voice length, up to six images, counts, like state and the latest reply. Most taps go to
 * listener classes in this package, each given the adapter and the row's map. Row 0 also carries a
 * header icon taken from imgUrl and a horizontal strip built from listHeat; both fields are read
 * only while row 0 binds, so changes to them show once that row is rebound. Image taps go through
 * openPhotoViewer, which writes static fields on PhotoActivity just before starting it, and the
 * two share helpers start ShareActivity.
 */
package app.feed.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.media.voice.VoicePlayer;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadMeFeedAdapter extends RecyclerView.Adapter {
    /**
     * Not assigned anywhere in this class; it stays null unless a caller sets it.
     */
    public Handler handler;
    public VoicePlayer player;
    /**
     * Both names hold the same Activity, set together in the constructor.
     */
    public Activity context, activity;
    /**
     * The constructor replaces this empty list with the caller's list, so the initial value is
     * only a placeholder.
     */
    public List<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * Header icon URL for row 0; when it has no text the default drawable is loaded instead.
     */
    public String imgUrl;
    /**
     * Entries for the row 0 strip; each needs "images", "subject" and "text", plus "avatar" when
     * "images" is short.
     */
    public List<JSONObject> listHeat = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, so the caller's later changes appear after a
     * notify call. Each adapter creates its own VoicePlayer.
     */
    public ReadMeFeedAdapter(List<HashMap<String, Object>> items, Activity context) {
        this.activity = this.context = context;
        this.items = items;
        player = new VoicePlayer();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Sets every view on each call, with both the shown and the hidden branch, so a recycled
     * holder never keeps state from the post it showed before. The map must hold langName,
     * subject, liked, avatar, nickname, shareCount, createTime, second, record, text, likers,
     * followers, images, id, memberId and lastComment; a missing key makes toString or the
     * unboxing casts throw a NullPointerException. liked must be a Boolean, likers and followers
     * Integers, and images a JSONArray, or the cast fails.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder always returns a ReadMeViewHolder.
        final ReadMeViewHolder vh = (ReadMeViewHolder) holder;
        final HashMap<String, Object> dataMap = items.get(position);
        // Fallback image for the header icon and the author avatar when their URLs are empty.
        Integer defaultImageId = R.drawable.chan_icons;

        // Only the first row shows the share header; every other row hides it.
        if (position != 0){
            vh.shareTitleLayout.setVisibility(View.GONE);
        }else {
            if (StringUtils.isNotEmpty(imgUrl)) {
                Glide.with(context).load(imgUrl).into(vh.essayIconView);
            } else {
                Glide.with(context).load(defaultImageId).into(vh.essayIconView);
            }
            vh.shareTitleLayout.setVisibility(View.VISIBLE);
            // The header opens the send-read screen through a listener that holds this adapter.
            vh.shareTitleLayout.setOnClickListener(new OpenSendReadClickListener(this));
            vh.contentTextView.setText(R.string.Pronunciationpracticesss);
            vh.shareItemView.setBackgroundResource(R.drawable.remote_recording_transition);
            // The cast needs the background resource to be an animation-list; any other drawable
            // type throws ClassCastException here.
            AnimationDrawable animationDrawables = (AnimationDrawable) vh.shareItemView.getBackground();
            animationDrawables.start();
        }
        if (position == 0) {
            vh.imageScrollView.setVisibility(View.VISIBLE);
            // The title is made visible only inside the loop below, so with an empty listHeat its
            // visibility is left as it was.
            vh.questionTitleView.setOnClickListener(new OpenHotForumClickListener(this));

            // Cleared before rebuilding, so rebinding row 0 does not add the strip entries a
            // second time.
            vh.hotItemsContainer.removeAllViews();
            for (int i = 0; i < listHeat.size(); i++) {
                vh.questionTitleView.setVisibility(View.VISIBLE);
                View itemView = LayoutInflater.from(context).inflate(R.layout.new_dynamic_item_horcizong_view_layout, null);
                JSONObject jsonObject = listHeat.get(i);
                try {
                    String images = jsonObject.getString("images").toString();

                    // A value longer than 10 characters is treated as a JSON array of images and
                    // its first entry is shown; for example "[]" has length 2 and falls back to
                    // the avatar, while ["a/b.jpg"] has length 11 and is parsed.
                    if (images.length()>10){
                        JSONArray json = new JSONArray(images);
                        if (json.length() > 0) {
                            String url = json.getString(0);
                            String img = MediaFiles.toImageUrl(url);
                            Glide.with(context).load(img).into((ImageView) itemView.findViewById(R.id.image_hot));
                        }

                    }else{
                        String avatar = jsonObject.getString("avatar");
                        String avatarurl = MediaFiles.toImageUrl(avatar);
                        Glide.with(context).load(avatarurl).into((ImageView) itemView.findViewById(R.id.image_hot));

                    }

                    TextView tv = (TextView) itemView.findViewById(R.id.hot_text_context);
                    String subject = jsonObject.getString("subject");
                    // Shown as subject, then the juhao string resource, then text.
                    tv.setText(subject + context.getString(R.string.juhao) + jsonObject.getString("text"));

                    itemView.setOnClickListener(new OpenReadMeClickListener(this, jsonObject));

                    itemView.findViewById(R.id.Lifte).setOnClickListener(new HotForumClickListener(this));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                itemView.findViewById(R.id.newdynamic_realativer_layout).setVisibility(View.GONE);
                ((TextView) itemView.findViewById(R.id.Lifte)).setText(R.string.Pronunciations);
                vh.hotItemsContainer.addView(itemView);
            }
        } else {
            // Rows other than 0 hide both the hot strip and its title.
            vh.questionTitleView.setVisibility(View.GONE);
            vh.imageScrollView.setVisibility(View.GONE);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.Pronunciationpractice));
        // The separator is a space plus a full-width colon, two characters, which the offset below
        // depends on.
        sb.append(" ：");
        sb.append(dataMap.get("langName").toString());

        String text = sb.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // start is the first character of the language name. If the label were "Practice" (8
        // chars), the text is "Practice ：English", indexOf gives 8, start is 10, the label spans 0
        // to 8 and the language spans 10 to the end.
        int start = text.indexOf(" ：") + 2;

        NoUnderlineClickableSpan clickableSpan = new NoUnderlineClickableSpan(this);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, start - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only the label part is tappable; the two-character separator gets no span.
        ssb.setSpan(clickableSpan, 0, start - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, start - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LanguageSpan receives the row's map, so a tap on the language name acts on this post.
        ssb.setSpan(new LanguageSpan(this, dataMap), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        vh.learningTextView.setText(ssb);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        vh.learningTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Colour drawn behind a span while it is pressed.
        vh.learningTextView.setHighlightColor(context.getResources().getColor(R.color.background_colors));
        //设置标题
        vh.titleView.setText(dataMap.get("subject").toString());

        //修改评论中的内容
        vh.editCommentView.setText(R.string.Iwanttopracticecomments);
        vh.editCommentView.setOnClickListener(new PronunciationPracticeClickListener(this, dataMap));

        // The more-menu listener also gets the adapter position, unlike the other listeners here.
        vh.deleteView.setOnClickListener(new MoreMenuClickListener(this, dataMap, position));

        // The unboxing cast throws if liked is missing or is not a Boolean.
        boolean flag = (boolean) dataMap.get("liked");

        if (flag) {
            vh.praiseButton.setBackgroundResource(R.drawable.praise_on);
        } else {
            vh.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
        }

        // The holder is passed along so the listener can change this row's button directly.
        vh.praiseButton.setOnClickListener(new LikeToggleClickListener(this, dataMap, vh));

        String avatar = dataMap.get("avatar").toString();

        // An empty result selects the default drawable below.
        String url = MediaFiles.toImageUrlSafe(avatar);

        if (StringUtils.isNotEmpty(url)) {
            Glide.with(context).load(url).into(vh.avatarImageView);
        } else {
            Glide.with(context).load(defaultImageId).into(vh.avatarImageView);
        }

        vh.nameView.setText(dataMap.get("nickname").toString());
        String shareCount = dataMap.get("shareCount").toString();

        if (shareCount != null) {
            // A count of "0" is shown as blank rather than as a zero.
            if (shareCount.equals("0")) {
                vh.shareCountView.setText("");
            } else {
                vh.shareCountView.setText(shareCount);
            }
        }

        // This avatar-opening listener stays only when the post has no images; for i == 0
        // openPhotoViewer replaces it below.
        vh.firstImageView.setOnClickListener(new OpenImageClickListener(this, avatar));

        vh.readMeShareLayout.setOnClickListener(new ReadMeFeedShareClickListener(this, dataMap));

        vh.shareButton.setOnClickListener(new ShareAltClickListener(this, dataMap));

        vh.avatarImageView.setOnClickListener(new OpenIntroductionOnClick(this, dataMap));
        // Avatar and name open the author's introduction through two separate listener classes.
        vh.nameView.setOnClickListener(new ReadMeIntroductionClickListener(this, dataMap));

        // 时间
        vh.timeView.setText(AppUtils2.timeAgo(Long.valueOf(Long.parseLong(dataMap.get("createTime").toString()))));

        // 音频长度
        if (Integer.parseInt(dataMap.get("second").toString()) > 0) {
            // The length is set whenever second is positive, but its block is shown only when
            // record also has text.
            vh.lengthView.setText(StringUtils.formatSeconds(dataMap.get("second").toString()));
            if (StringUtils.isNotEmpty(dataMap.get("record").toString())) {
                vh.voicePracticeLayout.setVisibility(View.VISIBLE);
            } else {
                vh.voicePracticeLayout.setVisibility(View.GONE);
            }
        } else {
            vh.voicePracticeLayout.setVisibility(View.GONE);
        }

        String textContext = dataMap.get("text").toString();

        if (StringUtils.isNotEmpty(textContext)) {
            vh.contextView.setText(textContext);
            vh.contextView.setVisibility(View.VISIBLE);
        } else {
            vh.contextView.setVisibility(View.GONE);
        }
        // A pre-draw callback runs after layout, when the TextView's line count is known; a new
        // one holding this row's holder is added on every bind.
        vh.contextView.getViewTreeObserver().addOnPreDrawListener(new ReadMeLineCountPreDrawListener(this, vh));

        int praise = (int) dataMap.get("likers");
        if (praise > 0) {
            vh.praiseCountView.setText("" + praise);
            // The tag is set only for a positive count, so a recycled view keeps the tag it had
            // before.
            vh.praiseCountView.setTag(position);
        } else {
            vh.praiseCountView.setText("");
        }

        int follower = (int) dataMap.get("followers");

        if (follower > 0) {
            vh.commentCountView.setText("" + follower);
            vh.commentCountView.setTag(position);
        } else {
            vh.commentCountView.setText("");
        }

        // The cast throws if images holds anything other than a JSONArray.
        JSONArray json = (JSONArray) dataMap.get("images");

        // All six image views start INVISIBLE on each bind, so images from a recycled row never
        // linger; INVISIBLE keeps their space, unlike GONE.
        vh.firstImageView.setVisibility(View.INVISIBLE);
        vh.gridImageOne.setVisibility(View.INVISIBLE);
        vh.gridImageTwo.setVisibility(View.INVISIBLE);
        vh.gridImageThree.setVisibility(View.INVISIBLE);
        vh.gridImageFour.setVisibility(View.INVISIBLE);
        vh.gridImageFive.setVisibility(View.INVISIBLE);

        // 动态图片的逻辑部分
        if (json.length() >= 1) {
            String id = dataMap.get("id").toString();
            // id and memberId are passed on to PhotoActivity through openPhotoViewer.
            String memberId = dataMap.get("memberId").toString();
            // Index 0 fills the large image and 1 to 5 the grid; entries past index 5 are read but
            // nothing uses them.
            for (int i = 0; i < json.length(); i++) {
                try {
                    String imagesUrl = json.getString(i);
                    // Strips one leading "[" and one trailing "]", so an entry such as "[a.jpg]"
                    // becomes "a.jpg".
                    if (imagesUrl.startsWith("[")) {
                        imagesUrl = imagesUrl.substring(1, imagesUrl.length());
                    }
                    if (imagesUrl.endsWith("]")) {
                        imagesUrl = imagesUrl.substring(0, imagesUrl.length() - 1);
                    }
                    if (i == 0) {
                        LinearLayout.LayoutParams s = (LinearLayout.LayoutParams) vh.firstImageView.getLayoutParams();
                        // The large image is half the screen height tall; for a 1920 px screen,
                        // 960 px.
                        s.height = CommonUtils.getScreenHeight() / 2;
                        vh.firstImageView.setLayoutParams(s);
                        int screemWidth = CommonUtils.getScreenWidth();
                        int screemHeight = CommonUtils.getScreenHeight();
                        String img = MediaFiles.toImageUrlSafe(imagesUrl);
                        AppLog.logError("__load__load______", img);

                        vh.firstImageView.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(img)) {
                            Glide.with(context).load(img).into(vh.firstImageView);
                        }
                        // A single image shows only the large view, so the grid is hidden.
                        if (json.length() == 1) {
                            vh.imagesLayout.setVisibility(View.GONE);
                        }
                        // Each image gets its own index, but every listener carries the whole
                        // images array text, so the viewer can page through all of them.
                        openPhotoViewer(vh.firstImageView, 0, dataMap.get("images").toString(), id, memberId);
                    }
                    if (i == 1) {
                        // The grid becomes visible as soon as a second image exists.
                        vh.imagesLayout.setVisibility(View.VISIBLE);
                        String img = MediaFiles.toImageUrlSafe(imagesUrl);
                        openPhotoViewer(vh.gridImageOne, 1, dataMap.get("images").toString(), id, memberId);
                        vh.gridImageOne.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(img)) {
                            Glide.with(context).load(img).into(vh.gridImageOne);
                        }
                    }
                    if (i == 2) {
                        openPhotoViewer(vh.gridImageTwo, 2, dataMap.get("images").toString(), id, memberId);
                        vh.gridImageTwo.setVisibility(View.VISIBLE);
                        String img = MediaFiles.toImageUrlSafe(imagesUrl);
                        if (StringUtils.isNotEmpty(img)) {
                            Glide.with(context).load(img).into(vh.gridImageTwo);
                        }
                    }
                    if (i == 3) {
                        openPhotoViewer(vh.gridImageThree, 3, dataMap.get("images").toString(), id, memberId);
                        vh.gridImageThree.setVisibility(View.VISIBLE);
                        String img = MediaFiles.toImageUrlSafe(imagesUrl);
                        if (StringUtils.isNotEmpty(img)) {
                            Glide.with(context).load(img).into(vh.gridImageThree);
                        }
                    }
                    if (i == 4) {
                        openPhotoViewer(vh.gridImageFour, 4, dataMap.get("images").toString(), id, memberId);
                        vh.gridImageFour.setVisibility(View.VISIBLE);
                        String img = MediaFiles.toImageUrlSafe(imagesUrl);
                        if (StringUtils.isNotEmpty(img)) {
                            Glide.with(context).load(img).into(vh.gridImageFour);
                        }
                    }
                    if (i == 5) {
                        openPhotoViewer(vh.gridImageFive, 5, dataMap.get("images").toString(), id, memberId);
                        vh.gridImageFive.setVisibility(View.VISIBLE);
                        String img = MediaFiles.toImageUrlSafe(imagesUrl);
                        if (StringUtils.isNotEmpty(img)) {
                            Glide.with(context).load(img).into(vh.gridImageFive);
                        }
                    }
                } catch (JSONException e) {
                    // A bad entry skips only that image; the loop goes on with the next index.
                    e.printStackTrace();
                }
            }
        } else {
            // With no images both the large view and the grid are removed from layout.
            vh.imagesLayout.setVisibility(View.GONE);
            vh.firstImageView.setVisibility(View.GONE);
        }

        vh.payImageView.setOnClickListener(new ReadMeClickListener(this, dataMap));
        vh.adapterLayout.setOnClickListener(new ReadMeOpenClickListener(this, vh, dataMap));

        vh.topicAboutView.setOnClickListener(new OpenReadMeTopicClickListener(this, dataMap));

        vh.topicIconView.setOnClickListener(new ReadMeTopicIconClickListener(this, dataMap));

        // lastComment must be JSON object text; an empty string hides the reply block.
        String lastComment = dataMap.get("lastComment").toString();

        // 最后回复的人
        if (StringUtils.isNotEmpty(lastComment)) {
            vh.commentsLayout.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(lastComment);
                if (StringUtils.isNotEmpty(jsonObject.getString("content"))) {
                    vh.commentContentView.setText(jsonObject.getString("content"));
                    vh.commentContentView.setVisibility(View.VISIBLE);
                } else {
                    vh.commentContentView.setVisibility(View.GONE);
                }
                // The voice container starts hidden and shows only when uri is set and second is
                // neither empty nor "0".
                vh.containerLayout.setVisibility(View.GONE);
                String uri = jsonObject.getString("uri");
                if (StringUtils.isNotEmpty(uri)) {
                    if (StringUtils.isNotEmpty(jsonObject.getString("second")) && !jsonObject.getString("second").equals("0")) {
                        vh.containerLayout.setVisibility(View.VISIBLE);
                    }
                    // The listener is attached whenever uri has text, even while the container
                    // stays hidden.
                    vh.containerLayout.setOnClickListener(new ReadMeFeedReplyClickListener(this, dataMap, jsonObject, uri));
                    String time = StringUtils.formatSeconds(jsonObject.getString("second"));
                    vh.voiceDurationView.setText(time);
                }
                // If "member" or its keys are missing, this throws and the reply block is hidden.
                JSONObject member = jsonObject.getJSONObject("member");
                String avatarUrl = member.getString("avatar");
                String mUrl = MediaFiles.toImageUrlSafe(avatarUrl);
                Glide.with(context).load(mUrl).into(vh.userAvatarView);
                vh.userNameView.setText(member.getString("nickname"));
            } catch (JSONException e) {
                e.printStackTrace();
                // Any JSON error hides the whole reply block, including content that was already
                // set above.
                vh.commentsLayout.setVisibility(View.GONE);
            }
        } else {
            vh.commentsLayout.setVisibility(View.GONE);
        }
        vh.translateView.setOnClickListener(new ReadMeTranslateListener(this, vh));

        // The signed-in user's avatar is read from the "user_info" prefs through AppHelper, with
        // "" as the default.
        String myAvatar = app.helper.AppHelper.getEncodedSdkValue(new PrefsStore("user_info"), "avatar", "");
        Glide.with(context).load(myAvatar).into(vh.myAvatarView);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the root's layout params apply while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.read_me_adpter_layout, parent, false);
        return new ReadMeViewHolder(view);
    }

    /**
     * On click, starts PhotoActivity with the index as a string and the full images text. Before
     * starting it, the post id, a fixed title and memberId are written to static fields on
     * PhotoActivity, so whichever image is tapped last sets the values it reads.
     */
    public void openPhotoViewer(ImageView imageView, final int i, final String images, final String id, final String memberId) {

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putExtra("index", "" + i);
                intent.putExtra("tag", "dynamic_list");
                intent.putExtra("images", images);
                PhotoActivity.pendingTag = id;
                PhotoActivity.pendingTitle = "FOLLOWMEREAD";
                PhotoActivity.pendingUrl = memberId;
                PhotoActivity.isVisible = true;
                context.startActivity(intent);
            }
        });
    }

    /**
     * Looks up every child view once per inflated row, so each bind reuses them; each cast must
     * match the view type in read_me_adpter_layout.
     */
    public class ReadMeViewHolder extends RecyclerView.ViewHolder {
        public View itemView2;
        public RelativeLayout containerLayout;
        public CircleImageView myAvatarView;
        public CircleImageView essayIconView;
        public TextView titleView;
        public TextView learningTextView;
        public TextView nameView;
        public CircleImageView avatarImageView;
        public TextView shareCountView;
        public TextView timeView;
        public TextView contextView;
        public ImageView firstImageView;
        public TextView praiseCountView;
        public TextView showMoreView;
        public TextView commentCountView;
        public HorizontalScrollView imageScrollView;
        public LinearLayout hotItemsContainer;
        public Button praiseButton;
        public Button shareButton;
        public TextView editCommentView;
        public ImageView deleteView;
        public ProgressBar progressBar;
        public SeekBar seekBar;
        public TextView lengthView;
        public ImageView payImageView;
        public LinearLayout adapterLayout;
        public LinearLayout imagesLayout;
        public LinearLayout shareTitleLayout;
        public LinearLayout readMeShareLayout;
        public LinearLayout imageViewLayout;
        public LinearLayout mainLayout;
        public LinearLayout commentsLayout;
        public LinearLayout questionTitleView;
        public LinearLayout voicePracticeLayout;
        public ImageView topicIconView;
        public TextView topicAboutView;
        public ImageView gridImageOne, gridImageTwo, gridImageThree, gridImageFour, gridImageFive;
        public TextView contentTextView;
        public TextView commentContentView;
        public TextView voiceDurationView;
        public TextView userNameView;
        public CircleImageView userAvatarView;
        public TextView translateView;
        public View shareItemView;

        public ReadMeViewHolder(View itemView) {
            super(itemView);
            // Holds the same view the superclass keeps as itemView.
            itemView2 = itemView;
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.relayoutvie_layout);
            imageScrollView = (HorizontalScrollView) itemView.findViewById(R.id.new_dynamic_view_horizontal_view);
            myAvatarView = (CircleImageView) itemView.findViewById(R.id.newdynamic_view_my_icon);
            hotItemsContainer = (LinearLayout) itemView.findViewById(R.id.linear_new_dynamic_view);
            questionTitleView = (LinearLayout) itemView.findViewById(R.id.question_titie_view);
            userAvatarView = (CircleImageView) itemView.findViewById(R.id.newdynamic_user_icons);
            commentsLayout = (LinearLayout) itemView.findViewById(R.id.new_dynamic_comments_views);
            commentContentView = (TextView) itemView.findViewById(R.id.new_dynamic_comments_textconte);
            userNameView = (TextView) itemView.findViewById(R.id.newdynamic_user_name);
            voiceDurationView = (TextView) itemView.findViewById(R.id.dinamic_layout_voidov);
            shareCountView = (TextView) itemView.findViewById(R.id.read_me_item_sharecount);
            translateView = (TextView) itemView.findViewById(R.id.translationss);
            voicePracticeLayout = (LinearLayout) itemView.findViewById(R.id.yuyinlianxi_layout);
            topicAboutView = (TextView) itemView.findViewById(R.id.hataboutthis);
            topicIconView = (ImageView) itemView.findViewById(R.id.huati_icon_img);
            shareItemView = itemView.findViewById(R.id.dynaimic_shat_item_view);
            contentTextView = (TextView) itemView.findViewById(R.id.read_me_adpter_texts);
            learningTextView = (TextView) itemView.findViewById(R.id.read_me_adpter_learning);
            titleView = (TextView) itemView.findViewById(R.id.read_me_adpter_title);
            essayIconView = (CircleImageView) itemView.findViewById(R.id.essay_item_icon);
            showMoreView = (TextView) itemView.findViewById(R.id.dinamic_show_more);
            firstImageView = (ImageView) itemView.findViewById(R.id.readme_adpter_image_one);
            nameView = (TextView) itemView.findViewById(R.id.read_me_adpter_name);
            praiseCountView = (TextView) itemView.findViewById(R.id.praise_count);
            commentCountView = (TextView) itemView.findViewById(R.id.dinmic_layout_comments);
            seekBar = (SeekBar) itemView.findViewById(R.id.read_me_adpter_seekbar);
            praiseButton = (Button) itemView.findViewById(R.id.dinamic_praise);
            shareButton = (Button) itemView.findViewById(R.id.btn_shar);
            editCommentView = (TextView) itemView.findViewById(R.id.new_dynamic_edit_text_views);
            deleteView = (ImageView) itemView.findViewById(R.id.read_me_item_delete);
            progressBar = (ProgressBar) itemView.findViewById(R.id.read_me_adpter_progressbar);
            timeView = (TextView) itemView.findViewById(R.id.read_me_adpter_time);
            contextView = (TextView) itemView.findViewById(R.id.read_me_adpter_context);
            avatarImageView = (CircleImageView) itemView.findViewById(R.id.read_me_layout_image_view);
            lengthView = (TextView) itemView.findViewById(R.id.read_me_adpter_lengs);
            adapterLayout = (LinearLayout) itemView.findViewById(R.id.read_me_adpter_layout);
            imagesLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_layout_images);
            shareTitleLayout = (LinearLayout) itemView.findViewById(R.id.dynamic_shar_item_titless);
            readMeShareLayout = (LinearLayout) itemView.findViewById(R.id.read_me_shat_view);
            imageViewLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_layout_imagview);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_main_layout);
            gridImageOne = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_one);
            gridImageTwo = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_two);
            gridImageThree = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_three);
            gridImageFour = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_for);
            gridImageFive = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_five);
            payImageView = (ImageView) itemView.findViewById(R.id.read_me_adpter_pay_image);

        }
    }

    /**
     * The context parameter is a text extra that shadows the field, so this.context supplies the
     * Activity; img_url is always sent empty.
     */
    public void startShare(String id, String title, String context, String type) {
        Intent intent = new Intent(this.context, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context);
        intent.putExtra("type", type);
        intent.putExtra("img_url", "");
        this.context.startActivity(intent);
    }

    /**
     * Same extras as startShare, except that img_url comes from the caller.
     */
    public void startShareWithImage(String id, String title, String context, String img_url, String type) {
        Intent intent = new Intent(this.context, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context);
        intent.putExtra("type", type);
        intent.putExtra("img_url", img_url);
        this.context.startActivity(intent);
    }

}
