/*
 * Binds a list of translation posts to list rows and turns taps on those rows into screen
 * launches. Each post is a HashMap of server fields. getView reads one map per position and fills
 * the language header, body, counts, up to six images and the latest comment. It also attaches
 * click listeners that capture that same map. Several listeners write static pending fields on
 * TranslationPendingState, QueryConditionsActivity or PhotoActivity just before starting an
 * activity, so those values are in place when the target starts. The like button edits the map's
 * liked and likers entries in place, so a later redraw of that position shows the new state.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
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
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.UpdateTanslationActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.helper.AppHelper;
import app.dynamic.translation.listeners.TranslationPendingState;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.util.CommonUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every map in items must carry each key getView reads. item.get returns null for a missing key,
 * and the toString or unboxing that follows throws, so the whole row fails to bind.
 */
public class TranslationAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list by reference, not with a
     * copy. Changes the caller makes to that list appear here after notifyDataSetChanged.
     */
    public List<HashMap<String, Object>> items = new ArrayList<>();
    public Activity activity;
    /**
     * Receives the text sent by a tap on the qa view. The constructor never assigns it, so it has
     * to be set on the field before any such tap.
     */
    public Handler handler;
    public TranslationAdapter(List<HashMap<String,   Object>> data, Activity activity) {
        this.activity = activity;
        this.items = data;

    }

    /**
     * Opens the photo viewer on the tapped image. index travels as a string extra, so 2 becomes
     * "2". images is the row's raw images text, passed whole. The tag extra is always the fixed
     * "dynamic_list", while the tag parameter, url and a fixed title go through PhotoActivity
     * static fields set before startActivity.
     */
    public void bindPhotoClick(ImageView imageView,final int index,final String images,final String tag,final String url){
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, PhotoActivity.class);
                intent.putExtra("index", index + "");
                intent.putExtra("tag", "dynamic_list");

                intent.putExtra("images",images);

                PhotoActivity.pendingTag = tag;
                PhotoActivity.pendingUrl = url;
                PhotoActivity.pendingTitle = "TRANSLATION";
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Starts the share screen for a post without an image. img_url is sent as an empty string
     * rather than left out, and the body goes under the "context" key.
     */
    public void shareTranslation(final String id,String title,String content,String type){

        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("title",title);
        intent.putExtra("context",content);
        intent.putExtra("type",type);
        intent.putExtra("img_url","");
        activity.startActivity(intent);
    }

    /**
     * Takes the same extras as shareTranslation, except that img_url carries the resolved image
     * address. The share listeners pick this method only when that address is non-empty.
     */
    public void shareTranslationWithImage(final String id,String title,final String content,final String imageUrl,final String type){

        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("title",title);
        intent.putExtra("context",content);
        intent.putExtra("type",type);
        intent.putExtra("img_url",imageUrl);
        activity.startActivity(intent);
    }

    @Override
    public  int getCount() {
        return items.size();
    }

    @Override
    public  Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public  long getItemId(int position) {
        // Ids are row positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public  View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a reused view keeps the visibility, text and listeners of its
        // previous item. That is why the code below sets both the shown and the hidden or empty
        // state on each branch.
        View view = convertView;
        if (convertView == null){
            // Inflated with a null root, so the layout's root layout_ attributes are not resolved
            // against a parent here.
            view = LayoutInflater.from(activity).inflate(R.layout.tanslations_item_layout,null);
        }
        CircleImageView mViewHead = (CircleImageView) view.findViewById(R.id.newdynamic_view_my_icon);//头像
        LinearLayout questionTitle = (LinearLayout) view.findViewById(R.id.question_titie_view);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_new_dynamic_view);
        CircleImageView viewHead = (CircleImageView) view.findViewById(R.id.newdynamic_user_icons);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.new_dynamic_comments_views);
        TextView commentContent = (TextView) view.findViewById(R.id.new_dynamic_comments_textconte);
        TextView userName = (TextView) view.findViewById(R.id.newdynamic_user_name);
        TextView shareCount = (TextView) view.findViewById(R.id.tandslations_share_count);

        HorizontalScrollView scrollView = view.findViewById(R.id.new_dynamic_view_horizontal_view);

        TextView qa = view.findViewById(R.id.translationss_qa);
        TextView aboutThis = view.findViewById(R.id.hataboutthis);
        ImageView huaticon = view.findViewById(R.id.huati_icon_img);
        view.findViewById(R.id.dynaimic_shat_item_view);



        TextView readMeAdpterLearning = (TextView)view.findViewById(R.id.read_me_adpter_learning);
        TextView readMeAdpterTitle = (TextView)view.findViewById(R.id.read_me_adpter_title);
        TextView readMeAdpterTexts = (TextView)view.findViewById(R.id.read_me_adpter_texts);
        LinearLayout mLinearLayout = (LinearLayout)view.findViewById(R.id.dynamic_shar_item_titless);
        TextView dinamic_show_more = (TextView)view.findViewById(R.id.dinamic_show_more);
        ImageView readmeAdpterImageOne = (ImageView) view.findViewById(R.id.readme_adpter_image_one);
        TextView readMeAdpterName = (TextView)view.findViewById(R.id.read_me_adpter_name);
        TextView praise_count = (TextView) view.findViewById(R.id.praise_count);//点赞量
        TextView dinmic_layout_comments = (TextView) view.findViewById(R.id.dinmic_layout_comments);
        CircleImageView readMeAdpterImg = (CircleImageView)view.findViewById(R.id.essay_item_icon);
        Button dinamic_praise = (Button) view.findViewById(R.id.dinamic_praise);
        TextView new_dynamic_edit_text_views = (TextView) view.findViewById(R.id.new_dynamic_edit_text_views);
        ImageView readMeItemDelete = (ImageView)view.findViewById(R.id.read_me_item_delete);
        Button btnShar = view.findViewById(R.id.btn_shar);
        TextView readMeAdpterTime = (TextView)view.findViewById(R.id.read_me_adpter_time);
        TextView readMeAdpterContext = (TextView)view.findViewById(R.id.read_me_adpter_context);
        CircleImageView readMeAdpterImage = (CircleImageView)view.findViewById(R.id.read_me_layout_image_view);


        LinearLayout readMeAdpterLayout = (LinearLayout)view.findViewById(R.id.read_me_adpter_layout);
        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.dinamic_layout_images);
        LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.tanslation_shar_view);
        LinearLayout imageViewLayout = view.findViewById(R.id.dinamic_layout_imagview);
        LinearLayout dinamicLayout = view.findViewById(R.id.dinamic_main_layout);
        ImageView imageOne =  view.findViewById(R.id.dinamic_layout_image_one);
        ImageView imageTwo =  view.findViewById(R.id.dinamic_layout_image_two);

        ImageView imageThrue =    view.findViewById(R.id.dinamic_layout_image_three);
        ImageView imageFour =  view.findViewById(R.id.dinamic_layout_image_for);
        ImageView imageFive =  view.findViewById(R.id.dinamic_layout_image_five);


        // These three sections are hidden on every translation row, recycled ones included.
        mLinearLayout.setVisibility(View.GONE);
        questionTitle.setVisibility(View.GONE);

        scrollView.setVisibility(View.GONE);


        // Final so that every listener below acts on this row's map, even after the view is
        // reused.
        final HashMap<String,Object> item = items.get(position);




        // Both language names must be present. With source English and target French, sLangNames
        // becomes English-->French.
        final  String sLangName = item.get("sLangName").toString();
        final  String tLangName = item.get("tLangName").toString();
        String sLangNames = sLangName+"-->"+tLangName;

        // The header is the translations label, a space, a full-width colon, then the language
        // pair.
        String sb = activity.getString(R.string.translations) + " ：" + sLangNames;
        SpannableStringBuilder builder = new SpannableStringBuilder(sb);

        // start is the index just past " ：". So 0..start-2 covers the label alone and start..end
        // covers the pair. Example: label "Translations" (12 chars) gives "Translations
        // ：English-->French". indexOf returns 12 and start becomes 14. The label span is then
        // 0..12 and the pair span 14..30.
        int start = sb.indexOf(" ：")+2;

        // 设置点击事件
        ClickableSpan textClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // Clears every pending language id before returning to MainActivity, so no pair
                // chosen earlier is left pending when the main screen takes over.
                TranslationPendingState.noticePending= false;
                TranslationPendingState.pendingNoticeId ="";
                TranslationPendingState.pendingTranslationId ="";
                QueryConditionsActivity.targetName ="";
                QueryConditionsActivity.targetId ="";


                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity
                // in the task instead of stacking a new copy on top. The starttype extra names the
                // screen to show.
                activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype","TranslationContextActivity"));


            }
            //去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link paint from super, then drops the underline and shadow so
                // the tappable label is drawn without link decoration.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        StyleSpan what = new StyleSpan(Typeface.BOLD);
            // Each of the three label spans ends at start-2, the index of the space, so the space
            // and the colon stay unstyled and can't be tapped.
            builder.setSpan(what,0,start-2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(textClickableSpan, 0, start-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0,start-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Tapping the language pair fills the pending fields with this row's pair before returning
        // to MainActivity. TranslationPendingState gets the target name and id.
        // QueryConditionsActivity gets the source name and id.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                // noticePending is cleared here as well. Only the four ids differ from the label
                // span's handler, so both taps lead to the same screen with different pending
                // values.
                TranslationPendingState.noticePending= false;
                TranslationPendingState.pendingNoticeId =item.get("tLangName").toString();
                TranslationPendingState.pendingTranslationId =item.get("tLangId").toString();
                QueryConditionsActivity.targetName =item.get("sLangName").toString();
                QueryConditionsActivity.targetId =item.get("sLangId").toString();


                activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype","TranslationContextActivity"));


            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        },start,sb.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The pair gets the same color and bold style as the label, so the whole header reads as
        // one styled line.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), start,sb.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        builder.setSpan(new StyleSpan(Typeface.BOLD), start,sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        readMeAdpterLearning.setText(builder);
        // LinkMovementMethod routes touches on the TextView to its ClickableSpans. Without it the
        // spans are drawn but taps do nothing.
        readMeAdpterLearning.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the color used to paint a span while it is pressed, replacing the default selection
        // highlight.
        readMeAdpterLearning.setHighlightColor(activity.getResources().getColor(R.color.background_colors));




        // The label is set on every bind. The click below opens UpdateTanslationActivity with this
        // post's id, copied from the map by AppHelper.
        new_dynamic_edit_text_views.setText(R.string.Thenthetranslationandcommentary);
        new_dynamic_edit_text_views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, UpdateTanslationActivity.class);

                AppHelper.putMapValueInIntent(item,"id",intent,"id");

                intent.putExtra("start_type","NewdynamicAdpter");
                activity.startActivity(intent);
            }
        });

        readMeAdpterName.setText(item.get("nickname").toString());
        // createTime must parse as a long. A non-numeric value throws NumberFormatException, and
        // the row is not bound.
        readMeAdpterTime.setText(AppUtils2.timeAgo(Long.parseLong(item.get("createTime").toString())));
        String content = item.get("content").toString();
        {
            if (StringUtils.isNotEmpty(content)) {


                // Content longer than 350 chars is cut to its first 350 and followed by four dots.
                // A 400-char post shows chars 0..349 plus "....", while a post of exactly 350 is
                // shown whole.
                if (content.length() > 350){
                    readMeAdpterContext.setText(content.substring(0,350)+"....");
                }else {
                    readMeAdpterContext.setText(content);
                }


            } else {
                // Empty content still clears the text, so a recycled row does not show the
                // previous post's body.
                readMeAdpterContext.setText("");
            }

        }


        // A count of "0" is shown as blank rather than as a zero. A null result skips the update
        // entirely.
        String sc = AppHelper.setViewTextAndGetValue(item, "subject", readMeAdpterTitle, "shareCount");
        if (sc!=null){
            if (!sc.equals("0")){
                shareCount.setText(sc);
            }else {
                shareCount.setText("");
            }
        }

        {
            String url = AppHelper.getEncodedMapValue(item, "avatar");




            // An empty avatar loads the bundled chan_icons drawable instead. Because a load
            // happens either way, a recycled row does not keep the previous user's picture.
            if (StringUtils.isNotEmpty(url)){
                Glide.with(activity).load(url).into(readMeAdpterImage);
            } else{
                Glide.with(activity).load(R.drawable.chan_icons).into(readMeAdpterImage);
        }
        }




        // The avatar and the nickname both open IntroductionActivity, sending the post's mid value
        // as the id extra.
        readMeAdpterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, IntroductionActivity.class);
                AppHelper.putMapValueInIntent(item,"mid",intent,"id");
                activity.startActivity(intent);
            }
        });

        //分享
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An avatar string of 6 chars or fewer counts as absent. A longer one goes through
                // toImageUrlSafe, and the image variant of share is used only if that returns
                // non-empty text.
                String avatarsUrl = item.get("avatar").toString();
                String urls = "";
                if (avatarsUrl.length()>6){
                    urls = MediaFiles.toImageUrlSafe(avatarsUrl);
                }
                if (StringUtils.isNotEmpty(urls))
                {
                    shareTranslationWithImage(item.get("id").toString(),item.get("subject").toString(),item.get("content").toString(),urls,"traslation");
                }else {
                    shareTranslation(item.get("id").toString(),item.get("subject").toString(),item.get("content").toString(),"traslation");
                }
            }
        });
        // Same choice between the two share methods as the share layout above, bound here to the
        // share button.
        btnShar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String avatarsUrl = item.get("avatar").toString();
                String urls = "";
                if (avatarsUrl.length()>6){
                    urls = MediaFiles.toImageUrlSafe(avatarsUrl);
                }
                if (StringUtils.isNotEmpty(urls))
                {
                    shareTranslationWithImage(item.get("id").toString(),item.get("subject").toString(),item.get("content").toString(),urls,"traslation");
                }else {
                    shareTranslation(item.get("id").toString(),item.get("subject").toString(),item.get("content").toString(),"traslation");
                }
            }
        });
        readMeAdpterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, IntroductionActivity.class);
                AppHelper.putMapValueInIntent(item,"mid",intent,"id");
                activity.startActivity(intent);
            }
        });


        // likers and trans must be stored as Integer. The cast throws ClassCastException for a
        // Long or a String, and a null fails on unboxing.
        int likers = (int) item.get("likers");
        if (likers>0){
            praise_count.setText(likers+"");
            praise_count.setTag(position);
        } else{
            praise_count.setText("");
        }
        // Zero or a negative count shows as blank, like the likers count above. Only a positive
        // count gets the position tag.
        int trans = (int) item.get("trans");
        if (trans>0){
            dinmic_layout_comments.setText(trans+"");
            dinmic_layout_comments.setTag(position);
        } else{
            dinmic_layout_comments.setText("");
        }



        // The length of the images text decides the branch. Text of 3 chars or fewer, such as
        // "[]", hides both image areas. Longer values must hold a JSONArray object, because the
        // next line casts to it.
        String images = item.get("images").toString();
        if (images.length()>3){
            JSONArray array = (JSONArray)item.get("images");
            // All six slots start INVISIBLE, which keeps their space in the layout. Each one is
            // made visible only when the array has an entry for its index.
            readmeAdpterImageOne.setVisibility(View.INVISIBLE);
            imageOne.setVisibility(View.INVISIBLE);
            imageTwo.setVisibility(View.INVISIBLE);
            imageThrue.setVisibility(View.INVISIBLE);
            imageFour.setVisibility(View.INVISIBLE);
            imageFive.setVisibility(View.INVISIBLE);

            if (array.length()>=1){

                // tag is the post id and url the poster's mid. Both are handed unchanged to the
                // photo viewer for every slot.
                final String tag = item.get("id").toString();
                String url = item.get("mid").toString();


                // Only indices 0 to 5 have a slot. Entries past the sixth are read and trimmed but
                // never shown.
                for (int i = 0; i<array.length();i++){

                    try {

                        String simg = array.getString(i);

                        // A stray leading [ or trailing ] is removed from each entry, so "[a.jpg"
                        // becomes "a.jpg".
                        if (simg.startsWith("[")){

                            simg = simg.substring(1,simg.length());
                        }

                        if (simg.endsWith("]")){

                            simg = simg.substring(0,simg.length()-1);
                        }

                        // The first image is the large one, sized to half the screen height. A
                        // 1920 px tall screen gives a 960 px slot.
                        if (i==0){


                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) readmeAdpterImageOne.getLayoutParams();
                            params.height = (CommonUtils.getScreenHeight() / 2);
                            readmeAdpterImageOne.setLayoutParams(params);

                            CommonUtils.getScreenWidth();
                            CommonUtils.getScreenHeight();


                            simg = MediaFiles.toImageUrlSafe(simg);
                            AppLog.logError("__load__load______",simg);
                            readmeAdpterImageOne.setVisibility(View.VISIBLE);
                            if (StringUtils.isNotEmpty(simg)) {

                                Glide.with(activity).load(simg).into(readmeAdpterImageOne);
                            }
                            // With a single image the row of small images is hidden. Index 1 shows
                            // it again, so a recycled row that has several images restores it.
                            if (array.length()==1){
                                imageLayout.setVisibility(View.GONE);
                            }

                            bindPhotoClick(readmeAdpterImageOne,0,images,tag,url);

                        }
                        // Slots imageOne to imageFive take array indices 1 to 5. The index passed
                        // to bindPhotoClick equals the array index, so the viewer opens on the
                        // tapped image.
                        if (i==1){
                            imageLayout.setVisibility(View.VISIBLE);
                            simg = MediaFiles.toImageUrlSafe(simg);
                            bindPhotoClick(imageOne,1,images,tag,url);
                            imageOne.setVisibility(View.VISIBLE);
                            if (StringUtils.isNotEmpty(simg)) {


                                Glide.with(activity).load(simg).into(imageOne);
                            }

                        }
                        if (i==2){
                            bindPhotoClick(imageTwo,2,images,tag,url);
                            imageTwo.setVisibility(View.VISIBLE);
                            simg = MediaFiles.toImageUrlSafe(simg);
                            if (StringUtils.isNotEmpty(simg)) {


                                Glide.with(activity).load(simg).into(imageTwo);
                            }
                        }
                        if (i==3){
                            bindPhotoClick(imageThrue,3,images,tag,url);
                            imageThrue.setVisibility(View.VISIBLE);

                            simg = MediaFiles.toImageUrlSafe(simg);
                            if (StringUtils.isNotEmpty(simg)) {


                                Glide.with(activity).load(simg).into(imageThrue);
                            }
                        }
                        if (i==4){


                            bindPhotoClick(imageFour,4,images,tag,url);
                            imageFour.setVisibility(View.VISIBLE);
                            simg = MediaFiles.toImageUrlSafe(simg);
                            if (StringUtils.isNotEmpty(simg)) {


                                Glide.with(activity).load(simg).into(imageFour);
                            }
                        }
                        if (i==5){


                            bindPhotoClick(imageFive,5,images,tag,url);
                            imageFive.setVisibility(View.VISIBLE);
                            simg = MediaFiles.toImageUrlSafe(simg);
                            if (StringUtils.isNotEmpty(simg)) {


                                Glide.with(activity).load(simg).into(imageFive);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }


            }else {
                // Text longer than 3 chars that still parses to an empty array also hides both
                // image areas.
                imageLayout.setVisibility(View.GONE);
                readmeAdpterImageOne.setVisibility(View.GONE);
            }
        }else {

            imageLayout.setVisibility(View.GONE);
            readmeAdpterImageOne.setVisibility(View.GONE);
        }


        // liked must be stored as a Boolean. The cast fails on other types, and a null fails on
        // unboxing.
        boolean liked = (boolean) item.get("liked");

        if (liked){

            dinamic_praise.setBackgroundResource(R.drawable.praise_on);

        }else {
            dinamic_praise.setBackgroundResource(R.drawable.btn_praise_bg);
        }
        dinamic_praise.setOnClickListener(new View.OnClickListener() {
            // liked true 已经点赞 更新数据

            @Override
            public void onClick( View v) {
                // Reads liked from the map at tap time, not the value from when the row was bound,
                // so repeated taps alternate between unlike and like.
                if ((boolean)item.get("liked")){
                    // The task is started with the adapter and the post id. The button, the count
                    // and the map change right away, without waiting for it.
                    new TranslationListUnlikeTask(TranslationAdapter.this,item.get("id").toString()).start2();
                    dinamic_praise.setBackgroundResource(R.drawable.btn_praise_bg);
                    int l = (int) item.get("likers");

                    // Unliking takes 3 likers down to 2, which is shown; 1 goes down to 0, and the
                    // count is blanked.
                    int lik = l - 1;
                    if (lik>0){
                        AppHelper.setTextFromStringAndInt("",lik,praise_count);
                    }else {
                        praise_count.setText("");
                    }
                    // Writing back into the shared map makes the next getView for this position
                    // show the updated count and button.
                    item.put("likers",lik);
                    item.put("liked",false);


                }else {

                    AppUtils.showTipPopup(v);
                    new LikeTranslationTask(TranslationAdapter.this,item.get("id").toString()).start2();
                    dinamic_praise.setBackgroundResource(R.drawable.praise_on);
                    int l = (int) item.get("likers");
                    // Liking adds one before display, so a count of 0 becomes 1 and is shown.
                    int lik = l+1;
                    if (lik>0){

                        AppHelper.setTextFromStringAndInt("",lik,praise_count);
                    }else {
                        praise_count.setText("");
                    }
                    item.put("likers",lik);
                    item.put("liked",true);
                }
            }
        });
        // A tap anywhere on the post body opens TranslationContextActivity for this post's id.
        readMeAdpterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(activity, TranslationContextActivity.class);
                intent.putExtra("id",item.get("id").toString());

                activity.startActivity(intent);
            }
        });
            // The delete icon is hidden on every translation row.
            readMeItemDelete.setVisibility(View.GONE);

        // The label and the icon next to it open TopicActivity with the same extras: nickname,
        // avatar, this post's id and the fixed type string.
        aboutThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TopicActivity.class);
                AppHelper.putMapValueInIntent(item,"nickname",intent,"nickname");
                AppHelper.putMapValueInIntent(item,"avatar",intent,"avatar");
                intent.putExtra("type","traslation");
                AppHelper.putMapValueInIntent(item,"id",intent,"id");
                activity.startActivity(intent);
            }
        });
        huaticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TopicActivity.class);
                AppHelper.putMapValueInIntent(item,"nickname",intent,"nickname");
                AppHelper.putMapValueInIntent(item,"avatar",intent,"avatar");
                intent.putExtra("type","traslation");
                AppHelper.putMapValueInIntent(item,"id",intent,"id");
                activity.startActivity(intent);
            }
        });


        // lastComment must be a JSON object with content and member.avatar and member.nickname. A
        // missing key throws JSONException, and the comment area is hidden again.
        String lastComment = item.get("lastComment").toString();
        // lastComment is read through toString, so the map may hold either a string or a
        // JSONObject. Both yield JSON text for the parser. An empty string hides the comment area.
        if (StringUtils.isNotEmpty(lastComment)) {
            linearLayout.setVisibility(View.VISIBLE);

            try {
                // Fields are read in order: content, then member.avatar, then member.nickname. An
                // error on a later key can leave the earlier fields already written into the
                // views.
                JSONObject object = new JSONObject(lastComment);
                String  conet = object.getString("content");
                commentContent.setText(conet);
                JSONObject aContent = object.getJSONObject("member");
                String avatar = aContent.getString("avatar");
                String url = MediaFiles.toImageUrlSafe(avatar);



                Glide.with(activity).load(url).into(viewHead);

                userName.setText(aContent.getString("nickname"));

            } catch (JSONException e) {
                e.printStackTrace();
                linearLayout.setVisibility(View.GONE);
            }



        } else {
            linearLayout.setVisibility(View.GONE);
        }




        qa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built from what the row shows, not from the map. It starts with the title view
                // joined by AppHelper with a newline, then adds the body view's text. For long
                // posts that body is the cut 350-char version ending in dots.
                StringBuilder sb = new StringBuilder();
                AppHelper.appendTextViewContent(readMeAdpterTitle,sb,"\n");
                sb.append(readMeAdpterContext.getText().toString());

                String content = sb.toString();

                if (StringUtils.isNotEmpty(content)) {
                    // The message carries what 3943 and the text as obj. It is delivered on the
                    // handler's thread, so the handler must be set before this tap.
                    Message msg = handler.obtainMessage();
                    msg.what = 3943;
                    msg.obj = content;
                    handler.sendMessage(msg);

                }
            }
        });

        // The current user's avatar comes from the user_info preferences, with an empty default.
        // It is loaded into the small head icon on every row.
        String myimgUrl = AppHelper.getEncodedSdkValue(new PrefsStore("user_info"), "avatar", "");

            Glide.with(activity).load(myimgUrl).into(mViewHead);

        return view;
    }


}
