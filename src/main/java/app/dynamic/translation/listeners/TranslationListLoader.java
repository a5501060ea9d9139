/*
 * Fetches recommended TRANSLATION dynamics for the static translationId and shows them as the
 * activity's suggested posts. The background step passes the raw HttpResult on, and onResult
 * ignores a failed result. Each entry in "datas" is parsed into a map with renamed and defaulted
 * fields. The maps are swapped into moreItems, the suggestions section is shown only when that
 * list is non-empty, and listAdapter is refreshed.
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class TranslationListLoader extends BackgroundTask {

    private final TranslationContextActivity activity;

    public TranslationListLoader(TranslationContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.getRecommendDynamics("TRANSLATION", TranslationContextActivity.translationId));
    }

    @Override
    public void onResult(Object response) {
        HttpResult result = (HttpResult) response;
        if (!result.success) {
            return;
        }
        try {
            JSONObject root = new JSONObject(result.data.toString());
            // The list is replaced only after the whole payload parses, so unparseable data
            // keeps the old list.
            ArrayList<HashMap<String, Object>> fetched = new ArrayList<>();
            JSONArray datas = root.getJSONArray("datas");
            for (int i = 0; i < datas.length(); i++) {
                HashMap<String, Object> item = new HashMap<>();
                JSONObject entry = datas.getJSONObject(i);
                item.put("createTime", entry.getString("createTime"));
                // Server field names are remapped here: "likeCount" is stored as "likers", and
                // "memberId" below is stored as "mid".
                item.put("likers", entry.getInt("likeCount"));
                item.put("lastComment", entry.getString("lastComment"));
                item.put("nickname", entry.getString("nickname"));
                item.put("subject", entry.getString("subject"));
                item.put("liked", entry.getBoolean("liked"));
                // shareCount is left out of the map when absent, while isFavorite defaults to
                // false.
                if (entry.has("shareCount")) {
                    item.put("shareCount", entry.getString("shareCount"));
                }
                if (entry.has("isFavorite")) {
                    item.put("isFavorite", entry.getBoolean("isFavorite"));
                } else {
                    item.put("isFavorite", false);
                }
                item.put("tLangName", entry.getString("tLangName"));
                item.put("sLangId", entry.getString("sLangId"));
                item.put("avatar", entry.getString("avatar"));
                item.put("content", entry.getString("content"));
                item.put("id", entry.getString("id"));
                // "trans" is read as a string first. When StringUtils.isNotEmpty rejects it, 0 is
                // stored; otherwise the field is read again as an int, so "3" gives 3.
                String trans = entry.getString("trans");
                if (StringUtils.isNotEmpty(trans)) {
                    item.put("trans", entry.getInt("trans"));
                } else {
                    item.put("trans", 0);
                }
                item.put("sLangName", entry.getString("sLangName"));
                // images is kept as a JSONArray only when its text is longer than five characters.
                // Shorter text, such as "[]", stores the string "[]", so readers of "images" must
                // accept either type.
                String images = entry.getString("images");
                if (images.toString().length() > 5) {
                    item.put("images", entry.getJSONArray("images"));
                } else {
                    item.put("images", "[]");
                }
                item.put("tLangId", entry.getString("tLangId"));
                item.put("mid", entry.getString("memberId"));
                fetched.add(item);
            }
            activity.moreItems.clear();
            activity.moreItems.addAll(fetched);
            // Zero entries hide the SuggestedPostsssss view; any entries show it.
            if (activity.moreItems.size() == 0) {
                activity.findViewById(R.id.SuggestedPostsssss).setVisibility(View.GONE);
            } else {
                activity.findViewById(R.id.SuggestedPostsssss).setVisibility(View.VISIBLE);
            }
            activity.listAdapter.notifyDataSetChanged();
        } catch (JSONException ignored) {
        }
    }
}
