/*
 * Checks whether the question identified by activity.qaId has any entries and, if not, switches
 * the screen to its empty-state layout. runInBackground passes the whole HttpResult from
 * getQaDetail, called with an empty second argument, to onResult. A failed request or an empty
 * datas array makes activity_tpis visible and hides activity_tpis_view and text_start_homes. A
 * non-empty array changes nothing.
 */
package app.question.context;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class EmptyStateTask extends BackgroundTask {
    public final QuestionCommentsActivity activity;

    public EmptyStateTask(QuestionCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getQaDetail(activity.qaId, "");
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult result1 = (HttpResult) result;
        // Failure and an empty list apply the same three visibility changes, so both end on the
        // same empty-state view.
        if (!result1.success) {
            activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
            activity.findViewById(R.id.text_start_homes).setVisibility(View.GONE);
        } else {
            try {
                // Malformed data or a missing datas key throws JSONException, which is swallowed
                // and leaves the views untouched.
                JSONObject jsonObject1 = new JSONObject(result1.data.toString());
                JSONArray jsonArray = jsonObject1.getJSONArray("datas");
                if (jsonArray.length() == 0) {
                    activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
                    activity.findViewById(R.id.text_start_homes).setVisibility(View.GONE);
                }
            } catch (JSONException e) {
            }
        }
    }
}
