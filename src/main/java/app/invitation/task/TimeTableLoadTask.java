/*
 * Loads the user's weekly time modes and rebuilds the time table container with one inflated row
 * per returned entry. On failure the server's data text is shown through showKechengDialog.
 */
package app.invitation.task;

import android.view.LayoutInflater;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.NewSelectMyTimeActivity;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class TimeTableLoadTask extends BackgroundTask {

    public final NewSelectMyTimeActivity activity;

    public TimeTableLoadTask(NewSelectMyTimeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remote.getUserWeekTimeModes();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {
            try {
                JSONArray array = new JSONArray(result.data.toString());
                // Existing rows are removed first so that a reload does not append to the old
                // ones.
                activity.mytimetable.removeAllViews();
                for (int i = 0; i < array.length(); i++) {
                    // Each entry must be a JSON object; otherwise the JSONException stops the loop
                    // and leaves only the rows added so far.
                    array.getJSONObject(i);
                    // Inflating with a null parent drops the row root's layout parameters, so
                    // addView gives it the container's defaults.
                    View view = LayoutInflater.from(activity).inflate(R.layout.new_time_table_item_layout, null);
                    activity.mytimetable.addView(view);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.showKechengDialog(result.data.toString());
        }
    }
}
