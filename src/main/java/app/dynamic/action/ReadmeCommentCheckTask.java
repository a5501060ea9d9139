/*
 * Background task that requests one page of parent voice data using the activity's pageNo and
 * pageSize and the id given at construction. It emits the raw HttpResult. onResult does nothing on
 * failure. On success it records in activity.isfrist whether the page's "datas" array is
 * non-empty, and logs the response data.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadmeContextDialogCommmdActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.Subscriber;

public class ReadmeCommentCheckTask extends BackgroundTask {
    public final ReadmeContextDialogCommmdActivity activity;
    public final String text;

    public ReadmeCommentCheckTask(ReadmeContextDialogCommmdActivity activity, String mid) {
        this.activity = activity;
        this.text = mid;
    }
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // pageNo and pageSize are read from the activity when the request runs, so they must be
        // set before the task starts.
        HttpResult res = api.getParentVoicePage(
                activity.pageNo, activity.pageSize, this.text);
        s.onNext(res);
    }
    @Override
    public void onResult(Object result) {
        HttpResult res = (HttpResult) result;
        if (res.success) {
            try {
                // getJSONArray throws when "datas" is missing or not an array.
                JSONArray json = new JSONObject(res.data.toString()).getJSONArray("datas");
                // isfrist is true when the page has at least one entry; on failure or bad JSON
                // it keeps its previous value.
                this.activity.isfrist = json.length() > 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The log call sits outside the try, so it runs for every successful response even
            // when parsing fails.
            AppLog.logError("__Selectfmread______________", res.data.toString());
        }
    }
}
