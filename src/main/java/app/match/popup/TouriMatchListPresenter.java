/*
 * Loads one page of read-aloud contest cards that are not yet closed and merges it into
 * TouriMatchListActivity's list. loadUnclosedContests sends the activity's page, pageSize and
 * learningId to the unclosed-contest endpoint. It forwards the response data, or null on failure,
 * to onResult. onResult reads the page number back from the response, resets the list on page 1,
 * appends the cards and shows either emptyText or the list. The popup click listeners in this
 * package hold this presenter only to reach its activity, which they use to start screens.
 */
package app.match.popup;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.match.TouriMatchListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.chat.base.MessageTask;
import app.databinding.LoadMoreListBaseBinding;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TouriMatchListPresenter extends MessageTask {
    public TouriMatchListActivity activity;

    public TouriMatchListPresenter(TouriMatchListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    //查询待结束的比赛
    public void loadUnclosedContests() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                String recommend = null;
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);

                // The parameters are taken from the activity's fields when the task runs, so the
                // activity sets page before calling; learningId travels as langId.
                String page = AppHelper.appendIntAndStringReturn(new StringBuilder(), TouriMatchListPresenter.this.activity.page, "");
                String PageSize = AppHelper.appendIntAndStringReturn(new StringBuilder(), TouriMatchListPresenter.this.activity.pageSize, "");
                String langId = TouriMatchListPresenter.this.activity.learningId;
                // A missing RemoteApi registration aborts the task with a NullPointerException
                // before the HTTP call is made.
                if (remoteApi == null) {
                    throw new NullPointerException();
                }
                HttpApi httpApi = ApiManager.getInstance().getService(AccountApi.class);
                HashMap map = AppHelper.createTwoEntryMap("pageNo", page, "pageSize", PageSize);
                map.put("langId", langId);
                // Only a successful result's data is forwarded. Otherwise recommend remains null
                // and onResult still runs.
                HttpResult r = httpApi.request("/guest/readAloud/contest/card/unclosed.json", map);
                if (r.success)
                    recommend = r.data.toString();
                subscriber.onNext(recommend);
            }

            @Override
            public void onResult(Object result) {
                String recommend = (String) result;
                try {

                    JSONObject jsonObject = new JSONObject(recommend);
                    // The activity's page is replaced by the server's pageNo, so paging follows
                    // the response rather than the page that was requested.
                    TouriMatchListPresenter.this.activity.page = jsonObject.getInt("pageNo");
                    // Page 1 starts a fresh list: cleared items and a reattached adapter stop
                    // cards from an earlier load from staying on screen.
                    if (TouriMatchListPresenter.this.activity.page == 1) {
                        //说明第一页
                        TouriMatchListPresenter.this.activity.items.clear();
                        TouriMatchListPresenter.this.activity.getBinding().recyclerView.setAdapter(TouriMatchListPresenter.this.activity.adapter);
                    }
                    TouriMatchListPresenter.this.activity.adapter.notifyDataSetChanged();
                    JSONArray array = jsonObject.getJSONArray("datas");
                    for (int i = 0; i < array.length(); i++) {
                        TouriMatchListPresenter.this.activity.items.add(array.getJSONObject(i));
                    }

                    // The check covers all accumulated items: a first page with 0 datas shows
                    // emptyText, while a later empty page after 20 cards keeps the list shown.
                    if (TouriMatchListPresenter.this.activity.items.size() == 0) {
                        TouriMatchListPresenter.this.activity.getBinding().emptyText.setVisibility(View.VISIBLE);
                        TouriMatchListPresenter.this.activity.getBinding().recyclerView.setVisibility(View.GONE);
                    } else {
                        TouriMatchListPresenter.this.activity.getBinding().emptyText.setVisibility(View.GONE);
                        TouriMatchListPresenter.this.activity.getBinding().recyclerView.setVisibility(View.VISIBLE);

                    }
                    // Load-more is enabled again after each response that parses.
                    TouriMatchListPresenter.this.activity.getBinding().recyclerView.setLoadMoreEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AppHelper.logErrorMessage("_______", recommend, "__________onNext____");
            }
        }.start2();
    }
}
