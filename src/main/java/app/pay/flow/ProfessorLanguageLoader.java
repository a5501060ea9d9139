/*
 * Loads the user's teaching languages via getLangTeachList(userId). Only entries with status "1"
 * are added to UserPriceListActivity.priceItems, as maps of type "professor", and they are counted
 * in highlightPosition. A failed call shows the response data as a toast.
 */
package app.pay.flow;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ProfessorLanguageLoader extends BackgroundTask {

    public final UserPriceListActivity activity;
    public final String userId;

    public ProfessorLanguageLoader(UserPriceListActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getLangTeachList(userId));
    }

    @Override
    public void onResult(Object result) {
        HttpResult response = (HttpResult) result;
        if (response.success) {
            try {
                JSONArray jsonArray = new JSONArray(response.data.toString());
                // highlightPosition is reset to 0 and raised once per added item; for example,
                // statuses "1", "0", "1" add two items and leave it at 2.
                activity.highlightPosition = 0;

                for (int i = 0; i < jsonArray.length(); i++) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    hashMap.put("type", "professor");
                    hashMap.put("price", jsonObject.getString("price"));
                    hashMap.put("status", jsonObject.getString("status"));
                    hashMap.put("langName", jsonObject.getString("langName"));
                    hashMap.put("id", jsonObject.getString("id"));
                    hashMap.put("langId", jsonObject.getString("langId"));

                    // A map is built for every entry, but it is kept only when status is "1".
                    if (jsonObject.getString("status").equals("1")) {
                        activity.priceItems.add(hashMap);
                        activity.highlightPosition++;
                    }
                }
                // The tip is hidden only when the server returned no entries at all; if entries
                // exist but none has status "1", the tip stays visible.
                if (jsonArray.length() ==0) {
                    activity.findViewById(R.id.user_price_tipes).setVisibility(View.GONE);
                }
                activity.adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            AppUtils2.showLongToastText(response.data.toString());
        }
    }
}
