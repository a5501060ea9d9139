package com.garvira.fennodex.presentation.presenter.activity.tourist.match;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.match.TouriMatchDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

/**
 * Presenter of TouriMatchDetailActivity: the contest a visitor opened, kept in matchData, and the
 * page of entries the activity asks for.
 */
public class MatchDetailPresenter extends MessageTask {
    public TouriMatchDetailActivity activity;
    public JSONObject matchData;

    public MatchDetailPresenter(TouriMatchDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Fetches the contest and shows its author and text. matchData stays as it was when the
     * request fails.
     */
    public void loadDetail(final String matchId) {
        new BackgroundTask<String>() {
            @Override
            public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.get(RemoteApi.class).getContestDetail(matchId, "");
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(String str) {
                if (StringUtils.isNotEmpty(str)) {
                    try {
                        matchData = new JSONObject(str);
                        ((TextView) activity.findViewById(R.id.fends_item_namess)).setText(matchData.getString("nickname"));
                        activity.getBinding().fullContent.setText(matchData.getString("content"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start2();
    }

    /**
     * Loads page activity.page of the entries in the given order. The server's page 1 replaces
     * the list; any other page is appended.
     */
    public void loadList(final String sort) {
        new BackgroundTask<String>() {
            @Override
            public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.get(RemoteApi.class).getPracticeCard(activity.page + "", activity.pageSize + "", TouriMatchDetailActivity.matchId, sort);
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(String str) {
                if (StringUtils.isNotEmpty(str)) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        activity.page = jsonObject.getInt("pageNo");
                        if (activity.page == 1) {
                            activity.items.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            activity.items.add(jsonArray.getJSONObject(i));
                        }
                        activity.adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start2();
    }
}
