/*
 * Binds a mixed feed of JSON items for a visitor who is not logged in to one shared RecyclerView
 * row layout, and turns row taps into screen launches or Handler messages. The item's
 * "dynamictype" (ARTICLECORRECTION, DYNAMIC, TRANSLATION, FOLLOWMEREAD or QA) picks which labels,
 * counters and audio controls bindView shows, which share payload openDynamic builds and which
 * detail screen the name area opens. Image galleries, audio playback and text translation are not
 * done here: setImageClickListener, sendPlayMessage and the share-text listener post Messages to
 * the Handler supplied by the host, which must recognise the same what codes. Every action that
 * needs an account (praise, delete, topic, avatar) starts LoginActivity instead. Each bind resets
 * the views it changes, because holders are reused for items of other types.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.TouristDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.essay.TouristEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.frm.TouristReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.qa.TouriQuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.trans.TouriTranslationContextActivity;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

/**
 * A single view type is used: every position is inflated from the same layout, and bindView shows
 * or hides parts of it per item type.
 */
public class TouristDynamicAdapter extends RecyclerView.Adapter {
    /**
     * Feed items, indexed by adapter position. The constructor stores the given list itself, so
     * the host's later changes to it are what getItemCount and bindView read.
     */
    public List<JSONObject> items;
    /**
     * Receives every message this adapter posts (gallery, playback and share text). It must be
     * non-null before any row is tapped.
     */
    public Handler handler;
    /**
     * Context for Glide loads, string resources and every startActivity call made from row
     * listeners.
     */
    public Activity activity;

    /**
     * Holds a reference to every view in the row so that binding does not repeat the lookups.
     * Fields not found in the inflated layout would stay null; bindView dereferences many of them
     * without checks.
     */
    public class DynamicViewHolder extends RecyclerView.ViewHolder {
        public View shareItemView;
        public View pigaiView;
        public TextView pigaiCountText;
        public ImageView deleteMoreImage;
        public TextView voidCountText;
        public TextView userNameText;
        public TextView translationText;
        public TextView commentsContentText;
        public Button shareButton;
        public ImageView userIconImage;
        public ImageView myIconImage;
        public ImageView topicIconImage;
        public ImageView shareImageOne;
        public ImageView shareImageTwo;
        public ImageView shareImageThree;
        public ImageView shareImageFour;
        public ImageView shareImageFive;
        public ImageView shareImageSex;
        public ImageView shareImageFour1;
        public ImageView shareImageFive2;
        public ImageView shareImageSex3;
        public ImageView titleImageOne;
        public ImageView titleImageTwo;
        public ImageView titleImageThree;
        public ImageView titleImageFour;
        public ImageView shareImageView;
        public TextView readMeLengthText;
        public SeekBar readMeSeekBar;
        public SeekBar dynamicSeekBar;
        public TextView aboutThisText;
        public TextView learningText;
        public View layoutView;
        public TextView essayTitleText;
        public ProgressBar readMeProgressBar;
        public TextView pigaiText;
        public TextView showMoreText;
        public ImageView layoutImage;
        public TextView namesText;
        public TextView praiseCountText;
        public TextView commentsText;
        public ImageView readMePayImage;
        public Button praiseButton;
        public ImageView deleteImage;
        public TextView editTextView;
        public TextView timeText;
        public TextView contextText;
        public ImageView iconImage;
        public TextView voidText;
        public ImageView shareImage;
        public LinearLayout titleLinearLayout;
        public LinearLayout moreLayout;
        public LinearLayout shareTitleLayout;
        public LinearLayout commentsLayout;
        public LinearLayout imagesLayout;
        public LinearLayout pigaiLayout;
        public LinearLayout layout;
        public TextView translationTextView;
        public LinearLayout userMoreLayout;
        public LinearLayout namesLayout;
        public RelativeLayout relativeLayout;
        public LinearLayout progressBarLayout;
        public LinearLayout imageViewLayout;
        public LinearLayout mainLayout;
        public View itemView;
        public ImageView layoutImageOne;
        public ImageView layoutImageTwo;
        public ImageView layoutImageThree;
        public ImageView layoutImageFour;
        public ImageView layoutImageFive;
        public ImageView personalCenterImage;
        public RelativeLayout relayoutLayout;
        public HorizontalScrollView horizontalView;
        public LinearLayout newDynamicViewLayout;

        /**
         * Resolves each child view once per created holder. shareImageView and shareImage are
         * looked up with the same id, so both fields point to one view.
         */
        public DynamicViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.relayoutLayout = (RelativeLayout)view.findViewById(R.id.relayoutvie_layout);
            this.horizontalView = (HorizontalScrollView)view.findViewById(R.id.new_dynamic_view_horizontal_view);
            this.newDynamicViewLayout = (LinearLayout)view.findViewById(R.id.linear_new_dynamic_view);
            this.shareItemView = view.findViewById(R.id.dynaimic_shat_item_view);
            this.pigaiView = view.findViewById(R.id.newdynamic_view_layout_view_pigai);
            this.pigaiCountText = (TextView)view.findViewById(R.id.dinmic_layout_pigai_pigai);
            this.deleteMoreImage = (ImageView)view.findViewById(R.id.dinamic_delete_mor);
            this.voidCountText = (TextView)view.findViewById(R.id.dinamic_layout_voidovss);
            this.userNameText = (TextView)view.findViewById(R.id.newdynamic_user_name);
            this.translationText = (TextView)view.findViewById(R.id.translationss);
            this.commentsContentText = (TextView)view.findViewById(R.id.new_dynamic_comments_textconte);
            this.shareButton = (Button)view.findViewById(R.id.btn_shar);
            this.userIconImage = (ImageView)view.findViewById(R.id.newdynamic_user_icons);
            this.myIconImage = (ImageView)view.findViewById(R.id.newdynamic_view_my_icon);
            this.topicIconImage = (ImageView)view.findViewById(R.id.huati_icon_img);
            this.shareImageOne = (ImageView)view.findViewById(R.id.dynamic_shar_item_img_one);
            this.shareImageTwo = (ImageView)view.findViewById(R.id.dynamic_shar_item_img_two);
            this.shareImageThree = (ImageView)view.findViewById(R.id.dynamic_shar_item_img_three);
            this.shareImageFour = (ImageView)view.findViewById(R.id.dynamic_shar_item_img_four);
            this.shareImageFive = (ImageView)view.findViewById(R.id.dynamic_shar_item_img_five);
            this.shareImageSex = (ImageView)view.findViewById(R.id.dynamic_shar_item_img_sex);
            this.shareImageFour1 = (ImageView)view.findViewById(R.id.dynamic_shar_item_img_four1);
            this.shareImageFive2 = (ImageView)view.findViewById(R.id.dynamic_shar_item_img_five2);
            this.shareImageSex3 = (ImageView)view.findViewById(R.id.dynamic_shar_item_img_sex3);
            this.titleImageOne = (ImageView)view.findViewById(R.id.title_image_view_one);
            this.titleImageTwo = (ImageView)view.findViewById(R.id.title_image_view_two);
            this.titleImageThree = (ImageView)view.findViewById(R.id.title_image_view_three);
            this.titleImageFour = (ImageView)view.findViewById(R.id.title_image_view_four);
            this.shareImageView = (ImageView)view.findViewById(R.id.dynamic_shar_image_view);
            this.readMeLengthText = (TextView)view.findViewById(R.id.read_me_adpter_lengs);
            this.readMeSeekBar = (SeekBar)view.findViewById(R.id.read_me_adpter_seekbar);
            this.dynamicSeekBar = (SeekBar)view.findViewById(R.id.dinamic_item_seekbar);
            this.aboutThisText = (TextView)view.findViewById(R.id.hataboutthis);
            this.learningText = (TextView)view.findViewById(R.id.read_me_adpter_learning);
            this.layoutView = view.findViewById(R.id.newdynamic_view_layout_view);
            this.essayTitleText = (TextView)view.findViewById(R.id.essay_item_text_title);
            this.readMeProgressBar = (ProgressBar)view.findViewById(R.id.read_me_adpter_progressbar);
            this.pigaiText = (TextView)view.findViewById(R.id.dinmic_layout_pigai);
            this.showMoreText = (TextView)view.findViewById(R.id.dinamic_show_more);
            this.layoutImage = (ImageView)view.findViewById(R.id.dinamic_layout_image);
            this.namesText = (TextView)view.findViewById(R.id.fends_item_namess);
            this.praiseCountText = (TextView)view.findViewById(R.id.praise_count);
            this.commentsText = (TextView)view.findViewById(R.id.dinmic_layout_comments);
            this.readMePayImage = (ImageView)view.findViewById(R.id.read_me_adpter_pay_image);
            this.praiseButton = (Button)view.findViewById(R.id.dinamic_praise);
            this.deleteImage = (ImageView)view.findViewById(R.id.dinamic_delete);
            this.editTextView = (TextView)view.findViewById(R.id.new_dynamic_edit_text_views);
            this.timeText = (TextView)view.findViewById(R.id.dinamic_layout_time);
            this.contextText = (TextView)view.findViewById(R.id.dinamic_layout_item_context);
            this.iconImage = (ImageView)view.findViewById(R.id.dinammic_layout_icon);
            this.voidText = (TextView)view.findViewById(R.id.dinamic_layout_voidov);
            this.shareImage = (ImageView)view.findViewById(R.id.dynamic_shar_image_view);
            this.titleLinearLayout = (LinearLayout)view.findViewById(R.id.linear_layout_titie_view);
            this.moreLayout = (LinearLayout)view.findViewById(R.id.newdynamic_mor_layout);
            this.shareTitleLayout = (LinearLayout)view.findViewById(R.id.dynamic_shar_item_title);
            this.commentsLayout = (LinearLayout)view.findViewById(R.id.new_dynamic_comments_views);
            this.imagesLayout = (LinearLayout)view.findViewById(R.id.dinamic_layout_images);
            this.pigaiLayout = (LinearLayout)view.findViewById(R.id.new_dynamic_layoutpigai);
            this.layout = (LinearLayout)view.findViewById(R.id.new_dynamic_layout);
            this.translationTextView = (TextView)view.findViewById(R.id.tanslations_translationtranslation);
            this.userMoreLayout = (LinearLayout)view.findViewById(R.id.dynamic_item_more_user);
            this.namesLayout = (LinearLayout)view.findViewById(R.id.newdynamic_layoutss);
            this.relativeLayout = (RelativeLayout)view.findViewById(R.id.newdynamic_realativer_layout);
            this.progressBarLayout = (LinearLayout)view.findViewById(R.id.newdynamic_lienaer_porgressbar);
            this.imageViewLayout = (LinearLayout)view.findViewById(R.id.dinamic_layout_imagview);
            this.mainLayout = (LinearLayout)view.findViewById(R.id.dinamic_main_layout);
            this.layoutImageOne = (ImageView)view.findViewById(R.id.dinamic_layout_image_one);
            this.layoutImageTwo = (ImageView)view.findViewById(R.id.dinamic_layout_image_two);
            this.layoutImageThree = (ImageView)view.findViewById(R.id.dinamic_layout_image_three);
            this.layoutImageFour = (ImageView)view.findViewById(R.id.dinamic_layout_image_for);
            this.layoutImageFive = (ImageView)view.findViewById(R.id.dinamic_layout_image_five);
            this.personalCenterImage = (ImageView)view.findViewById(R.id.personal_center_image);
        }
    }

    /**
     * Keeps the three references as given; nothing is copied or checked for null here.
     */
    public TouristDynamicAdapter(Activity activity, List<JSONObject> items, Handler handler) {
        this.items = items;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder is the only source of holders and it
        // returns DynamicViewHolder for every view type.
        bindView((TouristDynamicAdapter.DynamicViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses newdynamic_item_layout; viewType is ignored.
        View view = AppHelper.inflateLayout(parent, R.layout.newdynamic_item_layout, parent, false);
        return new DynamicViewHolder(view);
    }

    /**
     * Starts ShareActivity for one item, choosing title and body fields and a share type string by
     * dynamictype. For example, a DYNAMIC item with avatar "ab" (two characters) gets no image
     * URL, so startShareActivity runs with an empty title, the item's "text" and type "dynamic".
     * Types outside the five listed start nothing.
     */
    public void openDynamic(JSONObject item, String avatar) {
        try {
            // A missing "dynamictype" throws JSONException, which is caught below, so the tap does
            // nothing.
            String dynamicType = item.getString("dynamictype").toString();
            String imageUrl = "";
            // Avatars of three characters or fewer are not converted, leaving imageUrl empty so
            // the image-less share path is taken.
            if (avatar.length() > 3) {
                imageUrl = MediaFiles.toImageUrlSafe(avatar);
            }

            // ARTICLECORRECTION shares subject plus "content" under type "article".
            if (dynamicType.equals("ARTICLECORRECTION")) {
                if (StringUtils.isNotEmpty(imageUrl)) {
                    this.startShareActivityWithImage(item.getString("id").toString(), item.getString("subject").toString(), item.getString("content").toString(), imageUrl, "article");
                } else {
                    this.startShareActivity(item.getString("id").toString(), item.getString("subject").toString(), item.getString("content").toString(), "article");
                }
            } else if (dynamicType.equals("DYNAMIC")) {
                if (StringUtils.isNotEmpty(imageUrl)) {
                    this.startShareActivityWithImage(item.getString("id").toString(), "", item.getString("text").toString(), imageUrl, "dynamic");
                } else {
                    this.startShareActivity(item.getString("id").toString(), "", item.getString("text").toString(), "dynamic");
                }
            } else if (dynamicType.equals("TRANSLATION")) {
                if (StringUtils.isNotEmpty(imageUrl)) {
                    this.startShareActivityWithImage(item.getString("id").toString(), item.getString("subject").toString(), item.getString("content").toString(), imageUrl, "traslation");
                } else {
                    this.startShareActivity(item.getString("id").toString(), item.getString("subject").toString(), item.getString("content").toString(), "traslation");
                }
            } else if (dynamicType.equals("FOLLOWMEREAD")) {
                if (StringUtils.isNotEmpty(imageUrl)) {
                    this.startShareActivityWithImage(item.getString("id").toString(), item.getString("subject").toString(), item.getString("text").toString(), imageUrl, "fmr");
                } else {
                    this.startShareActivity(item.getString("id").toString(), item.getString("subject").toString(), item.getString("text").toString(), "fmr");
                }
            } else if (dynamicType.equals("QA")) {
                if (StringUtils.isNotEmpty(imageUrl)) {
                    this.startShareActivityWithImage(item.getString("id").toString(), item.getString("subject").toString(), item.getString("content").toString(), imageUrl, "qa");
                } else {
                    this.startShareActivity(item.getString("id").toString(), item.getString("subject").toString(), item.getString("content").toString(), "qa");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Attaches a tap listener that sends the host the image list of one item, the tapped slot and
     * the row position, so the host can open its own viewer. The index is the slot in the row (0
     * for the large image, 1 to 5 for thumbnails), which equals the entry's position in the JSON
     * array.
     */
    public void setImageClickListener(ImageView imageView, int index, JSONArray images, int position) {
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The URL list is rebuilt on every tap from the JSONArray captured at bind time,
                // so it always covers all entries, including those past the sixth that the row
                // itself never shows.
                ArrayList urls = new ArrayList();
                // An empty array sends an empty list; the message is still posted.
                if (images.length() >= 1) {
                    for(int i = 0; i < images.length(); ++i) {
                        try {
                            String image = images.getString(i);
                            int halfHeight = CommonUtils.getScreenHeight() / 2;
                            CommonUtils.getScreenHeight();
                            urls.add(MediaFiles.toImageUrlSafe(image));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // asks the host to open the image gallery at the tapped index
                Message message = new Message();
                // The message code the host Handler must test for to open the viewer; arg1 carries
                // the slot and arg2 the adapter position.
                message.what = 454546546;
                message.arg1 = index;
                message.arg2 = position;
                message.obj = urls;
                TouristDynamicAdapter.this.handler.sendMessage(message);
            }
        });
    }

    /**
     * Posts a play request to the host as a JSON string holding the item id, a type tag and a
     * download URL for the audio path. The tag joins dynamictype with "tourist", so a DYNAMIC item
     * yields "DYNAMICtourist" and a FOLLOWMEREAD item "FOLLOWMEREADtourist".
     */
    public void sendPlayMessage(String audio, JSONObject item) {
        Message message = this.handler.obtainMessage();
        JSONObject payload = new JSONObject();

        // If a field is missing, the exception is only logged and the payload is sent with
        // whatever keys were already put.
        try {
            payload.put("id", item.getString("id").toString());
            payload.put("type", item.getString("dynamictype").toString() + "tourist");
            payload.put("url", MediaFiles.toDownloadUrl(audio));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        message.obj = payload.toString();
        // The same code is used for last-comment replies, which carry the type
        // "READMEREPLYtourist" instead.
        message.what = 98989899;
        this.handler.sendMessage(message);
    }

    /**
     * Fills one row from items[position]: avatar and header, counters, up to six images, the block
     * for that type, the share-text button, the detail link, the text-length check and the latest
     * comment. Everything runs inside one try, so a missing key stops binding at that point and
     * leaves the views after it showing whatever the holder had from its previous item. Number
     * fields are read with parseInt or parseLong; a non-numeric value throws
     * NumberFormatException, which the JSONException handler does not catch.
     */
    public void bindView(TouristDynamicAdapter.DynamicViewHolder holder, int position) {
        // The share-title strip is hidden for every item.
        holder.shareTitleLayout.setVisibility(View.GONE);
        JSONObject item = this.items.get(position);

        try {
            // Declared final so the anonymous listeners below can capture it.
            final String dynamicType = item.getString("dynamictype").toString();
            final String avatar = item.getString("avatar").toString();
            String avatarUrl = MediaFiles.toImageUrlSafe(avatar);
            // If the converted avatar URL is empty, the bundled chan_icons drawable is loaded
            // instead, so a reused row never keeps another user's picture.
            if (StringUtils.isNotEmpty(avatarUrl)) {
                Glide.with(this.activity).load(avatarUrl).into(holder.iconImage);
            } else {
                Glide.with(this.activity).load(R.drawable.chan_icons).into(holder.iconImage);
            }

            // Tapping the poster's avatar sends the visitor to LoginActivity.
            holder.iconImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(TouristDynamicAdapter.this.activity, LoginActivity.class);
                    TouristDynamicAdapter.this.activity.startActivity(intent);
                }
            });
            String shareCount = item.getString("shareCount").toString();
            if (shareCount != null) {
                // A share count of "0" is shown as blank rather than as a zero.
                if (!shareCount.equals("0")) {
                    holder.pigaiText.setText(shareCount);
                } else {
                    holder.pigaiText.setText("");
                }
            }

            // Both stay hidden by default; only the ARTICLECORRECTION branch shows pigaiLayout
            // again, and pigaiView is hidden for every type.
            holder.pigaiLayout.setVisibility(View.GONE);
            holder.pigaiView.setVisibility(View.GONE);
            holder.namesText.setText(item.getString("nickname").toString());
            // createTime is parsed as a long and turned into relative text; non-numeric text
            // throws NumberFormatException out of bindView.
            holder.timeText.setText(AppUtils2.timeAgo(Long.valueOf(Long.parseLong(item.getString("createTime").toString()))));
            // Hidden here and shown again by each type branch except DYNAMIC, so an item of
            // unknown type has no label.
            holder.learningText.setVisibility(View.GONE);
            // The body area and the share button both open ShareActivity through openDynamic,
            // using the item and avatar captured for this bind.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TouristDynamicAdapter.this.openDynamic(item, avatar);
                }
            });
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TouristDynamicAdapter.this.openDynamic(item, avatar);
                }
            });
            // Defaults for audio, essay title and the related layout; the type branches below
            // re-show what they need.
            holder.progressBarLayout.setVisibility(View.GONE);
            holder.relativeLayout.setVisibility(View.GONE);
            holder.essayTitleText.setVisibility(View.GONE);
            // Delete, delete-more and praise all need an account, so each one opens LoginActivity.
            holder.deleteMoreImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TouristDynamicAdapter.this.activity.startActivity(new Intent(TouristDynamicAdapter.this.activity, LoginActivity.class));
                }
            });
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TouristDynamicAdapter.this.activity.startActivity(new Intent(TouristDynamicAdapter.this.activity, LoginActivity.class));
                }
            });
            holder.praiseButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TouristDynamicAdapter.this.activity.startActivity(new Intent(TouristDynamicAdapter.this.activity, LoginActivity.class));
                }
            });
            String imagesText = item.getString("images").toString();
            String countText = item.getString("likeCount").toString();
            int count;
            // The like counter shows the number only when it is above zero; "0" or an empty value
            // gives blank text. The position is stored as the view tag only in the positive case.
            if (StringUtils.isNotEmpty(countText)) {
                count = Integer.parseInt(countText);
                if (count > 0) {
                    holder.praiseCountText.setText("" + count);
                    holder.praiseCountText.setTag(position);
                } else {
                    holder.praiseCountText.setText("");
                }
            } else {
                holder.praiseCountText.setText("");
            }

            // A raw "images" string of four characters or fewer is treated as no images without
            // parsing; for example "[]" has two characters, so the whole image area is hidden.
            if (imagesText.length() <= 4) {
                holder.imagesLayout.setVisibility(View.GONE);
                holder.layoutImage.setVisibility(View.GONE);
            } else {
                // getJSONArray throws if "images" holds a plain string rather than an array, which
                // ends bindView at this point.
                JSONArray images = item.getJSONArray("images");
                // Every slot starts INVISIBLE so that a reused holder shows no stale pictures
                // while the slots keep their space; the loop turns on only the slots that exist.
                holder.layoutImage.setVisibility(View.INVISIBLE);
                holder.layoutImageOne.setVisibility(View.INVISIBLE);
                holder.layoutImageTwo.setVisibility(View.INVISIBLE);
                holder.layoutImageThree.setVisibility(View.INVISIBLE);
                holder.layoutImageFour.setVisibility(View.INVISIBLE);
                holder.layoutImageFive.setVisibility(View.INVISIBLE);
                if (images.length() < 1) {
                    holder.imagesLayout.setVisibility(View.GONE);
                    holder.layoutImage.setVisibility(View.GONE);
                } else {
                    int i = 0;

                    // Slot 0 is the large image and slots 1 to 5 are thumbnails; entries from
                    // index 6 on are read but match no branch. With three entries, for example,
                    // the large image and thumbnails one and two become visible and thumbnails
                    // three to five stay invisible.
                    while(i < images.length()) {
                        try {
                            String image = images.getString(i);
                            // One leading "[" and one trailing "]" are removed from each entry
                            // before conversion, so an entry written with its own brackets still
                            // becomes a plain path.
                            if (image.startsWith("[")) {
                                image = image.substring(1, image.length());
                            }

                            if (image.endsWith("]")) {
                                image = image.substring(0, image.length() - 1);
                            }

                            if (i == 0) {
                                // The large image is set to half the screen height; with a
                                // 1920-pixel screen it is 960 pixels tall.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.layoutImage.getLayoutParams();
                                layoutParams.height = CommonUtils.getScreenHeight() / 2;
                                holder.layoutImage.setLayoutParams(layoutParams);
                                int halfHeight = CommonUtils.getScreenHeight() / 2;
                                CommonUtils.getScreenHeight();
                                image = MediaFiles.toImageUrlSafe(image);
                                holder.layoutImage.setVisibility(View.VISIBLE);
                                // An empty converted URL falls back to the incon_bg drawable in
                                // the large slot; the thumbnails have no fallback and keep their
                                // previous drawable.
                                if (StringUtils.isNotEmpty(image)) {
                                    Glide.with(this.activity).load(image).into(holder.layoutImage);
                                } else {
                                    Glide.with(this.activity).load(R.drawable.incon_bg).into(holder.layoutImage);
                                }

                                // With one entry there are no thumbnails, so their row is removed
                                // from layout entirely.
                                if (images.length() == 1) {
                                    holder.imagesLayout.setVisibility(View.GONE);
                                }

                                this.setImageClickListener(holder.layoutImage, 0, images, position);
                            }

                            if (i == 1) {
                                // The thumbnail row is made visible as soon as a second entry
                                // exists.
                                holder.imagesLayout.setVisibility(View.VISIBLE);
                                image = MediaFiles.toImageUrlSafe(image);
                                this.setImageClickListener(holder.layoutImageOne, 1, images, position);
                                holder.layoutImageOne.setVisibility(View.VISIBLE);
                                if (StringUtils.isNotEmpty(image)) {
                                    Glide.with(this.activity).load(image).into(holder.layoutImageOne);
                                }
                            }

                            if (i == 2) {
                                this.setImageClickListener(holder.layoutImageTwo, 2, images, position);
                                holder.layoutImageTwo.setVisibility(View.VISIBLE);
                                image = MediaFiles.toImageUrlSafe(image);
                                if (StringUtils.isNotEmpty(image)) {
                                    Glide.with(this.activity).load(image).into(holder.layoutImageTwo);
                                }
                            }

                            if (i == 3) {
                                this.setImageClickListener(holder.layoutImageThree, 3, images, position);
                                holder.layoutImageThree.setVisibility(View.VISIBLE);
                                image = MediaFiles.toImageUrlSafe(image);
                                if (StringUtils.isNotEmpty(image)) {
                                    Glide.with(this.activity).load(image).into(holder.layoutImageThree);
                                }
                            }

                            if (i == 4) {
                                this.setImageClickListener(holder.layoutImageFour, 4, images, position);
                                holder.layoutImageFour.setVisibility(View.VISIBLE);
                                image = MediaFiles.toImageUrlSafe(image);
                                if (StringUtils.isNotEmpty(image)) {
                                    Glide.with(this.activity).load(image).into(holder.layoutImageFour);
                                }
                            }

                            if (i == 5) {
                                this.setImageClickListener(holder.layoutImageFive, 5, images, position);
                                holder.layoutImageFive.setVisibility(View.VISIBLE);
                                image = MediaFiles.toImageUrlSafe(image);
                                if (StringUtils.isNotEmpty(image)) {
                                    Glide.with(this.activity).load(image).into(holder.layoutImageFive);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ++i;
                    }
                }
            }

            // Reset on each bind because the TRANSLATION branch swaps this background, and a
            // reused holder would otherwise keep it.
            holder.translationTextView.setBackgroundResource(R.drawable.btn_comments_bg);
            // Essay correction: shows the correction section and essay title, a purple label with
            // the language name, and the reviser and comment counts.
            if (dynamicType.equals("ARTICLECORRECTION")) {
                holder.editTextView.setText(R.string.Iwanttograde);
                holder.pigaiLayout.setVisibility(View.VISIBLE);
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteMoreImage.setVisibility(View.GONE);
                holder.essayTitleText.setVisibility(View.VISIBLE);
                holder.learningText.setVisibility(View.VISIBLE);
                holder.layout.setVisibility(View.VISIBLE);
                holder.learningText.setBackgroundColor(Color.parseColor("#774480"));
                // The label joins the Essaymarking string, two spaces, "-->" and the item's
                // langName.
                holder.learningText.setText(this.activity.getString(R.string.Essaymarking) + "  -->" + item.getString("langName").toString());
                holder.essayTitleText.setText(item.getString("subject").toString());
                holder.contextText.setText(item.getString("content").toString());
                // countText is reused here for the reviser count; the like counter was already set
                // from it above.
                countText = item.getString("revisers").toString();
                String comments;
                // Same rule as the like counter: a positive number is shown and tagged with the
                // position, zero or empty gives blank text.
                if (StringUtils.isNotEmpty(countText)) {
                    count = Integer.parseInt(countText);
                    if (count > 0) {
                        holder.pigaiCountText.setText("" + countText);
                        holder.pigaiCountText.setTag(position);
                    } else {
                        holder.pigaiCountText.setText("");
                    }
                } else {
                    holder.pigaiCountText.setText("");
                }

                comments = item.getString("comments").toString();
                if (StringUtils.isNotEmpty(comments)) {
                    count = Integer.parseInt(comments);
                    if (count > 0) {
                        holder.commentsText.setText("" + comments);
                        holder.commentsText.setTag(position);
                    } else {
                        holder.commentsText.setText("");
                    }
                } else {
                    holder.commentsText.setText("");
                }
            } else if (dynamicType.equals("DYNAMIC")) {
                holder.editTextView.setText(R.string.Saysomethingss);
                // The delete icon is swapped for delete-more for this type; the other four
                // branches do the opposite.
                holder.deleteImage.setVisibility(View.GONE);
                holder.deleteMoreImage.setVisibility(View.VISIBLE);
                holder.learningText.setVisibility(View.GONE);
                holder.contextText.setText(item.getString("text").toString());
                if (StringUtils.isNotEmpty(item.getString("audio").toString())) {
                    holder.progressBarLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.progressBarLayout.setVisibility(View.GONE);
                }
                String commentCount = item.getString("commentCount").toString();
                if (StringUtils.isNotEmpty(commentCount)) {
                    count = Integer.parseInt(commentCount);
                    if (count > 0) {
                        holder.commentsText.setText("" + commentCount);
                        holder.commentsText.setTag(position);
                    } else {
                        holder.commentsText.setText("");
                    }
                } else {
                    holder.commentsText.setText("");
                }

                // An audioSecond of "0" hides the play controls and clears the play listener, so a
                // reused holder cannot play the previous item's audio.
                if (item.getString("audioSecond").toString().equals("0")) {
                    holder.personalCenterImage.setVisibility(View.GONE);
                    holder.voidText.setVisibility(View.GONE);
                    holder.readMePayImage.setOnClickListener(null);
                } else {
                    holder.personalCenterImage.setVisibility(View.VISIBLE);
                    holder.voidText.setVisibility(View.VISIBLE);
                    // The duration is the raw seconds string followed by a closing quote mark;
                    // "12" is shown as "12 ” ".
                    holder.readMeLengthText.setText(item.getString("audioSecond").toString() + " \u201d ");
                    holder.readMePayImage.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Playback is only requested when a network is available; otherwise
                            // the offline tip is shown as a long toast.
                            if (AppUtils2.isNetworkConnected()) {
                                try {
                                    TouristDynamicAdapter.this.sendPlayMessage(item.getString("audio").toString(), item);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                AppUtils2.showLongToastText(TouristDynamicAdapter.this.activity.getString(R.string.tip_network_offline));
                            }

                        }
                    });
                }
            } else if (dynamicType.equals("TRANSLATION")) {
                holder.editTextView.setText(R.string.Thenthetranslationandcommentary);
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteMoreImage.setVisibility(View.GONE);
                holder.essayTitleText.setVisibility(View.VISIBLE);
                holder.essayTitleText.setText(item.getString("subject").toString());
                holder.contextText.setText(item.getString("content").toString());
                holder.learningText.setVisibility(View.VISIBLE);
                holder.learningText.setBackgroundColor(Color.parseColor("#e0525e"));

                String languages = item.getString("sLangName").toString() + "-->" + item.getString("tLangName").toString();
                languages = this.activity.getString(R.string.translations) + "  " + languages;
                holder.learningText.setText(languages);
                holder.translationTextView.setBackgroundResource(R.drawable.translationtranslation);
                countText = item.getString("trans").toString();
                if (StringUtils.isNotEmpty(countText)) {
                    count = Integer.parseInt(countText);
                    if (count > 0) {
                        holder.commentsText.setText("" + countText);
                        holder.commentsText.setTag(position);
                    } else {
                        holder.commentsText.setText("");
                    }
                } else {
                    holder.commentsText.setText("");
                }
            } else if (dynamicType.equals("FOLLOWMEREAD")) {
                holder.editTextView.setText(R.string.Iwanttopracticecomments);
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteMoreImage.setVisibility(View.GONE);
                holder.essayTitleText.setVisibility(View.VISIBLE);
                holder.essayTitleText.setText(item.getString("subject").toString());
                holder.contextText.setText(item.getString("text").toString());
                holder.learningText.setVisibility(View.VISIBLE);
                holder.learningText.setBackgroundColor(Color.parseColor("#357bb8"));
                holder.learningText.setText(this.activity.getString(R.string.Pronunciationpractice) + "->" + item.getString("langName").toString());
                holder.readMeLengthText.setText(item.getString("second").toString() + " \u201d ");
                // A value above zero shows the audio bar, but the "record" check after the
                // listener runs last and decides the final visibility.
                count = Integer.parseInt(item.getString("second").toString());
                if (count > 0) {
                    holder.progressBarLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.progressBarLayout.setVisibility(View.GONE);
                }
                String followers = item.getString("followers").toString();
                if (StringUtils.isNotEmpty(followers)) {
                    count = Integer.parseInt(followers);
                    if (count > 0) {
                        holder.commentsText.setText("" + followers);
                        holder.commentsText.setTag(position);
                    } else {
                        holder.commentsText.setText("");
                    }
                } else {
                    holder.commentsText.setText("");
                }

                // The listener reads "record" at tap time, so a missing key only logs and sends
                // nothing.
                holder.readMePayImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (AppUtils2.isNetworkConnected()) {
                            try {
                                TouristDynamicAdapter.this.sendPlayMessage(item.getString("record").toString(), item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppUtils2.showLongToastText(TouristDynamicAdapter.this.activity.getString(R.string.tip_network_offline));
                        }

                    }
                });
                if (StringUtils.isNotEmpty(item.getString("record").toString())) {
                    holder.progressBarLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.progressBarLayout.setVisibility(View.GONE);
                }
            } else if (dynamicType.equals("QA")) {
                holder.editTextView.setText(R.string.Theansweragain);
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteMoreImage.setVisibility(View.GONE);
                holder.contextText.setText(item.getString("content").toString());
                String langNames = item.getString("langNames").toString();
                String learnLangs = "";
                // langNames is parsed as a JSON array only when longer than two characters, so
                // "[]" gives just the plain Q&A label. For ["en","fr","de"] the label ends in "en
                // , fr"; a third language is dropped.
                if (langNames.length() > 2) {
                    try {
                        JSONArray langArray = new JSONArray(langNames);
                        if (langArray.length() >= 1) {
                            String firstLang = langArray.getString(0);
                            learnLangs = firstLang;
                            if (langArray.length() >= 2) {
                                learnLangs = firstLang + " , " + langArray.getString(1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // the label is set even when the language list cannot be parsed
                    learnLangs = this.activity.getString(R.string.questionandanswer) + " , " + this.activity.getString(R.string.Aboutlearning) + " " + learnLangs;
                    holder.learningText.setText(learnLangs);
                } else {
                    holder.learningText.setText(this.activity.getString(R.string.questionandanswer));
                }

                holder.essayTitleText.setVisibility(View.VISIBLE);
                holder.learningText.setVisibility(View.VISIBLE);
                holder.learningText.setBackgroundColor(Color.parseColor("#009966"));
                holder.essayTitleText.setText(item.getString("subject").toString());
                holder.contextText.setText(item.getString("content").toString());
                countText = item.getString("answers").toString();
                if (StringUtils.isNotEmpty(countText)) {
                    count = Integer.parseInt(countText);
                    if (count > 0) {
                        // The parsed int is shown rather than the raw text, so "007" appears as
                        // "7".
                        holder.commentsText.setText("" + count);
                        holder.commentsText.setTag(position);
                    } else {
                        holder.commentsText.setText("");
                    }
                } else {
                    holder.commentsText.setText("");
                }
            }

            // The share-text button starts hidden and is shown only when subject plus body text is
            // non-empty.
            holder.translationText.setVisibility(View.GONE);
            // Reads the body from contextText, so it must run after the type branch has set that
            // text. The two parts are joined without a separator ("Hi" and "there" give
            // "Hithere"), and an item with no "subject" key throws here and ends the bind.
            final String shareText = item.getString("subject").toString() + holder.contextText.getText().toString();
            if (StringUtils.isNotEmpty(shareText)) {
                holder.translationText.setVisibility(View.VISIBLE);
                holder.translationText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Message message = TouristDynamicAdapter.this.handler.obtainMessage();
                        // The message code the host Handler uses for the share-text request; the
                        // text travels in obj.
                        message.what = 3254435;
                        message.obj = shareText;
                        TouristDynamicAdapter.this.handler.sendMessage(message);
                    }
                });
            } else {
                holder.translationText.setVisibility(View.GONE);
            }

            // Tapping the name area opens the detail screen for the item's type; an id that cannot
            // be read is sent as null.
            holder.namesLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String id = null;

                    try {
                        id = item.getString("id").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Intent intent;
                    if (dynamicType.equals("ARTICLECORRECTION")) {
                        intent = new Intent(TouristDynamicAdapter.this.activity, TouristEssayContextActivity.class);
                        intent.putExtra("id", id);
                        TouristDynamicAdapter.this.activity.startActivity(intent);
                    } else if (dynamicType.equals("DYNAMIC")) {
                        intent = new Intent(TouristDynamicAdapter.this.activity, TouristDynamicDetailedActivity.class);
                        // For DYNAMIC and FOLLOWMEREAD the current audio seekbar max and progress
                        // are passed as strings so the detail screen can continue from that point;
                        // the row's seekbar is then reset to 0.
                        int max = holder.dynamicSeekBar.getMax();
                        int progress = holder.dynamicSeekBar.getProgress();
                        intent.putExtra("max", "" + max);
                        intent.putExtra("progress", "" + progress);
                        intent.putExtra("id", id);
                        holder.dynamicSeekBar.setProgress(0);
                        TouristDynamicAdapter.this.activity.startActivity(intent);
                    } else if (dynamicType.equals("TRANSLATION")) {
                        intent = new Intent(TouristDynamicAdapter.this.activity, TouriTranslationContextActivity.class);
                        intent.putExtra("id", id);
                        TouristDynamicAdapter.this.activity.startActivity(intent);
                    } else if (dynamicType.equals("FOLLOWMEREAD")) {
                        intent = new Intent(TouristDynamicAdapter.this.activity, TouristReadMeContextActivity.class);
                        intent.putExtra("id", id);
                        int max = holder.readMeSeekBar.getMax();
                        int progress = holder.readMeSeekBar.getProgress();
                        intent.putExtra("max", "" + max);
                        intent.putExtra("progress", "" + progress);
                        holder.readMeSeekBar.setProgress(0);
                        TouristDynamicAdapter.this.activity.startActivity(intent);
                    } else if (dynamicType.equals("QA")) {
                        intent = new Intent(TouristDynamicAdapter.this.activity, TouriQuestionContextActivity.class);
                        intent.putExtra("id", id);
                        TouristDynamicAdapter.this.activity.startActivity(intent);
                    }

                }
            });
            // Line count is only known after layout, so the check runs just before the next draw.
            // The listener removes itself first so each bind triggers it once; at seven or more
            // lines the text is capped at seven and "show more" appears, otherwise "show more"
            // becomes invisible. Returning true lets that draw go ahead.
            holder.contextText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    holder.contextText.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (holder.contextText.getLineCount() >= 7) {
                        holder.showMoreText.setVisibility(View.VISIBLE);
                        holder.contextText.setMaxLines(7);
                    } else {
                        holder.showMoreText.setVisibility(View.INVISIBLE);
                    }

                    return true;
                }
            });
            // The about and topic taps also need an account and open LoginActivity.
            holder.aboutThisText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TouristDynamicAdapter.this.activity.startActivity(new Intent(TouristDynamicAdapter.this.activity, LoginActivity.class));
                }
            });
            holder.topicIconImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TouristDynamicAdapter.this.activity.startActivity(new Intent(TouristDynamicAdapter.this.activity, LoginActivity.class));
                }
            });

            // "lastComment" holds a JSON object as a string; when non-empty, the latest comment is
            // shown with its text, an optional voice reply, and the commenter's avatar and
            // nickname.
            String lastCommentText = item.getString("lastComment").toString();
            if (StringUtils.isNotEmpty(lastCommentText)) {
                holder.commentsLayout.setVisibility(View.VISIBLE);

                try {
                    // A parse or key failure in this block is caught here, so the rest of the row
                    // still binds; the comment views keep whatever was set before the failure.
                    final JSONObject lastComment = new JSONObject(lastCommentText);
                    if (StringUtils.isNotEmpty(lastComment.getString("content"))) {
                        holder.commentsContentText.setText(lastComment.getString("content"));
                        holder.commentsContentText.setVisibility(View.VISIBLE);
                    } else {
                        holder.commentsContentText.setVisibility(View.GONE);
                    }

                    final String uri = lastComment.getString("uri");
                    // The voice-reply control is shown only when the comment has a "uri"; its
                    // length comes from the comment's "second" field.
                    if (StringUtils.isNotEmpty(uri)) {
                        holder.relayoutLayout.setVisibility(View.VISIBLE);
                        holder.relayoutLayout.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                if (AppUtils2.isNetworkConnected()) {
                                    Message message = TouristDynamicAdapter.this.handler.obtainMessage();
                                    JSONObject payload = new JSONObject();

                                    try {
                                        // The static ReadMeContextActivity.targetId is set to
                                        // this row's item id at tap time, before the play request
                                        // is sent.
                                        ReadMeContextActivity.targetId = item.getString("id").toString();
                                        payload.put("id", lastComment.getString("id").toString());
                                        // The play request has the same shape as sendPlayMessage,
                                        // but it carries the comment's id rather than the item's,
                                        // with its own type tag.
                                        payload.put("type", "READMEREPLYtourist");
                                        payload.put("url", MediaFiles.toDownloadUrl(uri));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    message.obj = payload.toString();
                                    message.what = 98989899;
                                    TouristDynamicAdapter.this.handler.sendMessage(message);
                                } else {
                                    AppUtils2.showLongToastText(TouristDynamicAdapter.this.activity.getString(R.string.tip_network_offline));
                                }

                            }
                        });
                        holder.voidCountText.setText(lastComment.getString("second"));
                    } else {
                        holder.relayoutLayout.setVisibility(View.GONE);
                    }

                    JSONObject member = lastComment.getJSONObject("member");
                    String memberAvatar = member.getString("avatar");
                    memberAvatar = MediaFiles.toImageUrlSafe(memberAvatar);
                    // The commenter's avatar is loaded with no fallback drawable, unlike the
                    // poster's avatar above.
                    Glide.with(this.activity).load(memberAvatar).into(holder.userIconImage);
                    holder.userNameText.setText(member.getString("nickname"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                holder.commentsLayout.setVisibility(View.GONE);
            }

            // Reads the avatar stored under "user_info", with an empty default, and shows it in
            // the comment-entry area.
            String myAvatar = MediaFiles.toImageUrlSafe(PrefsStore.of("user_info").getValue("avatar", "").toString());
            Glide.with(this.activity).load(myAvatar).into(holder.myIconImage);
            // The body is collapsed when the type branch left it empty, for example a DYNAMIC item
            // whose "text" is blank.
            if (StringUtils.isNotEmpty(holder.contextText.getText().toString())) {
                holder.contextText.setVisibility(View.VISIBLE);
            } else {
                holder.contextText.setVisibility(View.GONE);
            }

            // the "more" row is hidden only when neither "show more" nor the translate button is shown
            int hiddenCount = 1;
            // With "show more" visible, the count starts at 0 and stays below 2, so the row is
            // shown. With both "show more" and the share-text button not visible, it reaches 1 + 1
            // = 2 and the row is hidden.
            if (holder.showMoreText.getVisibility() == View.VISIBLE) {
                hiddenCount = 0;
            }

            if (holder.translationText.getVisibility() != View.VISIBLE) {
                ++hiddenCount;
            }

            if (hiddenCount == 2) {
                holder.moreLayout.setVisibility(View.GONE);
            } else {
                holder.moreLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens ShareActivity for an item without an image; img_url is always sent as an empty string,
     * so the receiver always finds the extra.
     */
    public void startShareActivity(String id, String title, String context, String type) {
        Intent intent = new Intent(this.activity, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context);
        intent.putExtra("type", type);
        intent.putExtra("img_url", "");
        this.activity.startActivity(intent);
    }

    /**
     * Same extras as startShareActivity, except that img_url carries the given image URL.
     */
    public void startShareActivityWithImage(String id, String title, String context, String imageUrl, String type) {
        Intent intent = new Intent(this.activity, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context);
        intent.putExtra("type", type);
        intent.putExtra("img_url", imageUrl);
        this.activity.startActivity(intent);
    }
}
