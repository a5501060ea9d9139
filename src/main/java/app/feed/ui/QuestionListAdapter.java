/*
 * Binds each question map in items to a recycled list row. It fills the row's text, avatar, up to
 * six images, like count and last comment, and wires its tappable parts to open activities, run
 * like tasks, show a more-options popup or send a translation request. getView does all binding on
 * each call and captures the row's map in its listeners. The like path writes changes back into
 * that same map, so a later rebind of the position shows the updated state. Photo viewing and the
 * topic header pass values to other screens through static fields set just before startActivity,
 * and the handler field must be assigned by the owner before the translate view is tapped.
 */
package app.feed.ui;

import android.content.Context;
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.AnswerActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.question.context.QuestionContextState;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each entry of items is a HashMap keyed by server field names such as id, mid, subject, content,
 * avatar, images, liked and likers; getView reads them with toString or casts, so a missing key or
 * a value of another type throws during binding.
 */
public class QuestionListAdapter extends BaseAdapter {
    /**
     * Held by reference as passed to the constructor; getCount and getView read it directly, so it
     * must not be null.
     */
    public List<HashMap<String, Object>> items;
    public Context context;
    /**
     * Assigned by the owner after construction; rows post the combined title and body text to it
     * when translate is tapped.
     */
    public Handler handler;

    public QuestionListAdapter(Context context, List<HashMap<String, Object>> items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * Only attaches a click listener; nothing opens until the image is tapped. At tap time it
     * passes the zero-based slot index as a string, the whole images text and the tag
     * dynamic_list. It sets PhotoActivity's static pending fields from id and mid just before
     * starting, so PhotoActivity sees the values of the last tapped image.
     */
    public void openPhotoViewer(final ImageView imageOne, final int index, final String json, final String id, final String mid) {
        imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putExtra("index", index + "");
                intent.putExtra("tag", "dynamic_list");
                intent.putExtra("images", json);
                PhotoActivity.pendingTag = id;
                PhotoActivity.pendingTitle = "QA";
                PhotoActivity.pendingUrl = mid;
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds the same ShareActivity intent as shareWithImage but with an empty img_url extra;
     * context1 is the item body text and has nothing to do with the context field.
     */
    public void shareWithoutImage(String id, String title, String context1, String type) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context1);
        intent.putExtra("type", type);
        intent.putExtra("img_url", "");
        context.startActivity(intent);
    }

    /**
     * Same extras as shareWithoutImage plus img_url; the callers in getView pass a URL already
     * converted with toImageUrlSafe.
     */
    public void shareWithImage(String id, String title, String context1, String img_url, String type) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context1);
        intent.putExtra("type", type);
        intent.putExtra("img_url", img_url);
        context.startActivity(intent);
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
        // The row position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is reused when the list recycles a row, so every view is looked up again and
        // the state left by an earlier item is overwritten by setting text or visibility on both
        // branches below.
        View view = convertView;
        if (view == null) {
            // Inflating with a null parent means the root's layout_ attributes are not resolved
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.question_item_layout, null);
        }
        LinearLayout new_dynamic_view = (LinearLayout) view.findViewById(R.id.linear_new_dynamic_view);
        LinearLayout question_title_view = (LinearLayout) view.findViewById(R.id.question_titie_view);
        CircleImageView mewdnamic_view_my_icon = (CircleImageView) view.findViewById(R.id.newdynamic_view_my_icon);
        HorizontalScrollView new_dynamic_view_horizontal_view = (HorizontalScrollView) view.findViewById(R.id.new_dynamic_view_horizontal_view);
        CircleImageView newdynamic_user_icons = (CircleImageView) view.findViewById(R.id.newdynamic_user_icons);
        LinearLayout new_dynamic_comments_views = (LinearLayout) view.findViewById(R.id.new_dynamic_comments_views);
        TextView new_dynamic_comments_textconte = (TextView) view.findViewById(R.id.new_dynamic_comments_textconte);
        TextView newdynamic_user_name = (TextView) view.findViewById(R.id.newdynamic_user_name);
        TextView question_item_shar_count = (TextView) view.findViewById(R.id.question_item_shar_count);
        TextView tringtranslationss = (TextView) view.findViewById(R.id.tringtranslationss);
        View dynamic_shat_item_view = view.findViewById(R.id.dynaimic_shat_item_view);
        LinearLayout question_shar_view = (LinearLayout) view.findViewById(R.id.question_shar_view);
        Button dinamic_praise = (Button) view.findViewById(R.id.dinamic_praise);
        Button btn_shar = (Button) view.findViewById(R.id.btn_shar);
        CircleImageView essay_item_icon = (CircleImageView) view.findViewById(R.id.essay_item_icon);
        TextView new_dynamic_edit_text_views = (TextView) view.findViewById(R.id.new_dynamic_edit_text_views);
        LinearLayout dynamic_shar_item_titless = (LinearLayout) view.findViewById(R.id.dynamic_shar_item_titless);
        LinearLayout read_me_adpter_layout = (LinearLayout) view.findViewById(R.id.read_me_adpter_layout);
        TextView read_me_adpter_title = (TextView) view.findViewById(R.id.read_me_adpter_title);
        TextView hataboutthis = (TextView) view.findViewById(R.id.hataboutthis);
        TextView questions_item_qu = (TextView) view.findViewById(R.id.questions_item_qu);
        ImageView read_me_item_delete = (ImageView) view.findViewById(R.id.read_me_item_delete);
        TextView read_me_adpter_name = (TextView) view.findViewById(R.id.read_me_adpter_name);
        TextView read_me_adpter_time = (TextView) view.findViewById(R.id.read_me_adpter_time);
        TextView read_me_adpter_context = (TextView) view.findViewById(R.id.read_me_adpter_context);
        TextView dinamic_show_more = (TextView) view.findViewById(R.id.dinamic_show_more);
        ImageView read_me_layout_image_view = (CircleImageView) view.findViewById(R.id.read_me_layout_image_view);
        ImageView readme_adpter_image_one = (ImageView) view.findViewById(R.id.readme_adpter_image_one);
        ImageView huati_icon_img = (ImageView) view.findViewById(R.id.huati_icon_img);
        LinearLayout dinamic_layout_imagview = (LinearLayout) view.findViewById(R.id.dinamic_layout_imagview);
        LinearLayout dinamic_main_layout = (LinearLayout) view.findViewById(R.id.dinamic_main_layout);
        ImageView dinamic_layout_image_one = (ImageView) view.findViewById(R.id.dinamic_layout_image_one);
        ImageView dinamic_layout_image_two = (ImageView) view.findViewById(R.id.dinamic_layout_image_two);
        ImageView dinamic_layout_image_three = (ImageView) view.findViewById(R.id.dinamic_layout_image_three);
        ImageView dinamic_layout_image_for = (ImageView) view.findViewById(R.id.dinamic_layout_image_for);
        ImageView dinamic_layout_image_five = (ImageView) view.findViewById(R.id.dinamic_layout_image_five);
        LinearLayout dinamic_layout_images = (LinearLayout) view.findViewById(R.id.dinamic_layout_images);
        TextView praise_count = (TextView) view.findViewById(R.id.praise_count);
        TextView dinmic_layout_comments = (TextView) view.findViewById(R.id.dinmic_layout_comments);
        TextView read_me_adpter_learning = (TextView) view.findViewById(R.id.read_me_adpter_learning);
        // Captured final so the listeners below act on this row's map; when the view is rebound
        // for another position, new listeners replace these.
        final HashMap<String, Object> item = items.get(position);
        read_me_adpter_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionContextActivity.class);
                // The row body opens QuestionContextActivity with the item id; a missing id makes
                // toString throw at tap time.
                intent.putExtra("id", item.get("id").toString());
                context.startActivity(intent);
            }
        });
        AppLog.logInfo("______ponsionponsion____", "________________________" + position);
        // This title area is hidden on every bind.
        dynamic_shar_item_titless.setVisibility(View.GONE);
        // langNames is JSON array text; requiring more than 2 characters skips the empty array []
        // before parsing.
        String langNamesJson = item.get("langNames").toString();
        if (langNamesJson.length() > 2) {
            String contents1 = "";
            try {
                JSONArray jsonArray = new JSONArray(langNamesJson);
                // Only the first two names are shown, joined by " , ": for example,
                // ["Java","Kotlin","Go"] gives Java , Kotlin. If parsing fails, contents1 stays
                // empty.
                if (jsonArray.length() >= 1) {
                    contents1 = jsonArray.getString(0);
                }
                if (jsonArray.length() >= 2) {
                    contents1 = contents1 + " , " + jsonArray.getString(1);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // The label comes from the questionandanswer string resource, followed by a space, a
            // full-width colon and a space; the offset below depends on that exact separator.
            String string = context.getResources().getString(R.string.questionandanswer) + " ： " + contents1;
            SpannableStringBuilder style = new SpannableStringBuilder(string);
            // indexOf finds the space before the full-width colon, and +3 skips space, colon and
            // trailing space to land on the first name. For a three-character label, string is
            // label + " ： Java", indexOf gives 3 and offsetClick is 6. The label spans 0 to 3 and
            // the names span 6 to the end.
            int offsetClick = string.indexOf(" ：") + 3;
            // Tapping the label empties QuestionContextState's title and id before reopening
            // MainActivity, so no topic values are left from an earlier tap.
            ClickableSpan clickableSpan = new ClickableSpan() {
                public void onClick(View widget) {
                    QuestionContextState.lastTitle = "";
                    QuestionContextState.lastId = "";
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes
                    // the activities above it; the starttype extra carries the name
                    // QuestionContextActivity.
                    context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "QuestionContextActivity"));
                }

                // Overridden to drop the default link underline and shadow, so the span keeps the
                // plain colour set below.
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); // 去掉下划线
                    ds.clearShadowLayer();
                }
            };

            // The label gets bold, click and colour spans over the same range, 0 to offsetClick -
            // 3, which ends just before the separator's first space.
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            style.setSpan(span, 0, offsetClick - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(clickableSpan, 0, offsetClick - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, offsetClick - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tapping the names stores the first entries of langNames and langIds in
            // QuestionContextState before MainActivity starts. Only the first name is passed even
            // when two are shown.
            style.setSpan(new ClickableSpan() {
                public void onClick(View widget) {
                    try {
                        QuestionContextState.lastTitle = new JSONArray(item.get("langNames").toString()).getString(0);
                        QuestionContextState.lastId = new JSONArray(item.get("langIds").toString()).getString(0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "QuestionContextActivity"));
                }

                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); // 去掉下划线
                    ds.clearShadowLayer();
                }
            }, offsetClick, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The names get the same colour and bold weight as the label, so the two tap targets
            // look alike.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#363636"));

            style.setSpan(colorSpan, offsetClick, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan span2 = new StyleSpan(Typeface.BOLD);
            style.setSpan(span2, offsetClick, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            read_me_adpter_learning.setText(style);
            // Without LinkMovementMethod, the TextView would not deliver touches to the
            // ClickableSpans.
            read_me_adpter_learning.setMovementMethod(LinkMovementMethod.getInstance());
            // 设置背景透明,如果不设置背景就会处于点击选中样式;
            read_me_adpter_learning.setHighlightColor(context.getResources().getColor(R.color.background_colors));

        } else {
            // Cleared so a recycled row does not keep the previous item's spans and click targets.
            read_me_adpter_learning.setText("");
        }
        read_me_adpter_title.setText(item.get("subject").toString());
        read_me_adpter_name.setText(item.get("nickname").toString());
        // A share count of "0" shows as empty text instead of the digit.
        String shareCount = item.get("shareCount").toString();
        if (shareCount != null) {
            if (!shareCount.equals("0")) {
                question_item_shar_count.setText(shareCount);
            } else {
                question_item_shar_count.setText("");
            }
        }
        // createTime must be a numeric timestamp string; Long.parseLong throws on anything else,
        // and timeAgo turns the number into relative text.
        read_me_adpter_time.setText(AppUtils2.timeAgo(Long.parseLong(item.get("createTime").toString())));
        read_me_adpter_context.setText(item.get("content").toString());
        // The answer prompt opens AnswerActivity for this item's id.
        new_dynamic_edit_text_views.setText(R.string.Theansweragain);
        new_dynamic_edit_text_views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AnswerActivity.class);
                intent.putExtra("id", item.get("id").toString());
                context.startActivity(intent);
            }
        });

        read_me_adpter_context.getViewTreeObserver();
        // The avatar goes through getEncodedMapValue; when that yields no text, the bundled
        // chan_icons drawable is loaded instead, which also replaces a picture left by a recycled
        // row.
        String img_url = AppHelper.getEncodedMapValue(item, "avatar");
        if (StringUtils.hasText(img_url)) {
            Glide.with(context).load(img_url).into(read_me_layout_image_view);
        } else {
            Glide.with(context).load(R.drawable.chan_icons).into(read_me_layout_image_view);
        }

        // The avatar and the name both open IntroductionActivity with the item's mid value.
        read_me_layout_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, IntroductionActivity.class);
                in.putExtra("id", item.get("mid").toString());
                context.startActivity(in);
            }
        });

        // The share row and the share button run the same logic. An avatar longer than 6
        // characters is converted with toImageUrlSafe, and if that gives text it is shared as the
        // image; otherwise an image-less share of type qa is sent. The avatar, not a post image,
        // is what goes to the share screen.
        question_shar_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String avatar = item.get("avatar").toString();
                String url = avatar.length() > 6 ? MediaFiles.toImageUrlSafe(avatar) : "";
                if (StringUtils.hasText(url)) {
                    shareWithImage(item.get("id").toString(), item.get("subject").toString(), item.get("content").toString(), url, "qa");
                } else {
                    shareWithoutImage(item.get("id").toString(), item.get("subject").toString(), item.get("content").toString(), "qa");

                }
            }
        });
        Button btnShares = btn_shar;
        btnShares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String avatar = item.get("avatar").toString();
                String url = avatar.length() > 6 ? MediaFiles.toImageUrlSafe(avatar) : "";
                if (StringUtils.hasText(url)) {
                    shareWithImage(item.get("id").toString(), item.get("subject").toString(), item.get("content").toString(), url, "qa");
                } else {
                    shareWithoutImage(item.get("id").toString(), item.get("subject").toString(), item.get("content").toString(), "qa");

                }
            }
        });

        read_me_adpter_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, IntroductionActivity.class);
                in.putExtra("id", item.get("mid").toString());
                context.startActivity(in);
            }
        });
        // image_0 is the large first picture; image_1 to image_5 sit in dinamic_layout_images, the
        // second row.
        ImageView image_0 = readme_adpter_image_one;
        ImageView image_1 = dinamic_layout_image_one;
        ImageView image_2 = dinamic_layout_image_two;
        ImageView image_3 = dinamic_layout_image_three;
        ImageView image_4 = dinamic_layout_image_for;
        ImageView image_5 = dinamic_layout_image_five;
        LinearLayout images_layout2_view = dinamic_layout_images;
        AppLog.logInfo("__load__load____112__", "_________________________");
        // images is read twice. Its text length gates the branch (more than 3 characters, so []
        // skips), and the same value is then cast to JSONArray, so the map must hold a JSONArray
        // object, not a string.
        final String images = item.get("images").toString();
        if (images.length() > 3) {
            JSONArray imagesArray = (JSONArray) item.get("images");
            // All six slots are made INVISIBLE first to clear a recycled row. INVISIBLE keeps
            // their space: with three images, slots 3 to 5 still take room in the second row.
            image_0.setVisibility(View.INVISIBLE);
            image_1.setVisibility(View.INVISIBLE);
            image_2.setVisibility(View.INVISIBLE);
            image_3.setVisibility(View.INVISIBLE);
            image_4.setVisibility(View.INVISIBLE);
            image_5.setVisibility(View.INVISIBLE);
            if (imagesArray.length() >= 1) {
                final String id = item.get("id").toString();
                final String mid = item.get("mid").toString();
                // Entries past index 5 match no branch and are skipped, so at most six images
                // appear.
                for (int i = 0; i < imagesArray.length(); i++) {
                    try {
                        String tempUrl = imagesArray.getString(i);
                        // An entry may carry stray brackets; a leading [ and a trailing ] are
                        // trimmed before URL conversion.
                        if (tempUrl.startsWith("[")) {
                            tempUrl = tempUrl.substring(1, tempUrl.length());
                        }
                        if (tempUrl.endsWith("]")) {
                            tempUrl = tempUrl.substring(0, tempUrl.length() - 1);
                        }

                        if (i == 0) {
                            // The first image's height is set to half the screen height on every
                            // bind, whatever the picture's own size.
                            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) image_0.getLayoutParams();
                            para.height = CommonUtils.getScreenHeight() / 2;
                            image_0.setLayoutParams(para);
                            int maxWidth = CommonUtils.getScreenHeight() / 2;
                            CommonUtils.getScreenHeight();
                            // 大图
                            String img_urls = MediaFiles.toImageUrlSafe(tempUrl);
                            AppLog.logInfo("__load__load____112__", img_urls);
                            image_0.setVisibility(View.VISIBLE);
                            if (StringUtils.hasText(img_urls))
                                Glide.with(context).load(img_urls).into(image_0);
                            // With exactly one image the second row is hidden; with two or more it
                            // is shown again when index 1 is reached.
                            if (imagesArray.length() == 1) {
                                images_layout2_view.setVisibility(View.GONE);
                            }
                            // Each slot passes its own index and the full images text, so the
                            // viewer can open at the tapped picture.
                            openPhotoViewer(image_0, 0, images, id, mid);

                        } else if (i == 1) {
                            // Shown here because a recycled row may have had this row hidden by a
                            // single-image item.
                            images_layout2_view.setVisibility(View.VISIBLE);
                            String img_urls = MediaFiles.toImageUrlSafe(tempUrl);
                            openPhotoViewer(image_1, 1, images, id, mid);
                            image_1.setVisibility(View.VISIBLE);
                            if (StringUtils.hasText(img_urls))
                                Glide.with(context).load(img_urls).into(image_1);
                        } else if (i == 2) {
                            openPhotoViewer(image_2, 2, images, id, mid);
                            image_2.setVisibility(View.VISIBLE);
                            String img_urls = MediaFiles.toImageUrlSafe(tempUrl);
                            if (StringUtils.hasText(img_urls))
                                Glide.with(context).load(img_urls).into(image_2);
                        } else if (i == 3) {
                            openPhotoViewer(image_3, 3, images, id, mid);
                            image_3.setVisibility(View.VISIBLE);
                            String img_urls = MediaFiles.toImageUrlSafe(tempUrl);
                            if (StringUtils.hasText(img_urls))
                                Glide.with(context).load(img_urls).into(image_3);
                        } else if (i == 4) {
                            openPhotoViewer(image_4, 4, images, id, mid);
                            image_4.setVisibility(View.VISIBLE);
                            String img_urls = MediaFiles.toImageUrlSafe(tempUrl);
                            if (StringUtils.hasText(img_urls))
                                Glide.with(context).load(img_urls).into(image_4);
                        } else if (i == 5) {
                            openPhotoViewer(image_5, 5, images, id, mid);
                            image_5.setVisibility(View.VISIBLE);
                            String img_urls = MediaFiles.toImageUrlSafe(tempUrl);
                            if (StringUtils.hasText(img_urls))
                                Glide.with(context).load(img_urls).into(image_5);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                // An array whose text is longer than 3 characters but has no entries hides both
                // image areas, like the outer else branch.
                images_layout2_view.setVisibility(View.GONE);
                image_0.setVisibility(View.GONE);
            }
        } else {
            images_layout2_view.setVisibility(View.GONE);
            image_0.setVisibility(View.GONE);
        }


        // liked must be a Boolean, and likers and answers Integer values; the casts throw on null
        // or other types.
        boolean isLike = (Boolean) item.get("liked");
        if (isLike) {
            dinamic_praise.setBackgroundResource(R.drawable.praise_on);
        } else {
            dinamic_praise.setBackgroundResource(R.drawable.btn_praise_bg);
        }
        // Like and answer counts of zero show as empty text, which also clears a recycled row.
        final int likesNum = (int) item.get("likers");
        if (likesNum > 0) {
            praise_count.setText("" + likesNum);
            praise_count.setTag(position);
        } else {
            praise_count.setText("");
        }
        int answers = (int) item.get("answers");
        if (answers > 0) {
            dinmic_layout_comments.setText("" + answers);
            dinmic_layout_comments.setTag(position);
        } else {
            dinmic_layout_comments.setText("");
        }
        final Button praiseyButton = dinamic_praise;
        final TextView praiseyCount = praise_count;
        praiseyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // liked is read from the map at click time, not taken from the bind, because each
                // click flips it in the map. For example, liked true with likers 1 starts
                // UnlikeQaTask, shows an empty count and stores likers 0 and liked false, so the
                // next click takes the like path.
                boolean isLike = (boolean) item.get("liked");
                if (isLike) {
                    new UnlikeQaTask(QuestionListAdapter.this, item.get("id").toString()).execute();
                    // The button and count change at once without waiting for the task; the map is
                    // written last so a rebind shows the same state.
                    praiseyButton.setBackgroundResource(R.drawable.btn_praise_bg);

                    // The unlike path lowers the count by one and the like path raises it by one;
                    // a result of zero or less shows empty text.
                    final int likesNum = (int) item.get("likers") - 1;
                    if (likesNum > 0) {
                        AppHelper.setTextFromStringAndInt("", likesNum, praiseyCount);
                    } else {
                        praiseyCount.setText("");
                    }
                    item.put("likers", likesNum);
                    item.put("liked", false);
                } else {
                    // Only the like path shows the tip popup, anchored on the tapped button.
                    AppUtils.showTipPopup(v);
                    new QuestionListLikeTask(QuestionListAdapter.this, item.get("id").toString()).execute();
                    praiseyButton.setBackgroundResource(R.drawable.praise_on);
                    final int likesNum = (int) item.get("likers") + 1;
                    if (likesNum > 0) {
                        AppHelper.setTextFromStringAndInt("", likesNum, praiseyCount);
                    } else {
                        praiseyCount.setText("");
                    }
                    item.put("likers", likesNum);
                    item.put("liked", true);
                }
            }
        });

        // The more-options icon is set GONE here; its listener below builds the popup when it is
        // tapped.
        read_me_item_delete.setVisibility(View.GONE);
        read_me_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new PopupWindow from essayontextctivity_dialog_layout and
                // wires its entries to listener classes that receive this adapter and the popup.
                String id = item.get("id").toString();
                String mid = item.get("mid").toString();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.essayontextctivity_dialog_layout, null);
                final PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popup, layout, R.id.essayontextcivity_view_two, View.GONE, R.id.essayontextcivity_view_three), View.GONE, layout, R.id.essayontextcivity_view_four, View.GONE);
                // The delete entry is shown and wired only when the item's mid equals the member
                // id from Application.mApp.
                if (mid.equals(Application.mApp.getMemberId())) {
                    TextView deleteBtn = (TextView) AppHelper.setChildVisibility(layout, R.id.essayontextcivity_view_two, View.VISIBLE, R.id.more_essay_three);
                    AppHelper.setTextAndChildVisibility(deleteBtn, R.string.delete, layout, R.id.more_essay_three, View.VISIBLE);
                    layout.findViewById(R.id.more_essay_three).setOnClickListener(new QuestionDeleteConfirmListener(QuestionListAdapter.this, id, popup));
                }

                // The dialog entries are relabelled from question string resources: invite friends
                // to answer, ask a question and view more questions.
                TextView set_t = (TextView) layout.findViewById(R.id.mycontext_set);
                set_t.setText(R.string.Invitefriendstoanswer);

                AppHelper.setTextAndChildVisibility((TextView) layout.findViewById(R.id.mycontext_feedback), R.string.Ialsohaveaquestionthatneedtosolve, layout, R.id.more_essay, View.GONE);
                TextView realse_vat = (TextView) layout.findViewById(R.id.more_essay);
                realse_vat.setText(R.string.Toviewmorequestionandanswer);

                layout.findViewById(R.id.mycontext_set).setOnClickListener(new OpenAnswerClickListener(QuestionListAdapter.this, id, popup));
                layout.findViewById(R.id.mycontext_feedback).setOnClickListener(new PopupAskQuestionClickListener(QuestionListAdapter.this, popup));
                AppHelper.setViewAndChildVisibility(layout.findViewById(R.id.more_essay_four_report), View.VISIBLE, layout, R.id.essayontextcivity_view_fousssr_report, View.VISIBLE);
                layout.findViewById(R.id.more_essay_four_report).setOnClickListener(new QuestionListReportClickListener(QuestionListAdapter.this, mid, id, popup));
                AppHelper.setTwoChildVisibilities(layout, R.id.more_essay_four_hied, View.VISIBLE, R.id.essayontextc_heid, View.VISIBLE);
                // The hide entry gets the position and item so its listener can act on this row's
                // data.
                layout.findViewById(R.id.more_essay_four_hied).setOnClickListener(new PopupActionClick(QuestionListAdapter.this, position, item, popup));
                layout.findViewById(R.id.more_essay).setOnClickListener(new DynamicTabClickListener(QuestionListAdapter.this, popup));
                // isFavorite chooses the Unsave or collection label, and SaveClickListener gets
                // the same flag along with the item and position.
                boolean ifCollect = (boolean) item.get("isFavorite");
                if (ifCollect) {
                    ((TextView) layout.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
                } else {
                    ((TextView) layout.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
                }
                AppHelper.setTwoChildVisibilities(layout, R.id.essayontextcivity_view_fousssr, View.GONE, R.id.essayontextcivity_view_four, View.VISIBLE);
                layout.findViewById(R.id.more_essay_foussssr).setOnClickListener(new SaveClickListener(QuestionListAdapter.this, ifCollect, item, position, popup));
                // Focusable is set before showAsDropDown because PopupWindow applies it when
                // shown; the popup opens below the tapped icon.
                popup.setFocusable(true);
                popup.showAsDropDown(v);
            }
        });
        // The text and the icon both open TopicActivity with type qa and the same id, nickname and
        // avatar extras.
        hataboutthis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("type", "qa");
                intent.putExtra("nickname", item.get("nickname").toString());
                intent.putExtra("avatar", item.get("avatar").toString());
                intent.putExtra("id", item.get("id").toString());
                context.startActivity(intent);
            }
        });
        huati_icon_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("type", "qa");
                intent.putExtra("id", item.get("id").toString());
                intent.putExtra("nickname", item.get("nickname").toString());
                intent.putExtra("avatar", item.get("avatar").toString());
                context.startActivity(intent);
            }
        });

        // The last comment is a JSON object with "content" and a "member" object holding "avatar"
        // and "nickname". Any text that parses fully shows the comment area.
        String lastComment = item.get("lastComment").toString();
        if (StringUtils.hasText(lastComment)) {
            new_dynamic_comments_views.setVisibility(View.VISIBLE);
            try {
                JSONObject jsObject = new JSONObject(lastComment);
                new_dynamic_comments_textconte.setText(jsObject.getString("content"));
                // The commenter's avatar and nickname come from the nested member object; the
                // avatar is converted with toImageUrlSafe before loading.
                jsObject = jsObject.getJSONObject("member");
                String avatar = MediaFiles.toImageUrlSafe(jsObject.getString("avatar"));
                Glide.with(context).load(avatar).into(newdynamic_user_icons);
                newdynamic_user_name.setText(jsObject.getString("nickname"));
            } catch (JSONException e1) {
                // On a parse error the area is hidden again after being made visible; fields
                // already set before the failing key keep their new text.
                e1.printStackTrace();
                new_dynamic_comments_views.setVisibility(View.GONE);
            }
        } else {
            // 隐藏下部评论视图
            new_dynamic_comments_views.setVisibility(View.GONE);
        }

        final TextView fianal_context = read_me_adpter_context;
        final TextView final_title = read_me_adpter_title;
        tringtranslationss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body text is appended first through appendTextViewContent with a newline
                // separator, then the title is added, forming one string.
                StringBuilder mString = new StringBuilder();
                AppHelper.appendTextViewContent(fianal_context, mString, "\n");
                String content = mString.append(final_title.getText().toString()).toString();
                // The combined text is sent as obj with what set to 3434; the handler's receiver
                // must match that code.
                Message info = handler.obtainMessage();
                info.what = 3434;
                info.obj = content;
                handler.sendMessage(info);
            }
        });
        // The current user's avatar is read from user_info preferences, with an empty default, and
        // loaded into the row on every bind.
        PrefsStore prefs = new PrefsStore("user_info");
        String userIcon = AppHelper.getEncodedSdkValue(prefs, "avatar", "");
        Glide.with(context).load(userIcon).into(mewdnamic_view_my_icon);
        return view;
    }
}
