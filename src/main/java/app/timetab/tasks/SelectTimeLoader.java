/*
 * Loads the entries of one time mode, targetId, and asks the activity to show either a confirm
 * dialog or a mode dialog. onResult keeps only entries whose "enabled" is "1". With none left it
 * calls showConfirmDialog with a fixed string resource; otherwise it calls showModeDialog with the
 * filtered list. Both calls receive targetId.
 */
package app.timetab.tasks;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.SelectMyTimeModelActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class SelectTimeLoader extends BackgroundTask {
    public final SelectMyTimeModelActivity act;
    public final String targetId;

    public SelectTimeLoader(SelectMyTimeModelActivity act, String targetId) {
        this.act = act;
        this.targetId = targetId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult hr = api.getUserTimeModeDetail(targetId);
        subscriber.onNext(hr);
    }

    @Override
    public void onResult(Object result) {
        HttpResult hr = (HttpResult) result;
        if (hr.success) {
            JSONArray array = null;
            try {
                array = new JSONArray(hr.data.toString());
                ArrayList<JSONObject> enabled = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    if (object.getString("enabled").equals("1")) {
                        enabled.add(object);
                    }
                }
                // Example: three entries with enabled "1", "0", "1" leave a list of two, so
                // showModeDialog is called with those two.
                if (enabled.size() == 0) {
                    act.showConfirmDialog(act.getString(R.string.aboadfgfdgdfgdgdfgut), targetId);
                } else {
                    act.showModeDialog(enabled, targetId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A failed request shows the server text in showKechengDialog, and neither dialog
            // above opens.
            act.showKechengDialog(hr.data.toString());
        }
    }
}
