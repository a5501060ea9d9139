/*
 * Fetches the teaching-language list for activity.userId and replaces the activity's items with
 * every returned JSON object, unfiltered. It then notifies the adapter. A failed call shows the
 * response data as a toast instead.
 */
package app.pay.flow;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.presentation.view.activity.pay.UserProfessorActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ProfessorListLoader extends BackgroundTask {
    public final UserProfessorActivity activity;

    public ProfessorListLoader(UserProfessorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getLangTeachList(activity.userId));
    }

    @Override
    public void onResult(Object result) {
        HttpResult response = (HttpResult) result;
        if (response.success) {
            try {
                JSONArray jsonArray = new JSONArray(response.data.toString());
                // The list is cleared so a reload doesn't duplicate rows. The clear comes after
                // the array parses, so a malformed response keeps the old items, but a failure
                // inside the loop leaves a partial list.
                activity.items.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    activity.items.add(jsonObject);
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
