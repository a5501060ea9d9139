/*
 * Fetches the members who liked the dynamic held in ThumbListActivity and puts them into
 * ThumbListTopicFragment. The background step sends the fragment's pageNo and pageSize with the
 * dynamic id, its type and the module name likes through queryTranslated, then passes the
 * HttpResult on. The result step takes the server's page number and clears items on page 1. It
 * then appends one reshaped object per entry and shows either the list or a tip saying there are
 * no likes.
 */
package app.topic.list;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.top.ThumbListActivity;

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

public class ThumbLikesLoader extends BackgroundTask {

    /**
     * Source of the paging values and target of all results; onResult writes its pageNo, items and
     * views.
     */
    public final ThumbListTopicFragment owner;

    public ThumbLikesLoader(ThumbListTopicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable{
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);

        String pageNo = AppHelper.appendIntAndStringReturn(new StringBuilder(), owner.pageNo, "");
        String pageSize = AppHelper.appendIntAndStringReturn(new StringBuilder(), owner.pageSize, "");
        // These are static values on ThumbListActivity, so they must be set before the task runs.
        String dynamicId = ThumbListActivity.dynamicId;
        String dynamicType = ThumbListActivity.dynamicType;
        // TopicCommentsLoader makes the same call with comments as the module.
        String module = "likes";

        HttpResult httpResult = remoteApi.queryTranslated(pageNo, pageSize, dynamicId, dynamicType, module);

        subscriber.onNext(httpResult);


    }

    @Override
    public void onResult(Object resultRaw) {
        HttpResult httpResult = (HttpResult) resultRaw;

        // A failed request leaves items and the views unchanged.
        if (httpResult.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                AppLog.logError("___jsonObject____________", jsonObject.toString());
                // The server's page number decides whether to clear. After a refresh sets 1 and
                // the response says 1, items is emptied and refilled; a response of 2 would append
                // instead.
                owner.pageNo = jsonObject.getInt("pageNo");
                if (owner.pageNo == 1) {
                    owner.items.clear();
                }

                JSONArray array = jsonObject.getJSONArray("datas");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject1 = array.getJSONObject(i);
                    JSONObject jsonObject2 = new JSONObject();
                    // getString throws when id is missing, which ends the loop and skips the view
                    // updates.
                    jsonObject2.put("memberId", jsonObject1.getString("id"));
                    // A missing avatar or nickname is stored as an empty string, so the loop
                    // continues and the view updates below still run.
                    jsonObject2.put("avatar", jsonObject1.optString("avatar"));
                    jsonObject2.put("nickname", jsonObject1.optString("nickname"));
                    // Here id holds the dynamic id, while memberId holds the member's id.
                    jsonObject2.put("id", ThumbListActivity.dynamicId);
                    owner.items.add(jsonObject2);
                }

                // The check covers all items, so appending an empty page to a filled list still
                // shows the list.
                if (owner.items.size() == 0) {
                    owner.tipsText.setText(R.string.Amanwithoutthumbup);
                    owner.tipsText.setVisibility(View.VISIBLE);
                    owner.recyclerView.setVisibility(View.GONE);
                } else {
                    owner.tipsText.setVisibility(View.GONE);
                    owner.recyclerView.setVisibility(View.VISIBLE);
                }

                // The adapter is set again before it is notified, and then load-more is turned
                // back on.
                owner.recyclerView.setAdapter(owner.adapter);
                owner.adapter.notifyDataSetChanged();
                owner.recyclerView.setLoadMoreEnabled(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
