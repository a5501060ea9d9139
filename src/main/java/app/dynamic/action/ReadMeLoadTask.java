/*
 * Loads recommended dynamics for ReadMeContextActivity.targetId and fills the activity's moreItems
 * list, which the adapter shows. runInBackground only fetches. On success, onResult clears the
 * list, turns each entry of the datas array into a map, gives the adapter the activity's handler
 * and refreshes it. On failure it only logs the returned data and leaves the list and adapter
 * untouched.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ReadMeLoadTask extends BackgroundTask {
    public final ReadMeContextActivity activity;

    public ReadMeLoadTask(ReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // targetId is a static field read at run time, so it must be set before the task starts.
        // FOLLOWMEREAD is sent as the first argument.
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).getRecommendDynamics("FOLLOWMEREAD", ReadMeContextActivity.targetId);
        subscriber.onNext(r);
    }

    @Override
    public void onResult(Object r) {
        HttpResult httpResult = (HttpResult)r;
        if (httpResult.success) {
            try {
                // data is turned into text and parsed again. If it is not a JSON object, the
                // exception is caught before the clear below, so the old items stay and the
                // adapter is still refreshed.
                JSONObject respobj = new JSONObject(httpResult.data.toString());
                AppLog.logError("___271__32323____", respobj.toString() + "_");
                HashMap<String, Object> map3;
                // The list is cleared before parsing. A JSONException partway leaves it partly
                // filled, and the adapter is still notified.
                activity.moreItems.clear();
                JSONArray jsonArray = respobj.getJSONArray("datas");
                for (int i = 0; i < jsonArray.length(); i++) {
                    map3 = new HashMap<>();
                    JSONObject allinfos = jsonArray.getJSONObject(i);

                    map3.put("createTime", allinfos.getString("createTime"));
                    map3.put("lastComment", allinfos.getString("lastComment"));
                    map3.put("likers", allinfos.getInt("likeCount"));
                    map3.put("text", allinfos.getString("text"));

                    // second is stored as an Integer only when its string form is numeric.
                    // Otherwise the string "0" is stored, so readers of this key get either an
                    // Integer or a String.
                    if (StringUtils.isNumeric(allinfos.getString("second"))) {
                        map3.put("second", allinfos.getInt("second"));
                    } else {
                        map3.put("second", "0");
                    }

                    map3.put("nickname", allinfos.getString("nickname"));
                    map3.put("subject", allinfos.getString("subject"));
                    map3.put("liked", allinfos.getBoolean("liked"));
                    map3.put("avatar", allinfos.getString("avatar"));
                    map3.put("id", allinfos.getString("id"));
                    map3.put("record", allinfos.getString("record"));
                    map3.put("recordCount", allinfos.getString("recordCount"));

                    // followers follows the same rule as second: an Integer when numeric,
                    // otherwise the string "0".
                    if (StringUtils.isNumeric(allinfos.getString("followers"))) {
                        map3.put("followers", allinfos.getInt("followers"));
                    } else {
                        map3.put("followers", "0");
                    }

                    map3.put("langName", allinfos.getString("langName"));

                    // shareCount and isFavorite are the only optional keys: a missing shareCount
                    // becomes an empty string and a missing isFavorite becomes false. Any other
                    // missing key throws, which stops the loop.
                    if (allinfos.has("shareCount")) {
                        map3.put("shareCount", allinfos.getString("shareCount"));
                    } else {
                        map3.put("shareCount", "");
                    }

                    if (allinfos.has("isFavorite")) {
                        map3.put("isFavorite", allinfos.getBoolean("isFavorite"));
                    } else {
                        map3.put("isFavorite", false);
                    }
                    // images is read as a string and checked by length. More than five characters
                    // is stored as a JSONArray; anything else becomes the string "[]". For
                    // example, "[]" has length 2 and is replaced with the string.
                    if (allinfos.getString("images").toString().length() > 5) {
                        map3.put("images", allinfos.getJSONArray("images"));
                    } else {
                        map3.put("images", "[]");
                    }

                    map3.put("langId", allinfos.getString("langId"));
                    map3.put("memberId", allinfos.getString("memberId"));

                    activity.moreItems.add(map3);
                }
            } catch (JSONException e) {
                AppLog.logError("ReadMeLoadTask", String.valueOf(e));
            }
            // The adapter's handler is set to messageHandler on every successful load, right
            // before the refresh.
            activity.moreAdapter.handler = activity.messageHandler;
            activity.moreAdapter.notifyDataSetChanged();
        } else {
            // The failure data is appended to a new builder through the helper.
            StringBuilder builder = new StringBuilder();
            AppHelper.logAppendedObject(httpResult.data, builder, "");
        }
    }
}
