/*
 * Drives the first load of the favorites screen. loadFavorites requests the full favorites list
 * with the current time, then splits the response into three sections: this month, past month and
 * older. Each item is tagged with its section name in "Collectiontime". The items go into the
 * activity's favorites list, the adapter is attached and refreshed, load-more is turned on, and
 * the empty-state title is shown only when the list ends up empty. Later pages are appended by
 * FavoritesPageTask.
 */
package app.share.task.list;

import android.util.Log;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.favorites.FavoritesActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.chat.base.MessageTask;
import app.databinding.SwipeListBaseBinding;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class FavoritesPresenter extends MessageTask {

    public FavoritesActivity activity;

    public FavoritesPresenter(FavoritesActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void loadFavorites() {
        // The anonymous task is started with start2; runInBackground emits the data string or
        // null, and onResult casts the emitted value back to a String.
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                HttpApi api = ApiManager.getInstance().create(AccountApi.class);
                HashMap<String, Object> params = new HashMap<>();
                params.put("standardTime", new Date().getTime());
                HttpResult res = api.request("/wapp/favorites/my.json", params);
                if (res.success) subscriber.onNext(res.data.toString());
                else subscriber.onNext(null);
            }

            @Override
            public void onResult(Object o) {
                String favoriteres = (String) o;
                // The refresh spinner stops first, so it is cleared even when parsing fails below.
                activity.getBinding().refreshLayout.setRefreshing(false);
                Log.e("________________", String.valueOf(favoriteres));
                JSONObject jsonObject = null;
                try {
                    // A null result is turned into a JSONException so the catch handles a failed
                    // request like a malformed one: the list update is skipped, but the visibility
                    // checks after the try still run.
                    if (favoriteres == null) throw new JSONException("favorites request failed");
                    jsonObject = new JSONObject(favoriteres);
                    // Items are appended to whatever activity.favorites already holds; nothing
                    // here clears it first.
                    JSONArray jsonArraythisMonthPost = jsonObject.getJSONArray("thisMonthFavorites");

                    // For an empty section, one stub item carrying both Collectiontime and
                    // CollectiontimeMull is added instead, so each parsed section adds at least
                    // one entry.
                    if (jsonArraythisMonthPost.length() > 0) {
                        for (int i = 0; i < jsonArraythisMonthPost.length(); i++) {
                            JSONObject jsonObjectItem = jsonArraythisMonthPost.getJSONObject(i);
                            jsonObjectItem.put("Collectiontime", "thisMonthFavorites");
                            activity.favorites.add(jsonObjectItem);
                        }
                    } else {
                        // Placeholder item marks an empty section
                        JSONObject jsonObjectItem = new JSONObject();
                        jsonObjectItem.put("Collectiontime", "thisMonthFavorites");
                        jsonObjectItem.put("CollectiontimeMull", "thisMonthFavorites");
                        activity.favorites.add(jsonObjectItem);

                    }

                    JSONArray jsonArraypastMonthPost = jsonObject.getJSONArray("pastMonthFavorites");

                    if (jsonArraypastMonthPost.length() > 0) {
                        for (int i = 0; i < jsonArraypastMonthPost.length(); i++) {
                            JSONObject jsonObjectItem = jsonArraypastMonthPost.getJSONObject(i);
                            jsonObjectItem.put("Collectiontime", "pastMonthFavorites");
                            activity.favorites.add(jsonObjectItem);
                        }
                    } else {

                        JSONObject jsonObjectItem = new JSONObject();
                        jsonObjectItem.put("Collectiontime", "pastMonthFavorites");
                        jsonObjectItem.put("CollectiontimeMull", "pastMonthFavorites");
                        activity.favorites.add(jsonObjectItem);

                    }
                    JSONArray jsonArrayolderMonthPost = jsonObject.getJSONArray("olderMonthFavorites");

                    if (jsonArrayolderMonthPost.length() > 0) {
                        for (int i = 0; i < jsonArrayolderMonthPost.length(); i++) {
                            JSONObject jsonObjectItem = jsonArrayolderMonthPost.getJSONObject(i);
                            jsonObjectItem.put("Collectiontime", "olderMonthFavorites");
                            activity.favorites.add(jsonObjectItem);
                        }
                    } else {

                        JSONObject jsonObjectItem = new JSONObject();
                        jsonObjectItem.put("Collectiontime", "olderMonthFavorites");
                        jsonObjectItem.put("CollectiontimeMull", "olderMonthFavorites");
                        activity.favorites.add(jsonObjectItem);

                    }


                    // The adapter is attached again and refreshed only after all three sections
                    // have been added.
                    activity.getBinding().listView.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                activity.getBinding().listView.setLoadMoreEnabled(true);


                // Because of the stub items, a full parse adds at least three entries, so the
                // title appears only when parsing stopped before anything was added to a list that
                // was already empty.
                if (activity.favorites.size() == 0) {
                    activity.getBinding().titleView.setVisibility(View.VISIBLE);
                    activity.getBinding().listView.setVisibility(View.GONE);
                } else {
                    activity.getBinding().titleView.setVisibility(View.GONE);
                    activity.getBinding().listView.setVisibility(View.VISIBLE);
                }

            }
        }.start2();

    }

}
