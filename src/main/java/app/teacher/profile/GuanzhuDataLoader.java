/*
 * Loads a like page and shows every entry of its "datas" array in the fragment's likesRecycler as
 * a three-column grid. runInBackground emits the reply data as a string, or null when the reply is
 * not successful. onResult reads the array key "datas", not the "list" key that FriendsDataLoader
 * reads.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class GuanzhuDataLoader extends BackgroundTask {
    public final ProfileFragment fragment;

    public GuanzhuDataLoader(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getLikePage(1, 6);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object r) {
        String json = (String) r;
        try {
            // Any JSONException from here on, such as a missing "datas" key, is caught without
            // logging and leaves likesRecycler as it was.
            JSONObject object = new JSONObject(json);
            JSONArray array = object.getJSONArray("datas");
            AppLog.logError("________GetGuanzhuData_____________", "" + array.length());
            ArrayList<JSONObject> arrayList = new ArrayList<>();
            // No client-side cap applies here, unlike FriendsDataLoader and RecentItemsLoader, so
            // the list holds as many entries as the reply contains.
            for (int i = 0; i < array.length(); i++) {
                arrayList.add(array.getJSONObject(i));
            }
            AppLog.logError("________GetGuanzhuData_____________", "" + arrayList.size());
            fragment.likesRecycler.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
            RecyclerView.Adapter adapter = new HomeUserAdapter(arrayList, fragment.getContext());
            fragment.likesRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
    }
}
