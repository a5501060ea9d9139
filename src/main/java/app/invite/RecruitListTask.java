/*
 * Loads the member recruit list and shows it on NewusersListActivity. runInBackground requests
 * page 1 with the largest int as the page size, so every entry arrives in one page. It passes the
 * data string, or null on failure, to onResult. onResult refills activity.users from the "datas"
 * array, sets a fresh NewusersAdapter in every case, and shows either the list or the empty-state
 * view.
 */
package app.invite;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.invite.NewusersListActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class RecruitListTask extends BackgroundTask {
    public final NewusersListActivity activity;

    public RecruitListTask(NewusersListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        // Integer.MAX_VALUE is sent as the text "2147483647".
        params.put("pageSize", String.valueOf(Integer.MAX_VALUE));
        HttpResult res = api.request("/member/recruit/list.json", params);
        subscriber.onNext(res.success ? res.data.toString() : null);
    }

    @Override
    public void onResult(Object response) {
        String response2 = (String) response;
        if (StringUtils.isNotEmpty(response2)) {
            try {
                // The data must be an object holding a "datas" array. If it is not, nothing is
                // cleared and the empty view is shown.
                JSONArray jsonArray = new JSONObject(response2).getJSONArray("datas");
                // Clearing before filling makes a refresh replace the list instead of appending to
                // it. The adapter reads from this list.
                this.activity.users.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    this.activity.users.add(jsonArray.getJSONObject(i));
                }
                // A non-empty list is shown and the placeholder is hidden.
                if (this.activity.users.size() > 0) {
                    this.activity.listView.setVisibility(View.VISIBLE);
                    this.activity.listView.setAdapter(this.activity.new NewusersAdapter());
                    this.activity.findViewById(R.id.notyetsucceededineve).setVisibility(View.GONE);
                    return;
                }
                // With an empty array, the list is hidden and the placeholder view is shown. A new
                // adapter is still set, so old rows do not remain.
                this.activity.listView.setVisibility(View.GONE);
                this.activity.listView.setAdapter(this.activity.new NewusersAdapter());
                this.activity.findViewById(R.id.notyetsucceededineve).setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
                // If an entry fails to parse mid-loop, the entries already added stay in users,
                // but the list is hidden.
                this.activity.listView.setVisibility(View.GONE);
                this.activity.listView.setAdapter(this.activity.new NewusersAdapter());
                this.activity.findViewById(R.id.notyetsucceededineve).setVisibility(View.VISIBLE);
            }
        } else {
            // On a failed call or empty body, users keeps its old entries while the list is hidden
            // and the placeholder is shown.
            this.activity.listView.setVisibility(View.GONE);
            this.activity.listView.setAdapter(this.activity.new NewusersAdapter());
            this.activity.findViewById(R.id.notyetsucceededineve).setVisibility(View.VISIBLE);
        }
    }
}
