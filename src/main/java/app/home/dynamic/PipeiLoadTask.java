/*
 * Requests the first page of six teacher cards, turns the datas array into a list and hands it to
 * the adapter. It then chains into the next load task.
 */
package app.home.dynamic;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Loads teacher cards into the adapter's onlineUsers, then always starts NewestContestsLoadTask.
 */
public class PipeiLoadTask extends BackgroundTask {
    public final NewdynamicPresenter owner;
    
    public PipeiLoadTask(NewdynamicPresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        // Page "1" and size "6"; empty values are passed for the other four parameters.
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).getTeacherCard("1", "6", "", "", "", "");
        s.onNext(r.success ? r.data.toString() : null);
    }
    
    @Override
    public void onResult(Object data) {
        String resultText = (String) data;
        // On a JSONException, onlineUsers keeps its previous value and NewestContestsLoadTask still runs.
        try {
            // A null result from a failed request becomes empty text, which makes the JSONObject
            // constructor throw. A failure therefore takes the same path as bad JSON.
            JSONObject jsonObject = new JSONObject(resultText == null ? "" : resultText);
            JSONArray datas = jsonObject.getJSONArray("datas");
            ArrayList<JSONObject> list1 = new ArrayList<>();
            for (int i = 0; i < datas.length(); i++) {
                list1.add(datas.getJSONObject(i));
            }
            // The list is replaced as a whole, and no adapter notify happens here.
            owner.activity.adapter.onlineUsers = list1;
        } catch (JSONException ignore) {
        }
        new NewestContestsLoadTask(owner).execute();
    }
}
