/*
 * Loads the next page of the user's favorites and appends it to the favorites list already held by
 * the FavoritesActivity. The request sends the activity's page and pageSize as strings, plus the
 * current time. The pageNo in the response replaces the activity's page. Every item in "datas" is
 * then tagged and added before the adapter is told to refresh.
 */
package app.share.task.list;

import android.util.Log;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.databinding.SwipeListBaseBinding;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class FavoritesPageTask extends BackgroundTask {
    public final FavoritesPresenter presenter;

    public FavoritesPageTask(FavoritesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        String pageNo = AppHelper.appendIntAndStringReturn(new StringBuilder(), presenter.activity.page, "");
        String pageSize = AppHelper.appendIntAndStringReturn(new StringBuilder(), presenter.activity.pageSize, "");
        HttpApi api = ApiManager.getInstance().create(AccountApi.class);
        HashMap<String, Object> params = new HashMap<>();
        Long standardTime = new Date().getTime();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("standardTime", standardTime);
        HttpResult res
                = api.request("/wapp/favorites/my/page.json", params);
        if (res.success) subscriber.onNext(res.data.toString());
        else subscriber.onNext(null);
    }

    @Override
    public void onResult(Object o) {

        String favoriteres = (String) o;
        // Load-more is re-enabled before parsing, so it is back on even when this response cannot
        // be parsed.
        presenter.activity.getBinding().listView.setLoadMoreEnabled(true);
        Log.e("_________111_______", favoriteres);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(favoriteres);

            // The server's pageNo is stored back, so the next page request sends whatever page
            // number the server reports.
            presenter.activity.page = jsonObject.getInt("pageNo");

            JSONArray jsonArraythisMonthPost = jsonObject.getJSONArray("datas");

            if (jsonArraythisMonthPost.length() > 0) {
                for (int i = 0; i < jsonArraythisMonthPost.length(); i++) {
                    JSONObject jsonObjectItem = jsonArraythisMonthPost.getJSONObject(i);
                    // Every paged item gets the "olderMonthFavorites" section tag, the same key
                    // the first load uses for its oldest group.
                    jsonObjectItem.put("Collectiontime", "olderMonthFavorites");
                    presenter.activity.favorites.add(jsonObjectItem);
                }
                presenter.activity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
