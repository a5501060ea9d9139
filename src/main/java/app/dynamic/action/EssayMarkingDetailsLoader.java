/*
 * Fetches the article detail for activity.articleId in the background. runInBackground emits the
 * response data string, or null when the request fails. onResult always dismisses the progress
 * dialog first. It then shows activity_tpis and hides activity_tpis_view and text_start_homes,
 * either when the data is empty or when its "datas" array has no entries.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class EssayMarkingDetailsLoader extends BackgroundTask {
    public final EssaymarkingdetailsActivity activity;

    public EssayMarkingDetailsLoader(EssaymarkingdetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // The second argument is passed as an empty string.
        HttpResult res = api.getArticleDetail(activity.articleId, "");
        String data = null;
        if (res.success) {
            data = res.data.toString();
        }
        s.onNext(data);
    }
    @Override
    public void onResult(Object result) {
        String markings = (String)result;
        activity.dismissProgressDialog();
        // Both null from a failed request and an empty string take this branch.
        if (!StringUtils.isNotEmpty(markings)) {
            activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
            activity.findViewById(R.id.text_start_homes).setVisibility(View.GONE);
        } else {
            try {
                JSONObject jo = new JSONObject(markings);
                // getJSONArray throws when "datas" is missing or not an array. The exception is
                // only printed, and the views stay as they were.
                JSONArray array = jo.getJSONArray("datas");
                // Example: {"datas":[]} has length 0 and shows the empty state, while one or more
                // entries leave the views unchanged.
                if (array.length() < 1) {
                    activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
                    activity.findViewById(R.id.text_start_homes).setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
