/*
 * Reloads the whole list of posts the user has hidden and rebuilds the HiddenbyyouActivity's items
 * from it. The response is split into this month, past month and older groups, and each item is
 * tagged in "Collectiontime" with its group key. Unlike the favorites load, the list is cleared
 * first and empty groups add nothing. The adapter is then attached and refreshed, load-more is
 * enabled, and the empty text replaces the list when no items remain.
 */
package app.share.task.list;

import android.util.Log;
import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.databinding.RecyclerRefreshBinding2;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class HidePostListTask extends BackgroundTask {
    public final HiddenPostPresenter presenter;

    public HidePostListTask(HiddenPostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().create(AccountApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("standardTime", new Date().getTime());
        HttpResult res = api.request("/wapp/posthide/my.json", params);
        // A failed request emits an empty string, so onResult still runs.
        if (res.success) subscriber.onNext(res.data.toString());
        else subscriber.onNext("");
    }

    @Override
    public void onResult(Object o) {

        // An empty string from a failed request makes new JSONObject throw, so the list stays
        // cleared and the empty text is shown.
        String reusltSendSMS = (String) o;
        Log.e("________________", reusltSendSMS);
        presenter.activity.getBinding().refreshLayout.setRefreshing(false);
        // Clearing happens before parsing, so a failed or malformed response leaves an empty list,
        // not the old items.
        presenter.activity.items.clear();
        try {
            JSONObject jsonObject = new JSONObject(reusltSendSMS);
            // All three keys must be present; a missing array throws, which skips the later groups
            // and the adapter refresh, but items already added stay in the list.
            JSONArray jsonArraythisMonthPost = jsonObject.getJSONArray("thisMonthHidePost");

            if (jsonArraythisMonthPost.length() > 0) {
                for (int i = 0; i < jsonArraythisMonthPost.length(); i++) {
                    JSONObject jsonObjectItem = jsonArraythisMonthPost.getJSONObject(i);
                    jsonObjectItem.put("Collectiontime", "thisMonthHidePost");
                    presenter.activity.items.add(jsonObjectItem);

                }

            }
            JSONArray jsonArraypastMonthPost = jsonObject.getJSONArray("pastMonthHidePost");

            if (jsonArraypastMonthPost.length() > 0) {
                for (int i = 0; i < jsonArraypastMonthPost.length(); i++) {

                    JSONObject jsonObjectItem = jsonArraypastMonthPost.getJSONObject(i);
                    jsonObjectItem.put("Collectiontime", "pastMonthHidePost");
                    presenter.activity.items.add(jsonObjectItem);
                }

            }

            JSONArray jsonArrayolderMonthPost = jsonObject.getJSONArray("olderMonthHidePost");

            if (jsonArrayolderMonthPost.length() > 0) {
                for (int i = 0; i < jsonArrayolderMonthPost.length(); i++) {
                    JSONObject jsonObjectItem = jsonArrayolderMonthPost.getJSONObject(i);
                    jsonObjectItem.put("Collectiontime", "olderMonthHidePost");
                    presenter.activity.items.add(jsonObjectItem);
                }

            }
            // Attaching the adapter again and then notifying makes the recycler view redraw from
            // the rebuilt items.
            presenter.activity.getBinding().recyclerView.setAdapter(presenter.activity.adapter);
            presenter.activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Load-more and the visibility swap sit outside the try, so they run even after a parse
        // failure.
        presenter.activity.getBinding().recyclerView.setLoadMoreEnabled(true);

        if (presenter.activity.items.size() == 0) {
            presenter.activity.getBinding().emptyText.setVisibility(View.VISIBLE);
            presenter.activity.getBinding().recyclerView.setVisibility(View.GONE);
        } else {
            presenter.activity.getBinding().emptyText.setVisibility(View.GONE);
            presenter.activity.getBinding().recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
