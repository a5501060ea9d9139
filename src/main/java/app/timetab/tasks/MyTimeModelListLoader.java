/*
 * Loads the user's time modes into MyTimeModelLitActivity's modes list, sets a fresh adapter on
 * its list view, and shows an add button in the title bar while fewer than seven modes exist. The
 * button opens CreateTimeActivity through CreateTimeClickListener. The refresh indicator is turned
 * off at the end whatever the outcome.
 */
package app.timetab.tasks;

import android.view.View;
import android.widget.ImageView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeModelLitActivity;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

/**
 * 用户时间模式列表
 **/

public class MyTimeModelListLoader extends BackgroundTask {

    public final MyTimeModelLitActivity activity;

    public MyTimeModelListLoader(MyTimeModelLitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getUserTimeMode();

        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            // Cleared before parsing, so a JSONException part-way leaves only the modes read
            // before it.
            activity.modes.clear();
            try {
                JSONArray array = new JSONArray(result.data.toString());
                for (int i = 0; i < array.length(); i++) {
                    activity.modes.add(array.getJSONObject(i));
                }
                // Six modes show the add button; seven or more hide it.
                if (activity.modes.size() < 7) {
                    activity.findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
                    ((ImageView) activity.findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.adds);
                    activity.findViewById(R.id.title_layout_image_view).setOnClickListener(new CreateTimeClickListener(this));
                } else {
                    activity.findViewById(R.id.title_layout_image_view).setVisibility(View.GONE);
                }
                // A new TimeModelAdapter is created on every successful load.
                activity.listView.setAdapter(activity.new TimeModelAdapter());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.showKnowDialog(result.data.toString());
        }
        // Runs after success, failure and a caught parse error alike, so the refresh indicator
        // does not stay on after any of them.
        activity.refreshLayout.setRefreshing(false);
    }
}
