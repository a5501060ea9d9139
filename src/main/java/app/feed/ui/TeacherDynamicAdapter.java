/*
 * Fills list rows with teaching-video feed entries, each a JSONObject whose fields drive the row's
 * views. getView inflates or recycles a row, binds author, time, text, language label, follow
 * state, counts and the latest comment, and attaches click handlers. Those handlers rewrite fields
 * of the same JSONObject held in items, so a rebound row shows the new state. They also start
 * follow or like tasks, open other activities, or send numbered messages through the public
 * handler, which this class never assigns. Language taps also write the static keyword and
 * conditionText fields shared with TeacherVideoFragment.
 */
package app.feed.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * * 教授
 */
public class TeacherDynamicAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load images, read strings and resources, build dialogs and start every
     * activity opened from this adapter.
     */
    public Activity activity;
    /**
     * Held as given, not copied. Click handlers change its JSONObjects in place, so those changes
     * survive row recycling for as long as the list lives.
     */
    public List<JSONObject> items;
    /**
     * Receives the numbered messages sent by span, translation and comment clicks. The constructor
     * leaves it null, so the owner has to assign it before any of those clicks happen.
     */
    public Handler handler;

    /**
     * Only stores the two references; handler still has to be set separately.
     */
    public TeacherDynamicAdapter(Activity activity, List<JSONObject> items) {
        this.activity = activity;
        this.items = items;
    }


    /**
     * Splits the view's current text at the first " ：" separator into a label half and a language
     * half, and makes each half bold, dark and tappable. Tapping the label empties the static
     * filter fields of TeacherVideoFragment. Tapping the language fills them from this entry's
     * langId and langName. Both taps then send message 555555. Call it only after the text is set,
     * because it reads that text.
     */
    @SuppressLint("ResourceAsColor")
    public void setLanguageSpans(TextView textView, JSONObject jsonObject) {
        String ss = textView.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(ss);
        // Moves past the two-character separator. For "AB ：CD" the separator starts at 2, so index
        // is 4. The label spans then cover 0..2 ("AB") and the language spans cover 4..6 ("CD").
        int index = ss.indexOf(" ：") + 2;
        if (index > 0) {
            // 标签部分：清除语言筛选
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);    // Remove underline
                    ds.clearShadowLayer();    // Remove shadows
                }
                @Override
                public void onClick(View widget) {
                    try {
                        // Pauses 300 ms on the thread that dispatches the click before changing
                        // the filter.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Empty strings in both shared static fields stand for no language filter.
                    TeacherVideoFragment.keyword = "";
                    TeacherVideoFragment.conditionText = "";
                    handler.sendEmptyMessage(555555);
                }
            };
            // The label spans end at index - 2, so the separator itself stays unstyled and cannot
            // be tapped.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, index - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(clickableSpan, 0, index - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, index - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // 语言部分：按该语言筛选
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);    // Remove underline
                    ds.clearShadowLayer();    // Remove shadows
                }
                @Override
                public void onClick(View widget) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                 try {
                  // If langId or langName is missing, the assignments stop early, but the message
                  // below is still sent. Keyword may then be updated without conditionText.
                  TeacherVideoFragment.keyword =   jsonObject.getString("langId").toString();
                  TeacherVideoFragment.conditionText =   jsonObject.getString("langName").toString();
                 } catch (JSONException e) {
                  e.printStackTrace();
                 }
                    handler.sendEmptyMessage(555555);

                }
            };

            // The language spans run to the end of the text, so everything after the separator is
            // tappable.
            builder.setSpan(new StyleSpan(Typeface.BOLD), index, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(clickableSpan1, index, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), index, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(builder);
            // Without LinkMovementMethod the ClickableSpans would not receive taps at all.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Sets the colour drawn behind a span while it is being pressed.
            textView.setHighlightColor(activity.getResources().getColor(R.color.background_colors));
            AppLog.logError("_______beg_1beg_1beg_1______________",index+"___________________________"+ss +"__________"+builder.toString());
        }


    }

    /**
     * Asks the user to confirm unfollowing the author of the entry at position. Cancel only
     * dismisses the dialog. Confirm starts a TeacherDynamicFollowToggleTask with false and stores
     * likeShip "0". It also turns followView back to the Follow look used by getView for likeShip
     * 0.
     */
    public void showUnfollowDialog(String title, final int position, final TextView followView) {
        final AlertDialog dialog = AppHelper.showDialog(
                new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        // Replaces the dialog window's content with the custom layout, so the title text and both
        // buttons are looked up inside alertdialog_activity.
        window.setContentView(R.layout.alertdialog_activity);
        TextView dialogs = (TextView) window.findViewById(R.id.alerdialg_text);
        dialogs.setText(title);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the entry at confirm time, using the position captured when the row was
                // bound.
                JSONObject item = items.get(position);
                try {
                    new TeacherDynamicFollowToggleTask(TeacherDynamicAdapter.this, false, item.getString("memberId").toString()).start();
                    item.put("likeShip", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The button is reset even if the JSON step above failed, so in that case the view
                // and the stored likeShip can disagree.
                followView.setText(R.string.Follow);
                followView.setBackgroundResource(R.drawable.green_btn_on);
                // Removing and re-adding the same object at the same index leaves the list
                // contents as they were.
                items.remove(position);
                items.add(position, item);
                dialog.dismiss();
            }
        });
    }


    /**
     * 分享
     */
    public void shareVideo(String id, String title, String content, String img_url, String type) {
        // 跳转到分享界面
        Intent intent = new Intent(activity, ShareActivity.class);
        // Passes five string extras; the post content goes under the key "context", not "content".
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("context", content);
        intent.putExtra("type", type);
        intent.putExtra("img_url", img_url);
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
        // Positions double as ids, so an entry's id changes when entries before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the view state the previous entry left on it. Each view below
        // therefore either gets set on every call or keeps stale content.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.teacher_detal_layout_item, null);
        }

        TextView OnFollow = (TextView) convertView.findViewById(R.id.OnFollow);
        RelativeLayout relayoutvie_layout = (RelativeLayout) convertView.findViewById(R.id.relayoutvie_layout);
        LinearLayout new_dynamic_view = (LinearLayout) convertView.findViewById(R.id.linear_new_dynamic_view);

        View dynaimic_shat_item_view = convertView.findViewById(R.id.dynaimic_shat_item_view);
        View teacher_title_view = convertView.findViewById(R.id.teacher_title_view);
        View newdynamic_view_layout_view_pigai = convertView.findViewById(R.id.newdynamic_view_layout_view_pigai);
        View dynamic_share_titile_view = convertView.findViewById(R.id.dynamic_share_titile_view);
        TextView dinmic_layout_pigai_pigai = (TextView) convertView.findViewById(R.id.dinmic_layout_pigai_pigai);
        ImageView dinamic_delete_mor = (ImageView) convertView.findViewById(R.id.dinamic_delete_mor);
        final TextView dinamic_layout_voidovss = (TextView) convertView.findViewById(R.id.dinamic_layout_voidovss);
        final TextView newdynamic_user_name = (TextView) convertView.findViewById(R.id.newdynamic_user_name);
        final TextView translationss = (TextView) convertView.findViewById(R.id.translationss);
        final TextView new_dynamic_comments_textconte = (TextView) convertView.findViewById(R.id.new_dynamic_comments_textconte);
        final LinearLayout dynamic_shar_image_view_layouts = (LinearLayout) convertView.findViewById(R.id.dynamic_shar_image_view_layouts);
        LinearLayout dynamic_shar_image_view_layout = (LinearLayout) convertView.findViewById(R.id.dynamic_shar_image_view_layout);
        CircleImageView newdynamic_user_icons = (CircleImageView) convertView.findViewById(R.id.newdynamic_user_icons);
        CircleImageView newdynamic_view_my_icon = (CircleImageView) convertView.findViewById(R.id.newdynamic_view_my_icon);
        ImageView huati_icon_img = (ImageView) convertView.findViewById(R.id.huati_icon_img);
        ImageView dynamic_shar_item_img_four1 = (ImageView) convertView.findViewById(R.id.dynamic_shar_item_img_four1);
        ImageView dynamic_shar_item_img_five2 = (ImageView) convertView.findViewById(R.id.dynamic_shar_item_img_five2);
        ImageView dynamic_shar_item_img_sex3 = (ImageView) convertView.findViewById(R.id.dynamic_shar_item_img_sex3);
        ImageView title_image_view_one = (ImageView) convertView.findViewById(R.id.title_image_view_one);
        ImageView title_image_view_two = (ImageView) convertView.findViewById(R.id.title_image_view_two);
        ImageView title_image_view_three = (ImageView) convertView.findViewById(R.id.title_image_view_three);
        ImageView title_image_view_four = (ImageView) convertView.findViewById(R.id.title_image_view_four);
        CircleImageView dynamic_shar_image_view = (CircleImageView) convertView.findViewById(R.id.dynamic_shar_image_view);
        TextView read_me_adpter_lengs = (TextView) convertView.findViewById(R.id.read_me_adpter_lengs);
        TextView topicText = (TextView) convertView.findViewById(R.id.hataboutthis);
        TextView read_me_adpter_learning = (TextView) convertView.findViewById(R.id.read_me_adpter_learning);
        View newdynamic_view_layout_view = convertView.findViewById(R.id.newdynamic_view_layout_view);
        TextView mySubject = (TextView) convertView.findViewById(R.id.essay_item_text_title);
        ProgressBar read_me_adpter_progressbar = (ProgressBar) convertView.findViewById(R.id.read_me_adpter_progressbar);

        TextView dinmic_layout_pigai = (TextView) convertView.findViewById(R.id.dinmic_layout_pigai);
        TextView dinamic_show_more = (TextView) convertView.findViewById(R.id.dinamic_show_more);
        TextView fends_item_namess = (TextView) convertView.findViewById(R.id.fends_item_namess);
        TextView praiseCount = (TextView) convertView.findViewById(R.id.praise_count);
        TextView dinmic_layout_comments = (TextView) convertView.findViewById(R.id.dinmic_layout_comments);
        ImageView read_me_adpter_pay_image = (ImageView) convertView.findViewById(R.id.read_me_adpter_pay_image);
        Button btn_praise = (Button) convertView.findViewById(R.id.dinamic_praise);
        ImageView dinamic_delete = (ImageView) convertView.findViewById(R.id.dinamic_delete);
        TextView new_dynamic_edit_text_views = (TextView) convertView.findViewById(R.id.new_dynamic_edit_text_views);
        TextView postTime = (TextView) convertView.findViewById(R.id.dinamic_layout_time);
        TextView content = (TextView) convertView.findViewById(R.id.dinamic_layout_item_context);
        CircleImageView icon = (CircleImageView) convertView.findViewById(R.id.dinammic_layout_icon);
        TextView dinamic_layout_voidov = (TextView) convertView.findViewById(R.id.dinamic_layout_voidov);
        ImageView dinamic_layout_video = (ImageView) convertView.findViewById(R.id.dynamic_shar_image_view);
        LinearLayout linear_layout_titie_view = (LinearLayout) convertView.findViewById(R.id.linear_layout_titie_view);
        LinearLayout newdynamic_mor_layout = (LinearLayout) convertView.findViewById(R.id.newdynamic_mor_layout);
        LinearLayout dynamic_shar_item_title = (LinearLayout) convertView.findViewById(R.id.dynamic_shar_item_title);
        LinearLayout new_dynamic_comments_views = (LinearLayout) convertView.findViewById(R.id.new_dynamic_comments_views);
        LinearLayout multiGrid = (LinearLayout) convertView.findViewById(R.id.dinamic_layout_images);
        LinearLayout addPice = (LinearLayout) convertView.findViewById(R.id.new_dynamic_layoutpigai);
        LinearLayout new_dynamic_layout = (LinearLayout) convertView.findViewById(R.id.new_dynamic_layout);
        TextView tanslations_translationtranslation = (TextView) convertView.findViewById(R.id.tanslations_translationtranslation);
        LinearLayout dynamic_item_more_user = (LinearLayout) convertView.findViewById(R.id.dynamic_item_more_user);
        LinearLayout newdynamic_layoutss = (LinearLayout) convertView.findViewById(R.id.newdynamic_layoutss);
        RelativeLayout newdynamic_realativer_layout = (RelativeLayout) convertView.findViewById(R.id.newdynamic_realativer_layout);
        LinearLayout newdynamic_lienaer_porgressbar = (LinearLayout) convertView.findViewById(R.id.newdynamic_lienaer_porgressbar);
        LinearLayout dinamic_layout_imagview = (LinearLayout) convertView.findViewById(R.id.dinamic_layout_imagview);
        LinearLayout dinamic_main_layout = (LinearLayout) convertView.findViewById(R.id.dinamic_main_layout);
        ImageView personal_center_image = (ImageView) convertView.findViewById(R.id.personal_center_image);

        // Every handler below captures this entry. Handlers that re-read items.get(position) get
        // the same object unless the list changed after binding.
        final JSONObject jsonObject = items.get(position);
        PrefsStore store = new PrefsStore("user_info");
        // Loads the avatar stored in the user_info preferences, converted to a URL by MediaFiles,
        // into the separate small icon.
        String avatar = MediaFiles.toImageUrl(store.get2("avatar", "").toString());
        Glide.with(activity).load(avatar).into(newdynamic_view_my_icon);
        newdynamic_layoutss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The whole layout opens the video detail screen for this entry's id. If id is
                    // missing, no activity is started.
                    activity.startActivity(new Intent(activity, TeacherVideoDetailActivity.class).putExtra("id",jsonObject.getString("id").toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Hidden on every bind; it is shown again only when a non-empty lastComment is found
        // further down.
        new_dynamic_comments_views.setVisibility(View.GONE);

        AppLog.logError("_____jsonObjectjsonObject________", jsonObject.toString());


        topicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Reads dynamictype only as a presence check. Without that field, the
                    // JSONException skips launching the topic screen.
                    jsonObject.getString("dynamictype").toString();
                    Intent intent = new Intent(activity, TopicActivity.class);
                    intent.putExtra("id", jsonObject.get("id").toString());
                    intent.putExtra("nickname", jsonObject.get("nickname").toString());
                    intent.putExtra("avatar", jsonObject.get("avatar").toString());
                    intent.putExtra("type", "teachingVideo");
                    activity.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        String image;
        try {
            image = jsonObject.getString("avatar").toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing avatar falls back to an empty string. The placeholder drawable is then
            // used unless MediaFiles turns that into a non-empty URL.
            image = "";
        }
        image = MediaFiles.toImageUrl(image);
        if (StringUtils.isNotEmpty(image)) {
            Glide.with(activity).load(image).into(icon);
        } else {
            Glide.with(activity).load(R.drawable.chan_icons).into(icon);
        }

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, IntroductionActivity.class);

                try {
                    intent.putExtra("id", jsonObject.getString("memberId").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
               // Starts even when memberId is missing, and then carries no id extra.
               activity.startActivity(intent);
            }
        });

        String shareCount;
        try {
            shareCount = jsonObject.getString("shareCount").toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Null means the field is absent, and the share count text keeps what the recycled row
            // had. "0" clears it; any other value is shown as it is.
            shareCount = null;
        }

        if (shareCount != null) {
            if (!shareCount.equals("0")) {
                dinmic_layout_pigai.setText(shareCount);
            } else {
                dinmic_layout_pigai.setText("");
            }
        }

        translationss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                translationss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message message = handler.obtainMessage();
                        message.what = 3254435;
                        try {
                            message.obj = jsonObject.getString("content");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                });

            }
        });
        // The correction-related views are hidden on every bind for this feed.
        addPice.setVisibility(View.GONE);
        newdynamic_view_layout_view_pigai.setVisibility(View.GONE);
        try {
            fends_item_namess.setText(jsonObject.getString("nickname").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // createTime must be a numeric string, parsed to a long before AppUtils2.timeAgo
            // formats it. A non-numeric value throws NumberFormatException, which this catch does
            // not handle.
            postTime.setText(AppUtils2.timeAgo(Long.parseLong(jsonObject.getString("createTime").toString())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        convertView.findViewById(R.id.btn_shar).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //分享邀请观看
                try {

                    // Shares using the fixed TeachingVideo title, this entry's content and
                    // videoCover, and type teachingVideo. The same call is bound to
                    // new_dynamic_layout below.
                    shareVideo(jsonObject.getString("id"), activity.getString(R.string.TeachingVideo), jsonObject.getString("content").toString(), jsonObject.getString("videoCover"), "teachingVideo");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
        new_dynamic_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    shareVideo(jsonObject.getString("id"), activity.getString(R.string.TeachingVideo), jsonObject.getString("content").toString(), jsonObject.getString("videoCover"), "teachingVideo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The learning label is made visible on every bind, before its text and spans are set
        // below.
        read_me_adpter_learning.setVisibility(View.VISIBLE);
        dinamic_delete_mor.setVisibility(View.GONE);
        //视频课程
        try {
            // Builds "<TeachingVideo> ：<langName>" with exactly the separator setLanguageSpans
            // splits on. Any JSONException from here on skips the rest of this block, so later
            // views keep the recycled row's state.
            String langName = activity.getString(R.string.TeachingVideo) + " ：" + jsonObject.getString("langName").toString();
            read_me_adpter_learning.setText(langName);
            mySubject.setVisibility(View.VISIBLE);
            mySubject.setText(jsonObject.getString("subject").toString());
            content.setText(jsonObject.getString("content").toString());
            OnFollow.setVisibility(View.VISIBLE);
            TextView finalConcernSign2 = OnFollow;

            setLanguageSpans(read_me_adpter_learning, jsonObject);
            //关注状态：-1 隐藏，0 未关注，其他为已关注
            int concernSign = Integer.parseInt(jsonObject.getString("likeShip").toString());
            if (concernSign == -1) {
                finalConcernSign2.setVisibility(View.INVISIBLE);
            } else if (concernSign == 0) {
                finalConcernSign2.setVisibility(View.VISIBLE);
                finalConcernSign2.setText(R.string.Follow);
                finalConcernSign2.setBackgroundResource(R.drawable.green_btn_on);
            } else {
                finalConcernSign2.setVisibility(View.VISIBLE);
                finalConcernSign2.setText(R.string.Following);
                finalConcernSign2.setBackgroundResource(R.drawable.my_ctextc_text_name_bg);
            }
            finalConcernSign2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Re-reads likeShip from the list, so a second tap sees the value written by
                    // the first. A value of 0 follows and stores "1". Any other value opens the
                    // unfollow confirmation.
                    JSONObject jsonObject1 = items.get(position);
                    try {
                        int concernSign = Integer.parseInt(jsonObject1.getString("likeShip").toString());
                        if (concernSign == 0) {
                            // Uses the bound entry's memberId. The label is set to Followed here,
                            // while binding uses Following for the same state.
                            new TeacherDynamicFollowToggleTask(TeacherDynamicAdapter.this, true, jsonObject.getString("memberId").toString()).start();
                            jsonObject1.put("likeShip", "1");
                            finalConcernSign2.setText(R.string.Followed);
                            finalConcernSign2.setBackgroundResource(R.drawable.my_ctextc_text_name_bg);
                        } else {
                            showUnfollowDialog(activity.getString(R.string.Suretounfollow), position, finalConcernSign2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Re-inserts the same object at its index, so the list contents stay as they
                    // were.
                    items.remove(position);
                    items.add(position, jsonObject1);
                }
            });


            // Comment count. Empty or zero shows nothing and a positive number is shown as digits:
            // "0" gives "" and "7" gives "7".
            String answers = jsonObject.getString("answers").toString();
            if (StringUtils.isNotEmpty(answers)) {
                int sizes = Integer.parseInt(answers);
                if (sizes > 0) {
                    dinmic_layout_comments.setText("" + sizes);
                    dinmic_layout_comments.setTag(position);
                } else {
                    dinmic_layout_comments.setText("");
                }
            } else {
                dinmic_layout_comments.setText("");
            }

            // Only entries with a non-empty videoUri bind the cover, like state, like count and
            // latest comment. Otherwise those views are left as the recycled row had them.
            String videoUri = jsonObject.getString("videoUri").toString();
            if (StringUtils.isNotEmpty(videoUri)) {

                String videoImage = jsonObject.getString("videoImage").toString();
                videoImage = MediaFiles.toImageUrl(videoImage);
                ImageView relayoutvie_layout2 = (ImageView) convertView.findViewById(R.id.video_over);
                Glide.with(activity).load(videoImage).into(relayoutvie_layout2);

                // getBoolean accepts a JSON boolean or the strings "true"/"false"; anything else
                // throws and ends the block.
                boolean isLike = jsonObject.getBoolean("liked");
                if (isLike) {
                    btn_praise.setBackgroundResource(R.drawable.praise_on);
                } else {
                    btn_praise.setBackgroundResource(R.drawable.btn_praise_bg);
                }

                String likeCount = jsonObject.getString("likeCount").toString();
                if (StringUtils.isNotEmpty(likeCount)) {
                    int saize = Integer.parseInt(likeCount);
                    if (saize > 0) {
                        praiseCount.setText("" + saize);
                        praiseCount.setTag(position);
                    } else {
                        praiseCount.setText("");
                    }
                } else {
                    praiseCount.setText("");
                }
                TextView finalPraiseCount = praiseCount;
                Button finalBtn_praise = btn_praise;
                btn_praise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Like toggle. Reads liked and likeCount from the stored entry at tap time
                        // and updates the button and count text at once. It writes both fields
                        // back so a rebind shows the same state, then starts a like task with true
                        // or false.
                        JSONObject jsonObject2 = items.get(position);
                        boolean nums = false;
                        try {
                            nums = jsonObject2.getBoolean("liked");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //点赞
                        int number = 0;
                        try {
                            number = Integer.parseInt(jsonObject2.getString("likeCount").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Not yet liked: counts the like. For example, likeCount 4 becomes 5 and
                        // liked becomes true.
                        if (!nums) {

                            AppUtils.showTipPopup(view);
                            finalBtn_praise.setBackgroundResource(R.drawable.praise_on);
                            number += 1;
                            AppHelper.setTextFromIntAndString(number, "", finalPraiseCount);
                            try {
                                jsonObject2.put("liked", true);
                                jsonObject2.put("likeCount", number);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                new TeacherDynamicTeachingVideoLikeToggleTask(TeacherDynamicAdapter.this, true, jsonObject2.getString("id").toString()).start();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            //取消点赞
                            finalBtn_praise.setBackgroundResource(R.drawable.btn_praise_bg);
                            // Unliking never stores a value below zero. A count of 3 becomes 2,
                            // while 1 or 0 clears the text and stores 0.
                            if (number > 1) {
                                number = number - 1;

                                AppHelper.setTextFromStringAndInt("", number, finalPraiseCount);
                                try {
                                    jsonObject2.put("likeCount", number);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                finalPraiseCount.setText("");
                                try {
                                    jsonObject2.put("likeCount", 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                new TeacherDynamicTeachingVideoLikeToggleTask(TeacherDynamicAdapter.this, false, jsonObject2.getString("id").toString()).start();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                jsonObject2.put("liked", false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Re-adds the same mutated object at its index; the list contents do not
                        // change.
                        items.remove(position);
                        items.add(position, jsonObject2);

                    }
                });
                // lastComment holds a nested JSON string and is parsed only when it is non-empty.
                String lastCommentJson = jsonObject.getString("lastComment").toString();
                if (StringUtils.isNotEmpty(lastCommentJson)) {
                    new_dynamic_comments_views.setVisibility(View.VISIBLE);
                    try {
                        // Any missing field inside the comment stops the rest of the comment
                        // binding, including the commenter's avatar and name.
                        JSONObject object = new JSONObject(lastCommentJson);
                        if (StringUtils.isNotEmpty(object.getString("content"))) {

                            new_dynamic_comments_textconte.setText(object.getString("content"));
                            new_dynamic_comments_textconte.setVisibility(View.VISIBLE);
                        } else {
                            new_dynamic_comments_textconte.setVisibility(View.GONE);
                        }
                        // A non-empty uri shows the tappable layout with its duration text; an
                        // empty one hides the layout.
                        final String url = object.getString("uri");
                        if (StringUtils.isNotEmpty(url)) {
                            relayoutvie_layout.setVisibility(View.VISIBLE);
                            final JSONObject jsonObjects = object;
                            relayoutvie_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // When online, stores the comment id in the static
                                    // ReadMeContextActivity.targetId and posts message 98989899.
                                    // The message carries a JSON string with that id, type
                                    // READMEREPLY and the download URL. When offline, only a toast
                                    // is shown.
                                    if (AppUtils2.isNetworkConnected()) {
                                        Message message = handler.obtainMessage();
                                        JSONObject jsonObject2 = new JSONObject();
                                        try {
                                            ReadMeContextActivity.targetId = jsonObjects.getString("id").toString();
                                            jsonObject2.put("id", jsonObjects.getString("id").toString());
                                            jsonObject2.put("type", "READMEREPLY");
                                            jsonObject2.put("url", MediaFiles.toDownloadUrl(url));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        message.obj = jsonObject2.toString();
                                        message.what = 98989899;
                                        handler.sendMessage(message);
                                    } else {
                                        AppUtils2.showLongToastText(activity.getString(R.string.tip_network_offline));
                                    }


                                }
                            });
                            // The comment's second field is formatted by
                            // StringUtils.formatDuration for the duration label.
                            dinamic_layout_voidovss.setText(StringUtils.formatDuration(object.getString("second")));

                        } else {
                            relayoutvie_layout.setVisibility(View.GONE);
                        }
                        // The commenter's avatar and nickname come from the nested member object;
                        // toImageUrlSafe is used for that avatar.
                        JSONObject object1 = object.getJSONObject("member");
                        String memberAvatar = MediaFiles.toImageUrlSafe(object1.getString("avatar"));
                        Glide.with(activity).load(memberAvatar).into(newdynamic_user_icons);
                        newdynamic_user_name.setText(object1.getString("nickname"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    new_dynamic_comments_views.setVisibility(View.GONE);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return convertView;
    }
}
