/*
 * Binds essay entries, each a HashMap of server fields, into RecyclerView rows built from
 * hot_essay_item_layout. onCreateViewHolder inflates a row, and EssayViewHolder looks up its views
 * once. onBindViewHolder then fills texts, counts, avatars, the latest comment and up to six
 * images, and attaches one listener object per action, each given this adapter and the row's map.
 * Image taps go through setImageClick, which posts the item's image URLs to handler, so handler
 * must be assigned first. Only the first row shows the animated share header.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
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

public  class HotEssayAdapter extends RecyclerView.Adapter {
    /**
     * Context for Glide loads, and the activity that shareEssay and shareEssayWithImage start
     * from.
     */
    public Activity activity;
    /**
     * Backing data. The constructor stores the caller's list reference as given, so changes the
     * caller makes appear after a notify call.
     */
    public List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
    /**
     * The constructor does not set this. It must be assigned before any row image is tapped,
     * because setImageClick sends to it.
     */
    public Handler handler;
    /**
     * Image for the share header on row 0. An empty or null value falls back to the chan_icons
     * drawable.
     */
    public String avatarUrl;
public HotEssayAdapter(List<HashMap<String, Object>> items, Activity activity){
    this.activity = activity;
    this.items = items;

}
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Recycled holders keep the visibility and listeners from their previous item, so each
        // branch below sets both states instead of relying on layout defaults.
        EssayViewHolder viewHolder = (EssayViewHolder) holder;
        Integer imageID2 = Integer.valueOf(R.drawable.chan_icons);
        // Only row 0 shows the share header, and its AnimationDrawable background is started on
        // each bind of that row. Every other row hides the header.
        if (position == 0){
            if(StringUtils.isNotEmpty(avatarUrl)){
                Glide.with(activity).load(avatarUrl).into(viewHolder.essayIcon);
            }else{
                Glide.with(activity).load(imageID2).into(viewHolder.essayIcon);
            }
            viewHolder.shareTitleLayout.setVisibility(View.VISIBLE);
            viewHolder.shareTitleLayout.setOnClickListener(new SendEssayClickListener(this));
            viewHolder.shareItemView.setBackgroundResource(R.drawable.remote_recording_transition);
            // This cast needs remote_recording_transition to be an animation-list drawable.
            AnimationDrawable background = (AnimationDrawable)
                    viewHolder.shareItemView.getBackground();
            background.start();
        }else{
            viewHolder.shareTitleLayout.setVisibility(View.GONE);
        }

        final HashMap item = items.get(position);
        StringBuilder stringBuilder = new StringBuilder();
        // headText combines the Essaymarking string, the "  -->" marker and the item's langName.
        AppHelper.appendActivityString(activity, R.string.Essaymarking, stringBuilder, "  -->");
        stringBuilder.append(item.get("langName").toString());
        viewHolder.headText.setText(stringBuilder.toString());
        AppHelper.setMapValueToView(item,"subject",viewHolder.titleText);
        // The value returned by this helper call fills shareCount. A value of "0" is shown as
        // blank text, and a null leaves shareCount unchanged.
        String userName =AppHelper.setViewTextAndGetValue(item, "nickname", viewHolder.userNameText,"shareCount");
        if (userName != null){
            if (!userName.equals("0")){
                viewHolder.shareCount.setText(userName);
            }else {
                viewHolder.shareCount.setText("");
            }
        }
        viewHolder.userNameText.setOnClickListener(new HotEssayIntroductionClickListener(this, item));
        AppHelper.setMapValueToView(item,"content",viewHolder.contentText);
        viewHolder.editText.setText(R.string.Iwanttograde);
        viewHolder.editText.setOnClickListener(new CorrectingClickListener(this, item));
        viewHolder.contentText.getViewTreeObserver().addOnPreDrawListener(new MaxLinesPreDrawListener(this, viewHolder));
        String revisers =  item.get("revisers").toString();
        if (revisers != null){
            if (!revisers.equals("0")){
                viewHolder.reviseCount.setText(revisers );
            }else{
                viewHolder.reviseCount.setText("");
            }
        }
        // createTime must be a numeric string: it is parsed as a long before being turned into
        // relative text, and a non-numeric value throws during this bind.
        viewHolder.timeText.setText(AppUtils2.timeAgo(Long.parseLong(item.get("createTime").toString()) ));
        String likers = item.get("likers").toString();
        // As with revisers and comments, a count of "0" shows as blank text instead of a zero.
        if (!likers.equals("0")){
            viewHolder.praiseCount.setText(likers);

        }else{
            viewHolder.praiseCount.setText("");
        }
        viewHolder.shareLayout.setOnClickListener(new ArticleClickListener(this, item));
        viewHolder.shareButton.setOnClickListener(new HotEssayShareClickListener(this, item));
        String comments = item.get("comments").toString();
        if (comments != null){
            if (!comments.equals("0")){
                viewHolder.commentCount.setText(comments);
            }else{
                viewHolder.commentCount.setText("");
            }
        }
        // The encoded avatar value loads into avatarIcon. An empty value falls back to the same
        // chan_icons drawable as the header.
        String header = AppHelper.getEncodedMapValue(
                item, "avatar");
        if (StringUtils.isNotEmpty(header)){
            Glide.with(activity).load(header).into(viewHolder.avatarIcon);
        }else{
            Glide.with(activity).load(imageID2).into(viewHolder.avatarIcon);
        }
        viewHolder.avatarIcon.setOnClickListener(new OpenIntroListener(this, item));
        viewHolder.aboutButton.setOnClickListener(new TopicOpenClickListener(this, item));
        viewHolder.topicIcon.setOnClickListener(new EssayTopicIconClickListener(this, item));
        // liked must be a Boolean in the map. Its value chooses between the filled and the normal
        // praise background.
        Boolean aBoolean = (Boolean) item.get("liked");

        if (aBoolean){
            viewHolder.praiseButton.setBackgroundResource(R.drawable.praise_on);
        }else {
            viewHolder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
        }
        viewHolder.praiseButton.setOnClickListener(new HotEssayPraiseClickListener(this, position, item, viewHolder));


        // This adapter hides the delete icon on every row.
        viewHolder.deleteIcon.setVisibility(View.GONE);

        viewHolder.contentText.setOnClickListener(new OpenEssayClickListener(this, item));
        viewHolder.mainLayout.setOnClickListener(new OpenEssayListener(this, item));
        viewHolder.itemLayout.setOnClickListener(new OpenEssayListener(this, item));
        // lastComment holds JSON text with content and a member object carrying avatar and
        // nickname. An empty string hides the comment block, and so does a parse error or a
        // missing field, after the error is printed.
        String commentmap = item.get("lastComment").toString();
        if (StringUtils.isNotEmpty(commentmap)){
            viewHolder.commentsView.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(commentmap);

                viewHolder.commentContent.setText(jsonObject.getString("content"));
                JSONObject userJson = jsonObject.getJSONObject("member");
                String userimageUrl = MediaFiles.toImageUrlSafe(userJson.getString("avatar"));
                Glide.with(activity).load(userimageUrl).into(viewHolder.userIcon);
                viewHolder.userName.setText(userJson.getString("nickname"));
            } catch (JSONException e) {
                e.printStackTrace();
                viewHolder.commentsView.setVisibility(View.GONE);
            }
        }else{
            viewHolder.commentsView.setVisibility(View.GONE);
        }
        // The avatar stored under the user_info preferences is read again on every bind and loaded
        // into myIcon.
        PrefsStore pref = new PrefsStore("user_info");
        String mheader = MediaFiles.toImageUrlSafe(
                pref.get2("avatar", "").toString());
        Glide.with(activity).load(mheader).into(viewHolder.myIcon);
        // A string of three characters or fewer, such as "[]" with length 2, skips parsing and
        // hides both image areas.
        if (item.get("images").toString().length() > 3) {
            // If parsing fails, the array stays empty, so the zero-length branch below hides both
            // image areas.
            JSONArray array = new JSONArray();
            try {
                array = new JSONArray(item.get("images").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // All six image views are reset first, so a recycled row never keeps pictures from an
            // item that had more images.
            viewHolder.imageMain.setVisibility(View.INVISIBLE);
            viewHolder.imageOne.setVisibility(View.INVISIBLE);
            viewHolder.imageTwo.setVisibility(View.INVISIBLE);
            viewHolder.imageThree.setVisibility(View.INVISIBLE);
            viewHolder.imageFour.setVisibility(View.INVISIBLE);
            viewHolder.imageFive.setVisibility(View.INVISIBLE);
            if (array.length() >= 1) {
                // Index 0 goes to the large image and indexes 1 to 5 go to the thumbnail row. An
                // array of eight paths shows six, because entries past index 5 get no view.
                for (int i = 0; i < array.length(); i++) {
                    try {
                        String path = array.getString(i);

                        // Strip stray array brackets around the path
                        if (path.startsWith("["))
                            path = path.substring(1, path.length());

                        if (path.endsWith("]"))
                            path = path.substring(0, path.length() - 1);

                        if (i == 0) {

                            // The large image is sized to half the screen height, so a 1920-pixel
                            // screen gives it 960 pixels. An empty path shows the incon_bg
                            // drawable.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.imageMain
                                    .getLayoutParams();
                            params.height = CommonUtils.getScreenHeight() / 2;
                            viewHolder.imageMain.setLayoutParams(params);
                            int w = CommonUtils.getScreenHeight() / 2;
                            int h = CommonUtils.getScreenHeight() / 2;
                            String mPath = MediaFiles.toImageUrlSafe(path);
                            AppLog.logError("__load__load___1___", mPath + "_________" + CommonUtils.getScreenWidth() + "______" + CommonUtils.getScreenHeight() / 2);
                            viewHolder.imageMain.setVisibility(View.VISIBLE);
                            if (StringUtils.isNotEmpty(mPath)) {
                                Glide.with(activity).load(mPath).into(viewHolder.imageMain);
                            } else {
                                Glide.with(activity).load(R.drawable.incon_bg).into(viewHolder.imageMain);
                            }
                            // With a single image the thumbnail row is hidden. With two or more,
                            // index 1 shows it again.
                            if (array.length() == 1) {
                                viewHolder.imagesLayout.setVisibility(View.GONE);
                            }
                            // Each image's click listener gets that image's slot in the array and
                            // the row's adapter position.
                            setImageClick(viewHolder.imageMain, 0, array, position);
                        }
                        if (i == 1) {
                            viewHolder.imagesLayout.setVisibility(View.VISIBLE);
                            String mPath = MediaFiles.toImageUrlSafe(path);
                            setImageClick(viewHolder.imageOne, 1, array, position);
                            viewHolder.imageOne.setVisibility(View.VISIBLE);
                            // Thumbnail slots have no fallback drawable: an empty path only skips
                            // the Glide load.
                            if (StringUtils.isNotEmpty(mPath)) {
                                Glide.with(activity).load(mPath).into(viewHolder.imageOne);
                            }
                        }
                        if (i == 2) {
                            setImageClick(viewHolder.imageTwo, 2, array, position);
                            viewHolder.imageTwo.setVisibility(View.VISIBLE);
                            String mPath = MediaFiles.toImageUrlSafe(path);
                            if (StringUtils.isNotEmpty(mPath)) {
                                Glide.with(activity).load(mPath).into(viewHolder.imageTwo);
                            }

                        }
                        if (i == 3) {
                            setImageClick(viewHolder.imageThree, 3, array, position);
                            viewHolder.imageThree.setVisibility(View.VISIBLE);
                            String mPath = MediaFiles.toImageUrlSafe(path);
                            if (StringUtils.isNotEmpty(mPath)) {
                                Glide.with(activity).load(mPath).into(viewHolder.imageThree);
                            }

                        }
                        if (i == 4) {
                            setImageClick(viewHolder.imageFour, 4, array, position);
                            viewHolder.imageFour.setVisibility(View.VISIBLE);
                            String mPath = MediaFiles.toImageUrlSafe(path);
                            if (StringUtils.isNotEmpty(mPath)) {
                                Glide.with(activity).load(mPath).into(viewHolder.imageFour);
                            }

                        }
                        if (i == 5) {
                            setImageClick(viewHolder.imageFive, 5, array, position);
                            viewHolder.imageFive.setVisibility(View.VISIBLE);
                            String mPath = MediaFiles.toImageUrlSafe(path);
                            if (StringUtils.isNotEmpty(mPath)) {
                                Glide.with(activity).load(mPath).into(viewHolder.imageFive);
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            } else {
                // The array has no paths, so both image areas are hidden.
                viewHolder.imagesLayout.setVisibility(View.GONE);
                viewHolder.imageMain.setVisibility(View.GONE);
            }

        } else {
            viewHolder.imagesLayout.setVisibility(View.GONE);
            viewHolder.imageMain.setVisibility(View.GONE);
        }
        viewHolder.translationButton.setOnClickListener(new ReplySendClickListener(this, viewHolder));
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without being attached, because RecyclerView attaches item views
        // itself.
        View v = AppHelper.inflateLayout(
                viewGroup, R.layout.hot_essay_item_layout,
                viewGroup, false);
        return new EssayViewHolder(v);
    }
    /**
     * Holds view references looked up once per row, so each bind only assigns values.
     */
    public   class EssayViewHolder extends RecyclerView.ViewHolder{
        public TextView headText,titleText,commentCount,timeText,editText,userNameText,
                translationButton,praiseCount,contentText,reviseCount,userName,commentContent,
                aboutButton,shareCount,showMore;
        public ImageView avatarIcon,topicIcon,essayIcon,imageMain,imageOne,imageTwo,imageThree,imageFour,imageFive,userIcon,deleteIcon,myIcon;
        public Button shareButton,praiseButton,commentsButton;
        public LinearLayout commentsLayout,imagesLayout,shareLayout,mainLayout,shareTitleLayout,commentsView,itemLayout,titleLayout;
        public HorizontalScrollView imageScroll;
        public View shareItemView;
        public EssayViewHolder(View itemView) {
            super(itemView);
            imageMain = (ImageView) itemView.findViewById(R.id.dinamic_layout_image);
            imageScroll = (HorizontalScrollView) itemView.findViewById(R.id.new_dynamic_view_horizontal_view);
            imageOne = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_one);
            imageTwo = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_two);
            imageThree = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_three);
            imageFour = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_for);
            imageFive = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_five);
            commentsLayout = (LinearLayout) itemView.findViewById(R.id.linear_new_dynamic_view);
            imagesLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_layout_images);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.question_titie_view);
            myIcon = (ImageView) itemView.findViewById(R.id.newdynamic_view_my_icon);
            userIcon = (ImageView) itemView.findViewById(R.id.newdynamic_user_icons);
            commentsView = (LinearLayout) itemView.findViewById(R.id.new_dynamic_comments_views);
            commentContent = (TextView) itemView.findViewById(R.id.new_dynamic_comments_textconte);
            userName = (TextView) itemView.findViewById(R.id.newdynamic_user_name);
            shareCount = (TextView) itemView.findViewById(R.id.essay_item_shar_count);
            translationButton = (TextView) itemView.findViewById(R.id.translationss);
            aboutButton = (TextView) itemView.findViewById(R.id.hataboutthis);
            topicIcon  = (ImageView) itemView.findViewById(R.id.huati_icon_img);
            shareItemView = itemView.findViewById(R.id.dynaimic_shat_item_view);
            deleteIcon = (ImageView) itemView.findViewById(R.id.dinamic_delete);
            editText = (TextView) itemView.findViewById(R.id.new_dynamic_edit_text_views);
            showMore= (TextView) itemView.findViewById(R.id.dinamic_show_more);
            reviseCount = (TextView) itemView.findViewById(R.id.dinmic_layout_pigai);
            headText = (TextView) itemView.findViewById(R.id.essay_item_text_head);
            userNameText = (TextView) itemView.findViewById(R.id.fends_item_namess);
            titleText = (TextView) itemView.findViewById(R.id.essay_item_text_title);
            timeText = (TextView) itemView.findViewById(R.id.dinamic_layout_time);
            contentText = (TextView) itemView.findViewById(R.id.dinamic_layout_contexts);
            praiseCount = (TextView) itemView.findViewById(R.id.praise_count);
            commentCount = (TextView) itemView.findViewById(R.id.dinmic_layout_comments);
            avatarIcon = (ImageView) itemView.findViewById(R.id.dinammic_layout_icon);
            essayIcon = (ImageView) itemView.findViewById(R.id.essay_item_icon);
            shareButton = (Button) itemView.findViewById(R.id.btn_shar);
            praiseButton = (Button) itemView.findViewById(R.id.dinamic_praise);
            commentsButton = (Button) itemView.findViewById(R.id.dinamic_comments);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.essay_shar_view);
            shareTitleLayout = (LinearLayout) itemView.findViewById(R.id.dynamic_shar_item_titless);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_main_layout);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.essay_item_layouts);

        }
    }
    /**
     * Here position is the tapped image's slot in the array, and index is the row's adapter
     * position.
     */
    public void setImageClick(final ImageView imageView, final int position, final JSONArray jsonArray, final int index){
        // Sends all image urls of the item to the handler
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt at tap time from the array captured at bind. It holds every
                // image of the item in array order, not only the tapped one.
                ArrayList<String> list = new ArrayList<>();
                if (jsonArray.length() >= 1) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            String path = jsonArray.getString(i);
                            int w = CommonUtils.getScreenHeight() / 2;
                            int h = CommonUtils.getScreenHeight() / 2;
                            list.add(MediaFiles.toImageUrlSafe(path));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }
                // The what value 454546546 is the code a receiving handler has to match. Tapping
                // imageTwo on row 4 sends arg1 2, arg2 4, and the URL list as obj.
                Message msg = new Message();
                msg.what = 454546546;
                msg.arg1 = position;
                msg.arg2 = index;
                msg.obj = list;
                handler.sendMessage(msg);
            }
        });
    }
    /**
     * Opens ShareActivity with an empty img_url. shareEssayWithImage differs only in passing a
     * path there.
     */
    public void shareEssay(String id,String title,String context,String type) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context);
        intent.putExtra("type", type);
        intent.putExtra("img_url", "");
        activity.startActivity(intent);
    }
    public void shareEssayWithImage(String id,String title,String context,String path,String type) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context);
        intent.putExtra("type", type);
        intent.putExtra("img_url", path);
        activity.startActivity(intent);
    }
}
