/*
 * Binds a list of read-aloud post maps to list rows, filling text, counts, avatars and up to six
 * images from each map, and wiring each clickable part to open another screen or post a message.
 * getView does all the work: it inflates or reuses a row, reads the HashMap at that position, and
 * sets visibility, text and listeners from keys such as "id", "text", "likers", "images" and
 * "lastComment". The like toggle changes the shared map in place, so a later getView for the same
 * position redraws from the updated "liked" and "likers" values. Playback and translation requests
 * go as Message objects to the public handler, which the owner must assign before those taps.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PronunciatioPnracticeListActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.dynamic.action.ReadMeFragment;
import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.media.voice.VoicePlayer;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadMePostAdapter extends BaseAdapter {
    /**
     * Created once per adapter; the item-layout tap stops it, if prepared, after opening the
     * detail screen.
     */
    public VoicePlayer audioPlayer;
    /**
     * Used for inflation, Glide loads, string and colour lookups and every startActivity call in
     * the rows.
     */
    public Activity activity;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the adapter
     * reads the caller's own list rather than a copy.
     */
    public List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
    /**
     * Never assigned in this class; play, reply-play and translate taps call obtainMessage on it,
     * so it must be set before the rows can be tapped.
     */
    public Handler handler;

    public ReadMePostAdapter(Activity activity, List<HashMap<String, Object>> items) {
        this.activity = activity;
        this.items = items;
        audioPlayer = new VoicePlayer();
    }


    /**
     * Replaces any earlier click listener on the view. The index goes out as a string, for example
     * 2 becomes "2", together with the whole images JSON string, so the photo screen gets every
     * image of the post. The static pending fields on PhotoActivity are shared by all rows, so the
     * last tapped image decides their values.
     */
    public void bindImageClick(ImageView view, final int index, final String images, final String id, final String memberId) {
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, PhotoActivity.class);
                intent.putExtra("index", index + "");
                intent.putExtra("tag", "dynamic_list");
                intent.putExtra("images", images);
                PhotoActivity.pendingTag = id;
                PhotoActivity.pendingTitle = "FOLLOWMEREAD";
                PhotoActivity.pendingUrl = memberId;
                PhotoActivity.isVisible = true;
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Same extras as shareWithImage, except img_url is always empty.
     */
    public void shareText(String id, String title, String context, String type) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context);
        intent.putExtra("type", type);
        intent.putExtra("img_url", "");
        activity.startActivity(intent);
    }

    /**
     * Both share buttons in a row choose between this and shareText, depending on whether a usable
     * avatar URL exists.
     */
    public void shareWithImage(String id, String title, String context, String imageUrl, String type) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context);
        intent.putExtra("type", type);
        intent.putExtra("img_url", imageUrl);
        activity.startActivity(intent);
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
        // The id is just the position, so it does not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // A reused row keeps the previous post's listeners, texts and visibility. That is why
        // every block below sets visibility in both branches and replaces each listener.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // With a null parent, the layout params of the XML root are not generated from a
            // parent.
            view = inflater.inflate(R.layout.read_me_adpter_layout, null);
        } else {
            view = convertView;
        }
        final RelativeLayout relayoutLayout = view.findViewById(R.id.relayoutvie_layout);
        final HorizontalScrollView horizontalScroll = view.findViewById(R.id.new_dynamic_view_horizontal_view);
        final CircleImageView myIcon = view.findViewById(R.id.newdynamic_view_my_icon);
        final LinearLayout dynamicViewLayout = view.findViewById(R.id.linear_new_dynamic_view);
        final LinearLayout questionTitleLayout = view.findViewById(R.id.question_titie_view);
        final CircleImageView userIcon = view.findViewById(R.id.newdynamic_user_icons);
        final LinearLayout commentsLayout = view.findViewById(R.id.new_dynamic_comments_views);
        final TextView commentContentView = view.findViewById(R.id.new_dynamic_comments_textconte);
        final TextView userNameView = view.findViewById(R.id.newdynamic_user_name);
        final TextView voiceDurationView = view.findViewById(R.id.dinamic_layout_voidov);
        final TextView shareCountView = view.findViewById(R.id.read_me_item_sharecount);
        final TextView translateView = view.findViewById(R.id.translationss);
        final LinearLayout voicePracticeLayout = view.findViewById(R.id.yuyinlianxi_layout);
        final TextView topicView = view.findViewById(R.id.hataboutthis);
        final ImageView topicIcon = view.findViewById(R.id.huati_icon_img);
        final View viewSpace = view.findViewById(R.id.dynaimic_shat_item_view);
        final TextView textsView = view.findViewById(R.id.read_me_adpter_texts);
        final TextView learningView = view.findViewById(R.id.read_me_adpter_learning);
        final TextView titleView = view.findViewById(R.id.read_me_adpter_title);
        final CircleImageView essayIcon = view.findViewById(R.id.essay_item_icon);
        final TextView showMoreView = view.findViewById(R.id.dinamic_show_more);
        final ImageView imageOne = view.findViewById(R.id.readme_adpter_image_one);
        final TextView nameView = view.findViewById(R.id.read_me_adpter_name);
        final TextView praiseCountView = view.findViewById(R.id.praise_count);
        final TextView commentCountView = view.findViewById(R.id.dinmic_layout_comments);
        final SeekBar seekBarAlias = view.findViewById(R.id.read_me_adpter_seekbar);
        final Button praiseButton = view.findViewById(R.id.dinamic_praise);
        final Button shareButton = view.findViewById(R.id.btn_shar);
        final TextView editTextView = view.findViewById(R.id.new_dynamic_edit_text_views);
        final ImageView deleteView = view.findViewById(R.id.read_me_item_delete);
        final ProgressBar progressBar = view.findViewById(R.id.read_me_adpter_progressbar);
        final TextView timeView = view.findViewById(R.id.read_me_adpter_time);
        final TextView contextView = view.findViewById(R.id.read_me_adpter_context);
        final CircleImageView avatarView = view.findViewById(R.id.read_me_layout_image_view);
        final TextView lengthView = view.findViewById(R.id.read_me_adpter_lengs);
        LinearLayout itemLayout = view.findViewById(R.id.read_me_adpter_layout);
        LinearLayout imagesLayout = view.findViewById(R.id.dinamic_layout_images);
        LinearLayout shareItemLayout = view.findViewById(R.id.dynamic_shar_item_titless);
        LinearLayout shareLayout = view.findViewById(R.id.read_me_shat_view);
        LinearLayout imageViewLayout = view.findViewById(R.id.dinamic_layout_imagview);
        LinearLayout mainLayout = view.findViewById(R.id.dinamic_main_layout);
        ImageView gridImageOne = view.findViewById(R.id.dinamic_layout_image_one);
        ImageView gridImageTwo = view.findViewById(R.id.dinamic_layout_image_two);
        ImageView gridImageThree = view.findViewById(R.id.dinamic_layout_image_three);
        ImageView gridImageFour = view.findViewById(R.id.dinamic_layout_image_for);
        ImageView gridImageFive = view.findViewById(R.id.dinamic_layout_image_five);
        ImageView payImage = view.findViewById(R.id.read_me_adpter_pay_image);

        // Captured as final by every listener below; the praise listener writes back into this
        // same map.
        final HashMap<String, Object> item = items.get(position);

        // Always hidden in this adapter; the question title and horizontal scroll rows below are
        // hidden the same way.
        shareItemLayout.setVisibility(View.GONE);
        // A tap on the whole row opens the detail screen with only the post id; the item layout
        // listener further down opens the same screen with extra seek bar state.
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, ReadMeContextActivity.class);
                AppHelper.putMapValueInIntent(item, "id", intent, "id");
                activity.startActivity(intent);
            }
        });
        questionTitleLayout.setVisibility(View.GONE);
        horizontalScroll.setVisibility(View.GONE);

        // Builds "<practice label> ：<langName>", where the separator is a space followed by a
        // full-width colon.
        StringBuilder sbs = new StringBuilder();
        AppHelper.appendActivityString(activity, R.string.Pronunciationpractice, sbs, " ：");
        sbs.append(item.get("langName").toString());
        String texts = sbs.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(texts);
        // start points just past the two-character separator, and start - 2 is where the separator
        // begins. For a label of 8 characters, indexOf gives 8 and start gives 10, so the label
        // spans cover 0 to 8 and the language spans cover 10 to the end.
        int start = texts.indexOf(" ：") + 2;
        // the label part clears the language filter, the language part sets it
        ClickableSpan boldSpansIn = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Clearing both static filters on ReadMeFragment, then bringing MainActivity
                // forward with CLEAR_TOP, finishes any activities stacked above an existing
                // MainActivity.
                ReadMeFragment.filterNames = "";
                ReadMeFragment.filterIds = "";
                activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "ReadMeContextActivity"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline and shadow, so the span looks like plain bold
                // dark text and not like a link.
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The bold, clickable and colour spans all cover the same label range; the flags differ
        // only in how the spans would grow if text were inserted at their edges, and the builder
        // is not edited afterwards.
        builder.setSpan(boldSpan, 0, start - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(boldSpansIn, 0, start - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, start - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan boldSpansIns = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    // Blocks the thread that runs the click for 300 ms before the filter is set
                    // and MainActivity is started.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Sets the filter to this post's language name and id, the reverse of the label
                // span, which clears them.
                ReadMeFragment.filterNames = item.get("langName").toString();
                ReadMeFragment.filterIds = item.get("langId").toString();
                activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "ReadMeContextActivity"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        builder.setSpan(boldSpansIns, start, texts.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), start, texts.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpans = new StyleSpan(Typeface.BOLD);
        builder.setSpan(boldSpans, start, texts.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        learningView.setText(builder);
        // Without LinkMovementMethod the ClickableSpans would receive no taps.
        learningView.setMovementMethod(LinkMovementMethod.getInstance());
        // The colour shown behind a span while it is pressed.
        learningView.setHighlightColor(activity.getResources().getColor(R.color.background_colors));
        titleView.setText(item.get("subject").toString());
        editTextView.setText(R.string.Iwanttopracticecomments);
        editTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // recordCount decides the destination. An empty value counts as 0, and a
                // non-numeric value makes parseInt throw.
                int counts = 0;
                String texts = item.get("recordCount").toString();
                if (StringUtils.isNotEmpty(texts)) {
                    counts = Integer.parseInt(texts);
                }
                AppLog.logError("____counts________", "________________" + counts);
                // For example, recordCount "3" opens the practice list with this post's recording
                // fields, while "0" or "" opens the comment creation screen with second "0" and an
                // empty record.
                if (counts > 0) {
                    Intent intent = new Intent(activity, PronunciatioPnracticeListActivity.class);
                    AppHelper.putMapValueInIntent(item, "id", intent, "id");
                    AppHelper.putMapValueInIntent(item, "langName", intent, "langName");
                    AppHelper.putMapValueInIntent(item, "images", intent, "images");
                    AppHelper.putMapValueInIntent(item, "second", intent, "second");
                    AppHelper.putMapValueInIntent(item, "record", intent, "record");
                    AppHelper.putMapValueInIntent(item, "text", intent, "text");
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, CreateReadMeComments.class);
                    AppHelper.putMapValueInIntent(item, "id", intent, "id");
                    AppHelper.putMapValueInIntent(item, "langName", intent, "langName");
                    AppHelper.putMapValueInIntent(item, "images", intent, "images");
                    intent.putExtra("second", "0");
                    intent.putExtra("record", "");
                    AppHelper.putMapValueInIntent(item, "text", intent, "text");
                    activity.startActivity(intent);
                }
            }
        });
        deleteView.setVisibility(View.GONE);
        // The cast unboxes the stored Boolean, so "liked" must be present and hold a Boolean.
        if ((boolean) item.get("liked")) {
            praiseButton.setBackgroundResource(R.drawable.praise_on);
        } else {
            praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
        }
        // The update is optimistic: the like or unlike task is started, then the button, the count
        // and the map are changed at once without waiting for the task's result.
        praiseButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                int praises;
                if ((boolean) item.get("liked")) {
                    new ReadMePostUnlikeFmReadTask(ReadMePostAdapter.this, item.get("id").toString()).execute();
                    praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                    // For example, likers 1 gives praises 0, so the count text is cleared rather
                    // than showing 0.
                    praises = (int) item.get("likers") - 1;
                    if (praises > 0) {
                        AppHelper.setTextFromStringAndInt("", praises, praiseCountView);
                    } else {
                        praiseCountView.setText("");
                    }
                    // Writing back to the map keeps the toggled state when this row is redrawn or
                    // recycled.
                    item.put("likers", praises);
                    item.put("liked", false);
                } else {
                    // The tip popup appears only when liking, not when unliking.
                    AppUtils.showTipPopup(view);
                    new ReadMePostLikeFmReadTask(ReadMePostAdapter.this, item.get("id").toString()).execute();
                    praiseButton.setBackgroundResource(R.drawable.praise_on);
                    praises = (int) item.get("likers") + 1;
                    if (praises > 0) {
                        AppHelper.setTextFromStringAndInt("", praises, praiseCountView);
                    } else {
                        praiseCountView.setText("");
                    }
                    // The map gets the same values the unlike branch writes, only in the opposite
                    // order of keys.
                    item.put("liked", true);
                    item.put("likers", praises);
                }
            }
        });
        String avatarUrl = item.get("avatar").toString();
        // An empty converted URL falls back to the bundled default avatar drawable.
        String avatars = MediaFiles.toImageUrlSafe(avatarUrl);
        if (StringUtils.isNotEmpty(avatars)) {
            Glide.with(activity).load(avatars).into(avatarView);
        } else {
            Glide.with(activity).load(R.drawable.chan_icons).into(avatarView);
        }
        String shareCount = AppHelper.setViewTextAndGetValue(item, "nickname", nameView, "shareCount");
        // A null result leaves the share count view untouched, so it keeps whatever a recycled row
        // showed.
        if (shareCount != null) {
            // A count of "0" shows as empty, matching how zero likes and comments are shown.
            if (!shareCount.equals("0")) {
                shareCountView.setText(shareCount);
            } else {
                shareCountView.setText("");
            }
        }
        // This listener opens the raw avatar URL. When the post has at least one image,
        // bindImageClick later replaces it on imageOne.
        imageOne.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImageActivity.class);
                intent.putExtra("key", "2");
                intent.putExtra("url", avatarUrl);
                activity.startActivity(intent);
            }
        });

        shareLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                String images = item.get("avatar").toString();
                String iamge = "";
                // An avatar of six characters or fewer counts as no image; a longer one is
                // converted, and if the result is empty the share still goes out as text only.
                if (images.length() > 6) {
                    iamge = MediaFiles.toImageUrlSafe(images);
                }
                if (StringUtils.isNotEmpty(iamge)) {
                    // The share image is the poster's avatar, not one of the post's images, and
                    // the type is always "fmr".
                    shareWithImage(item.get("id").toString(), item.get("subject").toString(), item.get("text").toString(), iamge, "fmr");
                } else {
                    shareText(item.get("id").toString(), item.get("subject").toString(), item.get("text").toString(), "fmr");
                }
            }
        });
        // Same logic as the share layout listener, so both controls share a post the same way.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String images = item.get("avatar").toString();
                String iamge = "";
                if (images.length() > 6) {
                    iamge = MediaFiles.toImageUrlSafe(images);
                }
                if (StringUtils.isNotEmpty(iamge)) {
                    shareWithImage(item.get("id").toString(), item.get("subject").toString(), item.get("text").toString(), iamge, "fmr");
                } else {
                    shareText(item.get("id").toString(), item.get("subject").toString(), item.get("text").toString(), "fmr");
                }
            }
        });
        // The avatar and the name open the same profile screen, passing memberId under the extra
        // key "id".
        avatarView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, IntroductionActivity.class);
                AppHelper.putMapValueInIntent(item, "memberId", intent, "id");
                activity.startActivity(intent);
            }
        });
        nameView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, IntroductionActivity.class);
                AppHelper.putMapValueInIntent(item, "memberId", intent, "id");
                activity.startActivity(intent);
            }
        });
        // createTime must be a numeric string; parseLong throws on anything else.
        timeView.setText(AppUtils2.timeAgo(Long.parseLong(item.get("createTime").toString())));
        // The voice block shows only when second is above 0 and record is not empty. When second
        // is 0, the length text is not reset, but its block is hidden.
        if (AppHelper.parseMapInt(item, "second") > 0) {
            lengthView.setText(StringUtils.formatSecondsText(item.get("second").toString()));
            if (StringUtils.isNotEmpty(item.get("record").toString())) {
                voicePracticeLayout.setVisibility(View.VISIBLE);
            } else {
                voicePracticeLayout.setVisibility(View.GONE);
            }
        } else {
            voicePracticeLayout.setVisibility(View.GONE);
        }
        String texts2 = item.get("text").toString();
        if (StringUtils.isNotEmpty(texts2)) {
            // Text longer than 280 characters is cut to 280 plus "...". A 300-character text shows
            // 283 characters, and this shortened text is also what the translate tap sends.
            if (texts2.length() > 280) {
                contextView.setText(texts2.substring(0, 280) + "...");
            } else {
                contextView.setText(texts2);
            }
            contextView.setVisibility(View.VISIBLE);
        } else {
            contextView.setVisibility(View.GONE);
        }
        // "likers" must hold an Integer; the praise listener keeps it that way when it writes
        // back.
        int likers = (int) item.get("likers");
        if (likers > 0) {
            praiseCountView.setText(likers + "");
            // The position is stored as a tag only when a count is shown.
            praiseCountView.setTag(position);
        } else {
            praiseCountView.setText("");
        }
        // The "followers" value fills the comment count view; an empty value counts as 0, and a
        // non-numeric one makes parseInt throw.
        String pushs = item.get("followers").toString();
        int campusCount = 0;
        if (StringUtils.isNotEmpty(pushs)) {
            campusCount = Integer.parseInt(pushs);
        }
        if (campusCount > 0) {
            commentCountView.setText(campusCount + "");
            commentCountView.setTag(position);
        } else {
            commentCountView.setText("");
        }
        // All six image views are reset first, because a recycled row may still show another
        // post's images. Slots past the image count stay INVISIBLE, so they keep their space in
        // the grid.
        imageOne.setVisibility(View.INVISIBLE);
        gridImageOne.setVisibility(View.INVISIBLE);
        gridImageTwo.setVisibility(View.INVISIBLE);
        gridImageThree.setVisibility(View.INVISIBLE);
        gridImageFour.setVisibility(View.INVISIBLE);
        gridImageFive.setVisibility(View.INVISIBLE);

        // An empty value or a parse failure leaves this array empty, and the post is then shown
        // with no images.
        JSONArray array = new JSONArray();
        String images = item.get("images").toString();
        if (StringUtils.isNotEmpty(images)) {
            try {
                array = new JSONArray(images);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (array.length() >= 1) {
            String id = item.get("id").toString();
            String memberId = item.get("memberId").toString();
            // Only indexes 0 to 5 have a view; entries after the sixth are read but not shown.
            for (int i = 0; i < array.length(); i++) {
                try {
                    String image = array.getString(i);
                    // Strips one leading "[" and one trailing "]" from each entry; for example
                    // "[a.jpg" becomes "a.jpg".
                    if (image.startsWith("[")) {
                        image = image.substring(1, image.length());
                    }
                    if (image.endsWith("]")) {
                        image = image.substring(0, image.length() - 1);
                    }
                    // The first image fills the large view, with its height set to half the screen
                    // height.
                    if (i == 0) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageOne.getLayoutParams();
                        params.height = CommonUtils.getScreenHeight() / 2;

                        imageOne.setLayoutParams(params);

                        CommonUtils.getScreenWidth();//得到屏幕宽度px
                        CommonUtils.getScreenHeight();//得到屏幕高度px
                        String onlineUrl = MediaFiles.toImageUrlSafe(image);
                        AppLog.logError("__load__load______", onlineUrl);
                        imageOne.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(onlineUrl)) {
                            Glide.with(activity).load(onlineUrl).into(imageOne);
                        }
                        // With exactly one image the grid row is hidden. The grid is shown again
                        // only when a second image exists.
                        if (array.length() == 1) {
                            imagesLayout.setVisibility(View.GONE);
                        }
                        // Every image view gets the full images JSON string and its own index, so
                        // the photo screen can open at the tapped image.
                        bindImageClick(imageOne, 0, item.get("images").toString(), id, memberId);
                    }
                    if (i == 1) {
                        imagesLayout.setVisibility(View.VISIBLE);
                        // The avatars variable is reused here as a scratch value for each grid
                        // image URL.
                        avatars = MediaFiles.toImageUrlSafe(image);
                        bindImageClick(gridImageOne, 1, item.get("images").toString(), id, memberId);
                        gridImageOne.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(avatars)) {

                            Glide.with(activity).load(avatars).into(gridImageOne);
                        }
                    }
                    if (i == 2) {
                        bindImageClick(gridImageTwo, 2, item.get("images").toString(), id, memberId);
                        gridImageTwo.setVisibility(View.VISIBLE);
                        avatars = MediaFiles.toImageUrlSafe(image);
                        if (StringUtils.isNotEmpty(avatars)) {

                            Glide.with(activity).load(avatars).into(gridImageTwo);
                        }
                    }
                    if (i == 3) {
                        bindImageClick(gridImageThree, 3, item.get("images").toString(), id, memberId);
                        gridImageThree.setVisibility(View.VISIBLE);
                        avatars = MediaFiles.toImageUrlSafe(image);
                        if (StringUtils.isNotEmpty(avatars)) {

                            Glide.with(activity).load(avatars).into(gridImageThree);
                        }
                    }
                    if (i == 4) {
                        bindImageClick(gridImageFour, 4, item.get("images").toString(), id, memberId);
                        gridImageFour.setVisibility(View.VISIBLE);
                        avatars = MediaFiles.toImageUrlSafe(image);
                        if (StringUtils.isNotEmpty(avatars)) {

                            Glide.with(activity).load(avatars).into(gridImageFour);
                        }
                    }
                    if (i == 5) {
                        bindImageClick(gridImageFive, 5, item.get("images").toString(), id, memberId);
                        gridImageFive.setVisibility(View.VISIBLE);
                        avatars = MediaFiles.toImageUrlSafe(image);
                        if (StringUtils.isNotEmpty(avatars)) {

                            Glide.with(activity).load(avatars).into(gridImageFive);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no images, both the large view and the grid are removed from the layout, not
            // just made invisible.
            imagesLayout.setVisibility(View.GONE);
            imageOne.setVisibility(View.GONE);
        }
        payImage.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Needs a network connection and a non-empty record; otherwise a toast explains
                // which of the two is missing.
                if (AppUtils2.isNetworkConnected()) {
                    String url = item.get("record").toString();
                    if (StringUtils.isNotEmpty(url)) {
                        // asks the host to play the reading's recording
                        Message message = handler.obtainMessage();
                        JSONObject object = new JSONObject();
                        try {
                            // The static targetId on ReadMeContextActivity is set to the post id
                            // before the message is sent.
                            ReadMeContextActivity.targetId = item.get("id").toString();
                            object.put("id", item.get("id").toString());
                            object.put("type", "FOLLOWMEREAD");
                            // The recording path is turned into a download URL; the message
                            // carries the id, the type "FOLLOWMEREAD" and this URL.
                            object.put("url", MediaFiles.toDownloadUrl(url));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // obj carries the JSON as a string, not as a JSONObject, so the receiver
                        // must parse it.
                        message.obj = object.toString();
                        message.what = 98989899;
                        handler.sendMessage(message);
                    } else {
                        AppUtils2.showLongToastText(activity.getString(R.string.Norecordingfile));
                    }
                } else {
                    AppUtils2.showLongToastText(activity.getString(R.string.tip_network_offline));
                }
            }
        });
        itemLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // The seek bar's max and progress go to the detail screen as strings, then the
                // adapter's own player is stopped if it was prepared.
                int ma = seekBarAlias.getMax();
                int pg = seekBarAlias.getProgress();
                Intent intent = new Intent(activity, ReadMeContextActivity.class);
                intent.putExtra("id", item.get("id").toString());
                intent.putExtra("max", ma + "");
                intent.putExtra("progress", pg + "");
                activity.startActivity(intent);
                if (audioPlayer.prepared) {
                    audioPlayer.stop();
                }
            }
        });

        // The topic text and the topic icon open the same topic screen, with type "fmr" and the
        // poster's name, avatar and post id.
        topicView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, TopicActivity.class);
                intent.putExtra("type", "fmr");
                AppHelper.putMapValueInIntent(item, "nickname", intent, "nickname");
                AppHelper.putMapValueInIntent(item, "avatar", intent, "avatar");
                AppHelper.putMapValueInIntent(item, "id", intent, "id");
                activity.startActivity(intent);
            }
        });

        topicIcon.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, TopicActivity.class);
                intent.putExtra("type", "fmr");
                AppHelper.putMapValueInIntent(item, "nickname", intent, "nickname");
                AppHelper.putMapValueInIntent(item, "avatar", intent, "avatar");
                AppHelper.putMapValueInIntent(item, "id", intent, "id");
                activity.startActivity(intent);
            }
        });
        // lastComment is a JSON object string with content, uri, second, id and member { avatar,
        // nickname }. getString throws on a missing key; the exception is caught and the block is
        // hidden.
        String lastCommet = item.get("lastComment").toString();
        if (StringUtils.isNotEmpty(lastCommet)) {
            // Shown first; any JSONException below, such as a missing key, hides the whole block
            // again.
            commentsLayout.setVisibility(View.VISIBLE);
            try {
                JSONObject lastObj = new JSONObject(lastCommet);
                if (StringUtils.isNotEmpty(lastObj.getString("content"))) {
                    commentContentView.setText(lastObj.getString("content"));
                    commentContentView.setVisibility(View.VISIBLE);
                } else {
                    commentContentView.setVisibility(View.GONE);
                }
                // The voice bubble is hidden by default. It shows only when uri is not empty and
                // second is neither empty nor "0", though its listener is set whenever uri is not
                // empty.
                relayoutLayout.setVisibility(View.GONE);
                String uri = lastObj.getString("uri");
                if (StringUtils.isNotEmpty(uri)) {
                    if (StringUtils.isNotEmpty(lastObj.getString("second")) && !lastObj.getString("second").equals("0")) {
                        relayoutLayout.setVisibility(View.VISIBLE);
                    }
                    relayoutLayout.setOnClickListener(new OnClickListener() {
                        public void onClick(View view) {
                            if (AppUtils2.isNetworkConnected()) {
                                Message message = handler.obtainMessage();
                                JSONObject object = new JSONObject();
                                try {
                                    ReadMeContextActivity.targetId = item.get("id").toString();
                                    // The message id is the comment's own id with type
                                    // "READMEREPLY", while targetId still gets the post id.
                                    object.put("id", lastObj.getString("id").toString());
                                    object.put("type", "READMEREPLY");
                                    object.put("url", MediaFiles.toDownloadUrl(uri));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                message.obj = object.toString();
                                message.what = 98989899;
                                handler.sendMessage(message);
                            } else {
                                AppUtils2.showLongToastText(activity.getString(R.string.tip_network_offline));
                            }


                        }
                    });
                    // The duration text is set only when the comment has a uri.
                    voiceDurationView.setText(StringUtils.formatSecondsText(lastObj.getString("second")));
                }

                JSONObject object = lastObj.getJSONObject("member");
                String usericon = MediaFiles.toImageUrlSafe(object.getString("avatar"));

                // The avatar is loaded even when the converted URL is empty.
                Glide.with(activity).load(usericon).into(userIcon);
                userNameView.setText(object.getString("nickname"));
            } catch (JSONException e) {
                e.printStackTrace();
                commentsLayout.setVisibility(View.GONE);
            }
        } else {
            commentsLayout.setVisibility(View.GONE);
        }

        // Sends the title, a newline, then the shown context text, which may be the 280-character
        // truncated form, to the handler.
        translateView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                StringBuilder sb = new StringBuilder();
                AppHelper.appendTextViewContent(titleView, sb, "\n");
                sb.append(contextView.getText().toString());
                String texts = sb.toString();
                Message message = handler.obtainMessage();
                message.what = 2454;
                message.obj = texts;
                handler.sendMessage(message);
            }
        });

        // Every row loads the signed-in user's avatar from the "user_info" store into myIcon, with
        // an empty default when no avatar is stored.
        PrefsStore prefs = new PrefsStore("user_info");
        String useravatar = AppHelper.getEncodedSdkValue(prefs, "avatar", "");
        Glide.with(activity).load(useravatar).into(myIcon);
        return view;
    }
}
