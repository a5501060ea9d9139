/*
 * Background task that fetches a read detail using the given id and the comments screen's
 * commentId. runInBackground passes the HttpResult to the subscriber, and onResult dismisses the
 * progress dialog first. When the call fails or datas is empty, it switches ReadMeComments to its
 * activity_tpis layout. When data is present, nothing else changes.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class ReadMeDetailFallbackTask extends BackgroundTask {
    public final ReadMeComments comments;
    public final String id;

    public ReadMeDetailFallbackTask(ReadMeComments comments, String id) {
        this.comments = comments;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getFmReadDetail(id, comments.commentId);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        comments.dismissProgressDialog();
        if (!result.success) {
            // Failure shows activity_tpis, hides activity_tpis_view, dynamic_detaileds and
            // text_start_homes, and clears the title.
            comments.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
            comments.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
            comments.findViewById(R.id.dynamic_detaileds).setVisibility(View.GONE);
            // title_text comes from the framework's R class and may be absent from this layout,
            // hence the null check.
            TextView tv = comments.findViewById(com.garvira.framework.R.id.title_text);
            if (tv != null)
                tv.setText("");
            comments.findViewById(R.id.text_start_homes).setVisibility(View.GONE);
        } else {
            try {
                JSONObject json = new JSONObject(result.data.toString());
                // Only emptiness is checked here; a non-empty datas array is not read.
                if (json.getJSONArray("datas").length() < 1) {
                    TextView tv = comments.findViewById(com.garvira.framework.R.id.title_text);
                    if (tv != null)
                        tv.setText("");
                    // This gives the same view states as the failure branch; only the order of the
                    // statements differs.
                    comments.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                    comments.findViewById(R.id.dynamic_detaileds).setVisibility(View.GONE);
                    comments.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
                    comments.findViewById(R.id.text_start_homes).setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // A malformed body or a missing datas key leaves the views untouched.
                comments.dismissProgressDialog();
            }
        }
    }
}
