/*
 * Loads a video's detail in the background for the contest rules fragment and applies it when the
 * result arrives. On success the "contest", "video" and "btnStatus" values are stored on the
 * fragment before bindViews is called with the anchor view, so the binding sees the new data. The
 * video's liked flag and its like, share and comment counts are then pushed to the hosting
 * LSDetailActivity. A failed response is shown as a long toast.
 */
package app.dramevia;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class ContestDetailLoader extends BackgroundTask {

    public final ContestRulesFragment fragment;
    public final View anchorView;

    public ContestDetailLoader(ContestRulesFragment fragment, View anchorView) {
        super();
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.getVideoDetail(fragment.videoId));
    }

    @Override
    public void onResult(Object result) {

        HttpResult httpResult = (HttpResult) result;

        if (httpResult.success) {

            try {

                final JSONObject resultData = new JSONObject(httpResult.data.toString());
                // If any of these three keys is missing, the outer catch prints the error and both
                // bindViews and the count update are skipped; fields already assigned stay set.
                fragment.contestInfo = resultData.getJSONObject("contest");
                fragment.videoInfo = resultData.getJSONObject("video");
                fragment.buttonStatus = resultData.getString("btnStatus");
                fragment.bindViews(anchorView);

                // A missing count or "liked" key is caught here, after bindViews has already run.
                try {
                    // Counts start at "0" so that an empty server value parses as zero: a
                    // likeCount of "" gives 0, and "12" gives 12. The fragment's context must be
                    // an LSDetailActivity for the cast below.
                    String likeCount = "0", shareCount = "0", commentCount = "0";
                    if(StringUtils.isNotEmpty(fragment.videoInfo.getString("likeCount"))){
                        likeCount = fragment.videoInfo.getString("likeCount");
                    }

                    if(StringUtils.isNotEmpty(fragment.videoInfo.getString("shareCount"))){
                        shareCount = fragment.videoInfo.getString("shareCount");
                    }

                    if(StringUtils.isNotEmpty(fragment.videoInfo.getString("commentCount"))){
                        commentCount = fragment.videoInfo.getString("commentCount");
                    }

                    ((LSDetailActivity) fragment.getContext()).
                            updateCounts(fragment.videoInfo.getBoolean("liked"), Integer.parseInt(likeCount), Integer.parseInt(shareCount), Integer.parseInt(commentCount));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
