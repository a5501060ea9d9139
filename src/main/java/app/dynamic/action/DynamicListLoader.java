/*
 * Fetches a list from RemoteApi.getFmEliteList off the main thread and shows it in the owning
 * ReadMeFragment. runInBackground emits the response data as a string, or null when the call did
 * not succeed. onResult casts that value to String, parses it and swaps the adapter's list.
 */
package app.dynamic.action;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class DynamicListLoader extends BackgroundTask {
    public final ReadMeFragment owner;

    public DynamicListLoader(ReadMeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        String dataString = (String) result;
        try {
            JSONObject jsonObject = new JSONObject(dataString);
            // A missing or non-array "datas" key throws JSONException, which is caught below, and
            // the adapter keeps its previous list.
            JSONArray jar = jsonObject.getJSONArray("datas");
            ArrayList<JSONObject> data = new ArrayList<>();

            for (int i = 0; i < jar.length(); i++) {
                data.add(jar.getJSONObject(i));
            }

            // The whole list is replaced rather than appended to, so each load shows only this
            // response's rows.
            owner.adapter.listHeat = data;

            // The adapter is set on the recycler view again before notifying, so the new rows are
            // drawn.
            owner.recyclerView.setAdapter(owner.adapter);
            owner.adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult hres = InstanceRegistry.getInstance(RemoteApi.class)
                .getFmEliteList("1", "10", "");
        subscriber.onNext(hres.success ? hres.data.toString() : null);
    }
}
