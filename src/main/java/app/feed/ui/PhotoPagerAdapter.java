/*
 * Builds one full-screen photo page per map in items for a ViewPager, and wires each page's like,
 * like-count, caption-edit, report and download controls. instantiateItem branches on the static
 * PhotoActivity.from to choose which panels show and how the image is loaded, while the report
 * control also reads PhotoActivity.pendingTitle, pendingUrl and pendingTag at tap time. Each page
 * starts a background request for the photo's like state, which fills the like count and stores
 * the liked flag as a tag on the count view. The like button later reads that tag to pick a like
 * or an undo task. Download taps post the decoded bitmap to messageHandler through
 * ImageClickListener.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PraiseCountActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.widget.PinchImageView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AsyncImageLoader;
import app.util.CommonUtils;
import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * Pager adapter showing one photo per page. PhotoActivity.from is a static read on every
 * instantiateItem call, so it must be set before pages are created. It decides which controls
 * appear and how the image is loaded.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    public Context context;
    /**
     * One map per page, in page order; instantiateItem reads its id, uri, summary and likeCount
     * entries.
     */
    public List<HashMap<String, Object>> items;
    public Handler resultHandler;
    // Receives the loaded bitmap (what = 12) when the download button is tapped
    public Handler messageHandler;
    /**
     * messageHandler is not assigned here, so the owner must set it before a download tap posts a
     * bitmap.
     */
    public PhotoPagerAdapter(Context context, List<HashMap<String, Object>> items, Handler resultHandler) {
        this.context = context;
        this.resultHandler = resultHandler;
        this.items = items;
    }
    /**
     * object is the page view that instantiateItem added and returned, so removing it undoes that
     * addView.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    /**
     * Reporting every page as unchanged makes the ViewPager keep pages it has already built when
     * notifyDataSetChanged is called, so changes to items reach only pages created later.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * A page's key object is its own view, so identity comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (View) arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without a parent; the view is attached by container.addView at the end of this
        // method.
        View view = LayoutInflater.from(context).inflate(R.layout.phogoadpter_item, null);
        TextView thumbsNumber = view.findViewById(R.id.phogoagpter_text_likecount);
        HashMap<String, Object> item;
        // Both branches pick the same map; this check and the six below only decide whether
        // phogoadpter_downloadre, the control that opens the report screen, is shown.
        // PhotoActivity.from must be non-null because equals is called on it.
        if (PhotoActivity.from.equals("PhotoalbumFM")) {
            item = items.get(position);
            view.findViewById(R.id.phogoadpter_downloadre).setVisibility(View.VISIBLE);
        } else {
            item = items.get(position);
        }
        if (PhotoActivity.from.equals("PhotoFranment")){
            view.findViewById(R.id.phogoadpter_downloadre).setVisibility(View.VISIBLE);
        }
        if (PhotoActivity.from.equals("NewdynamicActivity")){
            view.findViewById(R.id.phogoadpter_downloadre).setVisibility(View.VISIBLE);
        }
        if (PhotoActivity.from.equals("TranslationContextActivity")){
            view.findViewById(R.id.phogoadpter_downloadre).setVisibility(View.VISIBLE);
        }

        if (PhotoActivity.from.equals("dynamic_list")){
            view.findViewById(R.id.phogoadpter_downloadre).setVisibility(View.VISIBLE);
        }
        if (PhotoActivity.from.equals("ReadMeContextActivity")){
            view.findViewById(R.id.phogoadpter_downloadre).setVisibility(View.VISIBLE);
        }
        if (PhotoActivity.from.equals("QuestionContextActivity")){
            view.findViewById(R.id.phogoadpter_downloadre).setVisibility(View.VISIBLE);
        }

        // Shows the count stored in the map right away; the background request below may overwrite
        // it with the server's value.
        if (AppHelper.isMapValueValid(item,"likeCount")) {
            AppHelper.setMapValueToView(item,"likeCount",thumbsNumber);
        }

        ImageView like = view.findViewById(R.id.phogoadpter_like);
        LinearLayout linearLayouts = view.findViewById(R.id.phogoad_layout);
        LinearLayout linearLayout = view.findViewById(R.id.phogoadpter_edit_layout);
        // Values are read from PhotoActivity statics when tapped, not when the page is built, so
        // they reflect whichever photo context was set last.
        view.findViewById(R.id.phogoadpter_downloadre).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Audit object type of the reported image, by source screen and content type
                String Msgtype = "";
                // Checks run in order and later matches overwrite earlier ones, so pendingTitle
                // wins over from: from "PhotoalbumFM" with pendingTitle "QA" sends "28", and with
                // no match the value stays empty. pendingTitle must be non-null because equals is
                // called on it.
                if (PhotoActivity.from.equals("PhotoalbumFM")){
                    Msgtype = "8";
                }
                if (PhotoActivity.from.equals("PhotoFranment")){
                    Msgtype = "8";
                }


                if (PhotoActivity.pendingTitle.equals("DYNAMIC")) {
                    Msgtype = "23";
                }
                if (PhotoActivity.pendingTitle.equals("FOLLOWMEREAD")){
                    Msgtype = "33";
                }
                if (PhotoActivity.pendingTitle.equals("TRANSLATION")){
                    Msgtype = "38";
                }
                if (PhotoActivity.pendingTitle.equals("QA")){
                    Msgtype = "28";
                }
                if (PhotoActivity.pendingTitle.equals("ARTICLECORRECTION")){
                    Msgtype = "43";
                }

                // The report screen receives the photo's uri as imgUrl and empty strings for the
                // secondId, thirdId, text and audioUrl extras.
                Intent intent = new Intent(context, DynamicReportActivity.class);
                intent.putExtra("toId", PhotoActivity.pendingUrl);
                intent.putExtra("auditObjectType", Msgtype);
                intent.putExtra("firstId", PhotoActivity.pendingTag);
                intent.putExtra("secondId", "");
                intent.putExtra("thirdId", "");
                intent.putExtra("text", "");
                AppHelper.putMapValueInIntent(item,"uri",intent, "imgUrl");
                intent.putExtra("audioUrl", "");
                context.startActivity(intent);

            }
        });

        EditText editText = view.findViewById(R.id.phogaopter_editext);
        TextView phogoagper_page_texts = view.findViewById(R.id.phogoagper_page_texts);
        PinchImageView photoView = view.findViewById(R.id.phogoadpter_image_view);
        TextView photo_DoWnLoad = view.findViewById(R.id.phogoadpter_download);

        // The single | evaluates both comparisons; either album source shows the overlay panel at
        // start, and only PhotoalbumFM also shows phogoadpter_bj, the button that toggles the
        // caption editor.
        if (PhotoActivity.from.equals("PhotoalbumFM")|PhotoActivity.from.equals("PhotoFranment")) {
            linearLayouts.setVisibility(View.VISIBLE);
            if (PhotoActivity.from.equals("PhotoalbumFM")) {
                view.findViewById(R.id.phogoadpter_bj).setVisibility(View.VISIBLE);
            }
            // Tapping the image toggles the overlay panel, playing show_anim when it was GONE and
            // hide_anim when it was VISIBLE; an INVISIBLE panel matches neither case and is left
            // alone.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int visibility = linearLayouts.getVisibility();
                    switch (visibility) {
                        case View.GONE:
                            // 显示效果
                            linearLayouts.startAnimation(AnimationUtils.loadAnimation(
                                    context, R.anim.show_anim
                            ));
                            linearLayouts.setVisibility(View.VISIBLE);
                            break;
                        case View.VISIBLE:
                            // 隐藏效果
                            linearLayouts.startAnimation(AnimationUtils.loadAnimation(
                                    context, R.anim.hide_anim
                            ));
                            linearLayouts.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        }


        // Fetches the photo's current like count and liked flag for every source; the raw type
        // means onResult receives an Object that is cast back to String.
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                String result = null;
                try {
                    // A missing id makes toString throw NullPointerException, which is caught and
                    // reported as an empty string so onResult skips parsing.
                    HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getGalleryPhoto(item.get("id").toString());
                    if (httpResult.success) {
                        result = httpResult.data.toString();
                    }
                    // A failed request emits null instead of data.
                    subscriber.onNext(result);
                } catch (NullPointerException e) {
                    subscriber.onNext("");
                }

            }

            @Override
            public void onResult(Object obj) {
                String result = (String) obj;
                // Parsing runs only when StringUtils.isNotEmpty accepts the string.
                if (StringUtils.isNotEmpty( result)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);

                        // getString throws JSONException for a missing key, which the catch below
                        // swallows: without likeCount the count from the map stays and the liked
                        // tag is never set.
                        if (StringUtils.isNotEmpty(jsonObject.getString("likeCount").toString())) {
                            thumbsNumber.setText(jsonObject.getString("likeCount").toString());
                        }

                        // The tag is the only record of liked state; the like button's listener
                        // reads it to choose undo or like.
                        thumbsNumber.setTag(jsonObject.getBoolean("isLiked"));
                        if (jsonObject.getBoolean("isLiked")) {
                            like.setImageResource(R.drawable.praise_on);
                        } else {
                            like.setImageResource(R.drawable.dianzanaa);
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }.start2();
        // Toggles the caption editing panel without animation.
        view.findViewById(R.id.phogoadpter_bj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int visibility = linearLayout.getVisibility();
                switch (visibility) {
                    case View.GONE:
                        // 显示效果
                        linearLayout.setVisibility(View.VISIBLE);
                        break;
                    case View.VISIBLE:
                        // 隐藏效果
                        editText.findFocus();
                        linearLayout.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Boolean.TRUE.equals treats a missing tag as not liked, so until the state request
        // succeeds a tap always starts a like task. Both tasks receive the count view and the icon
        // view.
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shortImageId = item.get("id").toString();
                if (Boolean.TRUE.equals(thumbsNumber.getTag())) {
                    new PraiseUndoTask(PhotoPagerAdapter.this, shortImageId,thumbsNumber,like).start2();
                } else {
                    new LikeGalleryPhotoTask(PhotoPagerAdapter.this, shortImageId,thumbsNumber,like).start2();
                }
            }
        });
        // Opens PraiseCountActivity with the photo id and the fixed key PhogoAdpter.
        view.findViewById(R.id.phogoagpter_text_likecount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shortImageId = item.get("id").toString();
                Intent intent = new Intent(context, PraiseCountActivity.class);
                intent.putExtra("id",shortImageId);
                intent.putExtra("key","PhogoAdpter");
                context.startActivity(intent);
            }
        });
        view.findViewById(R.id.phogoader_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the edited caption for this photo; the page index is passed one-based, so
                // the first page sends 1.
                new UpdatePhotoSummaryTask(PhotoPagerAdapter.this, item.get("id").toString(),editText.getText().toString(),position + 1).start2();
            }
        });
        // The four named sources share one pattern: a uri containing http:/ or https:/ is loaded
        // remotely, anything else is decoded as a local file path. Other sources fall through to
        // the last branch.
        if (PhotoActivity.from.equals("M2mMsgActivity")){
            final String url_s = item.get("uri").toString();
            AppLog.logError("__url____M2mMsgActivity___",url_s+"");
            if (url_s.indexOf("http:/")!=-1 || url_s.indexOf("https:/")!=-1){
                Glide.with(context).load(url_s).into(photoView);
                // Glide fills the view, and this separate loader fetches the same url as a Bitmap
                // with disk caching on so the download control can receive it; a null bitmap hides
                // that control.
                AsyncImageLoader asyncImageLoader = new AsyncImageLoader(context);
                asyncImageLoader.cacheStore.diskEnabled = true;
                asyncImageLoader.load(url_s,true,new AsyncImageLoader.OnImageLoadedListener() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap, String url) {
                        if (bitmap !=null) {
                            bindImageClick(photo_DoWnLoad, bitmap);
                        }else {
                            photo_DoWnLoad.setVisibility(View.GONE);
                        }
                    }
                });
            }else {
                // Decoded to bounds of AppUtils.dpToPx applied to the screen width and height;
                // unlike the other local branches the download control stays visible here, and a
                // null bitmap is ignored on tap because ImageClickListener checks for null.
                Bitmap bitmap = CommonUtils.decodeSampledBitmap(
                        url_s, AppUtils.dpToPx(CommonUtils.getScreenWidth()), AppUtils.dpToPx(CommonUtils.getScreenHeight()));
                photoView.setImageBitmap(bitmap);
                bindImageClick(photo_DoWnLoad, bitmap);
            }

        }else if (PhotoActivity.from.equals("GrpMsgActivity")){
            final String url_s = item.get("uri").toString();
            AppLog.logError("__url___GrpMsgActivity____",url_s+"");
            if (url_s.indexOf("http:/")!=-1 || url_s.indexOf("https:/")!=-1){
                Glide.with(context).load(url_s).into(photoView);
                AsyncImageLoader asyncImageLoader = new AsyncImageLoader(context);
                asyncImageLoader.cacheStore.diskEnabled = true;
                asyncImageLoader.load(url_s,true,new AsyncImageLoader.OnImageLoadedListener() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap, String url) {
                        if (bitmap !=null) {
                            bindImageClick(photo_DoWnLoad, bitmap);
                        }else {
                            photo_DoWnLoad.setVisibility(View.GONE);
                        }
                    }
                });
            }else {
                // Local files in this source get no download control.
                photo_DoWnLoad.setVisibility(View.GONE);
                photoView.setImageBitmap(CommonUtils.decodeSampledBitmap(
                        url_s, AppUtils.dpToPx(CommonUtils.getScreenWidth()), AppUtils.dpToPx(CommonUtils.getScreenHeight())));
            }

        }else if (PhotoActivity.from.equals("VideoFragment")){
            final String url_s = item.get("uri").toString();
            AppLog.logError("__url___GrpMsgActivity____",url_s+"");
            if (url_s.indexOf("http:/")!=-1 || url_s.indexOf("https:/")!=-1){
                Glide.with(context).load(url_s).into(photoView);
                AsyncImageLoader asyncImageLoader = new AsyncImageLoader(context);
                asyncImageLoader.cacheStore.diskEnabled = true;
                asyncImageLoader.load(url_s,true,new AsyncImageLoader.OnImageLoadedListener() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap, String url) {
                        if (bitmap !=null) {
                            bindImageClick(photo_DoWnLoad, bitmap);
                        }else {
                            photo_DoWnLoad.setVisibility(View.GONE);
                        }
                    }
                });
            }else {
                photo_DoWnLoad.setVisibility(View.GONE);
                photoView.setImageBitmap(CommonUtils.decodeSampledBitmap(
                        url_s, AppUtils.dpToPx(CommonUtils.getScreenWidth()), AppUtils.dpToPx(CommonUtils.getScreenHeight())));
            }
        }else if (PhotoActivity.from.equals("AudioFragment")){
            final String url_s = item.get("uri").toString();
            AppLog.logError("__url___GrpMsgActivity____",url_s+"");
            if (url_s.indexOf("http:/")!=-1 || url_s.indexOf("https:/")!=-1){
                Glide.with(context).load(url_s).into(photoView);
                AsyncImageLoader asyncImageLoader = new AsyncImageLoader(context);
                asyncImageLoader.cacheStore.diskEnabled = true;
                asyncImageLoader.load(url_s,true,new AsyncImageLoader.OnImageLoadedListener() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap, String url) {
                        if (bitmap !=null) {
                            bindImageClick(photo_DoWnLoad, bitmap);
                        }else {
                            photo_DoWnLoad.setVisibility(View.GONE);
                        }
                    }
                });
            }else {
                photo_DoWnLoad.setVisibility(View.GONE);
                photoView.setImageBitmap(CommonUtils.decodeSampledBitmap(
                        url_s, AppUtils.dpToPx(250.0F), AppUtils.dpToPx(250.0F)));
            }

        }
        else {
            String url_ = item.get("uri").toString();
            // Any uri not starting with http is turned into a full image url by
            // MediaFiles.toImageUrlSafe before loading.
            if (!url_.startsWith("http")) {
                url_ = MediaFiles.toImageUrlSafe(url_);
            }

            AppLog.logError("________340__load_url____","_____!= null________"+url_);
            // An empty url shows the error_imas drawable and never binds the download control.
            if (StringUtils.isNotEmpty( url_)) {
                Glide.with(context).load(url_).into(photoView);
                AsyncImageLoader asyncImageLoader = new AsyncImageLoader(context);
                asyncImageLoader.cacheStore.diskEnabled = true;
                asyncImageLoader.load(url_, true, new AsyncImageLoader.OnImageLoadedListener() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap, String url) {
                        if (bitmap != null) {
                            AppLog.logError("________342______","_____!= null________");
                            bindImageClick(photo_DoWnLoad, bitmap);
                        } else {
                            AppLog.logError("_______348_______","_____ ______");
                            photo_DoWnLoad.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                Glide.with(context)
                        .load(R.drawable.error_imas).into(photoView);
            }


        }

        try {

            // A missing summary makes toString throw NullPointerException; the catch leaves both
            // the caption text and the editor at their layout defaults.
            phogoagper_page_texts.setText(item.get("summary").toString());
            editText.setText(item.get("summary").toString());
        } catch (NullPointerException e) {
        }

        // The view is both added and returned, so destroyItem and isViewFromObject can work with
        // it directly.
        container.addView(view);
        return view;
    }

    /**
     * Each call replaces the control's previous listener, so the latest loaded bitmap is the one
     * posted on tap.
     */
    public void bindImageClick(TextView photo_doWnLoad, Bitmap bitmap) {
        photo_doWnLoad.setOnClickListener(new ImageClickListener(this, bitmap));
    }

}
