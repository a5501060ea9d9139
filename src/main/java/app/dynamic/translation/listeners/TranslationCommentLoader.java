/*
 * Loads one page of translation comment cards for the activity's dynamicId, using its page and
 * pageSize. The background step emits the response data as a string on success and null otherwise.
 * onResult takes the returned pageNo as the current page, then appends one map per entry to the
 * activity's items list. It marks hasMore false on an empty page and always refreshes
 * commentAdapter, including after a parse error.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslatiDialogCommndActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class TranslationCommentLoader extends BackgroundTask {

    private final TranslatiDialogCommndActivity activity;

    public TranslationCommentLoader(TranslatiDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getTranslatedCard(activity.page, activity.pageSize, activity.dynamicId);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object response) {
        String body = (String) response;
        try {
            JSONObject root = new JSONObject(body);
            activity.page = root.getInt("pageNo");
            // Clearing only on page 1 means later pages append, while a fresh first page replaces
            // the list.
            if (activity.page == 1) {
                activity.items.clear();
            }
            JSONArray data = root.getJSONArray("datas");
            int count = data.length();
            // A missing or mistyped field in any entry throws and ends the loop, leaving the
            // entries added before it in the list.
            for (int i = 0; i < count; i++) {
                HashMap<String, Object> map = new HashMap<>();
                JSONObject entry = data.getJSONObject(i);
                map.put("content", entry.getString("content"));
                map.put("id", entry.getString("id"));
                map.put("createTime", entry.getString("createTime"));
                map.put("likers", entry.getInt("likers"));
                map.put("nickname", entry.getString("nickname"));
                map.put("liked", entry.getBoolean("liked"));
                map.put("memberId", entry.getString("memberId"));
                map.put("tid", entry.getString("tid"));
                map.put("avatar", entry.getString("avatar"));
                map.put("comments", entry.getInt("comments"));
                map.put("lastSecComment", entry.getString("lastSecComment"));
                activity.items.add(map);
            }
            if (data.length() == 0) {
                activity.hasMore = false;
            }
        } catch (JSONException ignored) {
        }
        activity.commentAdapter.notifyDataSetChanged();
    }
}
