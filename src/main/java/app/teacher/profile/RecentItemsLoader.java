/*
 * Fetches the friends of the id from Application.instance2 and shows up to six of them in the
 * fragment's friendsRecycler as a three-column grid. runInBackground emits the reply data as a
 * string, or null when the reply is not successful. onResult expects a top-level JSON array, not
 * an object holding a named list.
 */
package app.teacher.profile;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.HomeUserAdapter;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.Application;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

// Load recent friend data from network
public class RecentItemsLoader extends BackgroundTask {
    public final ProfileFragment fragment;

    public RecentItemsLoader(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getPersonalFriends(Application.instance2.getId());
        String body = result.success ?  result.data.toString() : null;
        subscriber.onNext(body);
    }

    @Override
    public void onResult(Object r) {
        String jsonBody = (String) r;
        try {
            // The body is parsed as a bare array, so a reply shaped as an object throws
            // JSONException. That exception is logged, and friendsRecycler keeps what it showed.
            JSONArray arr = new JSONArray(jsonBody);
            ArrayList<JSONObject> recentList = new ArrayList<>();
            int max = arr.length();
            // Caps the list at six entries. With 10 friends max becomes 6, giving two full rows of
            // three; with 2 friends it stays 2.
            if (arr.length() <= 6) max = arr.length();
            else max = 6;
            for (int i = 0; i < max; i++) {
                JSONObject jsonObject = arr.getJSONObject(i);
                AppLog.logError("_____onBindViewHolder___", jsonObject.toString());
                recentList.add(jsonObject);
            }
            // Each load installs a new layout manager and a new HomeUserAdapter, replacing what
            // the recycler showed before.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.getContext(), 3);
            fragment.friendsRecycler.setLayoutManager(gridLayoutManager);
            RecyclerView.Adapter adapter = new HomeUserAdapter(recentList, fragment.getContext());
            fragment.friendsRecycler.setAdapter(adapter);
            AppLog.logError("_____onBindViewHolder___", "" + recentList.size());
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            AppLog.logError("_____onBindViewHolder___", "" + e);
        }
    }
}
