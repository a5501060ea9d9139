/*
 * Shows a feed of posts held as maps, one map per row, and turns row clicks into Handler messages
 * for the host. Each bind fills the text, counts, avatar, voice clip, up to six images and latest
 * comment from the row's map. Position 0 also shows an animated share header. The adapter itself
 * is the click listener for the praise button, praise count and row root; onClick tells these
 * apart by view id and sends the row position stored in the view tag. handler must be set before
 * any click.
 */
package app.feed.ui;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;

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
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

public class HotDynamicAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Activity activity;
    /**
     * Replaced by the list passed to the constructor. Positions stored as view tags index into it,
     * so a row's entry must still exist when that row is clicked.
     */
    public List<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * When non-empty, the position 0 header loads this URL into the share image and makes its
     * title open the send screen through OpenSendDynamicClick.
     */
    public String imageUrl;
    /**
     * Every bound holder is kept here once, however often its row is rebound.
     */
    public List<DynamicViewHolder> holders = new ArrayList<>();
    /**
     * Receives every click message. Each message carries the row position in obj, and what is 1
     * for the row root, 2 for the praise count, 3 for the praise button and 4 for the delete icon.
     */
    public Handler handler;

    /**
     * Looks up every row view once in the constructor, so binding reads the fields and does not
     * search the view tree again.
     */
    public class DynamicViewHolder extends RecyclerView.ViewHolder {
        public View rootView, shareItemView;
        public TextView showMoreView, nicknameView, praiseCountView, commentCountView, timeView, contentView, voiceDurationView, translationView, userNameView;
        public LinearLayout shareImagesLayout, shareImagesLayouts, shareTitleLayout, progressLayout;
        public Button praiseButton;
        public Button shareButton;
        public ImageView myIconView, commentUserIcon, personalCenterImage;
        public LinearLayout imageViewLayout, imagesLayout, moreUsersLayout;
        public ImageView deleteIcon, dynamicIcon, postImage, imageOne, imageTwo, imageThree, imageFour, imageFive,deleteMoreIcon,shareImageView;
        public LinearLayout mainLayout,commentsLayout;
        public  TextView commentContentView;

        public DynamicViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            shareItemView = itemView.findViewById(R.id.dynaimic_shat_item_view);
            shareButton = (Button) itemView.findViewById(R.id.btn_shar);
           this. translationView = (TextView) itemView.findViewById(R.id.translationss);
            this.showMoreView = (TextView) itemView.findViewById(R.id.dinamic_show_more);
            this.postImage = (ImageView) itemView.findViewById(R.id.dinamic_layout_image);
            this.deleteMoreIcon = (ImageView) itemView.findViewById(R.id.dinamic_delete_mor);
            this.nicknameView = (TextView) itemView.findViewById(R.id.fends_item_namess);
            this. praiseCountView = (TextView) itemView.findViewById(R.id.praise_count);
            this. userNameView = (TextView) itemView.findViewById(R.id.newdynamic_user_name);
            this. myIconView = (ImageView) itemView.findViewById(R.id.newdynamic_view_my_icon);
            this. commentCountView = (TextView) itemView.findViewById(R.id.dinmic_layout_comments);
            this. commentsLayout = (LinearLayout) itemView.findViewById(R.id.new_dynamic_comments_views);
            this. praiseButton = (Button) itemView.findViewById(R.id.dinamic_praise);
            this. commentContentView = (TextView) itemView.findViewById(R.id.new_dynamic_comments_textconte);
            this. deleteIcon = (ImageView) itemView.findViewById(R.id.dinamic_delete);
            this. timeView = (TextView) itemView.findViewById(R.id.dinamic_layout_time);
            this. contentView = (TextView) itemView.findViewById(R.id.dinamic_layout_item_context);
            this. dynamicIcon = (ImageView) itemView.findViewById(R.id.dinammic_layout_icon);
            this. commentUserIcon = (ImageView) itemView.findViewById(R.id.newdynamic_user_icons);
            this. voiceDurationView = (TextView) itemView.findViewById(R.id.dinamic_layout_voidov);
            this. shareImageView = (ImageView) itemView.findViewById(R.id.dynamic_shar_image_view);
            this. shareTitleLayout = (LinearLayout) itemView.findViewById(R.id.dynamic_shar_item_title);
            this. moreUsersLayout = (LinearLayout) itemView.findViewById(R.id.dynamic_item_more_user);
            this. progressLayout = (LinearLayout) itemView.findViewById(R.id.newdynamic_lienaer_porgressbar);
            this. shareImagesLayouts = (LinearLayout) itemView.findViewById(R.id.dynamic_shar_image_view_layouts);
            this. shareImagesLayout = (LinearLayout) itemView.findViewById(R.id.dynamic_shar_image_view_layout);
            this. imagesLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_layout_images);
            this. imageViewLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_layout_imagview);
            this. mainLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_main_layout);
            this. imageOne = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_one);
            this. imageTwo = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_two);
            this.imageThree = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_three);
            this. imageFour = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_for);
            this. imageFive = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_five);
            this. personalCenterImage = (ImageView) itemView.findViewById(R.id.personal_center_image);
        }
    }

    /**
     * Keeps a reference to the given list, not a copy, so later changes to that list show in
     * getItemCount and later binds.
     */
    public HotDynamicAdapter(List<HashMap<String, Object>> items, Activity activity) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DynamicViewHolder holder = (DynamicViewHolder) viewHolder;
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
        final HashMap<String, Object> item = items.get(position);
        AppLog.logError("__i__i____i_____i__i____i__", position + "");


        //分享
        if (position == 0) {
            // Position 0 is the share header row. The more-users strip is hidden there, and the
            // three header layouts are shown with or without imageUrl; only when a URL exists does
            // the title get a click listener.
            holder.moreUsersLayout.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(imageUrl)) {

                Glide.with(activity).load(imageUrl).into(holder.shareImageView);
                holder.shareImagesLayouts.setVisibility(View.VISIBLE);
                holder.shareImagesLayout.setVisibility(View.VISIBLE);
                holder.shareTitleLayout.setVisibility(View.VISIBLE);
                holder.shareTitleLayout.setOnClickListener(new OpenSendDynamicClick(this));
            } else {
                holder.shareImagesLayouts.setVisibility(View.VISIBLE);
                holder.shareImagesLayout.setVisibility(View.VISIBLE);
                holder.shareTitleLayout.setVisibility(View.VISIBLE);

            }
            // The background is cast to AnimationDrawable, so this drawable resource must be an
            // animation list. The animation is restarted on each bind of row 0.
            holder.shareItemView.setBackgroundResource(R.drawable.remote_recording_transition);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.shareItemView.getBackground();//使用getBackground获取动画背景
            animationDrawable.start();
        } else {
            // Every other row hides only the header title.
            holder.shareTitleLayout.setVisibility(View.GONE);

        }


        holder.deleteMoreIcon.setVisibility(View.GONE);

        holder.contentView.setTag(position);

        // An empty map skips all content binding; only the header handling above and the hidden
        // delete-more icon apply to it.
        if (item.size() >= 1) {
            // Each clickable view gets the position as its tag, and onClick sends that tag as
            // msg.obj.
            holder.praiseButton.setTag(position);
            holder.deleteIcon.setTag(position);
            holder.rootView.setTag(position);
            holder.praiseButton.setOnClickListener(this);
            holder.rootView.setOnClickListener(this);
            AppHelper.setMapValueToView(item, "nickname", holder.nicknameView);
            AppHelper.setMapValueToView(item, "text", holder.contentView);

            // The translate link is offered only when the text taken from the map leaves the
            // content view non-empty.
            if (holder.contentView.getText().length() > 0) {
                //翻译
                holder.translationView.setOnClickListener(new SendEditTextClickListener(this, holder));
                holder.translationView.setVisibility(View.VISIBLE);
            } else {
                holder.translationView.setVisibility(View.GONE);

            }

            holder.shareButton.setOnClickListener(new HotDynamicShareClickListener(this, position));
            // The map must contain createTime, likeCount, commentCount, audioSecond, images and
            // lastComment. toString is called on each of these values, so a missing key throws
            // NullPointerException.
            String cerateTime = item.get("createTime").toString();
            holder.timeView.setText(StringUtils.formatTime(cerateTime));
            String likeCount = item.get("likeCount").toString();
            holder.contentView.getViewTreeObserver().addOnPreDrawListener(new HotDynamicLineLimitPreDrawListener(this,holder));

            // The count is cleared first so a recycled row never shows an old number, and "0"
            // stays blank. For example, likeCount "12" shows 12 and makes the count clickable
            // (message 2), while likeCount "0" shows nothing.
            if (StringUtils.isNotEmpty(likeCount)) {
                holder.praiseCountView.setText("");
                if (!likeCount.equals("0")) {
                    AppHelper.setTextConcat("", likeCount, holder.praiseCountView);
                    holder.praiseCountView.setTag(position);
                    holder.praiseCountView.setOnClickListener(this);
                }
            } else {
                holder.praiseCountView.setText("");
            }
            String commentCount = item.get("commentCount").toString();
            // Comment count follows the same clear-then-fill rule but gets no click listener.
            if (StringUtils.isNotEmpty(commentCount)) {
                holder.commentCountView.setText("");
                if (!commentCount.equals("0")) {
                    AppHelper.setTextConcat("", commentCount, holder.commentCountView);

                }
            } else {
                holder.commentCountView.setText("");
            }

            // An empty avatar string falls back to the bundled chan_icons drawable.
            String avatar = AppHelper.getEncodedMapValue(item, "avatar");
            if (StringUtils.isNotEmpty(avatar)) {
                Glide.with(activity).load(avatar).into(holder.dynamicIcon);

            } else {
                Glide.with(activity).load(R.drawable.chan_icons).into(holder.dynamicIcon);
            }

            String audioSecond = item.get("audioSecond").toString();
            // Only the exact string "0" hides the voice widgets. Any other value, for example
            // "15", shows them with the text "15 " followed by a left double quotation mark, and a
            // tap on the image goes to AudioShareClickListener for this item.
            if (audioSecond.equals("0")) {
                holder.progressLayout.setVisibility(View.GONE);
                holder.personalCenterImage.setVisibility(View.GONE);
                holder.voiceDurationView.setVisibility(View.GONE);
            } else {
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.personalCenterImage.setVisibility(View.VISIBLE);
                holder.voiceDurationView.setVisibility(View.VISIBLE);
                AppHelper.setTextConcat(audioSecond, " \u201c", holder.voiceDurationView);
                holder.personalCenterImage.setOnClickListener(new AudioShareClickListener(this, item));

            }

            // liked must be stored as a Boolean, because the cast unboxes it and a null or another
            // type throws.
            boolean liked = (boolean) (item.get("liked"));
            if (liked) {
                holder.praiseButton.setBackgroundResource(R.drawable.praise_on);

            } else {
                holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);

            }

            try {
                // imagesLayout starts hidden and is shown only at index 1, so a one-image post
                // shows just the large picture.
                holder.imagesLayout.setVisibility(View.GONE);
                // images is parsed from its string form. Invalid JSON lands in the catch below,
                // which hides the whole image area.
                JSONArray jsonArray = new JSONArray(item.get("images").toString());

                if (jsonArray.length() > 0) {
                    holder.imageViewLayout.setVisibility(View.VISIBLE);

                    // The five small slots are reset to INVISIBLE, not GONE, so empty slots still
                    // take up their space in the layout.
                    holder.imageOne.setVisibility(View.INVISIBLE);
                    holder.imageTwo.setVisibility(View.INVISIBLE);
                    holder.imageThree.setVisibility(View.INVISIBLE);
                    holder.imageFour.setVisibility(View.INVISIBLE);
                    holder.imageFive.setVisibility(View.INVISIBLE);

                    // Index 0 goes to the large postImage and indexes 1 to 5 go to imageOne
                    // through imageFive; later entries are ignored. An entry of 10 characters or
                    // fewer is skipped and its slot stays invisible. For example, three valid
                    // entries show postImage, imageOne and imageTwo, while imageThree to imageFive
                    // stay invisible.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        String imageObject = jsonArray.getString(j);
                        if (imageObject.length() > 10) {
                            if (j == 0) {

                                LinearLayout.LayoutParams fiveLayoutParams = (LinearLayout.LayoutParams) holder.postImage.getLayoutParams();
                                // The large image height is set to half the screen height on every
                                // bind, whatever the image's own size.
                                fiveLayoutParams.height = CommonUtils.getScreenHeight() / 2;
                                holder.postImage.setLayoutParams(fiveLayoutParams);
                                int postWidth = CommonUtils.getScreenHeight() / 2;
                                int postHeight = CommonUtils.getScreenHeight() / 2;

                                String imageFileName = MediaFiles.toImageUrlSafe(imageObject);
                                AppLog.logError("__load__load___1___",imageFileName + "_________" + CommonUtils.getScreenWidth() + "______" + CommonUtils.getScreenHeight() / 2);
                                holder.postImage.setVisibility(View.VISIBLE);
                                // An empty converted URL loads the incon_bg placeholder instead;
                                // the small slots below use the same fallback.
                                if (StringUtils.isNotEmpty(imageFileName)) {
                                    Glide.with(activity).load(imageFileName).into(holder.postImage);

                                } else {
                                    Glide.with(activity).load(R.drawable.incon_bg).into(holder.postImage);

                                }

                            }

                            if (j == 1) {
                                holder.imagesLayout.setVisibility(View.VISIBLE);
                                String imageone = MediaFiles.toImageUrlSafe(imageObject);
                                holder.imageOne.setVisibility(View.VISIBLE);
                                if (StringUtils.isNotEmpty(imageone)) {
                                    Glide.with(activity).load(imageone).into(holder.imageOne);

                                } else {
                                    Glide.with(activity).load(R.drawable.incon_bg).into(holder.imageOne);

                                }
                            }
                            if (j == 2) {
                                holder.imageTwo.setVisibility(View.VISIBLE);
                                String imagetwo = MediaFiles.toImageUrlSafe(imageObject);
                                if (StringUtils.isNotEmpty(imagetwo)) {
                                    Glide.with(activity).load(imagetwo).into(holder.imageTwo);

                                } else {
                                    Glide.with(activity).load(R.drawable.incon_bg).into(holder.imageTwo);

                                }

                            }
                            if (j == 3) {
                                holder.imageThree.setVisibility(View.VISIBLE);
                                String imagetwo = MediaFiles.toImageUrlSafe(imageObject);
                                if (StringUtils.isNotEmpty(imagetwo)) {
                                    Glide.with(activity).load(imagetwo).into(holder.imageThree);

                                } else {
                                    Glide.with(activity).load(R.drawable.incon_bg).into(holder.imageThree);

                                }

                            }


                            if (j == 4) {
                                holder.imageFour.setVisibility(View.VISIBLE);
                                String imagetwo = MediaFiles.toImageUrlSafe(imageObject);
                                if (StringUtils.isNotEmpty(imagetwo)) {
                                    Glide.with(activity).load(imagetwo).into(holder.imageFour);

                                } else {
                                    Glide.with(activity).load(R.drawable.incon_bg).into(holder.imageFour);

                                }

                            }
                            if (j == 5) {
                                holder.imageFive.setVisibility(View.VISIBLE);
                                String imagetwo = MediaFiles.toImageUrlSafe(imageObject);
                                if (StringUtils.isNotEmpty(imagetwo)) {
                                    Glide.with(activity).load(imagetwo).into(holder.imageFive);

                                } else {
                                    Glide.with(activity).load(R.drawable.incon_bg).into(holder.imageFive);

                                }

                            }

                        }
                    }
                } else {
                    holder.imageViewLayout.setVisibility(View.GONE);

                }
            } catch (JSONException e) {
                holder.imageViewLayout.setVisibility(View.GONE);
            }
            // lastComment is a JSON object string with content and a member holding avatar and
            // nickname. An empty value hides the comment area, and so does a JSONException.
            String lastComment = item.get("lastComment").toString();
            if (StringUtils.isNotEmpty(lastComment)) {
                holder.commentsLayout.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(lastComment);
                    if (StringUtils.isNotEmpty(jsonObject.getString("content"))) {
                        holder.commentContentView.setText(jsonObject.getString("content"));
                        holder.commentContentView.setVisibility(View.VISIBLE);
                    } else {
                        holder.commentContentView.setVisibility(View.GONE);
                    }
                    // member, avatar and nickname are read after the content text is already set.
                    // If any of them is missing, the exception hides the whole comment area,
                    // content included.
                    JSONObject memberobj = jsonObject.getJSONObject("member");
                    String commentIcon = MediaFiles.toImageUrlSafe(memberobj.getString("avatar"));
                    Glide.with(activity).load(commentIcon).into( holder.commentUserIcon);
                    holder.userNameView.setText(memberobj.getString("nickname"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    holder.commentsLayout.setVisibility(View.GONE);
                }
            } else {
                holder.commentsLayout.setVisibility(View.GONE);
            }
            // Each bind reads the current user's avatar from the user_info preferences, with an
            // empty default, and loads it into myIconView.
            PrefsStore sp = new PrefsStore("user_info");

            String icons = MediaFiles.toImageUrlSafe(sp.get2("avatar", "").toString());
            Glide.with(activity).load(icons).into( holder.myIconView);


        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent);
    }

    /**
     * Dispatches by view id. Any id not listed here, which for the views given this listener is
     * the row root, falls to default and sends what 1.
     */
    @Override
    public void onClick(View v) {
        Message msg;
        switch (v.getId()) {
            case R.id.praise_count:
                msg = new Message();
                msg.obj = v.getTag();
                msg.what = 2;
                handler.sendMessage(msg);
                break;
            case R.id.dinamic_praise:
                Button dinamicPraise = (Button) v;
                // The tag set during binding gives the position. The map's liked and likeCount are
                // read, but onClick changes only the button and count views, not the map.
                int position = (Integer) v.getTag();
                final HashMap<String, Object> item = items.get(position);

                // holderOf finds this row's holder by its praise button. That button received its
                // listener during a bind, which also added its holder to holders.
                TextView praiseCount = holderOf(dinamicPraise).praiseCountView;

                boolean liked = (boolean) (item.get("liked"));
                // Example of the update below: not liked with likeCount 5 shows 6; liked with 5
                // shows 4; liked with 1 or 0 shows blank.
                int count = AppHelper.parseMapInt(item, "likeCount");
                //赞再次点击变成取消赞，追加点击变成赞并且数字是+1
                if (!liked) {

                    String text = "";
                    dinamicPraise.setBackgroundResource(R.drawable.praise_on);
                    praiseCount.setText(text + (count + 1));

                } else {
                    dinamicPraise.setBackgroundResource(R.drawable.btn_praise_bg);
                    if (count > 1) {
                        praiseCount.setText(AppHelper.newBuilderFrom("").append(count - 1).toString());
                    } else {
                        praiseCount.setText("");
                    }

                }
                // After the local change, message 3 with the position lets the host act on the
                // toggle.
                msg = new Message();
                msg.what = 3;
                msg.obj = v.getTag();
                handler.sendMessage(msg);

                break;
            case R.id.dinamic_delete:
                msg = new Message();
                msg.what = 4;
                msg.obj = v.getTag();
                handler.sendMessage(msg);
                break;

            default:
                msg = new Message();
                msg.what = 1;
                msg.obj = v.getTag();
                handler.sendMessage(msg);
        }
    }

    /**
     * Linear search by identity over holders. It returns null for a button whose holder was never
     * bound.
     */
    private DynamicViewHolder holderOf(View praiseButton) {
        for (DynamicViewHolder h : holders) {
            if (h.praiseButton == praiseButton) {
                return h;
            }
        }
        return null;
    }

    /**
     * Inflates dinamic_layout_item through AppHelper without attaching it, then wraps the view in
     * a DynamicViewHolder that caches its child views.
     */
    public DynamicViewHolder inflateItemView(ViewGroup parent) {
        View itemView = AppHelper.inflateLayout(parent, R.layout.dinamic_layout_item, parent, false);
        return new DynamicViewHolder(itemView);
    }



}
