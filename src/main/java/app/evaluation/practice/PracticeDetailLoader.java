/*
 * Loads one practice comment by id and fills PracticecommeDetensActivity with it. onResult shows
 * the container, then binds the language name and title, the receiver's nickname, time and avatar.
 * It also copies rid and rNickname into activity.draftContent and draftTitle, which
 * PracticeCommentSubmitTask later reads. A non-empty stars value means the comment is already
 * rated, so the rating, comment and any reply are shown and the input areas hidden; otherwise the
 * input areas are shown. Last, the submit button gets a PracticeSubmitClickListener holding this
 * loader.
 */
package app.evaluation.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.PracticecommeDetensActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class PracticeDetailLoader extends BackgroundTask {

    public final PracticecommeDetensActivity activity;
    /**
     * Id loaded here; PracticeSubmitClickListener reads it through this loader when submitting.
     */
    public final String commentId;

    public PracticeDetailLoader(PracticecommeDetensActivity activity, String commentId) {
        super();
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        sub.onNext(InstanceRegistry.get(RemoteApi.class).getLangMmtDetail(commentId));
    }

    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        if (result.success) {
            // Made visible before parsing, so it shows even if a later key is missing.
            activity.findViewById(R.id.liear_layouts).setVisibility(View.VISIBLE);
            try {
                JSONObject json = new JSONObject(result.data.toString());
                ((TextView) activity.findViewById(R.id.langName)).setText(json.getString("langName"));
                activity.setTitleText(json.getString("langName"));
                ((TextView) activity.findViewById(R.id.rNickname)).setText(json.getString("rNickname"));
                activity.findViewById(R.id.rNickname).setOnClickListener(new PracticeSenderProfileClickListener(this, json));
                ((TextView) activity.findViewById(R.id.createTime)).setText(StringUtils.formatTime(json.getString("createTime")));
                // These must be set before any submission, because the notification step uses them
                // as its target.
                activity.draftContent = json.getString("rid");
                activity.draftTitle = json.getString("rNickname");
                String imageUrl = json.getString("rAvatar");
                String url = MediaFiles.toImageUrlSafe(imageUrl);
                // 加载图片
                if (StringUtils.isNotEmpty(url)) {
                    Glide.with(activity).load(url).into((ImageView) activity.findViewById(R.id.rAvatar));
                    // 放大图片
                    activity.findViewById(R.id.rAvatar).setOnClickListener(new PracticeImageClickListener(this, imageUrl));
                }

                // 星级
                String stars = json.getString("stars");
                // 如果不为空表示有评论，如果为空表示没评论
                if (StringUtils.isNotEmpty(stars)) {
                    // Shows the rated block; its fields are filled from the s-prefixed keys.
                    activity.findViewById(R.id.earLayout).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.stars)).setText(stars);
                    ((TextView) activity.findViewById(R.id.scomment)).setText(json.getString("scomment"));
                    String commentimgs = json.getString("sAvatar");
                    String commentimg = MediaFiles.toImageUrlSafe(commentimgs);
                    if (StringUtils.isNotEmpty(commentimg)) {
                        Glide.with(activity).load(commentimg).into((ImageView) activity.findViewById(R.id.sAvatar));
                    }
                    ((RatingBar) activity.findViewById(R.id.ratingbar_Indicator)).setRating(Float.parseFloat(stars));
                    // Once rated, both input areas are hidden so no second rating is entered.
                    activity.findViewById(R.id.linaer_view).setVisibility(View.GONE);
                    activity.findViewById(R.id.linaer_layou).setVisibility(View.GONE);

                    String rcommenting = json.getString("rcomment");
                    if (StringUtils.isNotEmpty(rcommenting)) {
                        // The reply row reuses the rAvatar url computed above rather than a
                        // separate field.
                        Glide.with(activity).load(url).into((ImageView) activity.findViewById(R.id.rsAvatar));
                        ((TextView) activity.findViewById(R.id.rcomment)).setText(rcommenting);
                        activity.findViewById(R.id.rcomment_layout).setVisibility(View.VISIBLE);
                    }
                } else {
                    // Unrated case: the input areas are shown and the read-only RatingBar is
                    // hidden.
                    activity.findViewById(R.id.linaer_view).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.ratingbar_Indicator).setVisibility(View.GONE);
                    activity.findViewById(R.id.linaer_layou).setVisibility(View.VISIBLE);
                }
                // Reached in both branches, so the submit button is wired whether or not the
                // comment is rated.
                activity.findViewById(R.id.submit).setOnClickListener(new PracticeSubmitClickListener(this));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // On failure the container stays in its prior state and the server's data text is
            // toasted.
            AppUtils2.showLongToastText(result.data.toString());
        }

    }

}
