/*
 * Binds a RecyclerView feed of translation posts, each one a HashMap from the caller's list, into
 * TranslationHolder rows. onCreateViewHolder inflates the row layout, and the holder looks up and
 * caches its views once. onBindViewHolder then fills in text, counts, avatars, up to six images
 * and the latest comment, and attaches click listeners that receive this adapter and the row's
 * map. Row 0 also shows a header with an icon from iconUrl and an animated background. Image taps
 * go through openImagePreview, which sets PhotoActivity's static pending fields before starting
 * it. The two share helpers start ShareActivity with the texts they are given.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

public class TranslationPostListAdapter extends RecyclerView.Adapter {

    public  Activity activity;
    /**
     * The constructor replaces this default with the caller's list, which is kept as is and not
     * copied. Changes the caller makes to that list show up in getItemCount and binding.
     */
    public List<HashMap<String,Object>> items=  new ArrayList<HashMap<String,Object>>();
    public Handler handler;
    /**
     * Used only for the header on row 0. When it is empty, the row falls back to the default
     * drawable.
     */
    public String iconUrl;
    /**
     * The activity serves as both the Glide context and the starter for the photo and share
     * screens.
     */
    public TranslationPostListAdapter(List<HashMap<String,Object>> items,Activity activity){
        this.activity=activity;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        // There is no extra header item. Row 0 is the first post and also carries the header, so
        // the count equals the list size.
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        final TranslationHolder holder=(TranslationHolder) holder1;
        // This is the fallback image for both the header icon and a post avatar that has no URL.
        Integer defaultRes = R.drawable.chan_icons;

        // Only the first row shows the header block. Every other row hides it, so a recycled
        // holder does not carry the header into a later position.
        if(position==0){
            if(StringUtils.isNotEmpty(iconUrl)){
                Glide.with(activity).load(iconUrl).into(holder.essayIcon);
            }else{
                Glide.with(activity).load(defaultRes).into(holder.essayIcon);
            }
            holder.shareTitlesLayout.setVisibility(View.VISIBLE);
            holder.shareTitlesLayout.setOnClickListener(new TranslationOpenListener(this));
            holder.shareItemView.setBackgroundResource(R.drawable.remote_recording_transition);
            // The cast depends on the background resource set on the line above being an animation
            // list. Animation starts on every bind of row 0.
            AnimationDrawable animationDrawable= (AnimationDrawable) holder.shareItemView.getBackground();
            animationDrawable.start();
            holder.contentText.setText(R.string.Releaseafortranslation);
        }else {
            holder.shareTitlesLayout.setVisibility(View.GONE);
        }
        // The map must hold sLangName, tLangName, createTime, content, likers, trans, images,
        // liked and lastComment. Calling toString or a cast on an absent key throws.
        final HashMap<String,Object> transInfo=items.get(position);
        // Builds the language pair, for example "English-->French". It is then prefixed with the
        // translations string and two spaces.
        String learningTitle=transInfo.get("sLangName").toString()+"-->"+transInfo.get("tLangName").toString();
        learningTitle=activity.getString(R.string.translations)+"  "+learningTitle;
        holder.learningText.setText(learningTitle);
        holder.editText.setText(R.string.Thenthetranslationandcommentary);
        holder.editText.setOnClickListener(new UpdateTranslationClickListener(this,transInfo));
        AppHelper.setMapValueToView(transInfo,"nickname",holder.nameText);
        // createTime must be a numeric string. A non-numeric value throws NumberFormatException
        // and stops the bind.
        long createTime = Long.parseLong(transInfo.get("createTime").toString());
        String timeText=AppUtils2.timeAgo(createTime);
        holder.timeText.setText(timeText);
        // When content is empty, bodyText is cleared explicitly, so a recycled holder never shows
        // the previous post's text.
        if (StringUtils.isNotEmpty(transInfo.get("content").toString())) {
            AppHelper.setMapValueToView(transInfo, "content", holder.bodyText);
        }else {
            holder.bodyText.setText("");
        }
        // The returned value is treated as the share count. A null result leaves shareCount as it
        // was, "0" blanks it, and any other value is shown as given.
        String shareCount = AppHelper.setViewTextAndGetValue(transInfo, "subject", holder.titleText,"shareCount");
        if(shareCount!=null) {
            if (!shareCount.equals("0")) {
                holder.shareCount.setText(shareCount);
            } else {
             holder.shareCount.setText("");
            }
        }

        String avatar= AppHelper.getEncodedMapValue(transInfo,"avatar");

        if(StringUtils.isNotEmpty(avatar)){
            Glide.with(activity).load(avatar).into(holder.avatarImage);

        }else {
            Glide.with(activity).load(defaultRes).into(holder.avatarImage);
        }

        // Tapping the first image opens the profile here. For a post with images, openImagePreview
        // later replaces this listener with the photo preview.
        holder.firstImage.setOnClickListener(new OpenMidProfileListener(this,transInfo));
        holder.translationShareLayout.setOnClickListener(new ShareTranslationClickListener(this,transInfo));
        holder.shareButton.setOnClickListener(new ContentClickListener(this,transInfo));

        holder.nameText.setOnClickListener(new OpenMemberIntroListener(this, transInfo));
        ViewTreeObserver viewTreeObserver = holder.bodyText.getViewTreeObserver();
        // This registers a new pre-draw listener on every bind. What it does before bodyText is
        // drawn is up to LineLimitPreDrawListener, which gets the holder.
        viewTreeObserver.addOnPreDrawListener(new LineLimitPreDrawListener(this, holder));
        // likers must be stored as an Integer for this unboxing cast. A zero count shows empty
        // text instead of "0".
        int likeCount = (int)transInfo.get("likers");
        if(likeCount>0) {
            AppHelper.setTextFromStringAndInt("",likeCount, holder.praiseCount);
            // The position tag is set only when the count is positive, so a zero-count row keeps
            // whatever tag the holder already had.
            holder.praiseCount.setTag(position);
        }else {
            holder.praiseCount.setText("");
        }

        // trans is read the same way as likers and drives the comments counter.
        int comments = (int)transInfo.get("trans");
        if(comments>0) {
            AppHelper.setTextFromStringAndInt("",comments, holder.commentsCount);
            holder.commentsCount.setTag(position);
        } else {
            holder.commentsCount.setText("");
        }

        final String imgs = transInfo.get("images").toString();
        // The length test runs on the string form of the images value. An empty array "[]" has
        // length 2, so it goes to the no-images branch below.
        if(imgs.length()>3){
            // Here the images value must actually be a JSONArray. A plain string longer than three
            // characters would fail this cast.
            JSONArray picarray=(JSONArray) transInfo.get("images");
            // All six image views start hidden, so a recycled holder shows only the views this
            // post fills. Entries past index 5 get no view.
            holder.firstImage.setVisibility(View.INVISIBLE);
            holder.gridImageOne.setVisibility(View.INVISIBLE);
            holder.gridImageTwo.setVisibility(View.INVISIBLE);
            holder.gridImageThree.setVisibility(View.INVISIBLE);
            holder.gridImageFour.setVisibility(View.INVISIBLE);
            holder.gridImageFive.setVisibility(View.INVISIBLE);
            if(picarray.length()>=1) {
                // The post id and its mid are passed on to the photo preview as arrayID and tag.
                String picarray_id = transInfo.get("id").toString();
                String tag=transInfo.get("mid").toString();
                for (int j = 0; j < picarray.length(); j++) {
                    // Each entry has its own try, so a bad entry skips only its own view and the
                    // remaining ones still load.
                    try {
                            String img_url;
                            img_url=picarray.getString(j);
                            // strip brackets left around the entry
                            if (img_url.startsWith("[")) {
                                // Removes a stray leading bracket from an entry, for example
                                // "[a.jpg" becomes "a.jpg". The next check removes a trailing one.
                                img_url = img_url.substring(1, img_url.length());
                            }
                            if (img_url.endsWith("]")) {
                                img_url = img_url.substring(0, img_url.length() - 1);
                            }
                            if (j == 0) {
                                LinearLayout.LayoutParams imagelp = (LinearLayout.LayoutParams) holder.firstImage.getLayoutParams();
                                // The large first image is sized to half the screen height, for
                                // example 960 on a 1920-pixel screen.
                                imagelp.height = CommonUtils.getScreenHeight() / 2;
                                holder.firstImage.setLayoutParams(imagelp);
                                int screenWidth = CommonUtils.getScreenWidth();
                                int screenHeight = CommonUtils.getScreenHeight();
                                // The entry is converted to a loadable URL. If the result is
                                // empty, no Glide load is made and the view stays visible.
                                img_url = MediaFiles.toImageUrlSafe(img_url);
                                AppLog.logError("__load__load______", img_url);
                                holder.firstImage.setVisibility(View.VISIBLE);
                                if (StringUtils.isNotEmpty(img_url)) {
                                    Glide.with(activity).load(img_url).into(holder.firstImage);
                                }

                                // With a single image, only the large view is used and the small
                                // grid is hidden.
                                if (picarray.length() == 1) {
                                    holder.imagesLayout.setVisibility(View.GONE);
                                }
                                // Index 0 tells PhotoActivity to open on the first picture of the
                                // full images string.
                                openImagePreview(holder.firstImage, 0, imgs, picarray_id, tag);
                            }
                            if (j == 1) {
                                // A second entry means the grid is needed. It is shown again here,
                                // because an earlier bind of this holder may have hidden it.
                                holder.imagesLayout.setVisibility(View.VISIBLE);
                                img_url = MediaFiles.toImageUrlSafe(img_url);

                                openImagePreview(holder.gridImageOne, 1, imgs, picarray_id, tag);
                                holder.gridImageOne.setVisibility(View.VISIBLE);
                                if (StringUtils.isNotEmpty(img_url)) {
                                    Glide.with(activity).load(img_url).into(holder.gridImageOne);
                                }
                            }
                            if (j == 2) {
                                openImagePreview(holder.gridImageTwo, 2, imgs, picarray_id, tag);

                                holder.gridImageTwo.setVisibility(View.VISIBLE);
                                img_url = MediaFiles.toImageUrlSafe(img_url);
                                if (StringUtils.isNotEmpty(img_url)) {
                                    Glide.with(activity).load(img_url).into(holder.gridImageTwo);
                                }
                            }
                            if (j == 3) {
                                openImagePreview(holder.gridImageThree, 3, imgs, picarray_id, tag);

                                holder.gridImageThree.setVisibility(View.VISIBLE);
                                img_url = MediaFiles.toImageUrlSafe(img_url);
                                if (StringUtils.isNotEmpty(img_url)) {
                                    Glide.with(activity).load(img_url).into(holder.gridImageThree);
                                }
                            }
                            if (j == 4) {

                                openImagePreview(holder.gridImageFour, 4, imgs, picarray_id, tag);
                                holder.gridImageFour.setVisibility(View.VISIBLE);
                                img_url = MediaFiles.toImageUrlSafe(img_url);
                                if (StringUtils.isNotEmpty(img_url)) {
                                    Glide.with(activity).load(img_url).into(holder.gridImageFour);
                                }
                            }
                            if (j == 5) {
                                openImagePreview(holder.gridImageFive, 5, imgs, picarray_id, tag);
                                holder.gridImageFive.setVisibility(View.VISIBLE);
                                img_url = MediaFiles.toImageUrlSafe(img_url);

                                if (StringUtils.isNotEmpty(img_url)) {
                                    Glide.with(activity).load(img_url).into(holder.gridImageFive);
                                }
                            }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else {
                holder.imagesLayout.setVisibility(View.GONE);
                holder.firstImage.setVisibility(View.GONE);
            }
        }else {

            holder.imagesLayout.setVisibility(View.GONE);
            holder.firstImage.setVisibility(View.GONE);
        }

        // liked must be stored as a Boolean. It picks between the pressed and normal like
        // backgrounds.
        if((boolean)transInfo.get("liked")){
            holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
        }else {
            holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
        }

        // The like listener receives the holder as well as the map.
        holder.praiseButton.setOnClickListener(new LikeClickListener(this,transInfo, holder));

        holder.itemLayout.setOnClickListener(new TranslationClickListener(this,transInfo));
        // The delete icon is hidden for every row in this list.
        holder.deleteIcon.setVisibility(View.GONE);

        holder.aboutTopicText.setOnClickListener(new OpenTranslationTopicClickListener(this,transInfo));
        holder.topicIcon.setOnClickListener(new TranslationTopicIconClickListener(this,transInfo));

        // "lastComment" is a JSON object string holding content and a member with avatar and
        // nickname. If parsing fails, the comment area is hidden.
        String comment =transInfo.get("lastComment").toString();
        if(StringUtils.isNotEmpty(comment)){
            holder.commentsLayout.setVisibility(View.VISIBLE);
            try {
                JSONObject object=new JSONObject(comment);
                String  content=object.getString("content");
                holder.commentText.setText(content);
                JSONObject member=object.getJSONObject("member");
                // This is the avatar of the comment's author, which is different from the post
                // author's avatar set earlier.
                String  avatar2=member.getString("avatar");
                avatar2=MediaFiles.toImageUrlSafe(avatar2);
                Glide.with(activity).load(avatar2).into(holder.userIcon);
                holder.commentUserName.setText(member.getString("nickname"));

            } catch (JSONException e) {
                e.printStackTrace();
                holder.commentsLayout.setVisibility(View.GONE);
            }
        }else {
            holder.commentsLayout.setVisibility(View.GONE);
        }
        // The translate action gets the holder rather than the post map.
        holder.qaText.setOnClickListener(new TranslationRowTranslateClickListener(this,holder));

        // The user's own avatar is read from the "user_info" preferences on each bind, with an
        // empty string as the default, and shown in myIcon.
        PrefsStore preferences = new PrefsStore("user_info");
        String myPic= AppHelper.getEncodedSdkValue(preferences,"avatar","");
        Glide.with(activity).load(myPic).into(holder.myIcon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses hot_tanslations_item_layout. TranslationHolder expects all of its view
        // ids to exist in that layout.
        View view = AppHelper.inflateLayout(viewGroup,R.layout.hot_tanslations_item_layout,viewGroup,false);
        return new TranslationHolder(view);
    }
    /**
     * Replaces the view's click listener with one that opens the photo viewer at idx. idx runs
     * from 0 for firstImage to 5 for gridImageFive.
     */
    public void openImagePreview(ImageView imageView, final int idx, final String imageParm, final String arrayID, final String tag){
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                final Intent intent = new Intent(activity, PhotoActivity.class);
                // The tapped index is passed to PhotoActivity under the "index" key.
                AppHelper.appendAndPutExtra(new StringBuilder(), idx, "", intent, "index");
                intent.putExtra("tag","dynamic_list");
                intent.putExtra("images",imageParm);
                // These static fields are shared by all callers and are set just before
                // startActivity, so the viewer sees the id and mid of the row tapped last. arrayID
                // is stored as the tag and tag as the URL.
                PhotoActivity.pendingTag = arrayID;
                PhotoActivity.pendingUrl = tag;
                PhotoActivity.pendingTitle= "TRANSLATION";
                activity.startActivity(intent);
            }
        });
    }
    /**
     * Same as shareTranslationWithImage, except that img_url is always empty. The body text goes
     * under the "context" key.
     */
    public  void shareTranslation(String id,String baseLang,String transContent,String articleType){

        Intent intent=new Intent( activity, ShareActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("title",baseLang);
        intent.putExtra("context",transContent);
        intent.putExtra("type",articleType);
        intent.putExtra("img_url","");
        activity.startActivity(intent);
    }
    public  void shareTranslationWithImage(String id,String baseLang,String transContent,String img_url,String articleType){

        Intent intent=new Intent( activity, ShareActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("title",baseLang);
        intent.putExtra("context",transContent);
        intent.putExtra("type",articleType);
        intent.putExtra("img_url",img_url);
        activity.startActivity(intent);
    }
    /**
     * Looks up each row view once by id. A view whose id is missing from the layout stays null,
     * and touching it during bind throws.
     */
    public class TranslationHolder  extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView bodyText;
        public ImageView avatarImage;
        public LinearLayout itemLayout;
        public LinearLayout imagesLayout;
        public LinearLayout translationShareLayout;
        public LinearLayout imagesContainer;
        public LinearLayout mainLayout;
        public ImageView gridImageOne;
        public ImageView gridImageTwo;
        public ImageView gridImageThree;
        public ImageView gridImageFour;
        public ImageView gridImageFive;

        public Button praiseButton;
        public Button shareButton;
        public TextView editText;
        public ImageView deleteIcon;
        public TextView nameText;
        public ImageView firstImage;
        public TextView showMoreText;
        public TextView praiseCount;
        public TextView commentsCount;
        public TextView shareCount;
        public TextView timeText;
        public TextView titleText;
        public TextView contentText;
        public LinearLayout shareTitlesLayout;
        public TextView learningText;
        public View shareItemView;
        public ImageView essayIcon;
        public ImageView topicIcon;
        public ImageView userIcon;
        public ImageView myIcon;
        public TextView aboutTopicText;
        public TextView qaText;
        public LinearLayout commentsLayout;
        public  TextView commentText;
        public TextView commentUserName;

        public TranslationHolder(View itemView) {
            super(itemView);
            this.rootView=itemView;
            myIcon = (ImageView) rootView.findViewById(R.id.newdynamic_view_my_icon);
            userIcon=(ImageView) rootView.findViewById(R.id.newdynamic_user_icons);
            commentsLayout=(LinearLayout) rootView.findViewById(R.id.new_dynamic_comments_views);
            commentText=(TextView) rootView.findViewById(R.id.new_dynamic_comments_textconte);
            commentUserName=(TextView) rootView.findViewById(R.id.newdynamic_user_name);
            shareCount= (TextView) rootView.findViewById(R.id.tandslations_share_count);
            qaText = (TextView) rootView.findViewById(R.id.translationss_qa);
            aboutTopicText = (TextView) rootView.findViewById(R.id.hataboutthis);
            topicIcon = (ImageView) rootView.findViewById(R.id.huati_icon_img);
            shareItemView=rootView.findViewById(R.id.dynaimic_shat_item_view);
            learningText= (TextView) rootView.findViewById(R.id.read_me_adpter_learning);
            titleText=(TextView) rootView.findViewById(R.id.read_me_adpter_title);
            contentText=(TextView) rootView.findViewById(R.id.read_me_adpter_texts);
            shareTitlesLayout=(LinearLayout) rootView.findViewById(R.id.dynamic_shar_item_titless);
            showMoreText=(TextView) rootView.findViewById(R.id.dinamic_show_more);
            firstImage=(ImageView) rootView.findViewById(R.id.readme_adpter_image_one);
            nameText=(TextView) rootView.findViewById(R.id.read_me_adpter_name);
            praiseCount=(TextView) rootView.findViewById(R.id.praise_count);
            commentsCount = (TextView) rootView.findViewById(R.id.dinmic_layout_comments);
            essayIcon = (ImageView) rootView.findViewById(R.id.essay_item_icon);
            praiseButton = (Button) rootView.findViewById(R.id.dinamic_praise);
            editText = (TextView) rootView.findViewById(R.id.new_dynamic_edit_text_views);
            deleteIcon = (ImageView) rootView.findViewById(R.id.read_me_item_delete);
            shareButton = (Button) rootView.findViewById(R.id.btn_shar);
            timeText = (TextView) rootView.findViewById(R.id.read_me_adpter_time);
            bodyText = (TextView) rootView.findViewById(R.id.read_me_adpter_context);
            avatarImage= (ImageView) rootView.findViewById(R.id.read_me_layout_image_view);
            itemLayout = (LinearLayout) rootView.findViewById(R.id.read_me_adpter_layout);
            imagesLayout= (LinearLayout) rootView.findViewById(R.id.dinamic_layout_images);
            translationShareLayout= (LinearLayout) rootView.findViewById(R.id.tanslation_shar_view);

            imagesContainer= (LinearLayout) rootView.findViewById(R.id.dinamic_layout_imagview);
            mainLayout = (LinearLayout) rootView.findViewById(R.id.dinamic_main_layout);
            gridImageOne = (ImageView) rootView.findViewById(R.id.dinamic_layout_image_one);
            gridImageTwo = (ImageView) rootView.findViewById(R.id.dinamic_layout_image_two);
            gridImageThree = (ImageView) rootView.findViewById(R.id.dinamic_layout_image_three);
            gridImageFour = (ImageView) rootView.findViewById(R.id.dinamic_layout_image_for);
            gridImageFive = (ImageView) rootView.findViewById(R.id.dinamic_layout_image_five);
        }
    }
}
