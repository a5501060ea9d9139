/*
 * Fetches a like page for the id from Application.instance2 and fills the fragment's
 * followersRecycler with at most six entries in a three-column grid. runInBackground emits the
 * reply data as a string, or null when the reply is not successful. onResult parses that string as
 * an object holding a "list" array.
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

public class FriendsDataLoader extends BackgroundTask {
    public final ProfileFragment fragment;

    public FriendsDataLoader(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The arguments "1" and "6" are passed as strings here, whereas GuanzhuDataLoader passes 1
        // and 6 as ints to getLikePage.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getPersonalLikePage("1", "6", Application.instance2.getId());
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object r) {
        String jsobString = (String) r;
        try {
            AppLog.logError("________onNextonNext_____________", jsobString);
            JSONObject object = new JSONObject(jsobString);
            JSONArray array = object.getJSONArray("list");
            ArrayList<JSONObject> arrayList = new ArrayList<>();
            int len = array.length();
            // Caps the list at six entries. With 9 entries len becomes 6, filling two rows of
            // three; with 4 entries it stays 4.
            if (array.length() <= 6) {
                len = array.length();
            } else {
                len = 6;
            }
            AppLog.logError("________getDatfensiaS_____________", "" + array.length());
            for (int i = 0; i < len; i++) {
                arrayList.add(array.getJSONObject(i));
            }
            AppLog.logError("________getDatfensiaS_____________", "" + arrayList.size());
            fragment.followersRecycler.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
            RecyclerView.Adapter adapter = new HomeUserAdapter(arrayList, fragment.getContext());
            fragment.followersRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            AppLog.logError("FriendsDataLoader", "" + e);
        }
    }
}
