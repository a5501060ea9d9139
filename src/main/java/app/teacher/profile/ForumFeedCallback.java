/*
 * Fetches one page of a teacher's posts with getAllDynamicPage(host.teacherId, "1", "1") and lists
 * them in host.postList. runInBackground emits the response data as a string, or null on failure.
 * onResult parses the datas array and copies each post into a HashMap of mostly string values,
 * with defaults for empty or absent fields. It then binds a DynamicAdapter sharing
 * host.copyHandler under a vertical LinearLayoutManager. A JSONException anywhere drops the whole
 * page and leaves postList as it was.
 */
package app.teacher.profile;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.DynamicAdapter;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ForumFeedCallback extends BackgroundTask {

    /**
     * Fragment that supplies teacherId, the shared copyHandler and the postList recycler.
     */
    public final TeacherProfileFragment host;

    public ForumFeedCallback( TeacherProfileFragment host )
    {
        this.host = host;
    }

    @Override
    public void runInBackground( Subscriber subscriber ) throws Throwable {

        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class)
                .getAllDynamicPage( host.teacherId, "1","1");
        // The failure branch emits null rather than the HttpResult, so onResult never sees the
        // failure message.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult( Object obj ) {
        String result = (String) obj;
        try {
            JSONObject jsonObject = new JSONObject(result);
            ArrayList<HashMap<String, Object>> map = new ArrayList<HashMap<String, Object>>();
            JSONArray temJson = jsonObject.getJSONArray("datas");
            // Entries keep server order, and each map is appended only after all of its fields are
            // read.
            for (int i = 0; i < temJson.length(); ++i) {
                JSONObject map1 = temJson.getJSONObject(i);
                HashMap<String, Object> hashmap = new HashMap<String, Object>();
                // A field read with getString or getBoolean and no has check is required. If one
                // post lacks it, a JSONException ends the loop and no post at all is shown.
                hashmap.put("createTime", map1.getString("createTime"));
                hashmap.put("lastComment", map1.getString("lastComment"));
                hashmap.put("dynamictype", map1.getString("dynamictype"));
                // An empty counter becomes "0", so "" gives "0" while "12" stays "12". likeCount,
                // answers, followers, revisers, commentCount, trans, audioSecond and comments
                // follow the same rule.
                if (StringUtils.isNotEmpty(map1.getString("second")))
                    hashmap.put("second", map1.getString("second"));
                else
                    hashmap.put("second", "0");
                if (StringUtils.isNotEmpty(map1.getString("likeCount")))
                    hashmap.put("likeCount", map1.getString("likeCount"));
                else
                    hashmap.put("likeCount", "0");
                // subject is required here, so the later has check on it always finds the key and
                // stores the same value again.
                hashmap.put("subject", map1.getString("subject"));
                if (StringUtils.isNotEmpty(map1.getString("answers")))
                    hashmap.put("answers", map1.getString("answers"));
                else
                    hashmap.put("answers", "0");
                hashmap.put("langIds", "" + map1.getString("langIds"));
                hashmap.put("sLangId", "" + map1.getString("sLangId"));
                hashmap.put("id", "" + map1.getString("id"));


                if (StringUtils.isNotEmpty(map1.getString("followers")))
                    hashmap.put("followers", map1.getString("followers"));
                else
                    hashmap.put("followers", "0");
                hashmap.put("browseCount", "" + map1.getString("browseCount"));
                if (StringUtils.isNotEmpty(map1.getString("revisers")))
                    hashmap.put("revisers", map1.getString("revisers"));
                else
                    hashmap.put("revisers", "0");
                // shareCount and practiceAmount default to an empty string when absent, not to
                // "0".
                if (map1.has("shareCount"))
                    hashmap.put("shareCount", map1.getString("shareCount"));
                else
                    hashmap.put("shareCount", "");
                hashmap.put("text", map1.getString("text"));
                hashmap.put("audio", map1.getString("audio"));

                // endTime, videoCover, videoUri, videoImage, period, likeShip and recordCount are
                // stored only when present; otherwise get on the map returns null for them.
                if (map1.has("endTime"))
                    hashmap.put("endTime", map1.getString("endTime"));
                hashmap.put("memberId", map1.getString("memberId"));
                if (map1.has("practiceAmount"))
                    hashmap.put("practiceAmount", map1.getString("practiceAmount"));
                else
                    hashmap.put("practiceAmount", "");
                if (map1.has("videoCover"))
                    hashmap.put("videoCover", map1.getString("videoCover"));

                if (map1.has("subject"))
                    hashmap.put("subject", map1.getString("subject"));
                if (map1.has("videoUri"))
                    hashmap.put("videoUri", map1.getString("videoUri"));
                if (map1.has("videoImage"))
                    hashmap.put("videoImage", map1.getString("videoImage"));
                if (map1.has("period"))
                    hashmap.put("period", map1.getString("period"));

                if (map1.has("likeShip"))
                    hashmap.put("likeShip", map1.getString("likeShip"));
                // isFavorite and liked are kept as Boolean values rather than strings.
                hashmap.put("isFavorite", map1.getBoolean("isFavorite"));
                hashmap.put("nickname",map1.getString("nickname"));
                hashmap.put("liked", map1.getBoolean("liked"));
                if (map1.has("recordCount"))
                    hashmap.put("recordCount", map1.getString("recordCount"));
                hashmap.put("browsed", "" + map1.getString("browsed"));
                hashmap.put("tLangName", "" + map1.getString("tLangName"));
                if (StringUtils.isNotEmpty(map1.getString("commentCount")))
                    hashmap.put("commentCount", map1.getString("commentCount"));
                else
                    hashmap.put("commentCount", "0");
                // A post without avatar gets an empty string instead of failing the parse.
                if (map1.has("avatar"))
                    hashmap.put("avatar", map1.getString("avatar"));
                else
                    hashmap.put("avatar", "");
                hashmap.put("content", map1.getString("content"));
                hashmap.put("record", "" + map1.getString("record"));
                if (StringUtils.isNotEmpty(map1.getString("trans")))
                    hashmap.put("trans", map1.getString("trans"));
                else
                    hashmap.put("trans", "0");
                if (StringUtils.isNotEmpty(map1.getString("audioSecond")))
                    hashmap.put("audioSecond", map1.getString("audioSecond"));
                else
                    hashmap.put("audioSecond", "0");

                hashmap.put("langNames", map1.getString("langNames"));
                hashmap.put("langName", map1.getString("langName"));
                hashmap.put("sLangName", map1.getString("sLangName"));
                hashmap.put("langId", map1.getString("langId"));
                hashmap.put("tLangId", map1.getString("tLangId"));
                hashmap.put("memberId", map1.getString("memberId"));
                if (StringUtils.isNotEmpty(map1.getString("comments")))
                    hashmap.put("comments", map1.getString("comments"));
                else
                    hashmap.put("comments", "0");
                // images stays a JSONArray only when its text is longer than five characters;
                // otherwise the string "[]" is stored, so readers see either type. Example:
                // ["a.jpg"] has 9 characters and is kept, while [] has 2 and becomes "[]".
                if (map1.getString("images").toString().length() > 5)
                    hashmap.put("images", map1.getJSONArray("images"));
                else
                    hashmap.put("images", "[]");
                map.add(hashmap);
            }

            // The adapter and layout manager are replaced on every result, so the list shows only
            // this page.
            RecyclerView.Adapter adapter = new DynamicAdapter( host.getActivity(), map, host.copyHandler );
            host.postList.setLayoutManager(new LinearLayoutManager( host.getActivity() ) );
            host.postList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
    }
}
