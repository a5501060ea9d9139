/*
 * Fetches the user's saved time modes into the activity's records list and shows them in its list
 * view. onResult replaces records with every parsed entry whose recordId is not "-1". It then
 * toggles the empty-state views and the create listener depending on whether any entries remain,
 * and installs a new ModeAdapter. The refresh spinner is stopped after both the success and the
 * failure branch.
 */
package app.timetab.tasks;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.SelectMyTimeModelActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class SelectMyTimeLoader extends BackgroundTask {
    public final SelectMyTimeModelActivity act;

    public SelectMyTimeLoader(SelectMyTimeModelActivity act) {
        this.act = act;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult hr = api.getUserTimeMode();
        subscriber.onNext(hr);
    }

    @Override
    public void onResult(Object result) {
        HttpResult hr = (HttpResult) result;
        if (hr.success) {
            // Cleared before parsing; if parsing throws partway, records keeps the entries added
            // before the error and no new adapter is set.
            act.records.clear();
            JSONArray array = null;
            try {
                array = new JSONArray(hr.data.toString());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // "-1" marks a placeholder entry that is not a real record
                    if (!object.getString("recordId").equals("-1")) {
                        act.records.add(object);
                    }
                }
                if (act.records.size() == 0) {
                    act.findViewById(R.id.afdfafgdgdfgdfg).setVisibility(View.VISIBLE);
                    act.findViewById(R.id.afadfadfadfdg).setVisibility(View.VISIBLE);
                    // The create listener is attached only when no records remain; tapping it
                    // hands this loader to CreateTimeFromMyTimeListener.
                    act.findViewById(R.id.afadfadfadfdg).setOnClickListener(new CreateTimeFromMyTimeListener(this));
                } else {
                    act.findViewById(R.id.afdfafgdgdfgdfg).setVisibility(View.GONE);
                    act.findViewById(R.id.afadfadfadfdg).setVisibility(View.GONE);
                    // title_layout_image_view is hidden here but never shown again by this task,
                    // so it stays gone after a later empty load.
                    act.findViewById(R.id.title_layout_image_view).setVisibility(View.GONE);
                }
                act.listView.setAdapter(act.new ModeAdapter());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            act.showKnowDialog(hr.data.toString());
        }

        // Runs after either branch and after a caught parse error, so the pull-to-refresh spinner
        // always stops.
        act.refreshLayout.setRefreshing(false);
    }
}
