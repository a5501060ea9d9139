/*
 * Loads the friend list for the user whose id the activity holds and rebuilds the activity's
 * letter-indexed list from it. runInBackground emits the response data as a JSON array string, or
 * null when the request failed. onResult adds one map per friend to activity.list, clearing the
 * list first on page 1, and shows or hides the empty-state view. It then builds and sorts
 * activity.contacts and installs a new IndexedUserListAdapter, which FendListSideBarListener reads
 * when it jumps to a letter.
 */
package app.list.task;

import android.view.View;

import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.feed.ui.IndexedUserListAdapter;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.list.FendListActivity;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class FendListLoadTask extends BackgroundTask {

    public final FendListActivity activity;

    public FendListLoadTask(FendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getPersonalFriends(activity.id);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String str = (String) result;
            try {
                AppLog.logError("________onNextonNext__aa________1__", str);
                // The pull-to-load indicator is stopped before parsing, so it also stops when the
                // JSON is malformed.
                activity.listView.setPullLoadMoreCompleted();
                JSONArray datas = new JSONArray(str);
                AppLog.logError("________onNextonNext__aa________3___", datas.length() + "");
                // On page 1 the list is replaced; on any other page the friends are appended to
                // the rows already there.
                if (activity.page == 1) {
                    activity.list.clear();
                }
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data = datas.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<>();
                    // Each map keeps the whole friend object as a JSON string under json, plus its
                    // nickname. A friend without a nickname throws JSONException, which ends the
                    // loop with the earlier friends added and no adapter rebuilt.
                    map.put("json", data.toString());
                    map.put("nickname", data.getString("nickname"));
                    activity.list.add(map);
                }

                if (activity.list.size() == 0) {
                    activity.findViewById(R.id.Youdonthaveagoodfriend).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.Youdonthaveagoodfriend).setVisibility(View.GONE);
                }
                AppLog.logError("________onNextonNext__aa_______4____", activity.list.size() + "");
                // contacts is rebuilt from the whole list each time, so rows from earlier pages
                // are indexed and sorted again together with the new ones.
                activity.contacts = FendListActivity.buildContactIndex(activity,activity.list);
                AppLog.logError("________onNextonNext__aa_______5____", activity.contacts.size() + "");
                Collections.sort(activity.contacts, activity.util);
                activity.adapter = new IndexedUserListAdapter(activity, activity.contacts);
                activity.listView.setAdapter(activity.adapter);
                AppLog.logError("________onNextonNext__aa_______6____", activity.contacts.size() + "");
            } catch (JSONException e) {

            }
    }
}
