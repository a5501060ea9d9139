/*
 * Loads one page of answer-card comments for the activity's commentId in the background and merges
 * it into the activity's items list. The activity's page and pageSize fields are the shared paging
 * state. runInBackground emits the response data as a JSON string, or null on failure. onResult
 * parses it, restarts the list on page 1 and refreshes the list view.
 */
package app.dynamic.teachingvideo;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewDialogCommndActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import rx.Subscriber;

public class CommentListLoader extends BackgroundTask {
    public final TeachViewDialogCommndActivity activity;

    public CommentListLoader(TeachViewDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        TeachViewDialogCommndActivity a = activity;
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).getTeachingVideoAnswerCard(AppHelper.appendIntAndStringReturn(new StringBuilder(), a.page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), a.pageSize, ""), a.commentId);
        // A failed request still emits a value, null, so onResult runs for failures too.
        if (r.success) subscriber.onNext(r.data.toString());
        else subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String r = (String) result;
        try {
            TeachViewDialogCommndActivity a = activity;
            JSONObject jsonObject = new JSONObject(r);
            JSONArray jsonArray = jsonObject.getJSONArray("datas");

            //展示数据
            if (jsonArray.length() >= 1) {
                // The server's pageNo replaces the local page only when the returned array is
                // non-empty; an empty page keeps the page number that was requested.
                if (jsonArray.toString().length() > 4)
                    a.page = jsonObject.getInt("pageNo");
            }

            // Page 1 means a fresh load, so earlier items are dropped before the new ones are
            // appended; later pages add to the end.
            if (a.page == 1) {
                a.items.clear();
            }
            AppLog.logError("_________jsonArray________", jsonArray.length() + "_____________");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_data = jsonArray.getJSONObject(i);
                a.items.add(json_data);
            }
            // An empty page marks the end of the list; this loader never sets hasMore back to
            // true.
            if (jsonArray.length() == 0) {
                a.hasMore = false;
            }
            AppLog.logError("_________jsonArray________", a.items.size() + "_____________");

            // Stuff that updates the UI
            if (a.page == 1) {
                // Reattaching the adapter on page 1 makes the list view start again from its first
                // row.
                a.listView.setAdapter(a.adapter);
            }
            a.adapter.notifyDataSetChanged();
        } catch (JSONException e) {

        }
    }
}
