/*
 * Fetches the comments on the dynamic held in ThumbListActivity and puts them into a
 * ThumbListFragment. The background step sends the owner's page and lastPage with the dynamic id,
 * its type and the module name comments through queryTranslated, then passes the HttpResult on.
 * The result step takes the server's page number and clears items on page 1. It then appends each
 * entry and shows either the list or a tip saying there are no comments.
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

public class TopicCommentsLoader extends BackgroundTask {

    public final ThumbListFragment owner;

    public TopicCommentsLoader(ThumbListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable{

        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);

        // The page number comes from owner.page, and the page size from owner.lastPage.
        String pageNo = AppHelper.appendIntAndStringReturn(new StringBuilder(), owner.page, "");
        String pageSize = AppHelper.appendIntAndStringReturn(new StringBuilder(), owner.lastPage, "");
        String dynamicId = ThumbListActivity.dynamicId;
        String dynamicType = ThumbListActivity.dynamicType;
        String module = "comments";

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
                // The server's page number decides whether to clear. A response of 1 empties items
                // before refilling, and a response of 2 appends to what is already there.
                owner.page = jsonObject.getInt("pageNo");
                if (owner.page == 1) {
                    owner.items.clear();
                }
                JSONArray array = jsonObject.getJSONArray("datas");

                for (int i = 0; i < array.length(); i++) {
                    AppLog.logError("___jsonObject__pl__________", array.getJSONObject(i).toString());
                    // Entries are stored as received, not reshaped the way the likes and share
                    // lists reshape theirs.
                    owner.items.add(array.getJSONObject(i));
                }

                // The check covers all items, so appending an empty page to a filled list still
                // shows the list.
                if (owner.items.size() == 0) {
                    owner.tipsText.setText(R.string.Nocomment);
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
