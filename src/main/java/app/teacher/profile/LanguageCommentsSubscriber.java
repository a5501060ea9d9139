/*
 * Loads a teacher's rating, lesson count, reviews and complaints for one language and renders them
 * into the comments activity. runInBackground posts the activity's memberId and langId and passes
 * the raw HttpResult on. onResult fills the rating views, refills the activity's reviews and
 * complaints lists and attaches the reviews adapter. It then shows whichever list showingReviews
 * selects, and a failed call shows the response data as a toast.
 */
package app.teacher.profile;

import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.LanguageCommentsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ChatApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

public class LanguageCommentsSubscriber extends BackgroundTask {
    public final LanguageCommentsActivity activity;

    public LanguageCommentsSubscriber(LanguageCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        String memberId = activity.memberId;
        String langId = activity.langId;
        HttpApi api = ApiManager.getInstance().create(ChatApi.class);
        // The request body holds exactly two entries, memberId and langId, and the post runs
        // synchronously on the background thread.
        subscriber.onNext(api.post("/teaching_qualification/getTeachersLanguageInfoByLangId.json",
                AppHelper.createTwoEntryMap("memberId", memberId, "langId", langId)));
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult)data;
        if (result.success) {
            try {
                JSONObject jsonObject2 = new JSONObject(result.data.toString());
                AppLog.logError("_______jsonObjectjsonObject______", "_______________" + jsonObject2.toString());

                ((RatingBar)activity.findViewById(R.id.ratingBar)).setRating(Float.parseFloat(jsonObject2.getString("avgScore")));
                ((TextView)activity.findViewById(R.id.avgScore)).setText(jsonObject2.getString("avgScore"));
                ((TextView)activity.findViewById(R.id.Lessonsss)).setText(activity.getString(R.string.Lessonsss) + " " + jsonObject2.getString("totalSize"));
                JSONArray jSONArray3 = jsonObject2.getJSONArray("commentList");
                // Both lists are cleared before refilling, so a repeated load replaces the entries
                // instead of appending them, and the entries keep the server's order.
                activity.reviews.clear();
                for (int i = 0; i < jSONArray3.length(); i++) {
                    activity.reviews.add(jSONArray3.getJSONObject(i));
                }
                JSONArray jSONArray = jsonObject2.getJSONArray("complaintList");
                activity.complaints.clear();
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    activity.complaints.add(jSONArray.getJSONObject(i2));
                }
                // The adapter is attached only after both lists are filled, so its first bind sees
                // the new data.
                activity.recyclerView.setAdapter(activity.reviewsAdapter);
                ((TextView)activity.findViewById(R.id.Reviews_text)).setText(activity.getString(R.string.Reviews) + " (" + jsonObject2.getString("commentCount") + ")");
                ((TextView)activity.findViewById(R.id.Complaints_text)).setText(activity.getString(R.string.Complaints) + " (" + jsonObject2.getString("complaintCount") + ")");

                // The tab choice held in showingReviews is applied again after every load.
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
