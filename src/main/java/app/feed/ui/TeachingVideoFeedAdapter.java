/*
 * Binds a list of teaching-video posts, one JSONObject per row, into rows of
 * teacher_view_layout_item. Each row shows the author, the time, follow, invite and like state,
 * share, like and comment counts, an optional video player and the newest comment.
 * onBindViewHolder reads the row's JSON and hands it, together with this adapter, to the click
 * listener classes, which can reach the shared items, handler and activity. Row 0 also carries a
 * header whose title and recording-share parts depend on the titleVisible and recording flags.
 * showConfirmDialog edits an entry of items in place to unfollow its author. startShare packs
 * share data into an Intent for ShareActivity.
 */
package app.feed.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.helper.AppHelper;
import app.dramevia.ui.StandardVideoController;
import app.dramevia.listeners.media.MuteState;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import com.bumptech.glide.Glide;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig.PlayerConfigBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeachingVideoFeedAdapter extends RecyclerView.Adapter
{
 
 /**
  * The caller's list, held by reference, with one JSON object per row. showConfirmDialog writes
  * into these objects, so the caller's list sees the change.
  */
 public List<JSONObject> items;
 /**
  * Gets message 555555 from the clickable spans that bindLanguageLink adds. The listeners built
  * during binding also get this adapter and so can reach this handler.
  */
 public Handler     handler;
 public Activity activity;
 /**
  * Read only when row 0 is bound, to show or hide its title view.
  */
 public boolean     titleVisible = false;
 /**
  * Read only when row 0 is bound. When true, that row shows the share image with the signed-in
  * user's avatar and runs the recording animation.
  */
 public boolean     recording    = false;
 public IjkVideoView videoView;
 
 public TeachingVideoFeedAdapter (Activity context, List<JSONObject> items, Handler handler)
  {
    this.items = items;
    this.handler = handler;
    this.activity = context;
  }
 
 @Override
 public int getItemCount() {
       return items.size();
   }

 @Override
 public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
          
             FeedViewHolder holder = (FeedViewHolder) viewHolder;
   
             // Only row 0 has the header views. Every other row hides them explicitly, because a
             // recycled holder keeps the visibility it had for the row it showed before.
             if (position == 0)
              {
               if (titleVisible)
                {
                 holder.titleView.setVisibility(View.VISIBLE);
                }
               else
                {
                 holder.titleView.setVisibility(View.GONE);
                }
   
               if (recording)
                {
                 holder.shareImageLayout.setVisibility(View.VISIBLE);
                 // The avatar is read from the "user_info" preferences, so the header shows the
                 // signed-in user rather than the row's author.
                 String imgID = new PrefsStore("user_info").get2("avatar", "").toString();
                 Glide.with(activity).load(MediaFiles.toImageUrl(imgID)).into(holder.shareImage);
                 holder.shareImageLayout.setOnClickListener(new SendTeachingVideoClickListener(this));
                 // The background is set first so that getBackground() returns the animation
                 // drawable from this resource, which is then cast and started.
                 holder.recordingView.setBackgroundResource(R.drawable.remote_recording_transition);
                 AnimationDrawable frameAnimation = (AnimationDrawable) holder.recordingView.getBackground();
                 frameAnimation.start();
                }
               else
                {
                 holder.shareImageLayout.setVisibility(View.GONE);
                }
              }
             else
              {
               holder.titleView.setVisibility(View.GONE);
               holder.shareImageLayout.setVisibility(View.GONE);
              }
   
             // Every listener set below gets this same JSONObject, so a change one of them makes
             // to it is seen by the others and by later binds.
             final JSONObject jsonObject = items.get(position);
    
             // A tap on the content area, on the "about" text or on the avatar each goes to its
             // own listener, built with this adapter and the row's JSON.
             holder.contentLayout.setOnClickListener(new VideoClickListener(this, jsonObject));
             AppLog.logError("_____jsonObjectjsonObject________", jsonObject.toString());
             holder.aboutText.setOnClickListener(new TopicClickListener(this, jsonObject));
             // Starts empty, so a missing "avatar" key still reaches the URL check below.
             String photo = "";
             try
              {
               photo = jsonObject.getString("avatar").toString();
              }
             catch (JSONException e)
              {
               e.printStackTrace();
              }
   
             try
              {
               // The invite button shows only when the author is a teacher and is not the
               // signed-in member. Using INVISIBLE rather than GONE keeps its space in the row.
               if (jsonObject.getBoolean("memberIsTeacher")) {
                 if (jsonObject.getString("memberId")
                         .equals(Application.instance2.getMemberId())) {
                     holder.inviteButton.setVisibility(View.INVISIBLE);
                 } else {
                     holder.inviteButton.setVisibility(View.VISIBLE);
                 }
               }
               else
                {
                 holder.inviteButton.setVisibility(View.INVISIBLE);
                }
              } catch (JSONException e)
              {
               e.printStackTrace();
              }
   
             String img = app.media.files.MediaFiles.toImageUrl(photo);
             // If the converted image URL is empty, the bundled chan_icons drawable is loaded
             // instead.
             if (StringUtils.isNotEmpty(img))
              {
               Glide.with(activity).load(img).into(holder.avatarImage);
              }
             else
              {
               Glide.with(activity).load(R.drawable.chan_icons).into(holder.avatarImage);
              }
             holder.avatarImage.setOnClickListener(new MemberAvatarClickListener(this, jsonObject));
   
             String shareCount = null;
             try
              {
               shareCount   = jsonObject.getString("shareCount").toString();
              }
             catch (JSONException e)
              {
               e.printStackTrace();
              }
             // A share count of "0" shows as blank text and any other value is shown as it is. If
             // the key is missing, shareCount stays null and the text is left unchanged.
             if (shareCount != null)
              {
               if (!shareCount.equals("0"))
                {
                 holder.shareCountText.setText(shareCount);
                }
               else
                {
                 holder.shareCountText.setText("");
                }
              }
   
             // Translation, invite, whole-row and share-button clicks each get their own listener.
             // The listener for translation also gets the holder so it can update this row's
             // views.
             holder.translationButton.setOnClickListener(new TeachingVideoTranslationClickListener(this, holder, jsonObject));
   
             holder.inviteButton.setOnClickListener(new UserItemClickListener(this, jsonObject));
             holder.pigaiLayout.setVisibility(View.GONE);
             holder.rootLayout.setOnClickListener(new ShareVideoClickListener(this, jsonObject));
             holder.shareButton.setOnClickListener(new VideoShareClickListener(this, jsonObject));
             holder.pigaiView.setVisibility(View.GONE);
             try
              {
               holder.nameText.setText(jsonObject.getString("nickname").toString());
              }
             catch (JSONException e)
              {
               e.printStackTrace();
              }
   
             try
              {
               // createTime is a string holding a number. It is parsed to a long and passed to
               // AppUtils2.timeAgo, which produces the displayed text.
               holder.timeText.setText(AppUtils2.timeAgo(Long.parseLong(jsonObject.getString("createTime").toString())));
              }
             catch (JSONException e)
              {
               e.printStackTrace();
              }
   
             holder.learningText.setVisibility(View.VISIBLE);
             holder.deleteMoreButton.setVisibility(View.GONE);
             // One try block covers everything from here to the end of the row. The first missing
             // key throws and skips every later step, including the video and comment setup.
             try
              {
               // The label is written into learningText before bindLanguageLink reads it back. For
               // example, langName "English" gives the TeachingVideo label, then " ：English", and
               // that method splits the text at the separator.
               String messageText = activity.getString(R.string.TeachingVideo) + " ：" + jsonObject.getString("langName").toString();
               holder.learningText.setText(messageText);
               holder.titleText.setVisibility(View.VISIBLE);
               holder.titleText.setText(jsonObject.getString("subject").toString());
               holder.contentText.setText(jsonObject.getString("content").toString());
               holder.followButton.setVisibility(View.VISIBLE);
   
               holder.videoPlayer.setVisibility(View.VISIBLE);
               this.bindLanguageLink(holder.learningText, jsonObject);
               // likeShip -1 hides the follow button, 0 shows the weiguanzhusfd drawable, and any
               // other value shows yiuganzhusfs. For example, "1" selects yiuganzhusfs.
               int followStatus = Integer.parseInt(jsonObject.getString("likeShip").toString());
   
               if (followStatus == -1){
                   holder.followButton.setVisibility(View.INVISIBLE);
               }else if (followStatus == 0) {
                   holder.followButton.setVisibility(View.VISIBLE);
                   holder.followButton.setBackgroundResource(R.drawable.weiguanzhusfd);
               } else {
                   holder.followButton.setVisibility(View.VISIBLE);
                   holder.followButton.setBackgroundResource(R.drawable.yiuganzhusfs);
               }
               // The follow listener gets the row position and the holder. showConfirmDialog takes
               // the same pair, so it can find and redraw this row.
               holder.followButton.setOnClickListener(new TeachingVideoFollowClickListener(this, position, jsonObject, holder));

               // For example, answers "5" shows "5" and tags the text with the row position. "0",
               // a negative number or an empty string leaves the text blank.
               String answers = jsonObject.getString("answers").toString();
               if (StringUtils.isNotEmpty(answers))
                 {
                 int answer = Integer.parseInt(answers);
                 if (answer > 0)
                   {
                     holder.commentCountText.setText("" + answer);
                     holder.commentCountText.setTag(position);
                   }else holder.commentCountText.setText("");
                 }else holder.commentCountText.setText("");

               // The player is configured only when videoUri is non-empty. Otherwise the else
               // branch hides the player.
               if (StringUtils.isNotEmpty(jsonObject.getString("videoUri").toString()))
                {
                 holder.videoPlayer.setVisibility(View.VISIBLE);
                 // The player's state is also stored as a tag under the key
                 // R.string.Aboutlearning: "VISIBLE" here and "GONE" in the else branch, so code
                 // holding the view can read it.
                 holder.videoPlayer.setTag(R.string.Aboutlearning, "VISIBLE");
                 // Each bind applies the holder's PlayerConfig, which is built once in the
                 // FeedViewHolder constructor, before the URL is set.
                 holder.videoPlayer.setPlayerConfig(holder.playerConfig);
                 holder.videoPlayer.setUrl(jsonObject.getString("videoUri").toString());
                 String imagurl = jsonObject.getString("videoImage").toString();
                 // The thumbnail comes from videoImage, converted to a full URL in the same way as
                 // the avatars.
                 Glide.with(activity).load(MediaFiles.toImageUrl(imagurl)).into(holder.videoController.getThumb());
                 // The shared MuteState.muted flag chooses the controller icon: muted shows
                 // voice_open, otherwise voice_close.
                 if (MuteState.muted)
                  {
                   holder.videoController.setPlayIcon(R.drawable.voice_open);
                  }else
                   holder.videoController.setPlayIcon(R.drawable.voice_close);
                 
                 // The sound-toggle listener gets the holder so it can change this row's
                 // controller.
                 holder.videoController.setFullsetOncLiner(new TeacherVideoVoiceToggleClickListener(this, holder));
                 holder.videoController.setOnfullScreenButtonOncliner(new FullScreenOpenClickListener(this, jsonObject));
                 holder.videoController.setOnfullScreenButtonOncliner(new OpenFullScreenVideoClickListener(this, jsonObject));
                 if (StringUtils.isNotEmpty(jsonObject.getString("videoUri").toString()))
                  {
                   holder.videoPlayer.setVideoController(holder.videoController);
                  }
                 holder.videoController.setOnClickListener(new TeachingVideoControllerNoOpClickListener(this));
                 // The start listener also gets the holder, which ties playback events to this
                 // row's views.
                 holder.videoPlayer.setVideoListener(new TeachingVideoStartListener(this, holder));
   
                 // A true "liked" value shows the praise_on drawable. False shows btn_praise_bg.
                 boolean isLike = jsonObject.getBoolean("liked");
                 if (isLike)
                  {
                   holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
                  }
                 else
                  {
                   holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                  }

                 // Handled like answers. For example, "3" shows "3" and tags the view with the
                 // position, while "0" or an empty string leaves it blank.
                 String likeCount = jsonObject.getString("likeCount").toString();
                 if (StringUtils.isNotEmpty(likeCount))
                   {
                   int like = Integer.parseInt(likeCount);
                   if (like > 0)
                     {
                       holder.likeCountText.setText("" + like);
                       holder.likeCountText.setTag(position);
                     }else holder.likeCountText.setText("");
                   }else holder.likeCountText.setText("");
                 String imgIC = new PrefsStore("user_info").get2("avatar", "").toString();
                 String netIC = app.media.files.MediaFiles.toImageUrl(imgIC);
                 Glide.with(activity).load(netIC).into(holder.myIcon);

                 // The like toggle gets the position and the holder so it can find the row data
                 // and redraw the button and count.
                 holder.praiseButton.setOnClickListener(new LikeToggleListener(this, position, holder));

                 // lastComment holds a JSON object as a string. It is parsed here and read for
                 // content, uri, second and a nested member object with avatar and nickname.
                 String lastComment = jsonObject.getString("lastComment").toString();
                 if (StringUtils.isNotEmpty(lastComment)) {
                        holder.commentsLayout.setVisibility(View.VISIBLE);
                        // This inner try catches its own errors, so a malformed last comment does
                        // not reach the outer catch.
                        try {
                          JSONObject lastObject = new JSONObject(lastComment);
                          // An empty comment text hides the text view, and an empty uri hides the
                          // media box. A non-empty uri makes the box open the media through
                          // ReplySubmitListener and shows "second" formatted by
                          // StringUtils.formatSeconds.
                          if (StringUtils.isNotEmpty(lastObject.getString("content"))) {
                            holder.commentText.setText(lastObject.getString("content"));
                            holder.commentText.setVisibility(View.VISIBLE);
                          } else {
                            holder.commentText.setVisibility(View.GONE);
                          }
                          final String uri = lastObject.getString("uri");
                          if (StringUtils.isNotEmpty(uri)) {
                            holder.commentVideoLayout.setVisibility(View.VISIBLE);
                            holder.commentVideoLayout.setOnClickListener(new ReplySubmitListener(this, lastObject, uri));
                            holder.voiceDurationText.setText(StringUtils.formatSeconds(lastObject.getString("second")));
                          } else {
                            holder.commentVideoLayout.setVisibility(View.GONE);
                          }
                          JSONObject userObject = lastObject.getJSONObject("member");
                          String iconurl = userObject.getString("avatar");
                          // The commenter's avatar goes through toImageUrlSafe, not the toImageUrl
                          // used for the other images.
                          String url = MediaFiles.toImageUrlSafe(iconurl);
                          Glide.with(activity).load(url).into(holder.commentUserIcon);
                          holder.userNameText.setText(userObject.getString("nickname"));
                        } catch (JSONException e) {
                          e.printStackTrace();
                        }
                      } else {
                        holder.commentsLayout.setVisibility(View.GONE);
                      }

                 }
               else
                {
                 holder.videoPlayer.setVisibility(View.GONE);
                 holder.videoPlayer.setTag(R.string.Aboutlearning, "GONE");
                }

             }
            catch (JSONException e)
              {
               e.printStackTrace();
              }
         }
   
 @Override
 public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
             // Each row uses the same layout regardless of viewType. The view is inflated without
             // being attached to the parent, as RecyclerView requires.
             View v = AppHelper.inflateLayout(parent, R.layout.teacher_view_layout_item, parent, false);
             return new FeedViewHolder(v);
   }
 
 // Makes the label before " ：" and the language name after it clickable filters
  @SuppressLint("ResourceAsColor")
 public void bindLanguageLink(TextView textView, final JSONObject jsonObject)
        {
      // Reads the text already in the view, so the caller must set it before calling this method.
      final String text = textView.getText().toString();
   
      SpannableStringBuilder style = new SpannableStringBuilder(text);
   
      // index points just past the two-character separator " ：". For "Video ：English" the
      // separator starts at 5, so index is 7; the label span covers 0 to 5 and the language span
      // covers 7 to 14.
      int index = text.indexOf(" ：")+2;
      if (index > 0)
       {
        // The label span waits 300 ms on the thread handling the click. It then clears the static
        // TeacherVideoFragment.keyword and conditionText and sends 555555.
        ClickableSpan clickableSpan = new ClickableSpan()
         {
          @Override
          public void onClick(View widget)
           {
            try
             {
              Thread.sleep(300);
             }
            catch (InterruptedException e)
             {
              e.printStackTrace();
             }
            TeacherVideoFragment.keyword = "";
            TeacherVideoFragment.conditionText = "";
            handler.sendEmptyMessage(555555);
           }
       
          @Override
          public void updateDrawState(TextPaint ds)
           {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // 去除超链接的下划线
            ds.clearShadowLayer();
           }
         };
     
        // Bold, click and colour spans cover the label up to index-2, which leaves the separator
        // itself unstyled.
        style.setSpan(new StyleSpan(Typeface.BOLD), 0, index-2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//加粗
        style.setSpan(clickableSpan, 0, index-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, index-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置前景色（字体颜色）
    
        // The language span also waits 300 ms before sending 555555. It differs from the label
        // span only in setting keyword to langId and conditionText to langName instead of clearing
        // them.
        ClickableSpan clickableSpan2 = new ClickableSpan()
         {
          @Override
          public void onClick(View widget)
           {
            try
             {
              Thread.sleep(300);
             }
            catch (InterruptedException e)
             {
              e.printStackTrace();
             }
            try {
              TeacherVideoFragment.keyword = jsonObject.getString("langId").toString();
              TeacherVideoFragment.conditionText = jsonObject.getString("langName").toString();
            }catch (JSONException e)
             {
              e.printStackTrace();
             }
            handler.sendEmptyMessage(555555);
           }
       
          @Override
          public void updateDrawState(TextPaint ds)
           {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // 去除超链接的下划线
            ds.clearShadowLayer();
           }
      };
    
        // The same three spans cover the text from just after the separator to its end.
        style.setSpan(new StyleSpan(Typeface.BOLD), index, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//加粗
        style.setSpan(clickableSpan2, index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置前景色（字体颜色）
      
        textView.setText(style);
        // LinkMovementMethod is what passes touches on to the ClickableSpans. Without it, the
        // spans are drawn but do not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the colour shown behind a span while it is being pressed.
        textView.setHighlightColor(activity.getResources().getColor(R.color.background_colors));

        AppLog.logError("_______beg_1beg_1beg_1______________", (index)+"___________________________"+text+"__________"+ style.toString());
       }
 }
 
 
 /**
  * Shows descrText in the alertdialog_activity layout. quxiaos only dismisses the dialog, while
  * queren unfollows the author of the row at position and redraws the holder's follow button.
  */
 public void showConfirmDialog(String descrText, final int position, final FeedViewHolder holder) {
     final AlertDialog dialogs = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
 
     Window window = dialogs.getWindow();
     window.setContentView(R.layout.alertdialog_activity);
     TextView descrTextView = (TextView) window.findViewById(R.id.alerdialg_text);
 
     descrTextView.setText(descrText);
     View quxiao = window.findViewById(R.id.quxiaos);
 
     quxiao.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     dialogs.dismiss();
                 }
             });
 
     window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener(){
       @Override
       public void onClick(View view)
        {
         // The row is looked up by position at click time, so the position must still match the
         // list when the user confirms.
         JSONObject jsonObject = items.get(position);
         try
          {
           // Starts a ToggleFollowRequest with false and the author's memberId. It then sets
           // likeShip to "0" in the row's JSON, so the next bind draws the not-followed state.
           new ToggleFollowRequest(TeachingVideoFeedAdapter.this, false, jsonObject.getString("memberId").toString()).start();
           jsonObject.put("likeShip", "0");
          }catch (JSONException e)
           {
            e.printStackTrace();
           }
         // The holder's button is changed directly, and no notify call is made.
         holder.followButton.setBackgroundResource(R.drawable.weiguanzhusfd);
         // Removing the entry and adding the same object back at the same index leaves the list
         // order unchanged. The object itself was already edited above.
         items.remove(position);
         items.add(position, jsonObject);
         dialogs.dismiss();
        }
      });
 }
 
 public void startShare(String firstId, String title, String context, String url, String type) {
          // ShareActivity receives the extras "id", "title", "context", "type" and "img_url". The
          // "context" extra holds the text passed as the context argument, not an Android Context.
          Intent intent = new Intent(activity, ShareActivity.class);
          intent.putExtra("id", firstId);
          intent.putExtra("title", title);
          intent.putExtra("context", context);
          intent.putExtra("type", type);
          intent.putExtra("img_url", url);
          activity.startActivity(intent);
 }
 
 /**
  * A non-static inner class, so its constructor can use the adapter's activity for the video
  * controller. All child views are looked up once here and reused on every bind.
  */
 public class FeedViewHolder extends RecyclerView.ViewHolder  {

    public View rootView;
    public TextView          followButton, inviteButton;
    public RelativeLayout    commentVideoLayout;
    public IjkVideoView      videoPlayer;
    public LinearLayout      dynamicView;
    public View              recordingView, titleView;
    public View              pigaiView;
    public View              shareTitleView;
    public TextView          pigaiText;
    public ImageView         deleteMoreButton;
    public TextView          voiceDurationText;
    public TextView          userNameText;
    public TextView          translationButton;
    public TextView          commentText;
    public Button            shareButton;
    public LinearLayout      shareImagesLayout;
    public LinearLayout      shareImageLayout;
    public CircleImageView   commentUserIcon;
    public CircleImageView   myIcon;
    public ImageView         topicIcon;
    public ImageView         imageFour, imageFive, imageThree;
    public ImageView         titleImageOne, titleImageTwo, titleImageThree, titleImageFour;
    public CircleImageView   shareImage;
    public TextView          lengthText;
    public TextView          aboutText;
    public TextView          learningText;
    public View              layoutView;
    public TextView          titleText;
    public ProgressBar       loadingBar;
    public TextView          shareCountText;
    public TextView          showMoreText;
    public TextView          nameText;
    public TextView          likeCountText;
    public TextView          commentCountText;
    public ImageView         payImage;
    public Button            praiseButton;
    public ImageView         deleteImage;
    public TextView          editText;
    public TextView          timeText;
    public TextView          contentText;
    public CircleImageView   avatarImage;
    public TextView          voiceText;
    public ImageView         shareImageView;
    public LinearLayout      titleLayout;
    public LinearLayout      moreLayout;
    public LinearLayout      shareTitleLayout;
    public LinearLayout      commentsLayout;
    public LinearLayout      imagesLayout;
    public LinearLayout      pigaiLayout;
    public LinearLayout      rootLayout;
    public TextView          translationText;
    public LinearLayout      moreUserLayout;
    public LinearLayout      contentLayout;
    public RelativeLayout    relativeLayout;
    public LinearLayout      progressLayout;
    public LinearLayout      imageViewLayout;
    public LinearLayout      mainLayout;
    public ImageView         centerImage;
    public StandardVideoController videoController;
    /**
     * 播放器的配置
     */
    public PlayerConfig playerConfig;

   public FeedViewHolder(View itemView)
     {
      super(itemView);
      rootView = itemView;
      this.rootView = itemView;
         
       followButton = rootView.findViewById(R.id.OnFollow);
       inviteButton = rootView.findViewById(R.id.OnFollowyaoyuq);
       commentVideoLayout = rootView.findViewById(R.id.relayoutvie_layout);
       videoPlayer = rootView.findViewById(R.id.ijkview);
       dynamicView = rootView.findViewById(R.id.linear_new_dynamic_view);
       recordingView = rootView.findViewById(R.id.dynaimic_shat_item_view);
    titleView = rootView.findViewById(R.id.teacher_title_view);
    pigaiView = rootView.findViewById(R.id.newdynamic_view_layout_view_pigai);
    shareTitleView = rootView.findViewById(R.id.dynamic_share_titile_view);
    pigaiText = rootView.findViewById(R.id.dinmic_layout_pigai_pigai);
    deleteMoreButton = rootView.findViewById(R.id.dinamic_delete_mor);
    voiceDurationText =rootView.findViewById(R.id.dinamic_layout_voidovss);
    userNameText = rootView.findViewById(R.id.newdynamic_user_name);
    translationButton = rootView.findViewById(R.id.translationss);
    commentText = rootView.findViewById(R.id.new_dynamic_comments_textconte);

    shareButton = rootView.findViewById(R.id.btn_shar);
    shareImagesLayout = rootView.findViewById(R.id.dynamic_shar_image_view_layouts);
    shareImageLayout = rootView.findViewById(R.id.dynamic_shar_image_view_layout);
    commentUserIcon = rootView.findViewById(R.id.newdynamic_user_icons);
    myIcon = rootView.findViewById(R.id.newdynamic_view_my_icon);
    topicIcon = rootView.findViewById(R.id.huati_icon_img);
    imageFour = rootView.findViewById(R.id.dynamic_shar_item_img_four1);
    imageFive = rootView.findViewById(R.id.dynamic_shar_item_img_five2);
    imageThree = rootView.findViewById(R.id.dynamic_shar_item_img_sex3);

    titleImageOne = rootView.findViewById(R.id.title_image_view_one);
    titleImageTwo = rootView.findViewById(R.id.title_image_view_two);
    titleImageThree = rootView.findViewById(R.id.title_image_view_three);
    titleImageFour = rootView.findViewById(R.id.title_image_view_four);
    
    shareImage = rootView.findViewById(R.id.dynamic_shar_image_view);
    lengthText = rootView.findViewById(R.id.read_me_adpter_lengs);
       aboutText = rootView.findViewById(R.id.hataboutthis);

       learningText = rootView.findViewById(R.id.read_me_adpter_learning);
       layoutView = rootView.findViewById(R.id.newdynamic_view_layout_view);
    titleText = rootView.findViewById(R.id.essay_item_text_title);
    loadingBar = rootView.findViewById(R.id.read_me_adpter_progressbar);
    shareCountText = rootView.findViewById(R.id.dinmic_layout_pigai);
    showMoreText = rootView.findViewById(R.id.dinamic_show_more);
    nameText = rootView.findViewById(R.id.fends_item_namess);
    likeCountText = rootView.findViewById(R.id.praise_count);
    commentCountText = rootView.findViewById(R.id.dinmic_layout_comments);
    payImage = rootView.findViewById(R.id.read_me_adpter_pay_image);
    praiseButton = rootView.findViewById(R.id.dinamic_praise);
    deleteImage = rootView.findViewById(R.id.dinamic_delete);
    editText = rootView.findViewById(R.id.new_dynamic_edit_text_views);
    timeText = rootView.findViewById(R.id.dinamic_layout_time);
    contentText = rootView.findViewById(R.id.dinamic_layout_item_context);
    avatarImage = rootView.findViewById(R.id.dinammic_layout_icon);
    voiceText = rootView.findViewById(R.id.dinamic_layout_voidov);
    shareImageView = rootView.findViewById(R.id.dynamic_shar_image_view);

    titleLayout = rootView.findViewById(R.id.linear_layout_titie_view);
    moreLayout = rootView.findViewById(R.id.newdynamic_mor_layout);
    shareTitleLayout = rootView.findViewById(R.id.dynamic_shar_item_title);

    commentsLayout = rootView.findViewById(R.id.new_dynamic_comments_views);
    imagesLayout = rootView.findViewById(R.id.dinamic_layout_images);

    pigaiLayout = rootView.findViewById(R.id.new_dynamic_layoutpigai);
    rootLayout = rootView.findViewById(R.id.new_dynamic_layout);
    translationText = rootView.findViewById(R.id.tanslations_translationtranslation);

    moreUserLayout = rootView.findViewById(R.id.dynamic_item_more_user);
    contentLayout = rootView.findViewById(R.id.newdynamic_layoutss);
    relativeLayout = rootView.findViewById(R.id.newdynamic_realativer_layout);

    progressLayout = rootView.findViewById(R.id.newdynamic_lienaer_porgressbar);
    imageViewLayout = rootView.findViewById(R.id.dinamic_layout_imagview);

    mainLayout = rootView.findViewById(R.id.dinamic_main_layout);
    centerImage = rootView.findViewById(R.id.personal_center_image);

      // Each holder gets its own controller built with the adapter's activity. onBindViewHolder
      // attaches it to videoPlayer only for rows that have a videoUri.
      videoController = new StandardVideoController(activity);
      // Options are set on a template config that is then copied
      PlayerConfig config = new PlayerConfig((PlayerConfigBuilder) null);
      config.enableCache = true;
      config.savingProgress = true;
      config.autoRotate = true;
      config.addToPlayerManager = true;
      // This copy, with caching, progress saving, auto-rotate and player-manager registration
      // enabled, is the config each bind passes to setPlayerConfig.
      this.playerConfig = new PlayerConfig(config);
     }
   
      } 

}
