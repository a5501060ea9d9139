/*
 * Binds a list of question rows, each a HashMap of server fields, into QuestionViewHolder views
 * for a RecyclerView. onBindViewHolder fills texts, counts, up to six images, the like state and
 * the latest comment. It gives each clickable view a small listener object built with this adapter
 * and the row map, and those listeners reach activity, items and the share methods through the
 * public fields. Row 0 also shows a header block with headerUrl or a default icon and a running
 * animation. Image clicks open PhotoActivity through bindImagePreview, and the share methods start
 * ShareActivity with the post's fields as extras.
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

/**
 * 首页回答适配器类
 *
 */
public class HotQuestionAdapter extends RecyclerView.Adapter {

    /**
     * Header image URL for row 0; when it is empty, the default drawable is shown instead.
     */
    public String headerUrl;
    /**
     * Context for Glide loads, string resources and starting activities; the listener classes also
     * read it through the adapter.
     */
    public Activity activity;
    /**
     * Rows are bound by position; the caller's list is stored by reference, not copied, so the
     * caller's changes show after a notify call.
     */
    public List<HashMap<String, Object>> items = new ArrayList<>();
    public Handler handler;

    /**
     * 构造方法初始化
     */
    public HotQuestionAdapter(List<HashMap<String, Object>> items, Activity activity) {
        // The caller's list replaces the empty list from the field initializer.
        this.activity = activity;
        this.items = items;
    }

    /**
     * 返回Item的数据个数
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 绑定Item上的控件和数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, int i) {
        // The cast holds because onCreateViewHolder only ever returns a QuestionViewHolder.
        QuestionViewHolder holder = (QuestionViewHolder) parent;
        // Keys read directly with get (langNames, createTime, avatar, images, liked, likers,
        // answers, lastComment) must be present, since toString or unboxing a null throws
        // NullPointerException.
        final HashMap data = items.get(i);
        // Fallback drawable for the header and the poster's avatar when their URLs are empty.
        Integer iconRes = R.drawable.chan_icons;

        // Builds the learning line; it is only used in the language branch below.
        StringBuilder tempBuilder = new StringBuilder();
        String dataStr;
        /** 判断是否是第一个Item，决定是否显示顶部Item*/
        if (i == 0) {
            if (StringUtils.isNotEmpty(headerUrl))
                Glide.with(activity).load(headerUrl).into(holder.essayIcon);
            else
                Glide.with(activity).load(iconRes).into(holder.essayIcon);
            holder.titleLayout.setVisibility(View.VISIBLE);

            holder.titleLayout.setOnClickListener(new AskQuestionClickListener(this));
            // The background must be an AnimationDrawable for the cast on the next line to
            // succeed; starting it plays the animation while the header is shown.
            holder.shareItemView.setBackgroundResource(R.drawable.remote_recording_transition);
            ((AnimationDrawable) holder.shareItemView.getBackground()).start();
        } else
            holder.titleLayout.setVisibility(View.GONE);

        holder.itemLayout.setOnClickListener(new QuestionOpenClickListener(this, data));
        // langNames holds JSON array text, and "[]" is two characters long, so a length above 2
        // means there is at least one name to show.
        dataStr = data.get("langNames").toString();
        if (dataStr.length() > 2) {
            String langs = "";
            // Only the first two names are used: ["en","fr","de"] gives "en , fr". If parsing
            // fails, langs stays empty and the label is still written, just without names.
            try {
                JSONArray jsonArray1 = new JSONArray(dataStr);
                if (jsonArray1.length() >= 1)
                    langs = jsonArray1.getString(0);
                if (jsonArray1.length() >= 2)
                    langs += (" , " + jsonArray1.getString(1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // AppHelper adds the question-and-answer resource string with the " , " separator to
            // tempBuilder; the learning label and the names are appended after it.
            AppHelper.appendActivityString(activity, R.string.questionandanswer, tempBuilder, " , ");
            holder.learningText.setText(tempBuilder.
                    append(activity.getString(R.string.Aboutlearning)).
                    append(" ").
                    append(langs).
                    toString());
        } else {
            // With no names, only the question-and-answer label is shown.
            holder.learningText.setText(activity.getString(R.string.questionandanswer));
        }

        AppHelper.setMapValueToView(data,"subject",holder.titleView);
        // The nickname goes into nameView, and the value returned for shareCount drives the share
        // counter below.
        dataStr = AppHelper.setViewTextAndGetValue(data, "nickname", holder.nameView, "shareCount");

        // A null value leaves the counter untouched, so it keeps the recycled view's text; "0" is
        // shown as blank rather than as a number.
        if (dataStr != null) {
            if (!dataStr.equals("0"))
                holder.shareCount.setText(dataStr);
            else
                holder.shareCount.setText("");
        }
        // createTime must parse as a long, or Long.parseLong throws NumberFormatException and the
        // whole bind fails.
        holder.timeView.setText(AppUtils2.timeAgo(Long.parseLong(data.get("createTime").toString())));
        AppHelper.setMapValueToView(data,"content",holder.contentView);
        holder.answerAgainButton.setText(R.string.Theansweragain);
        holder.answerAgainButton.setOnClickListener(new AnswerClickListener(this, data));
        // Registered on every bind with this holder, so the listener runs before the content view
        // is next drawn.
        holder.contentView.getViewTreeObserver().addOnPreDrawListener(new QuestionMaxLinesPreDrawListener(this ,  holder));
        // The avatar URL goes through MediaFiles.toImageUrlSafe; an empty result falls back to the
        // default drawable, which replaces a recycled avatar.
        dataStr= MediaFiles.toImageUrlSafe(data.get("avatar").toString());
        if(StringUtils.isNotEmpty(dataStr))
            Glide.with(activity).load(dataStr).into(holder.avatarImage);
        else
            Glide.with(activity).load(iconRes).into(holder.avatarImage);

        // Each listener captures this adapter and the row map at bind time, so a recycled view
        // acts on the row it now shows.
        holder.avatarImage.setOnClickListener(new OpenIntroductionClickListener(this, data));
        holder.shareLayout.setOnClickListener(new QaClickListener(this, data));
        holder.shareButton.setOnClickListener(new QaPostClick(this, data));
        holder.nameView.setOnClickListener(new MemberProfileClickListener(this, data));
        // images is read twice: its text form is handed to the photo viewer, and the same object
        // is cast to JSONArray. It must therefore be a JSONArray instance whenever its text is
        // longer than 3 characters.
        dataStr = data.get("images").toString();
        String id, mid;

        if (dataStr.length() > 3) {
            JSONArray imagesArray = (JSONArray) data.get("images");
            // All six image views are hidden first, so pictures from the recycled row do not
            // linger; INVISIBLE keeps their space until each index shows its own view.
            holder.coverImage.setVisibility(View.INVISIBLE);
            holder.gridImage1.setVisibility(View.INVISIBLE);
            holder.gridImage2.setVisibility(View.INVISIBLE);
            holder.gridImage3.setVisibility(View.INVISIBLE);
            holder.gridImage4.setVisibility(View.INVISIBLE);
            holder.gridImage5.setVisibility(View.INVISIBLE);
            if (imagesArray.length() >= 1) {
                String contents;
                 id = data.get("id").toString();
                 mid = data.get("mid").toString();
                int j = 0;
                // Every entry is visited, but only indexes 0 to 5 have a view; entries from index
                // 6 on are read and ignored.
                while (j < imagesArray.length()) {
                    try {
                        contents = imagesArray.getString(j);

                        // Stray brackets around an entry are stripped: "[a.jpg]" becomes "a.jpg",
                        // while "a.jpg" is left as it is.
                        if (contents.startsWith("["))
                            contents = contents.substring(1, contents.length());
                        if (contents.endsWith("]"))
                            contents = contents.substring(0, contents.length() - 1);
                        // The first image fills the cover view, whose height is set to half the
                        // screen height; a 1920-pixel-tall screen gives a 960-pixel cover.
                        if (j == 0) {
                            LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) holder.coverImage.getLayoutParams();
                            int max = CommonUtils.getScreenHeight()/ 2;
                            imageLayoutParams.height = max;
                            holder.coverImage.setLayoutParams(imageLayoutParams);


                            int imgw = CommonUtils.getScreenHeight() / 2;
                            int  imgh = CommonUtils.getScreenHeight() / 2;


                            String url = MediaFiles.toImageUrlSafe(contents);
                            AppLog.logError("__load__load______",url);
                            holder.coverImage.setVisibility(View.VISIBLE);
                            // An empty URL leaves the cover visible without starting a load.
                            if (StringUtils.isNotEmpty(url))
                                Glide.with(activity).load(url).into(holder.coverImage);

                            // With one image the grid stays hidden; with more, index 1 makes it
                            // visible.
                            if(imagesArray.length() == 1)
                                holder.imagesGrid.setVisibility(View.GONE);
                            // Each preview gets the whole images text together with this picture's
                            // position.
                            bindImagePreview(holder.coverImage, 0, dataStr, id, mid);
                        }
                        // Indexes 1 to 5 map to gridImage1 to gridImage5 in order and follow the
                        // same pattern: bind the click, show the view, then load the URL when it
                        // is not empty.
                        if (j == 1) {
                            holder.imagesGrid.setVisibility(View.VISIBLE);
                            String content = MediaFiles.toImageUrlSafe(contents);
                            bindImagePreview(holder.gridImage1, 1, dataStr, id, mid);
                            holder.gridImage1.setVisibility(View.VISIBLE);
                            if (StringUtils.isNotEmpty(content))
                                Glide.with(activity).load(content).into(holder.gridImage1);
                        }
                        if (j == 2) {
                            bindImagePreview(holder.gridImage2, 2, dataStr, id, mid);
                            holder.gridImage2.setVisibility(View.VISIBLE);
                            String content = MediaFiles.toImageUrlSafe(contents);
                            if (StringUtils.isNotEmpty(content))
                                Glide.with(activity).load(content).into(holder.gridImage2);
                        }
                        if (j == 3) {
                            bindImagePreview(holder.gridImage3, 3, dataStr, id, mid);
                            holder.gridImage3.setVisibility(View.VISIBLE);
                            String content = MediaFiles.toImageUrlSafe(contents);
                            if (StringUtils.isNotEmpty(content))
                                Glide.with(activity).load(content).into(holder.gridImage3);
                        }
                        if (j == 4) {
                            bindImagePreview(holder.gridImage4, 4, dataStr, id, mid);
                            holder.gridImage4.setVisibility(View.VISIBLE);
                            String content = MediaFiles.toImageUrlSafe(contents);
                            if (StringUtils.isNotEmpty(content))
                                Glide.with(activity).load(content).into(holder.gridImage4);
                        }
                        if (j == 5) {
                            bindImagePreview(holder.gridImage5, 5, dataStr, id, mid);
                            holder.gridImage5.setVisibility(View.VISIBLE);
                            String content = MediaFiles.toImageUrlSafe(contents);
                            if (StringUtils.isNotEmpty(content))
                                Glide.with(activity).load(content).into(holder.gridImage5);
                        }
                    } catch (JSONException e) {
                        // A bad entry is logged and skipped, and the loop goes on with the next
                        // index.
                        e.printStackTrace();
                    }
                    ++j;
                }
            }else{
                // An array with no entries hides both the cover and the grid, the same as a short
                // images text.
                holder.imagesGrid.setVisibility(View.GONE);
                holder.coverImage.setVisibility(View.GONE);
            }
        }else {
            holder.imagesGrid.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.GONE);
        }

            // liked must be a Boolean; it picks the pressed or the normal praise background.
            if ((boolean) data.get("liked"))
            holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
        else
            holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);

        // likers and answers must be Integers. A count above zero is shown and the row position is
        // stored as the view's tag; zero or less shows blank and leaves any earlier tag in place.
        int fine = (Integer) data.get("likers");
        if (fine > 0 ) {
            AppHelper.setTextFromStringAndInt("", fine, holder.praiseCount);
            holder.praiseCount.setTag(Integer.valueOf(i));
        } else {
            holder.praiseCount.setText("");
        }

        // Same rule as the like count, applied to the answer count.
        int reply = (Integer) data.get("answers");
        if (reply > 0) {
            AppHelper.setTextFromStringAndInt("", reply, holder.commentCount);
            holder.commentCount.setTag(Integer.valueOf(i));
        } else {
            holder.commentCount.setText("");
        }
                // Unlike the other listeners here, the like listener is also given the holder.
                holder.praiseButton.setOnClickListener(new HotQuestionLikeClickListener(this, data, holder));

        // The delete icon is never shown by this adapter.
        holder.deleteIcon.setVisibility(View.GONE);
        holder.aboutText.setOnClickListener(new OpenTopicListener(this, data));
        holder.topicIcon.setOnClickListener(new QaTopicClickListener(this, data));
        // An empty string hides the comment block, and so does a comment that fails to parse.
        dataStr = data.get("lastComment").toString();
        if (StringUtils.isNotEmpty(dataStr)) {
            holder.commentsLayout.setVisibility(View.VISIBLE);
            try {
                // Expected shape: an object with content and a member object holding avatar and
                // nickname. A missing key throws and hides the block, though texts already set
                // remain in the hidden views.
                JSONObject jsonObject = new JSONObject(dataStr);

                String content =jsonObject.getString("content");

                holder.commentContent.setText(content);

                JSONObject jsonObject2 = jsonObject.getJSONObject("member");
                String avatar = MediaFiles.toImageUrlSafe(jsonObject2.getString("avatar"));

                // The commenter's avatar is loaded even when the converted URL is empty, with no
                // fallback drawable.
                Glide.with(activity).load(avatar).into(holder.userIcon);
                holder.userName.setText(jsonObject2.getString("nickname"));
            } catch (JSONException e) {
                e.printStackTrace();
                holder.commentsLayout.setVisibility(View.GONE);
            }
        } else {
            holder.commentsLayout.setVisibility(View.GONE);
        }
        holder.translateButton.setOnClickListener(new HotQuestionTranslateClickListener(this, holder));

        // The current user's avatar is read from the user_info store on every bind, with an empty
        // default when it is absent.
        PrefsStore  pp = new PrefsStore("user_info");
        dataStr = AppHelper.getEncodedSdkValue(pp,"avatar","");
        Glide.with(activity).load(dataStr).into(holder.myIcon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = AppHelper.inflateLayout(parent, R.layout.hot_question_item_layout, parent, false);
        return new QuestionViewHolder(v);
    }

    /**
     * 监听器点击图片显示的图片详情
     */
    public void bindImagePreview(ImageView imageView, int i, String dataStr, String id, String mid) {
        // Copies the arguments into final locals so the anonymous listener can capture them.
        final int position = i;

        final String imagesJson = dataStr;
        final String itemId = id;
        final String memberId = mid;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PhotoActivity.class);

                // The position is passed as the index extra through AppHelper, built on an empty
                // prefix string.
                AppHelper.appendAndPutExtra(new StringBuilder(), position, "", intent, "index");
                intent.putExtra("tag", "dynamic_list");
                intent.putExtra("images", imagesJson);
                // The item id, the "QA" title and the member id travel through static fields on
                // PhotoActivity, set just before the start; these fields are shared, so each click
                // overwrites the previous values.
                PhotoActivity.pendingTag = itemId;
                PhotoActivity.pendingTitle = "QA";
                PhotoActivity.pendingUrl = memberId;
                activity.startActivity(intent);
            }
        });

    }

    /**
     * 自己定义的分享方法
     */
    public void shareQuestion(String input, String essayTitle, String essayContent, String topic) {
        // Starts ShareActivity with no image: img_url is always the empty string here,
        // essayContent goes under context and topic goes under type.
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id", input);
        intent.putExtra("title", essayTitle);
        intent.putExtra("context", essayContent);
        intent.putExtra("type", topic);
        intent.putExtra("img_url", "");
        activity.startActivity(intent);
    }


    /**
     * 自己定义的分享带图片方法
     */
    public void shareQuestionWithImage(String itemId, String title, String barDataSet, String review, String type) {
        // Same extras as shareQuestion, except that review becomes img_url and barDataSet goes
        // under context.
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id", itemId);
        intent.putExtra("title", title);
        intent.putExtra("context", barDataSet);
        intent.putExtra("type", type);
        intent.putExtra("img_url", review);
        activity.startActivity(intent);
    }

    /**
     *
     * ViewHolder的内部类
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public ImageView myIcon;
        public ImageView userIcon;
        public LinearLayout commentsLayout;
        public TextView shareCount;
        public TextView commentContent;
        public TextView userName;
        public TextView translateButton;

        public View shareItemView;
        public LinearLayout shareLayout;
        public Button praiseButton;
        public Button shareButton;
        public ImageView essayIcon;
        public TextView answerAgainButton;
        public LinearLayout titleLayout;
        public LinearLayout itemLayout;
        public TextView titleView;
        public TextView nameView;
        public TextView  timeView;
        public TextView   contentView;
        public ImageView  avatarImage;
        public ImageView  coverImage;
        public ImageView deleteIcon;
        public TextView   praiseCount;
        public TextView  commentCount;
        public TextView questionText;
        public ImageView topicIcon;
        public LinearLayout imagesLayoutAlt;
        public LinearLayout mainLayout;

        public ImageView gridImage1;
        public ImageView gridImage2;
        public ImageView gridImage3;
        public ImageView gridImage4;
        public ImageView gridImage5;
        public LinearLayout imagesGrid;
        public TextView showMore;
        public TextView aboutText;
        public TextView  learningText;


        /**
         * 初始化控件
         */
        public QuestionViewHolder(View paramView) {
            // Looks each view up once per inflated row; every cast must match the element type in
            // hot_question_item_layout, or construction throws ClassCastException.
            super(paramView);
            this.myIcon = ((ImageView) paramView.findViewById(R.id.newdynamic_view_my_icon));
            this.userIcon = ((ImageView) paramView.findViewById(R.id.newdynamic_user_icons));
            this.commentsLayout = ((LinearLayout) paramView.findViewById(R.id.new_dynamic_comments_views));
            this.commentContent = ((TextView) paramView.findViewById(R.id.new_dynamic_comments_textconte));
            this.userName = ((TextView) paramView.findViewById(R.id.newdynamic_user_name));
            this.shareCount = ((TextView) paramView.findViewById(R.id.question_item_shar_count));
            this.translateButton = ((TextView) paramView.findViewById(R.id.tringtranslationss));
            this.shareItemView = paramView.findViewById(R.id.dynaimic_shat_item_view);
            this.shareLayout = ((LinearLayout) paramView.findViewById(R.id.question_shar_view));
            this.praiseButton = ((Button) paramView.findViewById(R.id.dinamic_praise));
            this.shareButton = ((Button) paramView.findViewById(R.id.btn_shar));
            this.essayIcon = ((ImageView) paramView.findViewById(R.id.essay_item_icon));
            this.answerAgainButton = ((TextView) paramView.findViewById(R.id.new_dynamic_edit_text_views));
            this.titleLayout = ((LinearLayout) paramView.findViewById(R.id.dynamic_shar_item_titless));
            this.itemLayout = ((LinearLayout) paramView.findViewById(R.id.read_me_adpter_layout));
            this.titleView =((TextView)  paramView.findViewById(R.id.read_me_adpter_title));


            this.aboutText =((TextView)  paramView.findViewById(R.id.hataboutthis));
            this.questionText =((TextView)  paramView.findViewById(R.id.questions_item_qu));

            this.deleteIcon = ((ImageView) paramView.findViewById(R.id.read_me_item_delete));
            this.nameView = ((TextView) paramView.findViewById(R.id.read_me_adpter_name));
            this.timeView = ((TextView) paramView.findViewById(R.id.read_me_adpter_time));
            this.contentView = ((TextView) paramView.findViewById(R.id.read_me_adpter_context));
            this.showMore = ((TextView) paramView.findViewById(R.id.dinamic_show_more));
            this.avatarImage = ((ImageView) paramView.findViewById(R.id.read_me_layout_image_view));
            this.coverImage = ((ImageView) paramView.findViewById(R.id.readme_adpter_image_one));
            this.topicIcon = ((ImageView) paramView.findViewById(R.id.huati_icon_img));
            this.imagesLayoutAlt = ((LinearLayout) paramView.findViewById(R.id.dinamic_layout_imagview));
            this.mainLayout = ((LinearLayout) paramView.findViewById(R.id.dinamic_main_layout));
            this.gridImage1 = ((ImageView) paramView.findViewById(R.id.dinamic_layout_image_one));
            this.gridImage2 = ((ImageView) paramView.findViewById(R.id.dinamic_layout_image_two));
            this.gridImage3 = ((ImageView) paramView.findViewById(R.id.dinamic_layout_image_three));
            this.gridImage4 = ((ImageView) paramView.findViewById(R.id.dinamic_layout_image_for));
            this.gridImage5 = ((ImageView) paramView.findViewById(R.id.dinamic_layout_image_five));
            this.imagesGrid = ((LinearLayout) paramView.findViewById(R.id.dinamic_layout_images));
            this.praiseCount =((TextView) paramView.findViewById(R.id.praise_count));
            this.commentCount =((TextView) paramView.findViewById(R.id.dinmic_layout_comments));
            this.learningText =((TextView) paramView.findViewById(R.id.read_me_adpter_learning));


        }
    }
}
