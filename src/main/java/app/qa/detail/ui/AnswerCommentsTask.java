/*
 * Loads the comments on one answer and shows them in the comments screen's list. runInBackground
 * posts the answer id to the comment card endpoint and emits the response data as a string, or
 * null when the request fails. onResult parses that string as a JSON array and rebuilds the
 * activity's shared items list from it, one map per comment. It then tells the activity's adapter
 * to redraw.
 */
package app.qa.detail.ui;

import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.tourist.qa.TouriQuestionCommentsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.QaApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AnswerCommentsTask extends BackgroundTask {
    public final TouriQuestionCommentsActivity activity;
    public final String answerId;

    public AnswerCommentsTask(TouriQuestionCommentsActivity activity, String answerId) {
        this.activity = activity;
        this.answerId = answerId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        QaApi qaApi = ApiManager.getInstance().create(QaApi.class);
        HttpResult result = AppHelper.postSingleParamToQa("id", answerId, qaApi, "/guest/qa/answer/comment/card.json");
        // A failed request is not thrown; it becomes a null string, which onResult receives as its
        // result.
        String data = result.success ? result.data.toString() : null;
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object result) {
        String data = (String)result;
        Log.e("___rs_____1___",data);
        JSONArray jsonArray = null;
        try {
            // The array is parsed before items is cleared, so a response that is not a JSON array
            // leaves the previous list in place.
            jsonArray = new JSONArray(data);
            activity.items.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                HashMap<String, Object> item = new HashMap<String, Object>();
                JSONObject resultObj = jsonArray.getJSONObject(i);
                // getString throws when a key is missing, which jumps to the catch: comments
                // already added stay in items, but the adapter is not notified.
                item.put("id", resultObj.getString("id"));
                item.put("createTime", resultObj.getString("createTime"));
                item.put("memberId", resultObj.getString("memberId"));
                item.put("comment", resultObj.getString("comment"));
                item.put("avatar", resultObj.getString("avatar"));
                item.put("nickname", resultObj.getString("nickname"));
                activity.items.add(item);
            }
            // Called once after the loop so the list is redrawn a single time with the full set.
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
