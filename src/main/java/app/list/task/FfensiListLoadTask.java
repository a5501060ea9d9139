/*
 * Requests one page of member records for the current member and rebuilds the activity's
 * letter-indexed list from it. runInBackground emits the response data as a string, or null on
 * failure. onResult reads the records from the list field, adds one map each to activity.list and
 * toggles the empty-state view. It then builds and sorts activity.contacts and installs a new
 * IndexedUserListAdapter, which FfensiListSideBarListener uses to jump to a letter.
 */
package app.list.task;

import android.view.View;

import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.feed.ui.IndexedUserListAdapter;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.list.FfensiListActivity;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class FfensiListLoadTask extends BackgroundTask {

    public final FfensiListActivity activity;

    public FfensiListLoadTask(FfensiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // page and total go to the request as text built by appendIntAndStringReturn. The member
        // id comes from the shared Application instance, not from the activity.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getPersonalLikePage(AppHelper.appendIntAndStringReturn(new StringBuilder(),activity.page,""), AppHelper.appendIntAndStringReturn(new StringBuilder(),activity.total,""), Application.instance2.getMemberId());
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String str = (String) result;
            try {
                AppLog.logError("________onNextonNext_____________", str);
                // The pull-to-load indicator stops before parsing, so it also stops when parsing
                // fails.
                activity.listView.setPullLoadMoreCompleted();
                // The response here is an object, and its records sit in the list field rather
                // than at the top level.
                JSONArray datas = new JSONObject(str).getJSONArray("list");
                // Page 1 replaces the list; later pages append to it.
                if (activity.page == 1) {
                    activity.list.clear();
                }
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data = datas.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("json", data.toString());
                    // A record without a nickname throws JSONException and stops the load before
                    // the adapter is rebuilt.
                    map.put("nickname", data.getString("nickname"));
                    activity.list.add(map);
                }

                if (activity.list.size() == 0) {
                    activity.findViewById(R.id.Youhaventollowedanyone).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.Youhaventollowedanyone).setVisibility(View.GONE);
                }
                // The index is rebuilt from the whole accumulated list, so earlier and new records
                // are sorted together.
                activity.contacts = FfensiListActivity.buildContactIndex(activity,activity.list);
                Collections.sort(activity.contacts, activity.util);
                activity.adapter = new IndexedUserListAdapter(activity, activity.contacts);
                activity.listView.setAdapter(activity.adapter);
            } catch (JSONException e) {
            }
    }
}
