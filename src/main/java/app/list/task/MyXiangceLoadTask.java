/*
 * Loads one page of gallery photos into two shared static lists. MyXiangceActivity.photoList backs
 * the activity's adapter and keeps growing across pages, while SpeakLangCache.speakLangs receives
 * only this page's photos. runInBackground fetches activity.page at activity.pageSize and sets
 * activity.isLoading before it emits. onResult parses pageNo and datas, fills both lists and
 * redraws the recycler view.
 */
package app.list.task;

import app.account.action.SpeakLangCache;
import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import com.garvira.fennodex.presentation.view.activity.My.list.MyXiangceActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MyXiangceLoadTask extends BackgroundTask {

    public final MyXiangceActivity activity;

    public MyXiangceLoadTask(MyXiangceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getGalleryPhotos(activity.page, activity.pageSize);
        String str = result.success ? result.data.toString() : null;
        activity.isLoading = true;
        subscriber.onNext(str);
    }

    @Override
    public void onResult(Object result) {
        String str = (String) result;
            try {
                // A null or empty result, such as the one a failed request produces, skips all
                // parsing and leaves both lists and the view unchanged.
                if (StringUtils.isNotEmpty(str)) {
                    JSONObject obj = new JSONObject(str);
                    // The server's pageNo replaces activity.page and decides whether the list is
                    // reset.
                    activity.page = obj.getInt("pageNo");
                    // On page 1 the list is reset and a single empty map is added first, so
                    // photoList holds one more entry than there are photos. A first page of 10
                    // photos gives 11 entries.
                    if (activity.page == 1) {
                        MyXiangceActivity.photoList.clear();
                        HashMap<String, Object> map = new HashMap<>();
                        MyXiangceActivity.photoList.add(map);
                    }
                    JSONArray datas = obj.getJSONArray("datas");
                    // speakLangs is cleared on every page, so it holds only the latest page's
                    // photos, while photoList keeps the earlier ones.
                    SpeakLangCache.speakLangs.clear();
                    if (datas.length() > 0) {
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject data = datas.getJSONObject(i);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("summary", data.getString("summary"));
                            map.put("id", data.getString("id"));
                            map.put("createTime", data.getString("createTime"));
                            map.put("memberId", data.getString("memberId"));
                            map.put("uri", data.getString("uri"));
                            // likeCount and browses are stored as strings, as read with getString.
                            map.put("likeCount", data.getString("likeCount"));
                            map.put("browses", data.getString("browses"));
                            MyXiangceActivity.photoList.add(map);
                            SpeakLangCache.speakLangs.add(map);
                        }
                    }
                    activity.recyclerView.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
            }
    }
}
