/*
 * Fetches one page of practice cards for MatchMoreCommdsActivity, using the activity's page,
 * maxCount and matchId plus a search keyword, and merges the result into the activity's items and
 * list view.
 */
package app.dynamic.feed;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.match.MatchMoreCommdsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MoreCommdsPageLoader extends BackgroundTask {
    public final MatchMoreCommdsActivity activity;
    public final String keyword;


    public MoreCommdsPageLoader(MatchMoreCommdsActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Paging state lives on the activity, so the request uses whatever activity.page and
        // maxCount hold when this task runs.
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).
                getPracticeCard(AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.maxCount, ""), activity.matchId, keyword);
        String response = httpResult.success ? httpResult.data.toString() : null;
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object object) {
        String response = (String) object;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The server's pageNo overwrites activity.page; on page 1 the list is emptied first,
            // later pages append.
            activity.page = jsonObject.getInt("pageNo");
            if (activity.page == 1) {
                activity.items.clear();
            }
            activity.adapter.notifyDataSetChanged();
            JSONArray ja = jsonObject.getJSONArray("datas");
            // An empty datas array sets commentsLoaded to false, e.g. page 4 coming back with no
            // items; a non-empty page leaves the flag as it was.
            if (ja.length() == 0) activity.commentsLoaded = false;
            for (int i = 0; i < ja.length(); i++) {
                activity.items.add(ja.getJSONObject(i));
            }
            // The adapter is reattached only for page 1, after the new items are already in the
            // list.
            if (activity.page == 1) {
                activity.dlinat_list.setAdapter(activity.adapter);
            }
            activity.adapter.notifyDataSetChanged();
            // Scroll is restored only when position is non-zero, with offset used as the item
            // index and position as the pixel distance from the top.
            if (activity.position != 0) {
                activity.dlinat_list.setSelectionFromTop(activity.offset, activity.position);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
