/*
 * Binds each feed post, held as a HashMap of fields, to a RecyclerView row and hands taps to
 * listener classes that receive this adapter and the post map. onCreateViewHolder inflates one
 * layout and DynamicViewHolder looks up its views once. onBindViewHolder then fills text, counts,
 * images and the latest comment, setting visibility on every bind because rows are recycled.
 * Position 0 also shows an animated header with the banner. openPhotoPreview, shareContent and
 * shareContentWithImage start other activities from the shared activity field; the preview also
 * hands data over through PhotoActivity's static fields.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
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

import com.bumptech.glide.Glide;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dynamic Feed List Adapter
 * 
 */
public class DynamicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Each map must carry the keys read in onBindViewHolder, such as langName, liked, avatar,
	 * createTime, second, text, likers, followers, images and lastComment; a missing key makes
	 * binding throw.
	 */
	public List<HashMap<String,Object>> items = new ArrayList<HashMap<String,Object>>();
	
	/**
	 * Serves both as the Glide load owner and as the context for every activity started from here.
	 */
	public Activity activity;
	/**
	 * Header image for position 0; when StringUtils.isNotEmpty rejects it, the bundled chan_icons
	 * drawable is shown instead.
	 */
	public String bannerUrl;
  public Handler handler;

  /**
   * Keeps the caller's list itself, not a copy, so posts the caller adds show up once the adapter
   * is notified.
   */
  public DynamicListAdapter(List<HashMap<String, Object>> items, Activity activity) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public int getItemCount()
  {
    // The header is drawn inside the row for position 0 rather than as an extra item, so the count
    // equals the number of posts.
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
  {
    // The cast holds because onCreateViewHolder returns only DynamicViewHolder instances.
    DynamicListAdapter.DynamicViewHolder holder = (DynamicListAdapter.DynamicViewHolder)viewholder;
    HashMap map = this.items.get(i);
    if (i == 0)
    {
      if (StringUtils.isNotEmpty(this.bannerUrl)) {
        Glide.with(this.activity).load(this.bannerUrl).into(holder.essayIcon);
      } else {
        Glide.with(this.activity).load(Integer.valueOf(R.drawable.chan_icons)).into(holder.essayIcon);
      }
      holder.shareTitleLayout.setVisibility(View.VISIBLE);
      holder.shareTitleLayout.setOnClickListener(new SendReadClickListener(this));
      holder.promptText.setText(R.string.Pronunciationpracticesss);
      holder.shareItemView.setBackgroundResource(R.drawable.remote_recording_transition);
      // The background set just before is read back as an AnimationDrawable, so the cast depends
      // on that resource; start is needed because the animation does not run on its own.
      AnimationDrawable animationDrawable = (AnimationDrawable)holder.shareItemView.getBackground();
      animationDrawable.start();
    } else {
      // Without this, a recycled header row would show its banner further down.
      holder.shareTitleLayout.setVisibility(View.GONE);
    }
    TextView learningView = holder.learningText;
    StringBuilder builder = new StringBuilder();
    // AppHelper fills the builder from the string resource and the "->" separator, and the post's
    // langName is appended last.
    AppHelper.appendActivityString(activity, R.string.Pronunciationpractice, builder, "->");
    learningView.setText(builder.append(map.get("langName").toString()).toString());
    AppHelper.setMapValueToView(map, "subject", holder.titleText);
    TextView commentView = holder.commentEditText;
    int hintRes = R.string.Iwanttopracticecomments;
    // The comment field only shows a fixed hint; taps on it go to RecordClickListener with the
    // post map.
    commentView.setText(hintRes);
    holder.commentEditText.setOnClickListener(new RecordClickListener(this, map));
    holder.deleteIcon.setVisibility(View.GONE);
    // liked must be a non-null Boolean, or the unboxing throws. Both branches set the background,
    // so a recycled row never keeps the previous post's like state.
    if ((Boolean)map.get("liked")) holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
    else holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
    holder.praiseButton.setOnClickListener(new HotPronunciationLikeClickListener(this, map, holder));
    String avatar_url = map.get("avatar").toString();
    // Only the converted URL is loaded here; the raw avatar_url is what OpenImageListener receives
    // below.
    String avatar_url_s = MediaFiles.toImageUrlSafe(avatar_url);
    if (StringUtils.isNotEmpty(avatar_url_s))
      Glide.with(this.activity).load(avatar_url_s).into(holder.avatarIcon);
    else {
      Glide.with(this.activity).load(Integer.valueOf(R.drawable.chan_icons)).into(holder.avatarIcon);
    }
    // The helper writes nickname into nameText and returns the shareCount value; a count of "0" is
    // shown as blank, so only counts of 1 or more appear.
    String shareCount = AppHelper.setViewTextAndGetValue(map, "nickname", holder.nameText, "shareCount");
    if (shareCount != null) {
      if (!shareCount.equals("0"))
        holder.shareCount.setText(shareCount);
      else {
        holder.shareCount.setText("");
      }
    }
    // Set before the image loop. When the post has images, openPhotoPreview replaces this listener
    // on the same view, so OpenImageListener only stays active for posts without images.
    holder.readmeImageOne.setOnClickListener(new OpenImageListener(this, avatar_url));
    holder.shareView.setOnClickListener(new ShareListener(this, map));
    holder.shareButton.setOnClickListener(new DynamicReadMeShareClickListener(this, map));
    holder.avatarIcon.setOnClickListener(new OpenProfileListener(this, map));
    holder.nameText.setOnClickListener(new OpenProfileClickListener(this, map));
    String CreateTime = map.get("createTime").toString();
    // createTime must be a decimal long in text form, or parseLong throws; timeAgo turns it into
    // relative time text.
    holder.timeText.setText(AppUtils2.timeAgo(Long.valueOf(Long.parseLong(CreateTime))));
    // second is the recording length. At 0 or below the practice row is hidden whatever record
    // holds; above 0 it shows only when record is valid. For example, second 12 with a valid
    // record shows 12 followed by a closing quote mark.
    int sec = Integer.parseInt(map.get("second").toString());
    if (sec > 0) {
      holder.lengthText.setText(map.get("second").toString() + " ” ");
      boolean hasRecord = AppHelper.isMapValueValid(map, "record");
      if (hasRecord)
        holder.practiceLayout.setVisibility(View.VISIBLE);
      else
        holder.practiceLayout.setVisibility(View.GONE);
    }
    else {
      holder.practiceLayout.setVisibility(View.GONE);
    }
    String text = map.get("text").toString();
    if (StringUtils.isNotEmpty(text)) {
      holder.contextText.setText(text);
      holder.contextText.setVisibility(View.VISIBLE);
    } else {
      holder.contextText.setVisibility(View.GONE);
    }
    holder.contextText.getViewTreeObserver().addOnPreDrawListener(new LineCountPreDrawListener(this, holder));
    // likers and followers must be stored as Integer objects. A count of 0 shows as empty text,
    // and the row position is stored as the tag only when the count is above 0.
    int likers = ((Integer)map.get("likers")).intValue();
    if (likers > 0) {
      AppHelper.setTextFromStringAndInt("", likers, holder.praiseCount);
      holder.praiseCount.setTag(Integer.valueOf(i));
    } else {
      holder.praiseCount.setText("");
    }
    // The followers value fills commentCount.
    int followers = ((Integer)map.get("followers")).intValue();
    if (followers > 0) {
      AppHelper.setTextFromStringAndInt("", followers, holder.commentCount);
      holder.commentCount.setTag(Integer.valueOf(i));
    } else {
      holder.commentCount.setText("");
    }
    // All six image slots start INVISIBLE, keeping their space, so a recycled row never shows
    // stale images. Only slots that have an entry become visible.
    JSONArray images = (JSONArray)map.get("images");
    holder.readmeImageOne.setVisibility(View.INVISIBLE);
    holder.dynamicImageOne.setVisibility(View.INVISIBLE);
    holder.dynamicImageTwo.setVisibility(View.INVISIBLE);
    holder.dynamicImageThree.setVisibility(View.INVISIBLE);
    holder.dynamicImageFour.setVisibility(View.INVISIBLE);
    holder.dynamicImageFive.setVisibility(View.INVISIBLE);
    // Entry 0 fills the large readmeImageOne and entries 1 to 5 fill the five small slots in
    // order. Entries past index 5 match no branch and are ignored; for example, three images show
    // the large image plus dynamicImageOne and dynamicImageTwo.
    if (images.length() >= 1) {
      String chat_id = map.get("id").toString();
      String memberId = map.get("memberId").toString();
      for (int k = 0; k < images.length(); k++) {
        // a broken entry is skipped, the remaining images are still shown
        try {
          String imageUrl = images.getString(k);
          // Removes at most one leading [ and one trailing ], so an entry stored as [a.jpg] loads
          // as a.jpg.
          if (imageUrl.startsWith("[")) {
            imageUrl = imageUrl.substring(1, imageUrl.length());
          }
          if (imageUrl.endsWith("]")) {
            imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
          }
          String imageUrlFinal;
          if (k == 0) {
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams)holder.readmeImageOne.getLayoutParams();
            // The large image gets half the screen height, for example 960 px on a 1920 px tall
            // screen; integer division drops an odd pixel.
            para.height = (CommonUtils.getScreenHeight() / 2);
            holder.readmeImageOne.setLayoutParams(para);
            CommonUtils.getScreenWidth();
            CommonUtils.getScreenHeight();
            imageUrlFinal = MediaFiles.toImageUrlSafe(imageUrl);
            AppLog.logError("__load__load______", imageUrlFinal);
            holder.readmeImageOne.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(imageUrlFinal)) {
              Glide.with(this.activity).load(imageUrlFinal).into(holder.readmeImageOne);
            }
            // With exactly one image the small-image row is hidden; with two or more, the k == 1
            // branch shows it again. This sets the row's state on every bind that has images.
            if (images.length() == 1) {
              holder.imagesLayout.setVisibility(View.GONE);
            }
            // Each slot's preview gets the whole images array as JSON text plus its own index,
            // together with the post id and member id.
            this.openPhotoPreview(holder.readmeImageOne, 0, map.get("images").toString(), chat_id, memberId);
          }
          if (k == 1) {
            holder.imagesLayout.setVisibility(View.VISIBLE);
            imageUrlFinal = MediaFiles.toImageUrlSafe(imageUrl);
            this.openPhotoPreview(holder.dynamicImageOne, 1, map.get("images").toString(), chat_id, memberId);
            holder.dynamicImageOne.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(imageUrlFinal)) {
              Glide.with(this.activity).load(imageUrlFinal).into(holder.dynamicImageOne);
            }
          }
          if (k == 2) {
            this.openPhotoPreview(holder.dynamicImageTwo, 2, map.get("images").toString(), chat_id, memberId);
            holder.dynamicImageTwo.setVisibility(View.VISIBLE);
            imageUrlFinal = MediaFiles.toImageUrlSafe(imageUrl);
            if (StringUtils.isNotEmpty(imageUrlFinal)) {
              Glide.with(this.activity).load(imageUrlFinal).into(holder.dynamicImageTwo);
            }
          }
          if (k == 3) {
            this.openPhotoPreview(holder.dynamicImageThree, 3, map.get("images").toString(), chat_id, memberId);
            holder.dynamicImageThree.setVisibility(View.VISIBLE);
            imageUrlFinal = MediaFiles.toImageUrlSafe(imageUrl);
            if (StringUtils.isNotEmpty(imageUrlFinal)) {
              Glide.with(this.activity).load(imageUrlFinal).into(holder.dynamicImageThree);
            }
          }
          if (k == 4) {
            this.openPhotoPreview(holder.dynamicImageFour, 4, map.get("images").toString(), chat_id, memberId);
            holder.dynamicImageFour.setVisibility(View.VISIBLE);
            imageUrlFinal = MediaFiles.toImageUrlSafe(imageUrl);
            if (StringUtils.isNotEmpty(imageUrlFinal)) {
              Glide.with(this.activity).load(imageUrlFinal).into(holder.dynamicImageFour);
            }
          }
          if (k == 5) {
            this.openPhotoPreview(holder.dynamicImageFive, 5, map.get("images").toString(), chat_id, memberId);
            holder.dynamicImageFive.setVisibility(View.VISIBLE);
            imageUrlFinal = MediaFiles.toImageUrlSafe(imageUrl);
            if (StringUtils.isNotEmpty(imageUrlFinal)) {
              Glide.with(this.activity).load(imageUrlFinal).into(holder.dynamicImageFive);
            }
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }

    }
    else
    {
      // With no images, both the row and the large image are GONE, so they take no space, unlike
      // the INVISIBLE reset above.
      holder.imagesLayout.setVisibility(View.GONE);
      holder.readmeImageOne.setVisibility(View.GONE);
    }
    holder.payImage.setOnClickListener(new FollowReadClickListener(this, map));
    holder.contentLayout.setOnClickListener(new ProgressReadMeClickListener(this, holder, map));
    holder.aboutThisText.setOnClickListener(new OpenTopicClickListener(this, map));
    holder.topicIcon.setOnClickListener(new DynamicTopicIconClickListener(this, map));
    // lastComment holds a JSON object as text; content, uri, second and member are read from it,
    // and a blank value hides the block.
    String lastComment = map.get("lastComment").toString();
    if (StringUtils.isNotEmpty(lastComment)) {
      holder.commentsView.setVisibility(View.VISIBLE);
      try {
        JSONObject jsonObject = new JSONObject(lastComment);
        String content = jsonObject.getString("content");
        if (StringUtils.isNotEmpty(content)) {
          holder.commentsText.setText(jsonObject.getString("content"));
          holder.commentsText.setVisibility(View.VISIBLE);
        } else {
          holder.commentsText.setVisibility(View.GONE);
        }
        // The voice bubble starts hidden and appears only when uri is non-empty and second is
        // neither empty nor "0".
        holder.relayoutLayout.setVisibility(View.GONE);
        String pathMp3 = jsonObject.getString("uri");
        if (StringUtils.isNotEmpty(pathMp3))
        {
          if ((StringUtils.isNotEmpty(jsonObject.getString("second"))) && (!jsonObject.getString("second").equals("0")))
          {
            holder.relayoutLayout.setVisibility(View.VISIBLE);
          }
          // The click listener and duration text are set whenever uri is present, even when second
          // keeps the bubble hidden.
          holder.relayoutLayout.setOnClickListener(new ReplyMessageClick(this, map, jsonObject, pathMp3));

          holder.voiceOverlay.setText(jsonObject.getString("second"));
        }
        JSONObject member = jsonObject.getJSONObject("member");
        String avatar = member.getString("avatar");
        String member_avatar_url = MediaFiles.toImageUrlSafe(avatar);
        Glide.with(this.activity).load(member_avatar_url).into(holder.userIcon);
        holder.userName.setText(member.getString("nickname"));
      }
      catch (JSONException e1) {
        // Bad JSON or any missing key hides the whole comment block; views filled before the
        // failure keep their values but are not shown.
        e1.printStackTrace();
        holder.commentsView.setVisibility(View.GONE);
      }
    } else {
      holder.commentsView.setVisibility(View.GONE);
    }
    holder.translateButton.setOnClickListener(new SendCommentClickListener(this, holder));
    // The current user's avatar is read from the user_info preferences through AppHelper on every
    // bind and loaded into myIcon of each row.
    PrefsStore user_info = new PrefsStore("user_info");
    String userImage = AppHelper.getEncodedSdkValue(user_info, "avatar", "");
    Glide.with(this.activity).load(userImage).into(holder.myIcon);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewHolder, int i)
  {
    // The view type i is ignored; every row uses the same layout.
    View view = AppHelper.inflateLayout(viewHolder, R.layout.hot_read_me_adpter_layout, viewHolder, false);
    return new DynamicViewHolder(view);
  }
  /**
   * Replaces imageView's click listener. A tap starts PhotoActivity with index, the tag
   * dynamic_list and the images text as extras. tag and url go into PhotoActivity's static pending
   * fields along with the fixed title and isVisible true; onBindViewHolder passes the post id and
   * member id as these two. Because those fields are static and shared, only the latest tap's
   * values are there when the activity starts.
   */
  public void openPhotoPreview(ImageView imageView, int imageIndex, String images, String tag, String url) {
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        Intent intent = new Intent(DynamicListAdapter.this.activity, PhotoActivity.class);
        AppHelper.appendAndPutExtra(new StringBuilder(), imageIndex, "", intent, "index");
        intent.putExtra("tag", "dynamic_list");
        intent.putExtra("images", images);
        PhotoActivity.pendingTag = tag;
        PhotoActivity.pendingTitle = "FOLLOWMEREAD";
        PhotoActivity.pendingUrl = url;
        PhotoActivity.isVisible = true;

        DynamicListAdapter.this.activity.startActivity(intent);
      }
    });
  }
  /**
   * Starts ShareActivity with img_url always empty; shareContentWithImage differs only in passing
   * its imgUrl.
   */
  public void shareContent(String id, String title, String context, String type) {
    Intent intent = new Intent(this.activity, ShareActivity.class);
    intent.putExtra("id", id);
    intent.putExtra("title", title);
    intent.putExtra("context", context);
    intent.putExtra("type", type);
    intent.putExtra("img_url", "");
    this.activity.startActivity(intent);
  }
  public void shareContentWithImage(String id, String title, String context, String imgUrl, String type) {
    Intent intent = new Intent(this.activity, ShareActivity.class);
    intent.putExtra("id", id);
    intent.putExtra("title", title);
    intent.putExtra("context", context);
    intent.putExtra("type", type);
    intent.putExtra("img_url", imgUrl);
    this.activity.startActivity(intent);
  }
	/**
	 * Resolves every view once per created row so that binds reuse the references. Each cast must
	 * match the view type in hot_read_me_adpter_layout, or construction throws ClassCastException.
	 */
	public class DynamicViewHolder extends RecyclerView.ViewHolder {
		
		public View rootView;
		
		public LinearLayout mainLayout;
	    public LinearLayout newDynamicView;
	    public HorizontalScrollView horizontalScrollView;
	    public ImageView myIcon;
	    public LinearLayout practiceLayout;
	    public TextView lengthText;
	    public SeekBar voiceSeekBar;
	    public ProgressBar voiceProgress;
	    public LinearLayout questionTitleView;
	    public TextView shareCount;
	    // Read Me 正文文本视图
	    public TextView contextText;
	    public ImageView readmeImageOne;
	    // 图片布局
	    public LinearLayout imagesRow;
	    /**
	     * onBindViewHolder shows and hides imagesLayout as the row of images 2 to 6; it does not
	     * use imagesRow.
	     */
	    public LinearLayout imagesLayout;
	    public ImageView dynamicImageOne;
	    public ImageView dynamicImageTwo;
	    public ImageView dynamicImageThree;
	    public ImageView dynamicImageFour;
	    public ImageView dynamicImageFive;
	    public TextView timeText;
	    // 内容布局
	    public LinearLayout contentLayout;

	    public ImageView payImage;
	    public LinearLayout commentsView;
	    public TextView commentsText;
	    public TextView userName;
	    public ImageView userIcon;
	    /**
	     * Voice bubble of the latest comment; its visibility depends on that comment's uri and
	     * second.
	     */
	    public RelativeLayout relayoutLayout;
	    public TextView voiceOverlay;
	    public ImageView essayIcon;
	    public LinearLayout shareView;
	    public Button shareButton;
	    public TextView learningText;
	    public TextView titleText;
	    public ImageView avatarIcon;
	    public TextView nameText;
	    public TextView showMore;
	    public Button praiseButton;
	    public TextView praiseCount;
	    public TextView commentCount;
	    public TextView translateButton;
	    public TextView commentEditText;
	    public ImageView deleteIcon;
	    public LinearLayout shareTitleLayout;
	    public View shareItemView;
	    public TextView promptText;
	    public TextView aboutThisText;
	    public ImageView topicIcon;

	    public DynamicViewHolder(View rootView)
	    {
        super(rootView);
		
		this.rootView = rootView;
		
		this.relayoutLayout = ((RelativeLayout)rootView.findViewById(R.id.relayoutvie_layout));
		
		this.horizontalScrollView = ((HorizontalScrollView)rootView.findViewById(R.id.new_dynamic_view_horizontal_view));
		
		this.myIcon = ((ImageView)rootView.findViewById(R.id.newdynamic_view_my_icon));
		
		this.newDynamicView = ((LinearLayout)rootView.findViewById(R.id.linear_new_dynamic_view));
		
		this.questionTitleView = ((LinearLayout)rootView.findViewById(R.id.question_titie_view));
		
		this.userIcon = ((ImageView)rootView.findViewById(R.id.newdynamic_user_icons));
		
		this.commentsView = ((LinearLayout)rootView.findViewById(R.id.new_dynamic_comments_views));
		
		this.commentsText = ((TextView)rootView.findViewById(R.id.new_dynamic_comments_textconte));
	      this.userName = ((TextView)rootView.findViewById(R.id.newdynamic_user_name));

	      this.voiceOverlay = ((TextView)rootView.findViewById(R.id.dinamic_layout_voidov));
	      this.shareCount = ((TextView)rootView.findViewById(R.id.read_me_item_sharecount));
	      // This TextView is the target of SendCommentClickListener in onBindViewHolder.
	      this.translateButton = ((TextView)rootView.findViewById(R.id.translationss));
	      this.practiceLayout = ((LinearLayout)rootView.findViewById(R.id.yuyinlianxi_layout));
	      this.aboutThisText = ((TextView)rootView.findViewById(R.id.hataboutthis));
	      this.topicIcon = ((ImageView)rootView.findViewById(R.id.huati_icon_img));
	      this.shareItemView = rootView.findViewById(R.id.dynaimic_shat_item_view);
	      this.promptText = ((TextView)rootView.findViewById(R.id.read_me_adpter_texts));
	      this.learningText = ((TextView)rootView.findViewById(R.id.read_me_adpter_learning));
	      this.titleText = ((TextView)rootView.findViewById(R.id.read_me_adpter_title));
	      this.essayIcon = ((ImageView)rootView.findViewById(R.id.essay_item_icon));
	      this.showMore = ((TextView)rootView.findViewById(R.id.dinamic_show_more));
	      this.readmeImageOne = ((ImageView)rootView.findViewById(R.id.readme_adpter_image_one));
	      this.nameText = ((TextView)rootView.findViewById(R.id.read_me_adpter_name));
	      this.praiseCount = ((TextView)rootView.findViewById(R.id.praise_count));
	      this.commentCount = ((TextView)rootView.findViewById(R.id.dinmic_layout_comments));
	      this.voiceSeekBar = ((SeekBar)rootView.findViewById(R.id.read_me_adpter_seekbar));
	      this.praiseButton = ((Button)rootView.findViewById(R.id.dinamic_praise));
	      this.shareButton = ((Button)rootView.findViewById(R.id.btn_shar));
	      this.commentEditText = ((TextView)rootView.findViewById(R.id.new_dynamic_edit_text_views));
	      this.deleteIcon = ((ImageView)rootView.findViewById(R.id.read_me_item_delete));
	      this.voiceProgress = ((ProgressBar)rootView.findViewById(R.id.read_me_adpter_progressbar));
	      this.timeText = ((TextView)rootView.findViewById(R.id.read_me_adpter_time));
	      this.contextText = ((TextView)rootView.findViewById(R.id.read_me_adpter_context));
	      this.avatarIcon = ((ImageView)rootView.findViewById(R.id.read_me_layout_image_view));
	      this.lengthText = ((TextView)rootView.findViewById(R.id.read_me_adpter_lengs));
	      this.contentLayout = ((LinearLayout)rootView.findViewById(R.id.read_me_adpter_layout));
	      this.imagesLayout = ((LinearLayout)rootView.findViewById(R.id.dinamic_layout_images));
	      this.shareTitleLayout = ((LinearLayout)rootView.findViewById(R.id.dynamic_shar_item_titless));
	      this.shareView = ((LinearLayout)rootView.findViewById(R.id.read_me_shat_view));
	      this.imagesRow = ((LinearLayout)rootView.findViewById(R.id.dinamic_layout_imagview));
	      this.mainLayout = ((LinearLayout)rootView.findViewById(R.id.dinamic_main_layout));
	      this.dynamicImageOne = ((ImageView)rootView.findViewById(R.id.dinamic_layout_image_one));
	      this.dynamicImageTwo = ((ImageView)rootView.findViewById(R.id.dinamic_layout_image_two));
	      this.dynamicImageThree = ((ImageView)rootView.findViewById(R.id.dinamic_layout_image_three));
	      this.dynamicImageFour = ((ImageView)rootView.findViewById(R.id.dinamic_layout_image_for));
	      this.dynamicImageFive = ((ImageView)rootView.findViewById(R.id.dinamic_layout_image_five));
	      this.payImage = ((ImageView)rootView.findViewById(R.id.read_me_adpter_pay_image));
	    }
	}
}
