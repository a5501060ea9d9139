/*
 * Binds each essay record, held as a string-keyed map, to a recycled list row and wires every tap
 * on that row. getView fills names, counts, time, truncated content, the last comment and up to
 * six images, and builds a two-part clickable header. Most taps start another activity with values
 * copied from the map. The like button edits the backing map in place and starts a LikeToggleTask,
 * and the overflow popup hands its entries to listener classes that receive this adapter. Image
 * taps and the translate action only post a Message to the public handler field, so the owner must
 * assign that field before any of those taps happen.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NewCorrectingActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.dynamic.action.ReadMeState;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter whose item id is the position. Each row is rebuilt from its map on every getView
 * call, and click listeners capture that map and the position.
 */
public class EssayAdapter extends BaseAdapter {

    /**
     * Context used for inflation, Glide, resources and every startActivity call from row
     * listeners.
     */
    public Activity activity;
    /**
     * Backing list, stored by reference, so edits the like handler makes are seen by the caller.
     * getView calls toString on many keys, such as langName, subject, content, likers, createTime
     * and images, so each key it reads must hold a non-null value.
     */
    public List<HashMap<String, Object>> items;
    /**
     * Not set by the constructor; the owner assigns it. It receives image-tap messages from
     * bindImageClick and translate messages from getView.
     */
    public Handler handler;

    /**
     * Keeps the given list itself rather than a copy, so the caller's later changes appear once
     * the adapter is notified.
     */
    public EssayAdapter(Activity activity, List<HashMap<String, Object>> newlist) {
        this.activity = activity;
        this.items = newlist;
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
        // Uses the position as the id, so ids are not stable across inserts or removals in items.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row. A reused row keeps the visibility and text
        // of whatever item it showed before, which is why later steps reset sections before
        // filling them.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.essay_item_layout, null);
        }

        ImageView iconImagder_big = (ImageView) convertView.findViewById(R.id.dinamic_layout_image); //大图
        HorizontalScrollView hss = (HorizontalScrollView) convertView.findViewById(R.id.new_dynamic_view_horizontal_view);
        ImageView zerouxtpian_img = (ImageView) convertView.findViewById(R.id.dinamic_layout_image_one);
        ImageView onehuitpian_img = (ImageView) convertView.findViewById(R.id.dinamic_layout_image_two);
        ImageView twohuitpian_img = (ImageView) convertView.findViewById(R.id.dinamic_layout_image_three);
        ImageView thrhtpian_img = (ImageView) convertView.findViewById(R.id.dinamic_layout_image_for);
        ImageView forttpian_img = (ImageView) convertView.findViewById(R.id.dinamic_layout_image_five);

        LinearLayout new_dynamic_view_translation = (LinearLayout) convertView.findViewById(R.id.linear_new_dynamic_view);
        LinearLayout imaegvie_ins = (LinearLayout) convertView.findViewById(R.id.dinamic_layout_images);//整个图片的布局
        LinearLayout new_dynamic_view_title_view = (LinearLayout) convertView.findViewById(R.id.question_titie_view);
        CircleImageView auser_view_me_icon = (CircleImageView) convertView.findViewById(R.id.newdynamic_view_my_icon);



        CircleImageView for_view_new_dynamic_tp = (CircleImageView) convertView.findViewById(R.id.newdynamic_user_icons);//评论者的头像
        LinearLayout new_dynamic_view_circle_view = (LinearLayout) convertView.findViewById(R.id.new_dynamic_comments_views);//显示最后一条评论的布局
        TextView th_view_new_dynamic_content_textview = (TextView) convertView.findViewById( R.id.new_dynamic_comments_textconte);//最后一次评论的内容
        TextView one_view_new_dynamic_name_textview = (TextView) convertView.findViewById(R.id.newdynamic_user_name);//最后一次评论者的名字

        TextView two_Dynamic_scanning_fragmengt_share_textview_title = (TextView) convertView.findViewById(R.id.essay_item_shar_count);//文章分享次数
        TextView two_dynamic_translation_share_translation_textview = (TextView) convertView.findViewById(R.id.translationss);//翻译
        TextView two_item_teacher_collection = (TextView) convertView.findViewById(R.id.hataboutthis);//话题的内容
        ImageView one_new_dynamic_view_dot_imagethmm_image = (ImageView) convertView.findViewById(R.id.huati_icon_img);
        convertView.findViewById(R.id.dynaimic_shat_item_view);
        ImageView one_dinamic_delete_image = (ImageView) convertView.findViewById(R.id.dinamic_delete);
        TextView th_dinamic_delete_image = (TextView) convertView.findViewById( R.id.new_dynamic_edit_text_views);
        TextView four_item_recycle_view_show_comments_count_textview = (TextView) convertView.findViewById( R.id.dinamic_show_more);//查看更多

        TextView dinamic_layout_pigai = (TextView) convertView.findViewById(R.id.dinmic_layout_pigai);
        TextView dinamic_laout_items = (TextView) convertView.findViewById(R.id.essay_item_text_head);
        TextView just_tim_mayeunmaw_textinto = (TextView) convertView.findViewById(R.id.fends_item_namess);
        TextView titleText = (TextView) convertView.findViewById(R.id.essay_item_text_title);
        TextView dinamic_layout_time = (TextView) convertView.findViewById(R.id.dinamic_layout_time);
        TextView dinamic_layout_contexts = (TextView) convertView.findViewById(R.id.dinamic_layout_contexts);
        TextView dinmic_layout_shat = (TextView) convertView.findViewById(R.id.praise_count);
        TextView dinmic_layout_comments = (TextView) convertView.findViewById(R.id.dinmic_layout_comments);
        CircleImageView dinammic_layout_icon = (CircleImageView) convertView.findViewById(R.id.dinammic_layout_icon);
        CircleImageView new_item_listview_dinamic = (CircleImageView) convertView.findViewById(R.id.essay_item_icon);

        Button dinamic_shart = (Button) convertView.findViewById( R.id.btn_shar);
        Button dinamic_praise = (Button) convertView.findViewById(R.id.dinamic_praise);
        Button dinamic_comments = (Button) convertView.findViewById(R.id.dinamic_comments);
        LinearLayout new_dynamic_fragment_container_add_share = (LinearLayout) convertView.findViewById(R.id.essay_shar_view);//分享按钮的点击事件

        LinearLayout new_dynamic_view_title_view_two = (LinearLayout) convertView.findViewById(R.id.dynamic_shar_item_titless);
        LinearLayout new_dynamic_view_title_view_three = (LinearLayout) convertView.findViewById(R.id.dinamic_main_layout);
        LinearLayout new_dynamic_view_title_view_four = (LinearLayout) convertView.findViewById(R.id.essay_item_layouts);

        // These sections are never shown by this adapter, so they are hidden on every bind. The
        // delete image is made INVISIBLE, not GONE, so it keeps its layout space.
        new_dynamic_view_title_view.setVisibility(View.GONE);
        hss.setVisibility(View.GONE);
        new_dynamic_view_title_view_two.setVisibility(View.GONE);
        one_dinamic_delete_image.setVisibility(View.INVISIBLE);

        // Final so the anonymous listeners below can use it. Every listener reads the map as it is
        // at click time, not as it was at bind time.
        final HashMap item = items.get(position);
        String notchoose_title = item.get("langName").toString();

        // The header text is the localized label, then " ：", then langName. For example, a label
        // "Essay" and langName "English" give "Essay ：English".
        StringBuilder builder = new StringBuilder();
        AppHelper.appendActivityString(this.activity, R.string.Essaymarking, builder, " ：");
        builder.append(notchoose_title);

        notchoose_title = builder.toString();
        SpannableStringBuilder style = new SpannableStringBuilder(notchoose_title);
        // Index just past the separator. In the example, indexOf(" ：") is 5, so this is 7. The
        // label spans 0 to 5 and langName spans 7 to the end, and the two separator characters get
        // no span.
        int text_separate_int = notchoose_title.indexOf(" ：") + 2;
        // Tapping the label clears the selected page id and subject and brings MainActivity back
        // with the activity stack above it cleared, passing the same starttype the langName span
        // passes.
        ClickableSpan logoinandregister = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ReadMeState.currentPageId = "";
                ReadMeState.currentSubject = "";
                activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "EssayContextActivity"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the link underline and shadow so the span looks like the bold colored
                // text set on the same range.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        style.setSpan(new StyleSpan(Typeface.BOLD), 0, text_separate_int - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(logoinandregister, 0, text_separate_int - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, text_separate_int - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping langName stores langId and langName as the current page and subject before
        // returning to MainActivity, so the destination can filter by that choice.
        ClickableSpan logoinandregisters = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ReadMeState.currentPageId = item.get("langId").toString();
                ReadMeState.currentSubject = item.get("langName").toString();
                activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "EssayContextActivity"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        style.setSpan(new StyleSpan(Typeface.BOLD), text_separate_int, notchoose_title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(logoinandregisters, text_separate_int, notchoose_title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), text_separate_int, notchoose_title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dinamic_laout_items.setText(style);
        // Needed for the ClickableSpans to get touch events; without it the header text shows but
        // does not respond to taps.
        dinamic_laout_items.setMovementMethod(LinkMovementMethod.getInstance());
        dinamic_laout_items.setHighlightColor(this.activity.getResources().getColor(R.color.background_colors));//点击时的背景颜色

        titleText.setText(item.get("subject").toString());//标题
        just_tim_mayeunmaw_textinto.setText(item.get("nickname").toString());//用户名
        // A count of "0" is shown as empty text rather than a zero. The revisers, likers and
        // comments counts below follow the same rule.
        String share_count = item.get("shareCount").toString();
        if (share_count != null) {
            if (!share_count.equals("0")) {
                two_Dynamic_scanning_fragmengt_share_textview_title.setText(share_count);//分享数量
            } else {
                two_Dynamic_scanning_fragmengt_share_textview_title.setText("");//分享数量
            }
        }
        // Opens the author's profile, passing the map's "mid" value as the "id" extra. The avatar
        // icon below does the same.
        just_tim_mayeunmaw_textinto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, IntroductionActivity.class);
                AppHelper.putMapValueInIntent(item, "mid", intent, "id");
                activity.startActivity(intent);
            }
        });
        // Content longer than 280 characters is cut to its first 280 plus "...". A 300-character
        // essay shows 283 characters, and a 280-character one is shown whole.
        String context_name = item.get("content").toString();
        if (StringUtils.isNotEmpty(context_name)) {
            if (context_name.length() > 280) {
                String name = context_name.substring(0, 280) + "...";
                dinamic_layout_contexts.setText(name);//文章内容
            } else {
                dinamic_layout_contexts.setText(context_name);//文章内容
            }
        } else {
            dinamic_layout_contexts.setText("");
        }
        // The grading action sends the essay's "id" to the grading screen along with a fixed
        // start_type tag.
        th_dinamic_delete_image.setText(R.string.Iwanttograde);
        th_dinamic_delete_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NewCorrectingActivity.class);
                AppHelper.putMapValueInIntent(item, "id", intent, "id");
                intent.putExtra("start_type", "NewdynamicAdpter");
                activity.startActivity(intent);
            }

        });

        String reviserCount = item.get("revisers").toString();
        if (reviserCount != null) {
            if (!reviserCount.equals("0")) {
                dinamic_layout_pigai.setText(reviserCount);//作文判断后的数量
            } else {
                dinamic_layout_pigai.setText("");//作文判断后的数量
            }
        }
        // createTime must be a whole number in string form, because Long.parseLong throws on
        // anything else. timeAgo turns it into the relative time text.
        dinamic_layout_time.setText(AppUtils2.timeAgo(Long.parseLong(item.get("createTime").toString())));
        String ff = item.get("likers").toString();
        if (!ff.equals("0")) {
            dinmic_layout_shat.setText(ff);
        } else {
            dinmic_layout_shat.setText("");
        }
        // The share area and the share button run identical code. Avatar strings longer than six
        // characters become an image URL. If the result is non-empty the image variant is used,
        // otherwise the plain share with an empty img_url.
        new_dynamic_fragment_container_add_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String mm = item.get("avatar").toString();
                if (mm.length() > 6) {
                    mm = MediaFiles.toImageUrlSafe(mm);
                }else{
                    mm="";
                }
                if (StringUtils.isNotEmpty(mm)) {
                    shareEssayWithImage(item.get("id").toString(), item.get("subject").toString(), item.get("content").toString(), mm, "article");
                } else {
                    shareEssay(item.get("id").toString(), item.get("subject").toString(), item.get("content").toString(), "article");
                }
            }
        });
        dinamic_shart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String mm = item.get("avatar").toString();
                if (mm.length() > 6) {
                    mm = MediaFiles.toImageUrlSafe(mm);
                }else{
                    mm="";
                }
                if (StringUtils.isNotEmpty(mm)) {
                    shareEssayWithImage(item.get("id").toString(), item.get("subject").toString(), item.get("content").toString(), mm, "article");
                } else {
                    shareEssay(item.get("id").toString(), item.get("subject").toString(), item.get("content").toString(), "article");
                }
            }
        });
        String as = item.get("comments").toString();
        if (as != null) {
            if (!as.equals("0")) {
                dinmic_layout_comments.setText(as);
            } else {
                dinmic_layout_comments.setText("");
            }
        }
        // The author's avatar is loaded into the row icon, falling back to the bundled default
        // drawable when the encoded value is empty.
        String diaminc_URL = AppHelper.getEncodedMapValue(item, "avatar");
        if (StringUtils.isNotEmpty(diaminc_URL)) {
            Glide.with(activity).load(diaminc_URL).into(dinammic_layout_icon);
        } else {
            Glide.with(activity).load(R.drawable.chan_icons).into(dinammic_layout_icon);
        }
        dinammic_layout_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, IntroductionActivity.class);
                AppHelper.putMapValueInIntent(item, "mid", intent, "id");
                activity.startActivity(intent);
            }
        });
        // Builds the title plus the displayed content, separated as appendTextViewContent does,
        // and posts it with what code 32545 for the handler's owner to act on. The displayed
        // content is the truncated one for long essays. Nothing is posted when the text is empty.
        two_dynamic_translation_share_translation_textview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder translate_content = new StringBuilder();
                AppHelper.appendTextViewContent(titleText, translate_content, "\n");
                translate_content.append(dinamic_layout_contexts.getText().toString());
                String context = translate_content.toString();
                if (StringUtils.isNotEmpty(context)) {
                    Message message = handler.obtainMessage();
                    message.what = 32545;
                    message.obj = context;
                    handler.sendMessage(message);
                }
            }
        });
        // The topic text and its icon both open TopicActivity with the author's nickname and
        // avatar, the essay id, and type "article".
        two_item_teacher_collection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TopicActivity.class);
                AppHelper.putMapValueInIntent(item, "nickname", intent, "nickname");
                AppHelper.putMapValueInIntent(item, "avatar", intent, "avatar");
                intent.putExtra("type", "article");
                AppHelper.putMapValueInIntent(item, "id", intent, "id");
                activity.startActivity(intent);
            }
        });
        one_new_dynamic_view_dot_imagethmm_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, TopicActivity.class);
                intent.putExtra("type", "article");
                AppHelper.putMapValueInIntent(item, "nickname", intent, "nickname");
                AppHelper.putMapValueInIntent(item, "avatar", intent, "avatar");
                AppHelper.putMapValueInIntent(item, "id", intent, "id");
                activity.startActivity(intent);
            }
        });
        // "liked" must be a Boolean in the map. A missing value fails on unboxing, so the bind
        // stops there.
        if ((boolean) item.get("liked")) {
            dinamic_praise.setBackgroundResource(R.drawable.praise_on);
        } else {
            dinamic_praise.setBackgroundResource(R.drawable.btn_praise_bg);

        }
        // Final copies let the like listener update this row's count and icon directly, without a
        // full list refresh.
        final TextView finalDinmic_layout_shat = dinmic_layout_shat;
        final Button dinamic_praises = dinamic_praise;
        dinamic_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taken from the list at click time. The liked test below uses item, the map
                // captured at bind time, which is the same object unless the list slot was
                // replaced.
                HashMap inItem = items.get(position);

                // Current like count. Liking from 3 shows and stores 4. Unliking from 3 stores 2,
                // and unliking from 1 or 0 stores 0 and shows empty text.
                int s = AppHelper.parseMapInt(inItem, "likers");

                if (!((Boolean) item.get("liked"))) {

                    // Like path: shows the tip popup, switches the icon, writes the new count and
                    // liked flag into the map, then starts the request with true.
                    AppUtils.showTipPopup(v);
                    dinamic_praises.setBackgroundResource(R.drawable.praise_on);
                    AppHelper.setTextFromStringAndInt("", 1 + s, finalDinmic_layout_shat);
                    inItem.put("liked", true);
                    inItem.put("likers", 1 + s);
                    new LikeToggleTask(EssayAdapter.this, true, inItem.get("id").toString()).execute();
                } else {
                    dinamic_praises.setBackgroundResource(R.drawable.btn_praise_bg);
                    if (s > 1) {
                        int copy = s - 1;
                        finalDinmic_layout_shat.setText(copy + "");
                        inItem.put("likers", copy);
                    } else {
                        finalDinmic_layout_shat.setText("");
                        inItem.put("likers", 0);
                    }
                    // The unlike request starts before "liked" is set to false in the map, and
                    // both happen in the same click handler.
                    new LikeToggleTask(EssayAdapter.this, false, inItem.get("id").toString()).execute();
                    inItem.put("liked", false);
                }
                // Removing and re-adding the same map at the same position leaves the list
                // contents unchanged.
                items.remove(position);
                items.add(position, inItem);
            }
        });
        // The overflow menu is a popup built from its own layout each time. The delete entry is
        // shown and wired only when the essay's "mid" equals the signed-in member id. Invite,
        // report, feedback, hide and favorite entries are wired for every essay, each through a
        // listener that receives this adapter and the popup.
        one_dinamic_delete_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String meid = item.get("id").toString();
                final String mid = item.get("mid").toString();
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
                View myView = inflater.inflate(R.layout.essayontextctivity_dialog_layout, null);
                final PopupWindow popupWindow = new PopupWindow(myView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                View co = AppHelper.setPopupBackgroundAndVisibility(popupWindow, myView, R.id.essayontextcivity_view_two, View.GONE, R.id.essayontextcivity_view_three);
                AppHelper.setViewAndChildVisibility(co, View.GONE, myView, R.id.essayontextcivity_view_four, View.GONE);

                if (mid.equals(Application.instance2.getMemberId())) {

                    TextView text = (TextView) AppHelper.setChildVisibility(myView, R.id.essayontextcivity_view_two, View.VISIBLE, R.id.more_essay_three);
                    AppHelper.setTextAndChildVisibility(text, R.string.delete, myView, R.id.more_essay_three, View.VISIBLE);
                    myView.findViewById(R.id.more_essay_three).setOnClickListener(new DeleteConfirmClickListener(EssayAdapter.this, meid, popupWindow));
                }
                AppHelper.setChildVisibility(myView, R.id.more_essay, View.GONE, R.id.mycontext_set).setOnClickListener(new InviteFriendClickListener(EssayAdapter.this, meid, popupWindow));

                AppHelper.setTwoChildVisibilities(myView, R.id.more_essay_four_report, View.VISIBLE, R.id.essayontextcivity_view_fousssr_report, View.VISIBLE);
                myView.findViewById(R.id.more_essay_four_report).setOnClickListener(new ReportAudioClickListener(EssayAdapter.this, mid, meid, popupWindow));


                myView.findViewById(R.id.mycontext_feedback).setOnClickListener(new WriteEssayClickListener(EssayAdapter.this, popupWindow));

               AppHelper.setViewAndChildVisibility(myView.findViewById(R.id.more_essay_four_hied), View.VISIBLE, myView, R.id.essayontextc_heid, View.VISIBLE);
               // The hide listener gets the position and the map so it can act on this row's entry
               // in items.
               myView.findViewById(R.id.more_essay_four_hied).setOnClickListener(new EssayHideMenuClickListener(EssayAdapter.this, position, item, popupWindow));

                // "isFavorite" picks the label, Unsave or collection, and the same flag is passed
                // to UnsavePostClick so it knows which action to take.
                Boolean ins = (boolean) item.get("isFavorite");
                if (ins) {
                    ((TextView) myView.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
                } else {
                    ((TextView) myView.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
                }
                myView.findViewById(R.id.more_essay_foussssr).setOnClickListener(new UnsavePostClick(EssayAdapter.this, ins, item, position, popupWindow));
                // A focusable popup receives key events such as back. It is anchored below the
                // tapped view.
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(v);

            }
        });
        // Tapping the content, the main layout or the outer item layout opens the essay detail
        // with the essay's id.
        dinamic_layout_contexts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, EssayContextActivity.class).putExtra("id", item.get("id").toString()));
            }
        });
        new_dynamic_view_title_view_three.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, EssayContextActivity.class).putExtra("id", item.get("id").toString()));
            }
        });
        new_dynamic_view_title_view_four.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, EssayContextActivity.class).putExtra("id", item.get("id").toString()));
            }
        });
        // lastComment is a JSON object holding "content" and a "member" object with "avatar" and
        // "nickname". If parsing fails partway, the comment box is hidden.
        String ss = item.get("lastComment").toString();
        if (StringUtils.isNotEmpty(ss)) {
            // Shown before parsing because a recycled row may have hidden the box for an earlier
            // item.
            new_dynamic_view_circle_view.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(ss);
                String commentContent = jsonObject.getString("content");
                th_view_new_dynamic_content_textview.setText(commentContent);
                JSONObject member = jsonObject.getJSONObject("member");
                String avatar = member.getString("avatar");
                String avatarUrl = MediaFiles.toImageUrlSafe(avatar);
                Glide.with(activity).load(avatarUrl).into(for_view_new_dynamic_tp);
                String name = member.getString("nickname");
                one_view_new_dynamic_name_textview.setText(name);
            } catch (JSONException e) {
                e.printStackTrace();
                new_dynamic_view_circle_view.setVisibility(View.GONE);
            }

        } else {
            new_dynamic_view_circle_view.setVisibility(View.GONE);
        }
        // Reads the signed-in user's own avatar from the "user_info" preferences on every bind, so
        // each row shows that same picture.
        String auser_view_me_icon_user = new PrefsStore("user_info").get2("avatar", "").toString();
        String imaggUrls_user = MediaFiles.toImageUrlSafe(auser_view_me_icon_user);
        Glide.with(activity).load(imaggUrls_user).into(auser_view_me_icon);
        String jsonarry = item.get("images").toString();
        // Needs more than three characters. An empty JSON array "[]" has two, so it takes the
        // hidden branch. If parsing fails, the array stays empty and the length check below hides
        // both image areas.
        if (jsonarry.length() > 3) {
            JSONArray jsonArray = new JSONArray();
            try {
                jsonArray = new JSONArray(item.get("images").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // All six image views are made INVISIBLE first, so images from a recycled row's
            // earlier item do not remain. The loop then shows only the indices that exist.
            iconImagder_big.setVisibility(View.INVISIBLE);
            zerouxtpian_img.setVisibility(View.INVISIBLE);
            onehuitpian_img.setVisibility(View.INVISIBLE);
            twohuitpian_img.setVisibility(View.INVISIBLE);
            thrhtpian_img.setVisibility(View.INVISIBLE);
            forttpian_img.setVisibility(View.INVISIBLE);
            if (jsonArray.length() >= 1) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        String imaggUrls = jsonArray.getString(i);
                        // Each entry may carry a leading "[" or trailing "]", which are removed
                        // before the URL is built. bindImageClick does not remove them.
                        if (imaggUrls.startsWith("[")) {
                            imaggUrls = imaggUrls.substring(1, imaggUrls.length());
                        }
                        if (imaggUrls.endsWith("]")) {
                            imaggUrls = imaggUrls.substring(0, imaggUrls.length() - 1);
                        }
                        // Index 0 fills the big image, with its height set to half the screen
                        // height. Indices 1 to 5 fill the five thumbnails in order, and any entry
                        // past index 5 is read but not shown. With three images, the big view and
                        // the first two thumbnails are filled.
                        if (i == 0) {

                            LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) iconImagder_big.getLayoutParams();
                            Params.height = CommonUtils.getScreenHeight() / 2;
                            iconImagder_big.setLayoutParams(Params);
                            int width = CommonUtils.getScreenHeight() / 2;
                            int widtd = CommonUtils.getScreenHeight() / 2;
                            String imaggUrls_da = MediaFiles.toImageUrlSafe(imaggUrls);
                            AppLog.logError("__load__load___1___", imaggUrls_da + "_________" + CommonUtils.getScreenWidth() + "______" + CommonUtils.getScreenHeight() / 2);
                            iconImagder_big.setVisibility(View.VISIBLE);
                            if (StringUtils.isNotEmpty(imaggUrls_da)) {
                                Glide.with(activity).load(imaggUrls_da).into(iconImagder_big);
                            } else {
                                Glide.with(activity).load(R.drawable.incon_bg).into(iconImagder_big);
                            }
                            // With a single image the thumbnail strip is removed entirely. Index 1
                            // makes it visible again when a second image exists.
                            if (jsonArray.length() == 1) {
                                imaegvie_ins.setVisibility(View.GONE);
                            }
                            bindImageClick(iconImagder_big, 0, jsonArray, position);

                        }
                        // Thumbnails with an empty URL are made visible without a Glide load,
                        // unlike index 0, which falls back to a default drawable.
                        if (i == 1) {
                            imaegvie_ins.setVisibility(View.VISIBLE);
                            String imaggUrls_fir = MediaFiles.toImageUrlSafe(imaggUrls);
                            bindImageClick(zerouxtpian_img, 1, jsonArray, position);
                            zerouxtpian_img.setVisibility(View.VISIBLE);
                            if (StringUtils.isNotEmpty(imaggUrls_fir)) {
                                Glide.with(activity).load(imaggUrls_fir).into(zerouxtpian_img);
                            }
                        }
                        if (i == 2) {
                            bindImageClick(onehuitpian_img, 2, jsonArray, position);
                            onehuitpian_img.setVisibility(View.VISIBLE);
                            String imaggUrls_second = MediaFiles.toImageUrlSafe(imaggUrls);
                            if (StringUtils.isNotEmpty(imaggUrls_second)) {
                                Glide.with(activity).load(imaggUrls_second).into(onehuitpian_img);
                            }
                        }
                        if (i == 3) {
                            bindImageClick(twohuitpian_img, 3, jsonArray, position);
                            twohuitpian_img.setVisibility(View.VISIBLE);
                            String imaggUrls_three = MediaFiles.toImageUrlSafe(imaggUrls);
                            if (StringUtils.isNotEmpty(imaggUrls_three)) {
                                Glide.with(activity).load(imaggUrls_three).into(twohuitpian_img);
                            }
                        }
                        if (i == 4) {
                            bindImageClick(thrhtpian_img, 4, jsonArray, position);
                            thrhtpian_img.setVisibility(View.VISIBLE);
                            String imaggUrls_for = MediaFiles.toImageUrlSafe(imaggUrls);
                            if (StringUtils.isNotEmpty(imaggUrls_for)) {
                                Glide.with(activity).load(imaggUrls_for).into(thrhtpian_img);
                            }
                        }
                        if (i == 5) {
                            bindImageClick(forttpian_img, 5, jsonArray, position);
                            forttpian_img.setVisibility(View.VISIBLE);
                            String imaggUrls_fiv = MediaFiles.toImageUrlSafe(imaggUrls);
                            if (StringUtils.isNotEmpty(imaggUrls_fiv)) {
                                Glide.with(activity).load(imaggUrls_fiv).into(forttpian_img);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                imaegvie_ins.setVisibility(View.GONE);
                iconImagder_big.setVisibility(View.GONE);
            }
        } else {
            imaegvie_ins.setVisibility(View.GONE);
            iconImagder_big.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 点击图片时把全部图片地址和点击的序号发给 handler
     */
    public void bindImageClick(final ImageView currentImages, final int index, final JSONArray jsonArray, final int position) {
        // On tap, rebuilds the full URL list from the same array. arg1 is the tapped image index,
        // arg2 the row position, and obj the URL list, sent with what code 454546546.
        currentImages.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> paths = new ArrayList<>();
                if (jsonArray.length() >= 1) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        // An entry that fails to read is logged and left out, so the list can have
                        // fewer entries than the array.
                        try {
                            String strImg = jsonArray.getString(j);
                            int user_width = CommonUtils.getScreenHeight() / 2;
                            int user_hight = CommonUtils.getScreenHeight() / 2;
                            String do_imaggUrls = MediaFiles.toImageUrlSafe(strImg);
                            paths.add(do_imaggUrls);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }
                // A new Message is made on each tap. The translate action uses
                // handler.obtainMessage instead.
                Message msg = new Message();
                msg.what = 454546546;
                msg.arg1 = index;
                msg.arg2 = position;
                msg.obj = paths;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * 分享文章
     */
    public void shareEssay(String essayId, String essayTitle, String Essaycontext, String types) {
        // Opens the share screen with id, title, content and type. img_url is set to an empty
        // string, so ShareActivity always gets that key.
        Intent share_intent = new Intent(activity, ShareActivity.class);
        share_intent.putExtra("id", essayId);
        share_intent.putExtra("title", essayTitle);
        share_intent.putExtra("context", Essaycontext);
        share_intent.putExtra("type", types);
        share_intent.putExtra("img_url", "");
        activity.startActivity(share_intent);
    }

    /**
     * Same extras as shareEssay except img_url, which carries the given image URL. The row share
     * listeners call it only when that URL is non-empty.
     */
    public void shareEssayWithImage(String essayId, String essayTitle, String Essaycontext, String image, String types) {

        Intent share_intent = new Intent(activity, ShareActivity.class);
        share_intent.putExtra("id", essayId);
        share_intent.putExtra("title", essayTitle);
        share_intent.putExtra("context", Essaycontext);
        share_intent.putExtra("type", types);
        share_intent.putExtra("img_url", image);
        activity.startActivity(share_intent);

    }

}
