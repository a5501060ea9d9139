/*
 * Fetches one notice's photo data and fills NoticeImageActivity's views with it. runInBackground
 * asks RemoteApi for the notice and emits the payload as a string, or null when the call reports
 * failure. onResult then either hides the image area and shows the notice tip, or parses the JSON
 * into the like count, summary, image and click listeners. The listeners and LikeStatusTask are
 * each given this loader, whose public fields hold the activity and notice id.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.PinchImageView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.presentation.actions.ImageSaveCallback;
import app.presentation.actions.LikeStatusTask;
import app.presentation.actions.LikeToggleListener;
import app.presentation.actions.NoticeImageNoopListener;
import app.presentation.actions.NoticeImagePraiseListener;
import app.presentation.actions.NoticeImageReportListener;
import app.presentation.actions.ToggleVisibilityListener;
import app.fennodex.core.AsyncImageLoader;
import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class NoticeLoader extends BackgroundTask {
    public final NoticeImageActivity activity;
    public final String noticeId;

    public NoticeLoader(NoticeImageActivity activity, String noticeId) {
        this.activity = activity;
        this.noticeId = noticeId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getGalleryPhoto(noticeId);
        // A failed result becomes null, which onResult treats as the empty case.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String s = (String) data;
        if (s != null) {
            // A missing "likeCount", "summary" or "uri" key throws JSONException, which is
            // swallowed, so the steps after it do not run and the screen stays partly filled.
            try {
                JSONObject jsonObject = new JSONObject(s);
                Log.e("______jsonObject_______", jsonObject.toString() + "____________" + noticeId);
                TextView textlikecount = (TextView) activity.findViewById(R.id.phogoagpter_text_likecount);
                String like = jsonObject.getString("likeCount").toString();
                // The like count text is replaced only when the value is non-empty.
                if (StringUtils.isNotEmpty(like)) {
                    textlikecount.setText(jsonObject.getString("likeCount").toString());
                }
                ImageView like2 = (ImageView) activity.findViewById(R.id.phogoadpter_like);
                LinearLayout ddede = (LinearLayout) activity.findViewById(R.id.phogoadpter_edit_layout);
                TextView tippesd = (TextView) activity.findViewById(R.id.phogoagper_page_texts);
                tippesd.setText(jsonObject.getString("summary"));

                EditText editext = (EditText) activity.findViewById(R.id.phogaopter_editext);
                PinchImageView imageview = (PinchImageView) activity.findViewById(R.id.phogoadpter_image_view);

                // A separate task fetches the like status for the same count and heart views.
                new LikeStatusTask(this, jsonObject, textlikecount, like2).start2();

                activity.findViewById(R.id.phogoadpter_bj).setOnClickListener(new ToggleVisibilityListener(this, ddede, editext));


                like2.setOnClickListener(new LikeToggleListener(this, textlikecount));

                activity.findViewById(R.id.phogoagpter_text_likecount).setOnClickListener(new NoticeImagePraiseListener(this));

                activity.findViewById(R.id.phogoader_submit).setOnClickListener(new NoticeImageNoopListener(this));

                String url = jsonObject.getString("uri").toString();

                CommonUtils.getScreenWidth();
                CommonUtils.getScreenHeight();

                String imageUrl = MediaFiles.toImageUrlSafe(url);

                // The image loads only for a non-empty converted URL; the same URL still goes to
                // the report listener and the async loader.
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(activity).load(imageUrl).into(imageview);
                }

                activity.findViewById(R.id.phogoadpter_downloadre).setOnClickListener(new NoticeImageReportListener(this, imageUrl));
                AsyncImageLoader asyncImageLoader = new AsyncImageLoader(activity);
                // diskEnabled is a static field on the shared cache store, so setting it here
                // affects every AsyncImageLoader.
                AsyncImageLoader.cacheStore.diskEnabled = true;
                asyncImageLoader.load(imageUrl, true, new ImageSaveCallback(this));

            } catch (JSONException e) {
            }

        } else {
            // With no data, the photo layout and image are hidden and the notice tip is shown
            // instead.
            activity.findViewById(R.id.phogoad_layout).setVisibility(View.GONE);
            activity.findViewById(R.id.phogoadpter_image_view).setVisibility(View.GONE);
            activity.findViewById(R.id.notice_tpis).setVisibility(View.VISIBLE);
        }
    }


}
