/*
 * Presenter for MatchListActivity that loads one page of open contest cards for the static
 * learningIds, using the activity's page and pageSize. The background half turns the HttpResult
 * into its data string, or null on failure. onResult parses that string as JSON, adopts the
 * server's pageNo, resets the list on page 1 and appends each "datas" entry to activity.items. It
 * then shows emptyView in place of the recycler when the list is empty.
 */
package app.match.detail.presenter;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.match.MatchListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.databinding.MatchListBinding;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MatchListPresenter extends MessageTask {

    public MatchListActivity activity;

    public MatchListPresenter(MatchListActivity activity) {
        super(activity);
        this.activity = activity;
    }


    public void loadMatchList() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Page and size are sent as strings, and learningIds is read from a static on the
                // activity.
                HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getUnclosedContestCard(activity.page + "", activity.pageSize + "", MatchListActivity.learningIds);
                String msg = null;
                if (httpResult.success) {
                    msg = httpResult.data.toString();
                }
                // A failed request emits null rather than the data text.
                subscriber.onNext(msg);
            }

            @Override
            public void onResult(Object object) {
                String msg = ((String) object);

                try {

                    JSONObject jsonObject = new JSONObject(msg);
                    // The server's pageNo overwrites page. When it is 1, items are cleared and the
                    // adapter is reattached before the new rows are added.
                    activity.page = jsonObject.getInt("pageNo");
                    if (activity.page == 1) {
                        activity.items.clear();
                        activity.getBinding().recyclerView.setAdapter(activity.adapter);
                    }
                    activity.adapter.notifyDataSetChanged();
                    JSONArray jsonArray = jsonObject.getJSONArray("datas");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        activity.items.add(jsonArray.getJSONObject(i));
                    }
                    // Emptiness is checked after appending. For example, page 1 with an empty
                    // "datas" array shows emptyView and hides the recycler.
                    if (activity.items.size() == 0) {
                        activity.getBinding().emptyView.setVisibility(View.VISIBLE);
                        activity.getBinding().recyclerView.setVisibility(View.GONE);
                    } else {
                        activity.getBinding().emptyView.setVisibility(View.GONE);
                        activity.getBinding().recyclerView.setVisibility(View.VISIBLE);
                    }

                    // This is reached only when parsing succeeds. A JSONException skips it and is
                    // only printed, though the message is still logged below.
                    activity.getBinding().recyclerView.notifyMoreFinish(true);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                AppHelper.logErrorMessage("_______", msg, "__________onNext____");
            }
        }.start2();
    }


}
