/*
 * Loads one page of closed read-aloud contest cards and merges it into EndTouriMatchListActivity's
 * list. loadClosedContests reads the activity's page, pageSize and learningId and posts them to
 * the closed-contest endpoint. It passes the response data to onResult, or null when the request
 * does not succeed. onResult takes the page number from the response, restarts the list on page 1,
 * appends the returned cards and switches between the empty view and the list. The activity's
 * page, items, adapter and binding are shared state that this presenter writes directly, so the
 * activity must have them ready before the call.
 */
package app.match.popup;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.match.EndTouriMatchListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.chat.base.MessageTask;
import app.databinding.TouristMatchListBinding;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class EndContestListPresenter extends MessageTask {
    public EndTouriMatchListActivity activity;

    public EndContestListPresenter(EndTouriMatchListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void loadClosedContests() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                String recommend = null;
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);

                // The request values are read from the activity's paging fields when the task
                // runs, so page must already hold the page wanted; learningId is sent under the
                // key langId.
                String page = AppHelper.appendIntAndStringReturn(new StringBuilder(), EndContestListPresenter.this.activity.page, "");
                String PageSize = AppHelper.appendIntAndStringReturn(new StringBuilder(), EndContestListPresenter.this.activity.pageSize, "");
                String langId = EndContestListPresenter.this.activity.learningId;
                // If no RemoteApi instance is registered, the task stops here with a
                // NullPointerException, before any request is sent.
                if (remoteApi == null) {
                    throw new NullPointerException();
                }
                HttpApi httpApi = ApiManager.getInstance().getService(AccountApi.class);
                HashMap map = AppHelper.createTwoEntryMap("pageNo", page, "pageSize", PageSize);
                map.put("langId", langId);
                // recommend stays null unless the result reports success, and that null is still
                // handed on to onResult.
                HttpResult r = httpApi.request("/guest/readAloud/contest/card/closed.json", map);
                if (r.success)
                    recommend = r.data.toString();
                subscriber.onNext(recommend);
            }

            @Override
            public void onResult(Object result) {
                String recommend = (String) result;
                try {

                    JSONObject jsonObject = new JSONObject(recommend);
                    // The server's pageNo overwrites the activity's page, so the next load starts
                    // from whatever page the response reports.
                    EndContestListPresenter.this.activity.page = jsonObject.getInt("pageNo");
                    // On page 1 the old cards are dropped and the adapter is attached again, so a
                    // reload does not show earlier results twice.
                    if (EndContestListPresenter.this.activity.page == 1) {
                        //说明第一页
                        EndContestListPresenter.this.activity.items.clear();
                        EndContestListPresenter.this.activity.getBinding().recyclerView.setAdapter(EndContestListPresenter.this.activity.adapter);
                    }
                    EndContestListPresenter.this.activity.adapter.notifyDataSetChanged();
                    JSONArray array = jsonObject.getJSONArray("datas");
                    for (int i = 0; i < array.length(); i++) {
                        EndContestListPresenter.this.activity.items.add(array.getJSONObject(i));
                    }

                    // Emptiness is judged on the whole accumulated list, not on this page alone:
                    // if page 2 returns no datas after 10 earlier cards, the list stays visible
                    // and the empty view stays hidden.
                    if (EndContestListPresenter.this.activity.items.size() == 0) {
                        EndContestListPresenter.this.activity.getBinding().emptyView.setVisibility(View.VISIBLE);
                        EndContestListPresenter.this.activity.getBinding().recyclerView.setVisibility(View.GONE);
                    } else {
                        EndContestListPresenter.this.activity.getBinding().emptyView.setVisibility(View.GONE);
                        EndContestListPresenter.this.activity.getBinding().recyclerView.setVisibility(View.VISIBLE);

                    }
                    // Load-more is switched back on after every response that parses.
                    EndContestListPresenter.this.activity.getBinding().recyclerView.setLoadMoreEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AppHelper.logErrorMessage("_______", recommend, "__________onNext____");
            }
        }.start2();
    }
}
