/*
 * Loads recommended QA dynamics for the activity's question on the background thread and turns
 * each entry of the reply's "datas" array into a map in the activity's moreItems. On a failed
 * reply, the data is handed to AppHelper and the list is left alone. After parsing, the adapter is
 * attached on page 1 and notified, and a click listener built from this loader is set on the list.
 */
package app.question.context;

import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class QuestionListLoader extends BackgroundTask {

    public final QuestionContextActivity activity;

    public QuestionListLoader(QuestionContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        s.onNext(InstanceRegistry.get(RemoteApi.class).getRecommendDynamics("QA", activity.questionId));
    }

    @Override
    public void onResult(Object _result) {

        HttpResult httpResult = (HttpResult) _result;
        String result;
        // Only a successful reply yields text to parse.
        if (httpResult.success) result = httpResult.data.toString();
        else {
            StringBuilder d = new StringBuilder();
            // The failed reply's data goes to AppHelper.logAppendedObject with a local builder.
            // The method then returns before moreItems is cleared, so the old rows stay.
            AppHelper.logAppendedObject(httpResult.data, d, "");
            return;
        }

        try {
            JSONObject json = new JSONObject(result);
            // The full parsed reply is logged at error level.
            Log.e("_____86_____", json.toString());
            HashMap<String, Object> headerItem;
            // Cleared before "datas" is read, so a missing key or a bad item leaves the list empty
            // or partly filled; the adapter is then notified from the catch block.
            activity.moreItems.clear();
            JSONArray datas = json.getJSONArray("datas");
            for (int i = 0; i < datas.length(); i++) {

                JSONObject questionJson = datas.getJSONObject(i);
                headerItem = new HashMap<>();

                headerItem.put("id", questionJson.getString("id"));
                headerItem.put("content", questionJson.getString("content"));
                headerItem.put("createTime", questionJson.getString("createTime"));
                headerItem.put("lastComment", questionJson.getString("lastComment"));
                // The "likeCount" value is stored under "likers". getInt also accepts numeric
                // strings, so "3" becomes 3.
                headerItem.put("likers", questionJson.getInt("likeCount"));
                // An empty "answers" string stores 0. Otherwise getInt must parse it, so "12"
                // gives 12 and a non-numeric value throws into the catch block.
                if (StringUtils.isNotEmpty(questionJson.getString("answers")))
                    headerItem.put("answers", questionJson.getInt("answers"));
                else
                    headerItem.put("answers", 0);
                // "shareCount" is stored only when present, so readers of the map must allow it to
                // be absent.
                if (questionJson.has("shareCount"))
                    headerItem.put("shareCount", questionJson.getString("shareCount"));

                //语言
                if (questionJson.getString("langNames").toString().length()>5){
                    // A text length above 5 is the test for a non-empty array: "[]" has length 2,
                    // while ["fr"] has length 6. Otherwise the string "[]" is stored, so readers
                    // may see either a JSONArray or that string.
                    headerItem.put("langNames", questionJson.getJSONArray("langNames"));
                }else {
                    headerItem.put("langNames", "[]");
                }

                headerItem.put("nickname", "" + questionJson.getString("nickname"));
                headerItem.put("subject", "" + questionJson.getString("subject"));
                headerItem.put("liked", questionJson.getBoolean("liked"));
                // "images" uses the same length test and the same "[]" fallback as "langNames".
                if (questionJson.getString("images").toString().length()>5){
                    headerItem.put("images", questionJson.getJSONArray("images"));
                }else {
                    headerItem.put("images", "[]");
                }

                // Unlike "langNames", "langIds" is always stored as its text form, not as an
                // array.
                headerItem.put("langIds", "" + questionJson.getString("langIds"));

                // The author's "memberId" is stored under the key "mid".
                headerItem.put("mid", "" + questionJson.getString("memberId"));
                headerItem.put("avatar", "" + questionJson.getString("avatar"));
                // Defaults to false when absent; FavoriteAddTask and RemoveFavoriteListTask later
                // flip this key by row index.
                if (questionJson.has("isFavorite"))
                    headerItem.put("isFavorite", questionJson.getBoolean("isFavorite"));
                else
                    headerItem.put("isFavorite", false);

                activity.moreItems.add(headerItem);
            }

            // The adapter is attached only for page 1; later pages rely on the adapter already set
            // and only notify it.
            if (activity.pageNumber == 1) {
                activity.moreList.setAdapter(activity.moreAdapter);
            }
            activity.moreAdapter.notifyDataSetChanged();

            // Each successful parse installs a new listener holding this loader, replacing any
            // earlier one.
            activity.moreList.setOnItemClickListener(new QuestionItemClickListener(this));

        } catch (JSONException e) {
            Log.e("QuestionListLoader", "Failed to parse recommend dynamics", e);
            // Notifying here makes the list reflect whatever moreItems holds after the clear and
            // the items added before the failure.
            activity.moreAdapter.notifyDataSetChanged();
        }
    }
}
