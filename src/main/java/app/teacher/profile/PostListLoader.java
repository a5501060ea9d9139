/*
 * Loads personal photos for the fragment's teacherId, called with the arguments 1 and 6, and shows
 * them in albumList as a three-column grid. Each entry becomes a map of seven string fields. Every
 * map goes both into the adapter's list and into the static HistoryCache.mapList, so after a
 * successful load both lists hold the same maps.
 */
package app.teacher.profile;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.cache.HistoryCache;
import app.feed.ui.GridImageAdapter;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class PostListLoader extends BackgroundTask {
    public final TeacherProfileFragment fragment;
    public PostListLoader(TeacherProfileFragment fragment) { super(); this.fragment = fragment; }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getPersonalPhotos(fragment.teacherId, 1, 6);
        // re stays null on failure, and onResult then skips parsing through the
        // StringUtils.isNotEmpty check.
        String re = null;
        if (result.success) {
            re = result.data.toString();
        }
        subscriber.onNext(re);
    }

    @Override
    public void onResult(Object item) {
        String newsList = (String) item;
        try {
            if (StringUtils.isNotEmpty(newsList)){
                JSONObject jsonObject = new JSONObject(newsList);
                JSONArray array = jsonObject.getJSONArray("datas");
                ArrayList<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
                // The shared cache is cleared once "datas" parses, even when it is empty; in that
                // case the grid keeps its previous adapter.
                HistoryCache.mapList.clear();
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject1 = array.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        // Each field is read with getString, so an entry missing any of the seven
                        // keys throws and ends the loop; maps added before it stay in
                        // HistoryCache.mapList, but the grid is not updated.
                        map.put("summary", jsonObject1.getString("summary"));
                        map.put("id", jsonObject1.getString("id"));
                        map.put("createTime", jsonObject1.getString("createTime"));
                        map.put("memberId", jsonObject1.getString("memberId"));
                        map.put("uri", jsonObject1.getString("uri"));
                        map.put("likeCount", jsonObject1.getString("likeCount"));
                        map.put("browses", jsonObject1.getString("browses"));
                        listData.add(map);
                        HistoryCache.mapList.add(map);
                    }
                    RecyclerView.Adapter adapter = new GridImageAdapter(listData, fragment.getActivity());
                    // Three columns, so six photos fill two rows.
                    fragment.albumList.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 3));
                    fragment.albumList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e1) {}
    }
}
