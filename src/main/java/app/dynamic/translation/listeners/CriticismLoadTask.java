/*
 * Fetches the translation detail for the criticism activity's translationId and switches that
 * activity to its empty-state views when nothing is there to show. runInBackground emits the
 * reply's data as a string, or null when the request fails. onResult checks that value for
 * emptiness and for an empty "datas" array.
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CriticismLoadTask extends BackgroundTask {
        public final TranslationcriticismActivity activity;

        public CriticismLoadTask(TranslationcriticismActivity activity) {
            this.activity = activity;
        }

        @Override
        public void runInBackground(Subscriber Subscriber) throws Throwable {
            // The second argument is passed to getTransDetail as an empty string.
            HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getTransDetail(activity.translationId, "");
            // A failed request becomes null, which onResult treats the same as an empty reply.
            String result = httpResult.success ? httpResult.data.toString() : null;

            Subscriber.onNext(result);
        }

        @Override
        public void onResult(Object jo) {
            String json = (String) jo;

            // In the empty state, activity_tpis is shown while activity_tpis_view and
            // text_start_homes are hidden. The empty-array case below sets the same three views.
            if (!StringUtils.isNotEmpty(json)) {
                activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
                activity.findViewById(R.id.text_start_homes).setVisibility(View.GONE);
            }
            // For example, {"datas":[]} switches to the empty state, while {"datas":[{...}]}
            // leaves the views untouched. A reply without a "datas" array raises JSONException,
            // which is swallowed, so the views stay as they were.
            try {
                JSONObject job = new JSONObject(json);
                JSONArray array = job.getJSONArray("datas");
                if (array.length() == 0) {
                    activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
                    activity.findViewById(R.id.text_start_homes).setVisibility(View.GONE);
                }
            } catch (JSONException e) {
            }
        }
    }
