/*
 * Fetches one page of answer-card comments for activity.dialogId in the background and merges it
 * into activity.commentData on the result side. runInBackground reads activity.page and pageSize
 * and emits the response data as a string, or null when the call fails. onResult replaces the list
 * on page 1 and appends on later pages. It clears activity.visible on an empty page so
 * CommentScrollListener stops requesting more.
 */
package app.question.context;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;
import app.fennodex.core.AppLog;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionDialogCommndActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/*问题评论对话框-more*/
public class CommentsLoadTask extends BackgroundTask {
    public final QuestionDialogCommndActivity activity;

    public CommentsLoadTask(QuestionDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getQaAnswerCard(activity.page, activity.pageSize, activity.dialogId);
        // Only the string form of the data payload reaches onResult; the HttpResult itself is
        // dropped.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        try {
            JSONObject jsonObject = new JSONObject(json);
            //列表外层
            JSONArray jsonArray = jsonObject.getJSONArray("datas");
            // A non-empty page lets the server's pageNo overwrite the locally incremented page; an
            // empty one keeps the incremented value.
            if (jsonArray.length() >= 1 && jsonArray.toString().length() > 4) {
                activity.page = jsonObject.getInt("pageNo");
            }
            // Page 1 starts a fresh list. For example, 10 items on page 1 leave commentData at 10,
            // and 10 more on page 2 raise it to 20.
            if (activity.page == 1) {
                activity.commentData.clear();
            }
            AppLog.logError("_________jsonArray________", jsonArray.length() + "_____________");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each row becomes a map keyed by the JSON field names. A missing key throws
                // JSONException, which abandons the rest of the page, including the adapter
                // update.
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                JSONObject jsonObjs = jsonArray.getJSONObject(i);
                hashMap.put("content", jsonObjs.getString("content"));
                hashMap.put("id", jsonObjs.getString("id"));
                hashMap.put("createTime", jsonObjs.getString("createTime"));
                hashMap.put("likers", jsonObjs.getInt("likers"));
                hashMap.put("nickname", jsonObjs.getString("nickname"));
                hashMap.put("liked", jsonObjs.getBoolean("liked"));
                hashMap.put("lastSecComment", jsonObjs.getString("lastSecComment"));
                hashMap.put("memberId", jsonObjs.getString("memberId"));
                hashMap.put("qid", jsonObjs.getString("qid"));
                hashMap.put("avatar", jsonObjs.getString("avatar"));
                hashMap.put("comments", jsonObjs.getInt("comments"));
                activity.commentData.add(hashMap);
            }
            if (jsonArray.length() == 0) {
                activity.visible = false;
            }
            AppLog.logError("_________jsonArray________", activity.commentData.size() + "_____________");
            // The adapter is attached only for page 1; later pages rely on notifyDataSetChanged
            // against the adapter already attached.
            if (activity.page == 1) {
                activity.listView.setAdapter(activity.commentsAdapter);
            }
            activity. commentsAdapter.notifyDataSetChanged();
        } catch (JSONException e) {

        }
    }
}
