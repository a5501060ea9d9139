/*
 * Requests contacts in a single unbounded page and refills activity.list from the datas array. It
 * then builds a sorted, letter-indexed IndexedContactAdapter for the list view. The page number is
 * taken back from the response's pageNo, and GuanzhuSideBarListener uses the adapter built here to
 * jump to a letter.
 */
package app.list.task;

import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.feed.ui.IndexedContactAdapter;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.My.list.GuanzhuActivity;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class GuanzhuLoadTask extends BackgroundTask {

    public final GuanzhuActivity activity;

    public GuanzhuLoadTask(GuanzhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Integer.MAX_VALUE as the page size asks for every record in one page.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getLikePage(activity.page, Integer.MAX_VALUE);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String str = (String) result;
        try {
            JSONObject obj = new JSONObject(str);
            JSONArray datas = obj.getJSONArray("datas");
            // activity.page is overwritten with the server's pageNo before the page-1 check, so
            // the response decides whether the list is replaced or appended to.
            activity.page = obj.getInt("pageNo");
            if (activity.page == 1) {
                activity.list.clear();
            }
            for (int i = 0; i < datas.length(); i++) {
                JSONObject data = datas.getJSONObject(i);
                HashMap<String, Object> map = new HashMap<>();

                // All five fields must be present. A missing field throws JSONException, which
                // stops the load here with no new adapter built.
                map.put("avatar", data.getString("avatar"));
                map.put("id", data.getString("id"));
                map.put("summary", data.getString("summary"));
                map.put("nickname",data.getString("nickname"));
                map.put("onlineState", data.getString("onlineState"));
                activity.list.add(map);
            }
            activity.contacts = GuanzhuActivity.buildContactIndex(activity,activity.list);
            Collections.sort(activity.contacts, activity.util);
            activity.adapter = new IndexedContactAdapter(activity,  activity.contacts);
            activity.listView.setAdapter(activity.adapter);
        } catch (JSONException e) {
        }
    }
}
