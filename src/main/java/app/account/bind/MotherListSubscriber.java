/*
 * Loads the list from the remote API's auth info call into EditMotherActivity.items, then installs
 * the list adapter and a click listener that starts a submit for the chosen row.
 */
package app.account.bind;

import com.garvira.fennodex.presentation.view.activity.My.bind.EditMotherActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class MotherListSubscriber extends BackgroundTask {

    public final EditMotherActivity activity;

    public MotherListSubscriber(EditMotherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getAuthInfo();
        String data = result.success ? result.data.toString() : null;
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object data) {
        String dataStr = (String) data;
        try {
            JSONArray ja = new JSONArray(dataStr);
            // Rows are appended without clearing items, and the adapter is set only after all rows
            // are in; a parse error leaves the list with no adapter or listener.
            for (int i = 0; i < ja.length(); i++) {
                activity.items.add(ja.getJSONObject(i));
            }
            activity.listView.setAdapter(activity.new NameListAdapter());
            // The listener receives this task rather than the activity and reaches the activity
            // and its items through the loader field.
            activity.listView.setOnItemClickListener(new MotherItemClickListener(this));

        } catch (JSONException e) {
        }
    }

}
