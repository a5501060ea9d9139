/*
 * Loads the list of areas for SlectUserFormActivity and shows it in the activity's list view.
 * runInBackground picks one of two AccountApi endpoints from the activity's pickType and emits the
 * HttpResult. onResult parses data as a JSON object, appends each element of its "list" array to
 * allItems and sets a new UserListAdapter over that list.
 */
package app.ui.callbacks;

import com.garvira.fennodex.presentation.view.activity.User.SlectUserFormActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LoadAreaListTask
extends BackgroundTask {
    public final SlectUserFormActivity activity;

    public LoadAreaListTask(SlectUserFormActivity slectUserFormActivity) {
        super();
        this.activity = slectUserFormActivity;
    }

    @Override
    public void onResult(Object object) {
        HttpResult httpResult = (HttpResult)object;
        if (!httpResult.success) return;
        try {
            JSONArray jsonArray = new JSONObject(httpResult.data.toString()).getJSONArray("list");
            for (int n = 0; n < jsonArray.length(); ++n) {
                // Elements are added to whatever allItems already holds. A JSONException partway
                // through keeps the elements added before it, but the adapter is then not set.
                this.activity.allItems.add(jsonArray.getJSONObject(n));
            }
            this.activity.listView.setAdapter(this.activity.new UserListAdapter(this.activity.allItems));
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult;
        // pickType "1" asks for the from-area list and any other value for the at-area list;
        // pickType must be non-null, since equals is called on it.
        if (this.activity.pickType.equals("1")) {
            // Holding the RemoteApi instance's monitor keeps this request from overlapping any
            // other block synchronized on the same instance.
            synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
                HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
                httpResult = api.request("/member/search/from_area_list2.json", new HashMap<String, String>());
            }
        } else {
            synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
                HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
                httpResult = api.request("/member/search/at_area_list2.json", new HashMap<String, String>());
            }
        }
        subscriber.onNext((Object)httpResult);
    }
}
