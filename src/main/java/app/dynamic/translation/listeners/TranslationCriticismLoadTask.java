package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import rx.Subscriber;

/**
 * Loads the comments for the static TranslationcriticismActivity.translatedId and replaces the
 * screen's comment list with them.
 */
public class TranslationCriticismLoadTask extends BackgroundTask {

    public final TranslationcriticismActivity activity;

    public TranslationCriticismLoadTask(TranslationcriticismActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        // The static id is read when the task runs, not when the task is created.
        String translatedId = TranslationcriticismActivity.translatedId;
        HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", translatedId);
        HttpResult httpResult = api.requestResult("/trans/translated/comment/card.json", params);
        // Emits the comment array text, or null when the request failed
        subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String commentList = (String) result;
        try {
            // Parsing happens before clear(), so a response that isn't a JSON array leaves the old
            // list in place.
            JSONArray jsonArray = new JSONArray(commentList);
            // The list is replaced on every load, not appended to.
            activity.commentList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                HashMap<String, Object> map = new HashMap();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Every field must be present. A missing key throws, which stops the loop with
                // only the rows added so far; the adapter is still notified of them.
                map.put("id", jsonObject.getString("id"));
                map.put("createTime", jsonObject.getString("createTime"));
                map.put("memberId", jsonObject.getString("memberId"));
                map.put("comment", jsonObject.getString("comment"));
                map.put("avatar", jsonObject.getString("avatar"));
                map.put("nickname", jsonObject.getString("nickname"));
                activity.commentList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is notified once, after the rows have been added.
        activity.commentAdapter.notifyDataSetChanged();
    }
}
