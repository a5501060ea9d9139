/*
 * Loads a member's cooperation history and renders it into the comments activity. runInBackground
 * sends only memberId and passes the raw HttpResult on. onResult fills the rating bar from avgStar
 * and the lesson line from totalCount, then refills the reviews and complaints lists. It then
 * shows the tab that showingReviews selects, and a failed call shows the response data as a toast.
 */
package app.teacher.profile;

import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.LanguageGongxueCommentsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

public class LanguageGongxueCommentsSubscriber extends BackgroundTask {
    public final LanguageGongxueCommentsActivity activity;

    public LanguageGongxueCommentsSubscriber(LanguageGongxueCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getCooperationHistory(activity.memberId));
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult)data;
        if (result.success) {
            try {
                JSONObject jsonObject2 = new JSONObject(result.data.toString());
                AppLog.logError("_______jsonObjectjsonObject______", "_______________" + jsonObject2.toString());

                ((RatingBar)activity.findViewById(R.id.ratingBar)).setRating(Float.parseFloat(jsonObject2.getString("avgStar")));
                ((TextView)activity.findViewById(R.id.avgScore)).setText(jsonObject2.getString("avgStar"));
                ((TextView)activity.findViewById(R.id.Lessonsss)).setText(activity.getString(R.string.Lessonsss) + " " + jsonObject2.getString("totalCount"));
                JSONArray jSONArray3 = jsonObject2.getJSONArray("commentList");
                // Clearing first makes each load replace the previous entries. Any malformed
                // element throws JSONException and stops the update partway.
                activity.reviews.clear();
                for (int i = 0; i < jSONArray3.length(); i++) {
                    activity.reviews.add(jSONArray3.getJSONObject(i));
                }
                JSONArray jSONArray = jsonObject2.getJSONArray("complaintList");
                activity.complaints.clear();
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    activity.complaints.add(jSONArray.getJSONObject(i2));
                }
                ((TextView)activity.findViewById(R.id.Reviews_text)).setText(activity.getString(R.string.Reviews) + " (" + jSONArray3.length() + ")");
                ((TextView)activity.findViewById(R.id.Complaints_text)).setText(activity.getString(R.string.Complaints) + " (" + jSONArray.length() + ")");

                // The tab choice in showingReviews is applied again once both lists hold the new
                // data.
                if (activity.showingReviews) {
                    activity.showReviews();
                } else {
                    activity.showComplaints();
                }

            } catch (JSONException j) {
                j.printStackTrace();
            }
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
