/*
 * Loads the comment list for the match on the detail screen and shows it there. runInBackground
 * posts the static TouriMatchDetailContextActivity.matchId to the comments endpoint and emits the
 * response data as text, or null when the request fails. onResult parses text of that form as a
 * JSON array, refills the activity's shared comments list and rebinds the comment adapter to the
 * list view.
 */
package app.tourist.match.ui;

import com.garvira.fennodex.presentation.view.activity.tourist.match.TouriMatchDetailContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class ReadAloudCommentsTask extends BackgroundTask {

    public final TouriMatchDetailContextActivity activity;

    public ReadAloudCommentsTask(TouriMatchDetailContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
                         InstanceRegistry.getInstance(RemoteApi.class);
                         HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
                         HashMap<String, Object> params = new HashMap<>();
                         params.put("id", TouriMatchDetailContextActivity.matchId);
                         HttpResult rs = api.request("/guest/readAloud/practice/comments/card.json", params);
                        // Only rs.data is passed on, as a string; when rs.success is false null is
                        // emitted, and onResult ignores null or empty text, so the shown comments
                        // stay.
                        subscriber.onNext(rs.success ? rs.data.toString() : null);
    }

    @Override
    public void onResult(Object anObject) {
        String comments = (String) anObject;
        if (StringUtils.isNotEmpty(comments)) {
                    try {
                        // Parsing happens before clear(), so text that is not a JSON array throws
                        // here and leaves the old comments in place.
                        JSONArray json = new JSONArray(comments);
                        activity.comments.clear();
                        for (int i = 0; i < json.length(); i++) {
                            activity.comments.add(json.getJSONObject(i));
            
                        }
                        activity.commentsList.setAdapter(activity.commentAdapter);
                        activity.commentAdapter.notifyDataSetChanged();
            
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
        }
    }
}
